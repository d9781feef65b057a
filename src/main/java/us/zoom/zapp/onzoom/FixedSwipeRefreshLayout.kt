/*
 * Swipe-to-refresh layout whose touch interception is gated by a caller-supplied predicate: when
 * canSwipeRefresh returns false, events go straight to the children and the base gesture handling
 * is skipped.
 */
package us.zoom.zapp.onzoom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FixedSwipeRefreshLayout : SwipeRefreshLayout {
    // Decides whether touch events may be intercepted for the swipe-to-refresh gesture.
    var canSwipeRefresh: () -> Boolean = { true }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canSwipeRefresh.invoke() && super.onInterceptTouchEvent(ev)
    }
}
