/*
 * Extends WebView so that it acts as a child in AndroidX nested scrolling and tracks whether the
 * user can see it. Vertical drag distances are first offered to a nested scrolling parent.
 * Whatever the page cannot absorb at its top or bottom is then passed on, and every event still
 * reaches the WebView's own touch handling afterwards. When the finger lifts with enough speed, an
 * OverScroller fling starts, and FlingRunnable hands its per-frame deltas to the parent until the
 * parent stops taking them. Visibility combines isShown with a lifecycle state set from outside
 * and is reported to a listener only when it changes.
 */
package us.zoom.unify.webview.internal.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import kotlin.math.abs
import kotlin.math.roundToInt
import us.zoom.proguard.Logger2
import us.zoom.proguard.UrlLoadInterceptor

/**
 * Nested scrolling state lives in childHelper, and the overrides below only forward to it;
 * overloads without a type argument mean ViewCompat.TYPE_TOUCH.
 */
class NestedScrollableWebView : WebView, NestedScrollingChild3 {

    companion object {
        private const val TAG = "UnifyWebView"
    }

    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * Obtained on each nested-scrolling touch event if absent and recycled by resetTouchState on
     * ACTION_UP or ACTION_CANCEL, so it normally exists only during a gesture.
     */
    private var velocityTracker: VelocityTracker? = null
    // Index 1 of both buffers holds the vertical value.
    private val consumedBuffer = IntArray(2)
    /**
     * Receives how far the parent moved this view in its window during a dispatch; the drag code
     * uses it to correct touch coordinates.
     */
    private val offsetBuffer = IntArray(2)
    /**
     * Touch slop and both fling limits are read once from ViewConfiguration in the constructor,
     * already scaled for screen density.
     */
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    /**
     * Used only to produce fling deltas starting from 0; it never scrolls the WebView content
     * itself.
     */
    private var scroller: OverScroller = OverScroller(context)
    /**
     * One instance, reposted every animation frame while a fling runs.
     */
    private val flingRunnable : FlingRunnable = FlingRunnable(this)

    private var visibilityListener : OnVisibilityChangeListener? = null

    private var loadUrlInterceptor : UrlLoadInterceptor? = null

    /**
     * Kept by updateVisibility as isShown combined with a lifecycle of at least RESUMED;
     * setWebViewVisible writes it without notifying the listener.
     */
    private var visible: Boolean = false

    // Current accumulated offset applied in drag scrolling.
    private var accumulatedOffset = 0
    /**
     * Average Y of the active pointers at the last handled event, shifted by any parent offsets so
     * the next delta is measured in the same frame.
     */
    private var lastMotionY: Float = 0f

    // Last scroller position handled by the fling runnable.
    private var scrollOffset: Int = 0

    /**
     * Becomes true once a move exceeds touchSlop; before that, moves are not dispatched to the
     * parent.
     */
    private var dragging: Boolean = false

    fun isWebViewVisible() = visible
    internal fun setWebViewVisible(isVisible: Boolean) {
        this.visible = isVisible
    }

    interface OnVisibilityChangeListener {
        fun onVisibilityChange(visibility: Boolean);
    }

    /**
     * Overwritten by every loadUrl call, including calls the interceptor blocks.
     */
    var homeUrl: String = ""
    /**
     * When true, onWindowVisibilityChanged always passes VISIBLE to WebView, whatever the window
     * reports.
     */
    var enableBackgroundRunning = false

