/*
 * A LinearLayout that watches the touches passing down to its children and reports the vertical
 * drag distance to an optional ScrollListener. It never intercepts on its own account: it returns
 * the superclass's decision, so the children still receive the gestures.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The search results panel: tells its listener when the user drags the results vertically, and
 * leaves the touches to its children.
 */
public class GestureScrollSearchView extends LinearLayout {

    public interface ScrollListener {
        void onScroll(float dy);
    }

    @Nullable
    private ScrollListener scrollListener;
    /**
     * The platform's scaled touch slop in pixels, so finger jitter during a tap is not reported as
     * a drag.
     */
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN in this view's coordinates; each move is measured from it, so dy
     * is the total since the touch began, not the step since the last event.
     */
    private float downY;

    public GestureScrollSearchView(@NonNull Context context) {
        this(context, null);
    }

    public GestureScrollSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureScrollSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(@Nullable ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // With a slop of 16 and a touch down at y 100, a move to 110 gives dy 10 and is
                // not reported. A move to 130 reports 30, and a move to 70 reports -30 (upward).
                // Every later move past the slop is reported again.
                if (Math.abs(dy) > touchSlop && scrollListener != null) {
                    scrollListener.onScroll(dy);
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
