/*
 * Hosts one content view between two hidden button panels and lets the user drag the content
 * sideways to reveal either panel. Children whose layout params carry a left or right option are
 * redirected into two internal linear-layout panels, and any other child becomes the single
 * content view. Touch events pass first through a gesture detector, whose taps close an open
 * drawer, and then through a ViewDragHelper. The helper moves the content view, and its callback
 * shifts the panel translations and picks the settled drawer state on release. Programmatic open
 * and close use the same helper, and computeScroll drives the animation frame by frame, while
 * drawerState records the target side and is reset to closed by layout and detach.
 */
package us.zoom.prism.layout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.core.view.children
import androidx.customview.widget.ViewDragHelper
import us.zoom.prism.baseview.ZMPrismViewGroup
import us.zoom.prism.button.ZMPrismButton
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.AppResources
import kotlin.math.abs
import kotlin.math.atan2

/**
 * A generic layout allowing user interaction via swipe gesture
 */
public class ZMPrismSwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The callback clamps the content's left edge to the panel widths and chooses the settled
     * state on release; settling only advances while computeScroll keeps calling continueSettling.
     */
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, createDragCallback())

    /**
     * Its listener consumes a tap only when a panel is open and the tap lands on the content,
     * closing the drawer.
     */
    private val gestureDetector: GestureDetector =
        GestureDetector(context, createGestureListener())

    /**
     * Holds left-option buttons; it is laid out just off the left edge and slides in through
     * translationX as the content moves right.
     */
    private val leftPanel: ZMPrismLinearLayout = ZMPrismLinearLayout(context)
    /**
     * Holds right-option buttons; it is laid out just past the right edge and slides in through
     * negative translationX.
     */
    private val rightPanel: ZMPrismLinearLayout = ZMPrismLinearLayout(context)

    /**
     * Reused by hitTestContent so that no Rect is allocated per touch event.
     */
    private val hitRect = Rect()

    /**
     * Becomes true once a move passes isHorizontalDrag; only then are move events fed to the drag
     * helper and the parent asked not to intercept.
     */
    private var isDragging = false
    /**
     * Origin of the tracked pointer, set on ACTION_DOWN or after a pointer swap, used for the slop
     * and angle checks.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Identifies the pointer the start coordinates belong to, so moves are read from that
     * pointer's index.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * True only when the gesture began inside the content's hit rect; gestures starting elsewhere,
     * such as on a revealed button, are never promoted to a swipe.
     */
    private var touchStartedOnContent = false

    /**
     * Set when a settle starts rather than when it ends, so it holds the target position during
     * animation.
     */
    @DrawerState
    private var drawerState: Int = STATE_CLOSED

    /**
     * Source-only annotation restricting drawerState to the three private state constants.
     */
    @IntDef(
        STATE_CLOSED,
        STATE_OPEN_LEFT,
        STATE_OPEN_RIGHT,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class DrawerState

    /**
     * Adding the panels here makes them children 0 and 1 before any inflated child arrives; they
     * reach the else branch of the overridden addView because the default params carry
     * OPTION_NONE.
     */
    init {
        addView(leftPanel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(
            rightPanel,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The overridden setPadding forces zero whatever is passed.
        setPadding(0, 0, 0, 0)
    }

    private fun createGestureListener() = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Returning false lets the event continue through the normal intercept and touch
            // handling.
            return if (drawerState == STATE_CLOSED) {
                false
            } else {
                // A tap on the content while open is consumed, so onInterceptTouchEvent steals it
                // from the content's children; a tap on a revealed button falls outside the
                // content's hit rect and is left alone.
                if (hitTestContent(e)) {
                    close()
                    true
                } else {
                    false
                }
            }
        }

    }

    private fun createSwipeButton(
        icon: Drawable,
        text: CharSequence?,
        color: ColorStateList?,
        onClickListener: OnClickListener?
    ): ZMPrismButton {
        // A null or empty label selects the icon-only style; any text selects the labelled style.
        val style = if (text.isNullOrEmpty()) {
            AppResources.style.ZMPrismSwipeLayoutSwipeButton
        } else {
            AppResources.style.ZMPrismSwipeLayoutSwipeButton_WithLabel
        }
        // The button is built on a themed context so the chosen style's attributes take effect.
        val styledContext = ActivityLocaleHelper.createStyledContext(context, style)
        return ZMPrismButton(styledContext, null, 0).apply {
            setIcon(icon)
            setBackgroundColor(color)
            this.text = text
            setOnClickListener(onClickListener)
        }
    }

    private fun createDragCallback() = object : ViewDragHelper.Callback() {
        // Keeps the content's left edge within -rightPanel.width..leftPanel.width. With a 120 px
        // left panel and a 200 px right panel, a drag to -260 becomes -200 and a drag to 150
        // becomes 120; a side whose panel has width 0 cannot open.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return when {
                left < -rightPanel.width -> -rightPanel.width
                left > leftPanel.width -> leftPanel.width
                else -> left
            }
        }

        // Mirrors the content offset onto one panel and resets the other. The left panel sits at
        // -w..0, so translating it by left brings its right edge to the content's left edge: at
        // left = 80 the rightmost 80 px are shown. The right panel is uncovered the same way by a
        // negative translation.
        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            when {
                left == 0 -> {
                    leftPanel.translationX = 0f
                    rightPanel.translationX = 0f
                }

                left < 0 -> {
                    leftPanel.translationX = 0f
                    rightPanel.translationX = left.toFloat()
                }

                else -> {
                    leftPanel.translationX = left.toFloat()
                    rightPanel.translationX = 0f
                }
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A release at exactly 0 only records the closed state and returns before
            // postInvalidateOnAnimation, since nothing needs to settle.
            when (releasedChild.left) {
                0 -> {
                    drawerState = STATE_CLOSED
                    return
                }
                else -> {
                    // Reduces the velocity to its sign: 1 for a rightward fling, -1 for a leftward
                    // one, 0 below the helper's minimum velocity.
                    val xv = when {
                        xvel > dragHelper.minVelocity -> 1
                        xvel < -dragHelper.minVelocity -> -1
                        else -> 0
                    }
                    when (xv) {
                        // A rightward fling closes a right-side drag and opens the left panel from
                        // a left-side drag; the leftward case mirrors this.
                        1 -> if (releasedChild.left < 0) {
                            dragHelper.settleCapturedViewAt(0, releasedChild.top)
                            drawerState = STATE_CLOSED
                        } else {
                            dragHelper.settleCapturedViewAt(leftPanel.width, releasedChild.top)
                            drawerState = STATE_OPEN_LEFT
                        }

                        -1 -> if (releasedChild.left < 0) {
                            dragHelper.settleCapturedViewAt(-rightPanel.width, releasedChild.top)
                            drawerState = STATE_OPEN_RIGHT
                        } else {
                            dragHelper.settleCapturedViewAt(0, releasedChild.top)
                            drawerState = STATE_CLOSED
                        }

                        else -> when (drawerState) {
                            // From closed, a quarter of the panel width opens it: with a 120 px
                            // left panel, releasing beyond 30 opens it, and with a 200 px right
                            // panel, releasing below -50 opens that one.
                            STATE_CLOSED -> when {
                                releasedChild.left > leftPanel.width * SETTLE_FRACTION -> {
                                    dragHelper.settleCapturedViewAt(
                                        leftPanel.width,
                                        releasedChild.top
                                    )
                                    drawerState = STATE_OPEN_LEFT
                                }

                                releasedChild.left < -rightPanel.width * SETTLE_FRACTION -> {
                                    dragHelper.settleCapturedViewAt(
                                        -rightPanel.width,
                                        releasedChild.top
                                    )
                                    drawerState = STATE_OPEN_RIGHT
                                }

                                else -> {
                                    dragHelper.settleCapturedViewAt(0, releasedChild.top)
                                    drawerState = STATE_CLOSED
                                }
                            }

                            // From left-open, dragging back more than a quarter closes it. With
                            // 120 px the threshold is 90, so a release at 80 closes and one at 100
                            // reopens; going past a quarter of the right panel opens the right
                            // side instead.
                            STATE_OPEN_LEFT -> when {
                                releasedChild.left < -rightPanel.width * SETTLE_FRACTION -> {
                                    dragHelper.settleCapturedViewAt(
                                        -rightPanel.width,
                                        releasedChild.top
                                    )
                                    drawerState = STATE_OPEN_RIGHT
                                }

                                releasedChild.left < leftPanel.width * (1 - SETTLE_FRACTION) -> {
                                    dragHelper.settleCapturedViewAt(0, releasedChild.top)
                                    drawerState = STATE_CLOSED
                                }

                                else -> {
                                    dragHelper.settleCapturedViewAt(
                                        leftPanel.width,
                                        releasedChild.top
                                    )
                                    drawerState = STATE_OPEN_LEFT
                                }
                            }

                            // Mirror of the left-open case: with a 200 px right panel, a release
                            // above -150 closes and one at or below it stays open.
                            STATE_OPEN_RIGHT -> when {
                                releasedChild.left > leftPanel.width * SETTLE_FRACTION -> {
                                    dragHelper.settleCapturedViewAt(
                                        leftPanel.width,
                                        releasedChild.top
                                    )
                                    drawerState = STATE_OPEN_LEFT
                                }

                                releasedChild.left > -rightPanel.width * (1 - SETTLE_FRACTION) -> {
                                    dragHelper.settleCapturedViewAt(0, releasedChild.top)
                                    drawerState = STATE_CLOSED
                                }

                                else -> {
                                    dragHelper.settleCapturedViewAt(
                                        -rightPanel.width,
                                        releasedChild.top
                                    )
                                    drawerState = STATE_OPEN_RIGHT
                                }
                            }
                        }
                    }
                }
            }
            // Schedules computeScroll so continueSettling animates the settle started above.
            postInvalidateOnAnimation()
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Capture is allowed whenever a content view exists and at least one panel has
            // buttons; which child sits under the pointer is not checked here.
            return if (findContentView() == null) {
                false
            } else {
                leftPanel.childCount != 0 || rightPanel.childCount != 0
            }
        }
    }

    /**
     * Adds a button to the left side.
     */
    public fun addLeftButton(
        icon: Drawable,
        text: CharSequence?,
        color: ColorStateList?,
        onClickListener: OnClickListener?
    ): ZMPrismButton {
        // OPTION_LEFT makes the overridden addView put the button into leftPanel rather than treat
        // it as content; the button is returned so callers can adjust it.
        return createSwipeButton(icon, text, color, onClickListener).also { view ->
            addView(
                view,
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LayoutParams.OPTION_LEFT
                )
            )
        }
    }

    /**
     * Adds a button to the right side.
     */
    public fun addRightButton(
        icon: Drawable,
        text: CharSequence?,
        color: ColorStateList?,
        onClickListener: OnClickListener?
    ): ZMPrismButton {
        // Same as addLeftButton, but OPTION_RIGHT routes the button into rightPanel.
        return createSwipeButton(icon, text, color, onClickListener).also { view ->
            addView(
                view,
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LayoutParams.OPTION_RIGHT
                )
            )
        }
    }

    /**
     * Open the left panel
     */
    public fun openLeftPanel() {
        // Does nothing without a content view. The target is the panel's current width, which is 0
        // until the panel has been laid out.
        findContentView()?.let { contentView ->
            dragHelper.smoothSlideViewTo(
                contentView, leftPanel.width, contentView.top
            )
            // The state changes before the slide finishes, so isOpen is already true during the
            // animation.
            drawerState = STATE_OPEN_LEFT
            postInvalidateOnAnimation()
        }
    }

    /**
     * Open the right panel
     */
    public fun openRightPanel() {
        findContentView()?.let { contentView ->
            dragHelper.smoothSlideViewTo(
                contentView, -rightPanel.width, contentView.top
            )
            drawerState = STATE_OPEN_RIGHT
            postInvalidateOnAnimation()
        }
    }

    /**
     * Close the panels
     */
    public fun close() {
        // isOpen turns false as soon as this starts, not when the content reaches 0.
        findContentView()?.let { contentView ->
            dragHelper.smoothSlideViewTo(contentView, 0, contentView.top)
            drawerState = STATE_CLOSED
            postInvalidateOnAnimation()
        }
    }

    /**
     * Check if any panel is open
     */
    public fun isOpen(): Boolean {
        // Reports the target state set by the last open, close or release, not the content's
        // current position.
        return drawerState != STATE_CLOSED
    }

    //region Lifecycle
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any settle, then puts the content back at left 0 and clears the translations, so a
        // reattached view starts closed.
        dragHelper.abort()
        leftPanel.translationX = 0f
        rightPanel.translationX = 0f
        findContentView()?.let { contentView ->
            contentView.translationX = 0f
            contentView.offsetLeftAndRight(-contentView.left)
        }
        drawerState = STATE_CLOSED
    }

    /**
     * A child added without params gets full width, wrapped height and OPTION_NONE, so it becomes
     * the content view.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Reads the option attribute from XML, so inflated children can be placed in a panel.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }
    //endregion Lifecycle

    //region Touch handling
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With both panels empty the layout never intercepts, and the content handles touches by
        // itself.
        if (leftPanel.childCount == 0 && rightPanel.childCount == 0) {
            return false
        }
        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }
        return when (ev.actionMasked) {
            // The helper must see DOWN to record the initial position, but the layout never
            // intercepts on DOWN, so children still receive it.
            MotionEvent.ACTION_DOWN -> {
                dragHelper.processTouchEvent(ev)
                activePointerId = ev.getPointerId(0)
                startX = ev.x
                startY = ev.y
                isDragging = false
                touchStartedOnContent = hitTestContent(ev)
                isDragging
            }

            MotionEvent.ACTION_MOVE -> {
                // Once the movement is judged horizontal the method returns true; the content's
                // children then receive a cancel, and later events arrive in onTouchEvent.
                if (touchStartedOnContent && !isDragging) {
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    val x = ev.getX(pointerIndex)
                    val y = ev.getY(pointerIndex)
                    val dx = x - startX
                    val dy = y - startY
                    if (isHorizontalDrag(dx, dy)) {
                        isDragging = true
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    isDragging
                } else {
                    if (isDragging) {
                        dragHelper.processTouchEvent(ev)
                    }
                    isDragging
                }
            }

            // The helper receives the release so it can run onViewReleased, and all tracking
            // resets for the next gesture.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                dragHelper.processTouchEvent(ev)
                activePointerId = MotionEvent.INVALID_POINTER_ID
                isDragging = false
                touchStartedOnContent = false
                false
            }

            else -> {
                dragHelper.processTouchEvent(ev)
                // Pointer down and up events go to the helper; when the tracked pointer lifts,
                // tracking moves to another one.
                if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    onSecondaryPointerUp(ev)
                }
                isDragging
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With no buttons in either panel, the base class handles the event.
        if (leftPanel.childCount == 0 && rightPanel.childCount == 0) {
            return super.onTouchEvent(ev)
        }
        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }
        // Same flow as onInterceptTouchEvent, except the result is touchStartedOnContent.
        // Returning true on DOWN keeps the gesture stream coming for touches that began on the
        // content and drops it for others.
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragHelper.processTouchEvent(ev)
                activePointerId = ev.getPointerId(0)
                startX = ev.x
                startY = ev.y
                isDragging = false
                touchStartedOnContent = hitTestContent(ev)
                touchStartedOnContent
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchStartedOnContent && !isDragging) {
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    val x = ev.getX(pointerIndex)
                    val y = ev.getY(pointerIndex)
                    val dx = x - startX
                    val dy = y - startY
                    if (isHorizontalDrag(dx, dy)) {
                        isDragging = true
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    touchStartedOnContent
                } else {
                    if (isDragging) {
                        dragHelper.processTouchEvent(ev)
                    }
                    touchStartedOnContent
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                dragHelper.processTouchEvent(ev)
                activePointerId = MotionEvent.INVALID_POINTER_ID
                isDragging = false
                touchStartedOnContent = false
                false
            }

            else -> {
                dragHelper.processTouchEvent(ev)
                if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    onSecondaryPointerUp(ev)
                }
                touchStartedOnContent
            }
        }
    }
    //endregion Touch handling

    //region Helper
    private fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = ev.actionIndex
        // Only a lift of the tracked pointer matters. The other of the first two indexes takes
        // over, and the origin restarts at its position so dx and dy don't jump: if index 0 lifts,
        // tracking moves to index 1.
        if (ev.getPointerId(pointerIndex) == activePointerId) {
            val newIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = ev.getPointerId(newIndex)
            startX = ev.getX(newIndex)
            startY = ev.getY(newIndex)
        }
    }

    private fun hitTestContent(ev: MotionEvent): Boolean {
        val contentView = findContentView() ?: return false
        // The hit rect is in this layout's coordinates and includes the content's current drag
        // offset, so it follows the moved content.
        contentView.getHitRect(hitRect)
        return hitRect.contains(ev.x.toInt(), ev.y.toInt())
    }

    private fun isHorizontalDrag(dx: Float, dy: Float): Boolean {
        // A gesture counts as a swipe once its combined movement reaches the slop and it points
        // within 45 degrees of horizontal. With slop 8, dx 30 and dy 10 give about 18 degrees,
        // horizontal; dx -30 and dy 10 give about 162, also horizontal; dx 10 and dy 30 give about
        // 71, vertical. Exactly 45 counts as horizontal.
        if (dx == 0f && dy == 0f) {
            return false
        }
        // The slop is checked against the sum of the absolute distances, not the straight-line
        // distance.
        if (abs(dx) + abs(dy) < dragHelper.touchSlop) {
            return false
        }
        val angle = atan2(dy.toDouble(), dx.toDouble())
        val degrees = Math.toDegrees(angle).toInt()
        return degrees in -45..45 || degrees in 135..180 || degrees in -180..-135
    }

    private fun findContentView(): View? {
        // Returns the first child that is neither panel; addView caps the children at three, so
        // there is at most one.
        children.forEach { child ->
            when (child) {
                leftPanel, rightPanel -> { /* Do nothing */
                }

                else -> return child
            }
        }
        return null
    }
    //endregion Helper

    //region View layout logic
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Params that are already swipe params keep their option, while generic ones are converted
        // with OPTION_NONE and so become content.
        val swipeLayoutParams = when (params) {
            is LayoutParams -> params
            else -> LayoutParams(params)
        }
        when (swipeLayoutParams.optionType) {
            LayoutParams.OPTION_LEFT -> leftPanel.addView(
                child,
                ZMPrismLinearLayout.LayoutParams(params).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            )

            LayoutParams.OPTION_RIGHT -> rightPanel.addView(
                child,
                ZMPrismLinearLayout.LayoutParams(params).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            )

            // The two side panels plus a single content view
            else -> if (childCount < 3) {
                super.addView(child, index, params)
            } else {
                Logger2.error(
                    TAG,
                    "[addView] Only one content view is supported."
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Expects the content view plus the left and right panels
        if (childCount != 3) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val contentView = findContentView() ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The layout takes the content's measured size. The panels may be at most that wide and
        // must be exactly that tall: content measured at 1080x160 gives the panels AT_MOST 1080
        // and EXACTLY 160.
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec)
        val width = contentView.measuredWidth
        val height = contentView.measuredHeight
        val availableWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val availableHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        leftPanel.measure(availableWidthSpec, availableHeightSpec)
        rightPanel.measure(availableWidthSpec, availableHeightSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Expects the content view plus the left and right panels
        if (childCount != 3) {
            return
        }
        val contentView = findContentView() ?: return
        // Every layout pass puts the content back at 0 and clears the translations, so any open or
        // partly dragged state is discarded and drawerState is reset to match.
        contentView.translationX = 0f
        leftPanel.translationX = 0f
        rightPanel.translationX = 0f

        contentView.layout(0, 0, contentView.measuredWidth, contentView.measuredHeight)
        leftPanel.layout(
            -leftPanel.measuredWidth,
            0,
            0,
            leftPanel.measuredHeight
        )
        // The right panel starts at this layout's own width, just past its right edge.
        rightPanel.layout(
            width,
            0,
            width + rightPanel.measuredWidth,
            rightPanel.measuredHeight
        )
        drawerState = STATE_CLOSED
    }

    override fun computeScroll() {
        // continueSettling(true) moves the captured view one step; the method reposts itself only
        // while the settle is still in progress.
        val settling = dragHelper.continueSettling(true)
        if (settling) {
            postInvalidateOnAnimation()
        }
    }
    //endregion View layout logic

    //region Padding handling
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Padding is forced to zero because onLayout places the children at 0 and does not account
        // for padding.
        super.setPadding(0, 0, 0, 0)
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        // The relative form is forced to zero for the same reason.
        super.setPaddingRelative(0, 0, 0, 0)
    }

    //endregion Padding handling

    /**
     * Defines the layout params for [ZMPrismSwipeLayout] children
     */
    public class LayoutParams : ViewGroup.LayoutParams {
        /** Defines the options that can be applied to children */
        @IntDef(
            OPTION_NONE,
            OPTION_LEFT,
            OPTION_RIGHT,
        )
        @Retention(AnnotationRetention.SOURCE)
        public annotation class OptionType

        @OptionType
        public var optionType: Int = OPTION_NONE

        public constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            // A missing attribute yields OPTION_NONE, and the TypedArray is recycled once the
            // value has been read.
            c.obtainStyledAttributes(
                attrs,
                AppResources.styleable.ZMPrismSwipeLayout_Layout
            ).apply {
                optionType = getInt(
                    AppResources.styleable.ZMPrismSwipeLayout_Layout_prismSwipeLayoutOption,
                    OPTION_NONE
                )
            }.recycle()
        }

        /**
         * Used by addLeftButton and addRightButton to tag buttons for a panel.
         */
        public constructor(width: Int, height: Int, @OptionType optionType: Int) :
                super(width, height) {
            this.optionType = optionType
        }

        /**
         * Leaves the option at OPTION_NONE, so a child using these params becomes the content
         * view.
         */
        public constructor(width: Int, height: Int) : super(width, height)

        /**
         * Copies only the size, leaving OPTION_NONE; addView relies on this when it converts
         * generic params.
         */
        public constructor(source: ViewGroup.LayoutParams) : super(source)

        /**
         * Copies the size and the option, so the child keeps its panel placement.
         */
        public constructor(source: LayoutParams) : super(source) {
            this.optionType = source.optionType
        }

        /**
         * OPTION_NONE means content, while OPTION_LEFT and OPTION_RIGHT route the child into a
         * panel.
         */
        public companion object {
            public const val OPTION_NONE: Int = 0
            public const val OPTION_LEFT: Int = 1
            public const val OPTION_RIGHT: Int = 2
        }
    }

    public companion object {
        private const val TAG = "ZMPrismSwipeLayout"

        /**
         * The fraction of a panel's width a slow drag must cross to change the state: 0.25 of a
         * 120 px panel is 30 px.
         */
        private const val SETTLE_FRACTION = 0.25f

        /**
         * drawerState value when neither panel is open.
         */
        private const val STATE_CLOSED = 0

        private const val STATE_OPEN_LEFT = 1

        private const val STATE_OPEN_RIGHT = 2

    }
}
