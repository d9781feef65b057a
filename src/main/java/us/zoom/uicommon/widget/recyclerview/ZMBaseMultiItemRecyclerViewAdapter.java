package us.zoom.uicommon.widget.recyclerview;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A {@link ZMBaseRecyclerViewAdapter} whose rows have several kinds: each item tells its type
 * ({@link MultiItemEntity#getItemType()}) and {@link #addItemType} names the layout of each type.
 */
public abstract class ZMBaseMultiItemRecyclerViewAdapter<T extends ZMBaseMultiItemRecyclerViewAdapter.MultiItemEntity, K extends ActionType>
        extends ZMBaseRecyclerViewAdapter<T, K> {

    /** An item of a multi-type list. */
    public interface MultiItemEntity {
        int getItemType();
    }

    @NonNull
    private final SparseIntArray layouts = new SparseIntArray();

    public ZMBaseMultiItemRecyclerViewAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item != null ? item.getItemType() : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("no layout added for item type " + viewType);
        }
        return layout;
    }
}
