/*
 * Keeps an optional empty view in step with the adapter. setAdapter moves a single data observer
 * from the old adapter to the new one, and updateEmptyView is called by that observer, by
 * setEmptyView and by setAdapter. The quick search flag is only stored and read back here.
 */
package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The recent-session picker's list view: a vertical list that shows its empty view while it has no rows.
 * Quick search (jumping by a name's first letter) is off unless the picker turns it on.
 */
public class MMSelectRecentSessionsRecyclerView extends RecyclerView {
    @Nullable
    private View emptyView;
    private boolean quickSearchEnabled;

    /**
     * Only change, insert and remove events recheck the count; item-changed and move events never
     * change it.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public MMSelectRecentSessionsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MMSelectRecentSessionsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MMSelectRecentSessionsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A vertical LinearLayoutManager is set here, so callers do not need to set one.
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setEnableQuickSearch(boolean enabled) {
        quickSearchEnabled = enabled;
    }

    public boolean isQuickSearchEnabled() {
        return quickSearchEnabled;
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter<?> old = getAdapter();
        if (old != null) {
            // Unregistering first stops the old adapter from toggling this view's empty state
            // after the swap.
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        Adapter<?> adapter = getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        // With 0 rows and an empty view set, the empty view turns VISIBLE and the list GONE.
        // Without an empty view, the list stays visible even when empty, so the screen is never
        // left blank.
        setVisibility(empty && emptyView != null ? View.GONE : View.VISIBLE);
    }
}
