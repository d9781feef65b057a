/*
 * A WebView that acts as a nested-scrolling child when enabled through an attribute. During a drag
 * it offers vertical distance to the nested scrolling parent first, then passes on whatever the
 * page cannot scroll. On release, a fast swipe becomes a fling whose per-frame deltas go to the
 * parent as non-touch pre-scrolls. Every NestedScrollingChild3 call goes to
 * NestedScrollingChildHelper, and the overloads without a type use TYPE_TOUCH. Drag state is set
 * up on ACTION_DOWN and cleared by resetTouchState on UP or CANCEL. Each event still reaches
 * WebView.onTouchEvent, so the page keeps its own scrolling.
 */
package us.zoom.prism.webview

import kotlin.math.roundToInt
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.OverScroller
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.ViewCompat.TYPE_NON_TOUCH
import androidx.core.view.ViewCompat.TYPE_TOUCH
import kotlin.math.abs
import us.zoom.videomeetings.AppResources

/**
 * WebView with nested swipe support
 */
@StabilityInferred(parameters = 0)
open class ZMPrismNestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WebView(context, attrs, defStyleAttr, defStyleRes), NestedScrollingChild3 {

    /**
     * Holds the nested-scroll state for both touch and non-touch types. The enabled flag also
     * lives here, through the overrides of setNestedScrollingEnabled and isNestedScrollingEnabled.
     */
    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * Output arrays reused on every move. Index 1 holds the vertical value.
     */
    private val scrollConsumed = IntArray(2)
    private val offsetInWindow = IntArray(2)
    private var velocityTracker: VelocityTracker? = null
    private var isBeingDragged = false
    /**
     * Total pixels the parent has moved this view in the window during the current gesture. It is
     * added to the velocity tracker's copy of each event so that movement is not read as finger
     * speed.
     */
    private var nestedOffsetY = 0
    private var lastMotionY = 0f
    /**
     * The scroller Y seen on the previous frame, so each frame dispatches only the delta. It is
     * reset to 0 because every fling starts at 0.
     */
    private var lastScrollY = 0
    private val flingScroller: OverScroller = OverScroller(context)

