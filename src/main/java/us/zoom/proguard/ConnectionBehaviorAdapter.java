package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The rows of the room-connection behavior page (ZMCConnectionBehaviorFragment): each behavior's title, checked when
 * chosen. In blind mode (accessibility on) a row also reads out whether it is chosen.
 */
public class ConnectionBehaviorAdapter extends CheckedListAdapter<ConnectionBehaviorItem> {
    public interface OnItemClickListener extends CheckedListAdapter.OnItemClickListener {
    }

    public ConnectionBehaviorAdapter(boolean blindMode) {
        super(blindMode);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        setListener(listener);
    }

    public void setItems(@NonNull List<ConnectionBehaviorItem> items) {
        setRows(items);
    }

    @NonNull
    @Override
    protected String getTitle(@NonNull ConnectionBehaviorItem item) {
        return item.getTitle();
    }

    @Override
    protected boolean isChecked(@NonNull ConnectionBehaviorItem item) {
        return item.isSelected();
    }
}
