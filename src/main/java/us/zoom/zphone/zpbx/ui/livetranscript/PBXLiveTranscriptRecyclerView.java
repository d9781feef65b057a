/*
 * Vertical transcript list that follows new lines as they arrive unless the user has moved away
 * from the end. autoScroll is recalculated after touches end, when scrolling goes idle, and when
 * search mode changes. Each time, registered AutoScrollListeners get the new value. setData asks
 * for a deferred scroll to the last item only while autoScroll is on and no finger is down.
 * userTouching is set on a down event by both onInterceptTouchEvent and the touch listener. It is
 * cleared on up, move or cancel. The optional down callback runs on every down event the view
 * sees.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.LiveTranscriptAdapter;
import us.zoom.proguard.LiveTranscriptItem;
import us.zoom.proguard.ListenerList;

public class PBXLiveTranscriptRecyclerView extends RecyclerView {
    @NonNull
    private final LiveTranscriptAdapter adapter;
    /**
     * True while the list should follow the newest item, and starts out true. Listeners receive
     * this value.
     */
    private boolean autoScroll;
    /**
     * While set, isAtBottom always reports false, so settling at the end during a search does not
     * turn following back on.
     */
    private boolean inSearchMode;
    @NonNull
    private final LinearLayoutManager layoutManager;
    private final ListenerList listeners;
    /**
     * Optional hook run on each down event, for example to clear search focus in the host.
     */
    private Runnable onDownListener;
    /**
     * Set while a gesture is in progress, and blocks scheduleAutoScroll from moving the list under
     * the user's finger.
     */
    private boolean userTouching;

    public interface AutoScrollListener extends EventListener2 {
        void onAutoScrollChanged(boolean enabled);
    }

    public PBXLiveTranscriptRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Static accessors that let the anonymous listeners below read and write private state.
     */
    public static Runnable getOnDownListener(PBXLiveTranscriptRecyclerView pBXLiveTranscriptRecyclerView) {
        return pBXLiveTranscriptRecyclerView.onDownListener;
    }

    public static void setAutoScroll(PBXLiveTranscriptRecyclerView pBXLiveTranscriptRecyclerView, boolean z) {
        pBXLiveTranscriptRecyclerView.autoScroll = z;
    }

    public static void setUserTouching(PBXLiveTranscriptRecyclerView pBXLiveTranscriptRecyclerView, boolean z) {
        pBXLiveTranscriptRecyclerView.userTouching = z;
    }

    private boolean isAtBottom() {
        // With 10 items, the last completely visible position must be 9. With an empty adapter,
        // itemCount - 1 is -1, which matches the value LinearLayoutManager returns when no item is
        // fully visible, so an empty list counts as at the bottom.
        return this.layoutManager.findLastCompletelyVisibleItemPosition() == this.adapter.getItemCount() - 1 && !this.inSearchMode;
    }

    private void notifyListeners() {
        EventListener2[] registered = this.listeners.getAll();
        // A null listener array is treated as no listeners.
        if (registered != null) {
            for (EventListener2 listener : registered) {
                ((AutoScrollListener) listener).onAutoScrollChanged(this.autoScroll);
            }
        }
    }

    private void scheduleAutoScroll() {
        if (!this.userTouching && this.autoScroll) {
            // Posting delays the scroll until the current call, such as setData, has returned, so
            // the adapter's new count is in place when scrollToEnd reads it.
            post(new Runnable() {
                @Override
                public void run() {
                    PBXLiveTranscriptRecyclerView.callScrollToEnd(PBXLiveTranscriptRecyclerView.this);
                }
            });
        }
    }

    private void scrollToEnd() {
        scrollToPosition(this.adapter.getItemCount() - 1);
    }

    private void installListeners() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a scroll that has come to rest (idle state) re-checks the position.
                // Otherwise a fling in progress would toggle following on every frame.
                if (newState == 0) {
                    PBXLiveTranscriptRecyclerView.setAutoScroll(PBXLiveTranscriptRecyclerView.this, PBXLiveTranscriptRecyclerView.queryAtBottom(PBXLiveTranscriptRecyclerView.this));
                    PBXLiveTranscriptRecyclerView.callNotifyListeners(PBXLiveTranscriptRecyclerView.this);
                }
            }
        });
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    // Only up, move and cancel clear the touch flag and recalculate autoScroll.
                    // Other actions, such as pointer down, change nothing.
                    if (actionMasked != 1 && actionMasked != 2 && actionMasked != 3) {
                        return false;
                    }
                    PBXLiveTranscriptRecyclerView.setUserTouching(PBXLiveTranscriptRecyclerView.this, false);
                    PBXLiveTranscriptRecyclerView.setAutoScroll(PBXLiveTranscriptRecyclerView.this, PBXLiveTranscriptRecyclerView.queryAtBottom(PBXLiveTranscriptRecyclerView.this));
                    PBXLiveTranscriptRecyclerView.callNotifyListeners(PBXLiveTranscriptRecyclerView.this);
                    return false;
                }
                PBXLiveTranscriptRecyclerView.setUserTouching(PBXLiveTranscriptRecyclerView.this, true);
                Runnable onDownListener = PBXLiveTranscriptRecyclerView.getOnDownListener(PBXLiveTranscriptRecyclerView.this);
                if (onDownListener != null) {
                    onDownListener.run();
                }
                // Returning false leaves the event to RecyclerView, so it still scrolls normally.
                return false;
            }
        });
    }

    public void addListener(@NonNull AutoScrollListener autoScrollListener) {
        // Any earlier registration of the same object is removed first, so each listener appears
        // once.
        for (EventListener2 stub : this.listeners.getAll()) {
            if (stub == autoScrollListener) {
                removeListener((AutoScrollListener) stub);
            }
        }
        this.listeners.add((EventListener2) autoScrollListener);
        // The new listener is told the current state at once instead of waiting for the next
        // change.
        autoScrollListener.onAutoScrollChanged(this.autoScroll);
    }

    public List<LiveTranscriptItem> getData() {
        return this.adapter.getData();
    }

    /**
     * A down event is also marked here because intercept sees events before the children do. A
     * down that a child consumes would never reach the touch listener. RecyclerView still decides
     * whether to take the gesture, so drags scroll and a touch stops a fling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == 0) {
            this.userTouching = true;
            Runnable runnable = this.onDownListener;
            if (runnable != null) {
                runnable.run();
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public void removeListener(@NonNull AutoScrollListener autoScrollListener) {
        this.listeners.remove((EventListener2) autoScrollListener);
    }

    public void resetToLatest() {
        // Following resumes even if the user had scrolled away, and listeners hear about it.
        scrollToEnd();
        this.autoScroll = true;
        notifyListeners();
    }

    public void setAdapterFlag(boolean z) {
        this.adapter.setFlag(z);
        // A full rebind, since the flag may change how every row looks.
        this.adapter.notifyDataSetChanged();
    }

    public void setData(List<LiveTranscriptItem> list) {
        this.adapter.setData(list);
        // New data scrolls to the end only when following is on and no gesture is active.
        scheduleAutoScroll();
    }

    public void setInSearchMode(boolean z) {
        this.inSearchMode = z;
        boolean allVisible = false;
        if (z) {
            // Entering search stops following so jumps to matches are not undone by new lines.
            this.autoScroll = false;
        } else {
            List<LiveTranscriptItem> data = this.adapter.getData();
            // On leaving search, an empty list always resumes following.
            if (data.size() == 0) {
                this.autoScroll = true;
            } else {
                int findFirstCompletelyVisibleItemPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
                int findLastCompletelyVisibleItemPosition = this.layoutManager.findLastCompletelyVisibleItemPosition();
                // For example, with 5 items all fully on screen (first 0, last 4), following
                // resumes. If the list is longer than the screen, following stays off even when it
                // is scrolled to the end.
                if (findFirstCompletelyVisibleItemPosition == 0 && findLastCompletelyVisibleItemPosition == data.size() - 1) {
                    allVisible = true;
                }
                this.autoScroll = allVisible;
            }
        }
        // Listeners are notified whether or not the value actually changed.
        notifyListeners();
    }

    public void setOnDownEventListener(Runnable runnable) {
        this.onDownListener = runnable;
    }

    public void setSearchSelected(@Nullable Pair<Integer, Integer> pair) {
        this.adapter.setSearchSelected(pair);
        // Scrolls only when the match's row index lies below the data size, and a null pair clears
        // the selection without scrolling. The adapter gets the pair in every case.
        if (pair != null && ((Integer) pair.first).intValue() < this.adapter.getData().size()) {
            scrollToPosition(((Integer) pair.first).intValue());
        }
        // A rebind is needed so the highlight moves to the newly selected match.
        this.adapter.notifyDataSetChanged();
    }

    public PBXLiveTranscriptRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.recyclerViewStyle);
    }

    public static void callNotifyListeners(PBXLiveTranscriptRecyclerView pBXLiveTranscriptRecyclerView) {
        pBXLiveTranscriptRecyclerView.notifyListeners();
    }

    public static void callScrollToEnd(PBXLiveTranscriptRecyclerView pBXLiveTranscriptRecyclerView) {
        pBXLiveTranscriptRecyclerView.scrollToEnd();
    }

    public static boolean queryAtBottom(PBXLiveTranscriptRecyclerView pBXLiveTranscriptRecyclerView) {
        return pBXLiveTranscriptRecyclerView.isAtBottom();
    }

    public PBXLiveTranscriptRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.inSearchMode = false;
        this.autoScroll = true;
        this.userTouching = false;
        this.listeners = new ListenerList();
        this.adapter = new LiveTranscriptAdapter(context);
        this.layoutManager = new LinearLayoutManager(context);
        // The adapter and layout manager are attached before the listeners, because the listeners
        // query them.
        setAdapter(this.adapter);
        setLayoutManager(this.layoutManager);
        installListeners();
    }
}
