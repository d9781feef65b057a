/*
 * Fits data centers into CheckedListAdapter. The base class holds the rows and the click listener.
 * This subclass gives each row its title and checked flag, and copies the incoming lists.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.CustomDCInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the scheduler's data-regions page: each data center's name, checked when chosen.
 */
public class DataRegionsAdapter extends CheckedListAdapter<CustomDCInfo> {
    /**
     * Adds nothing to the base listener. It only gives callers a type under this adapter's name.
     */
    public interface OnItemClickListener extends CheckedListAdapter.OnItemClickListener {
    }

    public DataRegionsAdapter(boolean accessibilityEnabled) {
        super(accessibilityEnabled);
    }

    public void setData(@Nullable List<CustomDCInfo> data) {
        // A null list clears the rows. A non-null list is copied, so later adds or removes on the
        // caller's list do not reach the adapter.
        setRows(data == null ? new ArrayList<>() : new ArrayList<>(data));
    }

    public void setmOnItemClickListener(@Nullable CheckedListAdapter.OnItemClickListener listener) {
        // Hands the listener straight to the base class.
        setListener(listener);
    }

    @Nullable
    @Override
    protected String getTitle(@NonNull CustomDCInfo item) {
        return item.getName();
    }

    @Override
    protected boolean isChecked(@NonNull CustomDCInfo item) {
        return item.isSelect();
    }
}
