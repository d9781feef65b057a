package us.zoom.uicommon.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The item list behind a recycler adapter: a new list is compared with the current one by the item
 * callback and only the differences are told to the adapter (inserted, removed, moved, changed rows).
 * An item changed in place is pushed with {@link #updateItem}.
 */
public class ListDiffer<T> {
    @NonNull
    private final RecyclerView.Adapter<?> adapter;
    @NonNull
    private final DiffUtil.ItemCallback<T> callback;
    @NonNull
    private final List<T> items = new ArrayList<>();

    public ListDiffer(@NonNull RecyclerView.Adapter<?> adapter, @NonNull DiffUtil.ItemCallback<T> callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    /** The items shown now (the differ's own list: change it only through this class). */
    @NonNull
    public List<T> getCurrentList() {
        return items;
    }

    public void submitList(@Nullable List<T> newList) {
        final List<T> oldItems = new ArrayList<>(items);
        final List<T> newItems = newList != null ? new ArrayList<>(newList) : new ArrayList<>();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return callback.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return callback.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                return callback.getChangePayload(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        });
        items.clear();
        items.addAll(newItems);
        result.dispatchUpdatesTo(adapter);
    }

    /** Puts item in place of the item the callback calls the same and redraws that row; no such item: nothing. */
    public void updateItem(@NonNull T item) {
        for (int i = 0; i < items.size(); i++) {
            if (callback.areItemsTheSame(items.get(i), item)) {
                items.set(i, item);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    public void clear() {
        int count = items.size();
        if (count == 0) return;
        items.clear();
        adapter.notifyItemRangeRemoved(0, count);
    }
}