    /**
     * Runs once per animation frame while a fling lasts. The delta is only offered to the parent
     * as a pre-scroll with null arrays, so any part the parent does not take is dropped and the
     * WebView is not scrolled here.
     */
    private val flingRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!flingScroller.computeScrollOffset()) {
                stopFling()
                return
            }
            val currY = flingScroller.currY
            val dy = currY - lastScrollY
            lastScrollY = currY
            dispatchNestedPreScroll(0, dy, null, null, ViewCompat.TYPE_NON_TOUCH)
            if (flingScroller.isFinished) {
                stopFling()
            } else {
                // Reposts itself until the scroller reports finished.
                postOnAnimation(this)
            }
        }
    }

    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        val array = context.obtainStyledAttributes(
            attrs,
            AppResources.styleable.ZMPrismNestedScrollWebView,
            defStyleAttr,
            defStyleRes
        )
        // Off by default. In that case onTouchEvent hands every event straight to WebView.
        isNestedScrollingEnabled =
            array.getBoolean(AppResources.styleable.ZMPrismNestedScrollWebView_prismEnableNestedScrolling, false)
        array.recycle()
        isFocusableInTouchMode = true
    }

    /**
     * These type-less overloads forward with TYPE_TOUCH, as the NestedScrollingChild contract
     * expects for touch scrolling.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, TYPE_TOUCH)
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
        return hasNestedScrollingParent(TYPE_TOUCH)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        stopNestedScroll(TYPE_TOUCH)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isNestedScrollingEnabled) {
            return super.onTouchEvent(ev)
        }
        initVelocityTracker()
        // A copy for the velocity tracker, shifted by nestedOffsetY. ev itself is shifted
        // separately below.
        val vtev = MotionEvent.obtain(ev)
        vtev.offsetLocation(0f, nestedOffsetY.toFloat())
        val count = ev.pointerCount
        // With more than one pointer the tracker is cleared and the event is not added, so fling
        // velocity comes only from single-finger movement.
        val firstTime = count == 1
        if (!firstTime) {
            velocityTracker?.clear()
        }
        val actionMasked = ev.actionMasked
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any running fling so the content is caught under the finger.
                flingScroller.abortAnimation()
                lastMotionY = averageY(ev)
                startNestedScroll(SCROLL_AXIS_VERTICAL, TYPE_TOUCH)
            }
            // Recomputing the average when a pointer joins or leaves keeps the jump in the
            // centroid from being read as a drag.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> lastMotionY = averageY(ev)
            MotionEvent.ACTION_MOVE -> {
                val y = averageY(ev)
                var dy = lastMotionY - y
                // The slop is subtracted once, so the motion does not jump. With touchSlop 8 and
                // dy 20, dy becomes 12.
                if (!isBeingDragged && abs(dy) > touchSlop) {
                    isBeingDragged = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    dy = if (dy > 0) {
                        dy - touchSlop
                    } else {
                        dy + touchSlop
                    }
                }
                if (isBeingDragged) {
                    lastMotionY = y
                    // The parent gets the first chance. Its consumed part is removed from dy, and
                    // its movement of this view is taken out of lastMotionY and ev so the next
                    // delta is not inflated.
                    if (dispatchNestedPreScroll(0, dy.roundToInt(), scrollConsumed, offsetInWindow)) {
                        dy -= scrollConsumed[1]
                        lastMotionY -= offsetInWindow[1]
                        ev.offsetLocation(0f, -offsetInWindow[1].toFloat())
                        nestedOffsetY += offsetInWindow[1]
                    }
                    val scrollY = scrollY
                    // The expected page scroll is clamped to the content range. With scrollY 100,
                    // dy 50 and maxScrollY 120, newScrollY is 120, childConsumed is 20 and 30 goes
                    // to the parent as unconsumed.
                    val maxScrollY = computeVerticalScrollRange() - height
                    var newScrollY = scrollY + dy.roundToInt()
                    if (newScrollY < 0) {
                        newScrollY = 0
                    }
                    if (newScrollY > maxScrollY) {
                        newScrollY = maxScrollY
                    }
                    val childConsumed = newScrollY - scrollY
                    val newUnconsumedY = dy.roundToInt() - childConsumed
                    if (newUnconsumedY != 0) {
                        dispatchNestedScroll(0, childConsumed, 0, newUnconsumedY, offsetInWindow, TYPE_TOUCH, scrollConsumed)
                        lastMotionY -= offsetInWindow[1]
                        ev.offsetLocation(0f, -offsetInWindow[1].toFloat())
                        nestedOffsetY += offsetInWindow[1]
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> resetTouchState()
            MotionEvent.ACTION_UP -> {
                val velocityTracker = velocityTracker
                if (velocityTracker != null) {
                    velocityTracker.addMovement(vtev)
                    // Velocity in pixels per second, capped at maxFlingVelocity. It is negated
                    // because a finger moving up gives a negative velocity but scrolls toward
                    // larger Y.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val yVelocity = velocityTracker.yVelocity.toInt()
                    if (abs(yVelocity) >= minFlingVelocity) {
                        // The own fling starts only if the parent did not take the pre-fling. It
                        // begins at 0 with unbounded Y limits, so flingRunnable works purely on
                        // deltas.
                        if (!dispatchNestedPreFling(0f, -yVelocity.toFloat())) {
                            startNestedScroll(SCROLL_AXIS_VERTICAL, TYPE_NON_TOUCH)
                            flingScroller.fling(0, 0, 0, -yVelocity, 0, 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
                            postOnAnimation(flingRunnable)
                            dispatchNestedFling(0f, -yVelocity.toFloat(), true)
                        }
                    }
                }
                resetTouchState()
            }
        }
        if (firstTime) {
            this.velocityTracker?.addMovement(vtev)
        }
        vtev.recycle()
        // Always called, so the WebView keeps its own scrolling, clicks and link handling.
        return super.onTouchEvent(ev)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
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
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow, type, consumed
        )
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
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
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow, type
        )
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    private fun initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Mean Y of all pointers. On ACTION_POINTER_UP it leaves out the lifting pointer: with
     * pointers at 100 and 300 and the second lifting, the result is 100.
     */
    private fun averageY(event: MotionEvent): Float {
        val action = event.actionMasked
        val skipIndex = if (action == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        var sum = 0f
        val count = event.pointerCount
        for (i in 0 until count) {
            if (skipIndex == i) {
                continue
            }
            sum += event.getY(i)
        }
        val div = if (skipIndex == -1) count else count - 1
        return sum / div
    }

    /**
     * Ends only the touch-type nested scroll. A fling started on ACTION_UP keeps its
     * TYPE_NON_TOUCH scroll until stopFling.
     */
    private fun resetTouchState() {
        isBeingDragged = false
        stopNestedScroll()
        nestedOffsetY = 0
        scrollConsumed.fill(0)
        offsetInWindow.fill(0)
        recycleVelocityTracker()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    /**
     * Only the vertical axis is ever reported.
     */
    override fun getNestedScrollAxes(): Int {
        return SCROLL_AXIS_VERTICAL
    }

    /**
     * Also called when computeScrollOffset reports the fling is over. It ends the non-touch nested
     * scroll that ACTION_UP started.
     */
    private fun stopFling() {
        lastScrollY = 0
        flingScroller.abortAnimation()
        stopNestedScroll(TYPE_NON_TOUCH)
    }
}