    // The current lifecycle of the WebView host
    private var lifecycleState = Lifecycle.State.DESTROYED

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0,
    )

    /**
     * Every constructor ends here, so the thresholds are set before any touch event arrives.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
        maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity
        // Lets the view take focus from a touch.
        isFocusableInTouchMode = true
        initialize()
    }

    private fun initialize() {

    }


    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(
            dx,
            dy,
            consumed,
            offsetInWindow,
            type
        );
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        );
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    override fun startNestedScroll(
        axes: Int,
        type: Int
    ): Boolean {
        return childHelper.startNestedScroll(axes, type);
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type);
    }

    /**
     * Recomputes visibility immediately, so a move into or out of RESUMED reaches the listener at
     * once.
     */
    fun setLifecycleState(targetState : Lifecycle.State)
    {
        lifecycleState = targetState;
        updateVisibility();
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        );
    }

    /**
     * Ends the touch-type nested scroll and clears all per-gesture values, so the next gesture
     * starts with zero offset and a new velocity tracker; a non-touch fling already started keeps
     * running.
     */
    private fun resetTouchState() {
        dragging = false
        stopNestedScroll()
        accumulatedOffset = 0
        consumedBuffer.fill(0)
        offsetBuffer.fill(0)
        recycleVelocityTracker();
    }

    override fun loadUrl(url: String) {
        homeUrl = url

        // A blocked URL is only logged and not loaded, but homeUrl has already been updated.
        if (loadUrlInterceptor != null && loadUrlInterceptor!!.shouldBlockUrlLoading(this, url))
        {
            Logger2.e(TAG, "block loadUrl, $url");
        }
        else
        {
            super.loadUrl(url);
        }
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        homeUrl = url

        if (loadUrlInterceptor != null && loadUrlInterceptor!!.shouldBlockUrlLoading(this, url))
        {
            Logger2.e(TAG, "block loadUrl, $url");
        }
        else
        {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    /**
     * Averages Y over the pointers and leaves out the pointer that is lifting on
     * ACTION_POINTER_UP. For example, with pointers at 100 and 300 and the one at 300 lifting, the
     * result is 100, so the remaining finger continues without a jump.
     */
    private fun getAverageY(event: MotionEvent): Float {
        val index =
            event.actionMasked == MotionEvent.ACTION_POINTER_UP
        val pointerCount = event.pointerCount
        var averageY = 0f
        for (i in 0 until pointerCount) {
            if (index && i == event.actionIndex) {
                continue
            }
            val x = event.getX(i)
            val y = event.getY(i)
            averageY += y
        }
        // The divisor matches the number of pointers that were summed.
        averageY /= if (index) pointerCount - 1 else pointerCount
        return averageY
    }

    private fun updateVisibility()
    {
        // Update the current visibility info.
        var newVisibility : Boolean = isShown && lifecycleState.isAtLeast(Lifecycle.State.RESUMED);
        // The listener fires only on a real change, so repeated calls with the same state stay
        // silent.
        if (visible != newVisibility)
        {
            visible = newVisibility;

            // Notify the visibility changed event if callback exists.
            visibilityListener?.onVisibilityChange(visible);
        }
    }

    private fun recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Without nested scrolling this is plain WebView handling; otherwise the parent sees each drag
     * and fling before the WebView processes the event.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {

        if (!isNestedScrollingEnabled) {
            return super.onTouchEvent(ev)
        }

        ensureVelocityTracker()

        // This copy is shifted by accumulatedOffset so velocity is measured as if the parent had
        // not moved the view; the copy is recycled at the end.
        val ev2 = MotionEvent.obtain(ev)
        ev2.offsetLocation(0f, accumulatedOffset.toFloat())

        val singlePointer = ev.pointerCount == 1
        // Multi-finger gestures discard the collected velocity, and their events are not added
        // afterwards, because consumed stays false.
        if (!singlePointer) {
            velocityTracker?.clear()
        }
        var consumed = singlePointer

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any running fling; on its next frame FlingRunnable finds the scroller
                // finished and calls stopFling.
                scroller.abortAnimation()
                lastMotionY = getAverageY(ev)
                startNestedScroll(SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
            }
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                lastMotionY = getAverageY(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val y = getAverageY(ev)
                var dy = (lastMotionY - y)
                // The slop distance itself is removed from the first delta. For example, with
                // touchSlop 8 and a finger 20 px above lastMotionY, dy becomes 12.
                if (!dragging && abs(dy) > touchSlop) {
                    dragging = true
                    // From here on, ancestors may not intercept the gesture.
                    parent?.requestDisallowInterceptTouchEvent(true)

                    if (dy > 0) {
                        dy -= touchSlop.toFloat()
                    } else {
                        dy += touchSlop.toFloat()
                    }
                }

                if (dragging) {
                    lastMotionY = y

                    // The parent may take part of dy first, for example by collapsing a header,
                    // and may move this view, which is reported in offsetBuffer[1].
                    if (dispatchNestedPreScroll(
                            0,
                            dy.roundToInt(),
                            consumedBuffer,
                            offsetBuffer
                        )
                    ) {
                        dy -= consumedBuffer[1]
                        // Shifting lastMotionY and the real event by the parent's movement keeps
                        // finger coordinates steady while the view itself moves on screen.
                        lastMotionY -= offsetBuffer[1]
                        ev.offsetLocation(
                            0f,
                            -offsetBuffer[1].toFloat()
                        )
                        accumulatedOffset += offsetBuffer[1]
                    }

                    val oldY = scrollY
                    // Clamps the drag to the content range. For example, with range 1000, scrollY
                    // 990 and dy 30, newY becomes 1000, 10 is consumed and 20 is left over.
                    val range = computeVerticalScrollRange() - height
                    var newY = oldY + dy.roundToInt()
                    newY = if (newY < 0) 0 else newY
                    newY = if (newY > range) range else newY
                    val dyConsumedRemaining: Int = newY - oldY
                    val dyUnconsumedRemaining =
                        dy.roundToInt() - dyConsumedRemaining

                    when {
                        dyUnconsumedRemaining != 0 -> {

                            // Only a drag that overruns the top or bottom of the content reports
                            // its leftover to the parent, and the view offset is corrected again
                            // afterwards.
                            dispatchNestedScroll(
                                0,
                                dyConsumedRemaining,
                                0,
                                dyUnconsumedRemaining,
                                offsetBuffer,
                                ViewCompat.TYPE_TOUCH,
                                consumedBuffer
                            )


                            lastMotionY -= offsetBuffer[1]
                            ev.offsetLocation(
                                0f,
                                -offsetBuffer[1].toFloat()
                            )
                            accumulatedOffset += offsetBuffer[1]
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker?.let {

                    // Cleared so that the block at the end does not add this event a second time;
                    // it is added just below instead.
                    consumed = false

                    it.addMovement(ev2)
                    // Pixels per second, capped at maxFlingVelocity.
                    it.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())

                    val velocity = it.yVelocity.toInt()
                    if (abs(velocity) >= minFlingVelocity) {
                        // yVelocity is positive when the finger moves down, so the sign is flipped
                        // to match the scroll direction used by dy.
                        val consumedVelocity = -velocity.toFloat()

                        // The fling starts only if the parent declines the pre-fling.
                        if (!this.dispatchNestedPreFling(0f, consumedVelocity)) {
                            // start scroll
                            startNestedScroll(SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);

                            // Starts at 0 with an unbounded Y range because only the per-frame
                            // differences are used, and FlingRunnable turns them into nested
                            // scroll deltas.
                            scroller.fling(
                                0, 0,  // start
                                0, -velocity,  // velocities
                                0, 0,  // x
                                Int.MIN_VALUE, Int.MAX_VALUE,  // y
                                0, 0 // overscroll
                            );

                            postOnAnimation(flingRunnable);

                            // Reported as consumed, because the fling is now driven here.
                            this.dispatchNestedFling(0f, consumedVelocity, true)
                        }
                    }
                }

                // Ends only the touch-type nested scroll; the TYPE_NON_TOUCH scroll begun for the
                // fling remains active.
                resetTouchState()
            }
            MotionEvent.ACTION_CANCEL -> {
                resetTouchState()
            }
        }

        if (consumed) {
            velocityTracker?.addMovement(ev2)
        }
        ev2.recycle()

        // The possibly offset event still goes to WebView, which scrolls the page itself.
        return super.onTouchEvent(ev)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility);
        updateVisibility();
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // With background running enabled, the WebView never learns that its window was hidden.
        super.onWindowVisibilityChanged(if (enableBackgroundRunning) VISIBLE else visibility);
    }

    fun setOnVisibilityChangeListener(listener: OnVisibilityChangeListener) {
        visibilityListener = listener;
    }

    /**
     * The listener and interceptor are dropped after WebView releases its resources, so no
     * callbacks reach them afterwards.
     */
    override fun destroy() {
        super.destroy()

        visibilityListener = null;
        loadUrlInterceptor = null;
    }

    fun setLoadUrlInterceptor(interceptor: UrlLoadInterceptor?) {
        loadUrlInterceptor = interceptor;
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return childHelper.dispatchNestedFling(
            velocityX,
            velocityY,
            consumed
        )
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(
            velocityX,
            velocityY
        )
    }

    /**
     * Only the vertical axis takes part in nested scrolling.
     */
    override fun getNestedScrollAxes(): Int {
        return ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    override fun hasNestedScrollingParent(): Boolean {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    /**
     * Each frame it turns the scroller's progress into a delta, offers it to the parent, and
     * reposts itself until the scroller finishes or the parent stops taking the rest.
     */
    private class FlingRunnable internal constructor(private val view: NestedScrollableWebView) :
        Runnable {
        override fun run() {
            if (view.scroller.computeScrollOffset()) {
                // scrollOffset holds the previous currY. For example, with a previous value of 120
                // and a current value of 150, this frame dispatches dy = 30.
                val oldY = view.scrollOffset
                val y = view.scroller.currY
                view.scrollOffset = y
                val dy = y - oldY
                val parentConsumed = IntArray(2)
                val consumedY: Int
                if (view.dispatchNestedPreScroll(
                        0,
                        dy,
                        parentConsumed,
                        null,
                        ViewCompat.TYPE_NON_TOUCH
                    )
                ) {
                    consumedY = parentConsumed[1]
                } else {
                    consumedY = 0
                }
                val unconsumedY = dy - consumedY
                if (unconsumedY != 0) {
                    // Cleared so the parent's answer for this call is not mixed with the
                    // pre-scroll values.
                    parentConsumed.fill(0)
                    view.dispatchNestedScroll(
                        0,
                        0,
                        0,
                        unconsumedY,
                        null,
                        ViewCompat.TYPE_NON_TOUCH,
                        parentConsumed
                    )
                    // Stop once the parent no longer takes the rest of the fling.
                    if (unconsumedY - parentConsumed[1] != 0) {
                        view.stopFling()
                        return
                    }
                }
                // The parent absorbed everything, so the fling continues on the next frame.
                view.postOnAnimation(this)
            } else {
                view.stopFling()
            }
        }
    }

    /**
     * Resetting scrollOffset matters because the next fling starts again at 0, and a stale value
     * would produce a large first delta.
     */
    private fun stopFling() {
        scrollOffset = 0
        scroller.abortAnimation()
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

}
