package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * A list adapter over data items of type T. While it has no data it may show one empty item in their place (the
 * list's placeholder row). Clicks on data rows go to the {@link OnDataClickListener} with the row's item.
 */
public abstract class ZMSectionAdapter<T> extends BaseRecyclerViewAdapter {

    @NonNull
    private final List<T> data = new ArrayList<>();
    @Nullable
    private T emptyItem;
    @Nullable
    private OnDataClickListener<T> onDataClickListener;

    public ZMSectionAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public abstract RecyclerViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull T item);

    public int getDataItemViewType(@NonNull T item, int position) {
        return 0;
    }

    /** The list shows items, or emptyItem (when not null) while items is empty. */
    public void setData(@NonNull List<? extends T> items, @Nullable T emptyItem) {
        data.clear();
        data.addAll(items);
        this.emptyItem = emptyItem;
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    /** The rows the list shows: its data items, or the empty item alone. */
    public int getContentItemCount() {
        return getRows().size();
    }

    @NonNull
    private List<T> getRows() {
        if (data.isEmpty() && emptyItem != null) {
            return Collections.singletonList(emptyItem);
        }
        return data;
    }

    @Nullable
    public T getItem(int position) {
        List<T> rows = getRows();
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    /** The rows from first to last (both included, clamped to the list). */
    @NonNull
    public List<T> getItemsInRange(int first, int last) {
        List<T> rows = getRows();
        int from = Math.max(first, 0);
        int to = Math.min(last, rows.size() - 1);
        if (from > to) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, to + 1));
    }

    /** The first row whose item matches, with its position; null when none does. */
    @Nullable
    public ItemEntry<T> findItem(@NonNull Predicate<T> matcher) {
        List<T> rows = getRows();
        for (int i = 0; i < rows.size(); i++) {
            if (matcher.test(rows.get(i))) {
                return new ItemEntry<>(i, rows.get(i));
            }
        }
        return null;
    }

    public void setOnDataClickListener(@Nullable OnDataClickListener<T> listener) {
        this.onDataClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getContentItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item != null ? getDataItemViewType(item, position) : 0;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = onCreateItemViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onDataClickListener != null && isDataRow(position)) {
                onDataClickListener.onDataClick(holder, v, position, getItem(position));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            return onDataClickListener != null && isDataRow(position)
                    && onDataClickListener.onDataLongClick(holder, v, position, getItem(position));
        });
        return holder;
    }

    /** Whether the row shows a data item (not the empty item). */
    private boolean isDataRow(int position) {
        return position >= 0 && position < data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        T item = getItem(position);
        if (item != null) {
            onBindItemViewHolder(holder, position, item);
        }
    }

    /** Hears clicks and long clicks on the rows. */
    public interface OnDataClickListener<T> {
        void onDataClick(@NonNull RecyclerViewHolder holder, @NonNull View itemView, int position, @Nullable T item);

        boolean onDataLongClick(@NonNull RecyclerViewHolder holder, @NonNull View itemView, int position, @Nullable T item);
    }

    /** A row of the list: its position. */
    public static class SectionItem {
        private final int position;

        public SectionItem(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /** A row showing a data item. */
    public static class ItemEntry<T> extends SectionItem {
        private final T data;

        public ItemEntry(int position, T data) {
            super(position);
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }
}
