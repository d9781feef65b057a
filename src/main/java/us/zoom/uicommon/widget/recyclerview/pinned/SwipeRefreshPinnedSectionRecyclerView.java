/*
 * Wraps a PinnedSectionRecyclerView in a SwipeRefreshLayout and turns two gestures into calls on
 * one OnLoadListener. The layout's pull-to-refresh callback calls refresh(), and a downward scroll
 * that reaches the list's end calls onLoadMore(). The list is created and added in the
 * constructor, so callers reach it through getRecyclerView() rather than from XML. The listener
 * may be set or replaced at any time, and both paths check it for null when they fire.
 */
package us.zoom.uicommon.widget.recyclerview.pinned;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A PinnedSectionRecyclerView under a pull-to-refresh: pulling down asks the load listener to
 * refresh, scrolling to the end asks it for more.
 */
public class SwipeRefreshPinnedSectionRecyclerView extends SwipeRefreshLayout {

    /** The list's loads: a pull-down refresh, and the next page once the end is reached. */
    public interface OnLoadListener {
        void refresh();

        void onLoadMore();
    }

    @NonNull
    private final PinnedSectionRecyclerView recyclerView;
    @Nullable
    private OnLoadListener loadListener;

    public SwipeRefreshPinnedSectionRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRefreshPinnedSectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Built in code and added filling the layout, so it is the scrolling child the refresh
        // gesture works with.
        recyclerView = new PinnedSectionRecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (loadListener != null) {
                // Only the request is forwarded; the spinner stays until setRefreshing(false) is
                // called on this layout.
                loadListener.refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to scrolls toward the end, and canScrollVertically(1) being
                // false means the bottom has been reached; upward scrolls and scrolls short of the
                // end never ask for more.
                if (dy > 0 && !view.canScrollVertically(1) && loadListener != null) {
                    loadListener.onLoadMore();
                }
            }
        });
    }

    @NonNull
    public PinnedSectionRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnLoadListener(@Nullable OnLoadListener listener) {
        loadListener = listener;
    }
}
