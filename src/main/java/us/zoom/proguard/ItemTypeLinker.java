package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Picks which of the binders registered together for one row class (BaseRecyclerAdapter.register with a
 * binder list) fills a row.
 */
public abstract class ItemTypeLinker {
    @NonNull
    private final List<Class<?>> itemTypePool;

    protected ItemTypeLinker(@NonNull List<Class<?>> itemTypePool) {
        this.itemTypePool = itemTypePool;
    }

    /** The adapter's binder classes; a view type is an index here. */
    @NonNull
    public List<Class<?>> getItemTypePool() {
        return itemTypePool;
    }

    /** The row's view type: the index of its binder's class in the pool. */
    public abstract int getItemViewType(int position, @NonNull Object item);
}
