/*
 * Lists divisions and their call queues as one flat list, where each item's parent decides its
 * row: no parent makes a division header, and a parent makes a queue row. The caller builds the
 * list in display order. setData copies it and shows or hides the view given to setEmptyView to
 * match, without a redraw. Both row kinds use RowHolder, which holds the one text view that each
 * binding exposes, so every row is bound the same way.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmSessionQueueMembersDivisionItemBinding;
import us.zoom.videomeetings.databinding.ZmSessionQueueMembersListItemBinding;

/**
 * The call queues linked to a channel: a header row per division (an item without parent), then a row per queue
 * of that division. The empty view shows while there is no row.
 */
public class MMQueueMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types are read back in onCreateViewHolder, and getItemViewType derives them from
     * QueueItem.parent.
     */
    private static final int TYPE_DIVISION = 0;
    private static final int TYPE_QUEUE = 1;

    /** A division (parent null) or a queue of the division parent. */
    public static class QueueItem {
        @Nullable
        private final String name;
        @Nullable
        private final QueueItem parent;

        public QueueItem(@Nullable String name, @Nullable QueueItem parent) {
            this.name = name;
            this.parent = parent;
        }
    }

    @Nullable
    private final Context context;
    /**
     * Filled by copying from setData, so later adds or removes on the caller's list don't reach
     * the adapter.
     */
    @NonNull
    private final List<QueueItem> items = new ArrayList<>();
    @Nullable
    private View emptyView;

    public MMQueueMembersAdapter(@Nullable Context context) {
        this.context = context;
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /** Replaces the rows; the caller redraws the list. */
    public void setData(@Nullable List<QueueItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        updateEmptyView();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a division D has a null parent and gets TYPE_DIVISION, while a queue built as
        // new QueueItem(name, D) gets TYPE_QUEUE. The parent is only tested for null, so it need
        // not be an item of the list.
        return items.get(position).parent == null ? TYPE_DIVISION : TYPE_QUEUE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent view's context when the adapter was built with a null one.
        LayoutInflater inflater = LayoutInflater.from(context != null ? context : parent.getContext());
        if (viewType == TYPE_DIVISION) {
            ZmSessionQueueMembersDivisionItemBinding binding =
                    ZmSessionQueueMembersDivisionItemBinding.inflate(inflater, parent, false);
            return new RowHolder(binding.getRoot(), binding.divisionName);
        }
        ZmSessionQueueMembersListItemBinding binding = ZmSessionQueueMembersListItemBinding.inflate(inflater, parent, false);
        return new RowHolder(binding.getRoot(), binding.screenName);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RowHolder) holder).text.setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called after each change to items or emptyView, so the visibility follows the list.
     */
    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        @NonNull
        final android.widget.TextView text;

        RowHolder(@NonNull View itemView, @NonNull android.widget.TextView text) {
            super(itemView);
            this.text = text;
        }
    }
}
