/*
 * Vertical list of chat threads that ties together a layout manager, an adapter, a gesture
 * detector and a presenter. The constructor builds the layout manager, gets the adapter from the
 * overridable createAdapter, then initViews wires the layout manager, a scroll listener and the
 * detector. Every touch goes to the detector before normal RecyclerView handling, so a tap reaches
 * the registered SingleTapListener even when a child consumes it. The adapter is only attached
 * once setPresenter runs, which also gives it the presenter's messenger instance and navigation
 * context. Saved state is the superclass state wrapped in a Bundle under a fixed key that restore
 * reads back.
 */
package us.zoom.component.features.chat.UI.thread;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.SingleTapListener;
import us.zoom.proguard.ThreadsAdapter;
import us.zoom.proguard.ThreadsPresenter;

public class MMThreadsRecyclerView extends RecyclerView {
    private static final String TAG = "MMThreadsRecyclerView";

    @NonNull
    protected ThreadsAdapter adapter;
    @Nullable
    private GestureDetector gestureDetector;
    @NonNull
    private final LinearLayoutManager linearLayoutManager;
    @Nullable
    private SingleTapListener onSingleTapListener;
    @Nullable
    protected ThreadsPresenter presenter;

    public MMThreadsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MMThreadsRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MMThreadsRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Items get MATCH_PARENT width (-1) and WRAP_CONTENT height (-2) by default, so each
        // thread row spans the list width and sizes to its content.
        this.linearLayoutManager = new LinearLayoutManager(getContext()) {
            @NonNull
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(-1, -2);
            }

            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
            }
        };
        // Called from the constructor, so a subclass override runs before the subclass's own field
        // initializers and must not depend on its fields.
        this.adapter = createAdapter(context);
        initViews();
    }

    @Nullable
    public static SingleTapListener getOnSingleTapListener(MMThreadsRecyclerView view) {
        return view.onSingleTapListener;
    }

    /**
     * Only the settling state, which follows a fling, hides the keyboard; idle and dragging leave
     * it as it is.
     */
    private void handleScrollState(int newState) {
        // 2 is RecyclerView.SCROLL_STATE_SETTLING
        if (newState != 0 && newState == 2) {
            KeyboardUtils.hideSoftKeyboard(getContext(), this);
        }
    }

    private void initViews() {
        // With no item animator, item changes appear at once instead of fading or moving.
        setItemAnimator((RecyclerView.ItemAnimator) null);
        setLayoutManager(this.linearLayoutManager);
        addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                MMThreadsRecyclerView.dispatchScrollState(MMThreadsRecyclerView.this, newState);
            }

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Reset at each gesture's onDown and set once a single onScroll step moves more than
            // 60 px up or down. distanceY is the movement since the previous callback, not the
            // total, so two steps of 45 px do not set it but one step of 61 px does.
            boolean hasScrolled;

            @Override
            public boolean onDown(@NonNull MotionEvent motionEvent) {
                this.hasScrolled = false;
                return super.onDown(motionEvent);
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent downEvent, @NonNull MotionEvent currentEvent, float distanceX, float distanceY) {
                if (!this.hasScrolled) {
                    if (distanceY > 60.0f) {
                        this.hasScrolled = true;
                    } else if (-distanceY > 60.0f) {
                        this.hasScrolled = true;
                    }
                }
                return super.onScroll(downEvent, currentEvent, distanceX, distanceY);
            }

            public boolean onSingleTapUp(@NonNull MotionEvent motionEvent) {
                // The listener is read again at every tap, so setOnSingleTapListener and
                // clearOnSingleTapListener apply from the next tap on.
                SingleTapListener onSingleTapListener = MMThreadsRecyclerView.getOnSingleTapListener(MMThreadsRecyclerView.this);
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap();
                }
                return super.onSingleTapUp(motionEvent);
            }
        });
    }

    @NonNull
    public ThreadsAdapter createAdapter(@NonNull Context context) {
        return new ThreadsAdapter(context);
    }

    public void clearOnSingleTapListener() {
        this.onSingleTapListener = null;
    }

    /**
     * The detector's return value is ignored, so it only observes events and never stops them from
     * reaching the children or the list's scrolling.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        GestureDetector detector = this.gestureDetector;
        if (detector != null) {
            detector.onTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @NonNull
    public ThreadsAdapter getAdapter() {
        return this.adapter;
    }

    @NonNull
    public LinearLayoutManager getLinearLayoutManager() {
        return this.linearLayoutManager;
    }

    @Nullable
    public ThreadsPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * A Bundle is unwrapped to the superclass state stored by onSaveInstanceState under the same
     * key; any other Parcelable goes to the superclass unchanged.
     */
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            parcelable = bundle.getParcelable("MMMessageListView.superState");
            MMContentMessageAnchorInfo mMContentMessageAnchorInfo = (MMContentMessageAnchorInfo) bundle.getSerializable("MMMessageListView.mAnchorMessageInfo");
            HashMap hashMap = (HashMap) bundle.getSerializable("MMMessageListView.mLinkPreviewReqIds");
        }
        super.onRestoreInstanceState(parcelable);
    }

    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MMMessageListView.superState", onSaveInstanceState);
        return bundle;
    }

    public void setOnSingleTapListener(@Nullable SingleTapListener singleTapListener) {
        this.onSingleTapListener = singleTapListener;
    }

    /**
     * A null presenter still attaches the adapter, but without a messenger instance or navigation
     * context. Each call calls setAdapter again.
     */
    public void setPresenter(@Nullable ThreadsPresenter threadsPresenter) {
        this.presenter = threadsPresenter;
        if (threadsPresenter != null) {
            this.adapter.setMessengerInst(threadsPresenter.getChatContext().getMessengerInst());
            this.adapter.setNavContext(this.presenter.getNavContext());
        }
        setAdapter(this.adapter);
    }

    /**
     * Static bridge so the anonymous scroll listener can reach the private handleScrollState.
     */
    public static void dispatchScrollState(MMThreadsRecyclerView view, int newState) {
        view.handleScrollState(newState);
    }
}
