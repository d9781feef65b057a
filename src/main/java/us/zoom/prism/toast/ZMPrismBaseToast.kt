/*
 * Displays a toast view inside a parent ViewGroup and stacks it with other toasts that share one
 * of two static queues: one for top placement and one for bottom placement. showAtBottom or
 * showAtTop sets the gravity, records the queue and passes the queue this toast's callback object.
 * When the queue calls callback.show or callback.dismiss, the call is posted to the main looper,
 * where handleShow or dismissInternal runs. Showing attaches the layout while it is invisible and
 * waits for a layout pass through pendingShow before it fades and scales in. Dismissing fades out,
 * then removes the toast from its queue, repositions the toasts left in that queue, notifies
 * listeners and detaches the view.
 */
package us.zoom.prism.toast

import android.accessibilityservice.AccessibilityServiceInfo
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.IntRange
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.videomeetings.R

/**
 * T is the concrete subclass, so listeners receive the subclass type through an unchecked cast
 * when they are notified.
 */
@Suppress("TooManyFunctions")
abstract class ZMPrismBaseToast<T : ZMPrismBaseToast<T>>(
    context: Context,
    parent: ViewGroup,
    content: View
) {

    companion object {
        /**
         * getTimeoutMillis returns DURATION_INDEFINITE unchanged, skipping the accessibility
         * adjustment; the other two constants are passed through as they are.
         */
        const val DURATION_INDEFINITE = -2
        const val DURATION_DEFAULT = 0
        const val DURATION_SHORT = -1

        private const val DEFAULT_TIMEOUT_MS = 10000

        private const val SHOW_ANIMATION_DURATION_MS = 150L
        private const val HIDE_ANIMATION_DURATION_MS = 75L
        /**
         * The show animation scales the toast from 0.8 to 1 while it fades from 0 to 1, both over
         * 150 ms.
         */
        private const val SCALE_START_FACTOR = 0.8f

        private const val MSG_SHOW = 0
        private const val MSG_DISMISS = 1

        private val FADE_INTERPOLATOR = LinearInterpolator()
        private val SCALE_INTERPOLATOR = LinearOutSlowInInterpolator()

        /**
         * Both queues are static, so every toast of every subclass shares them; only BOTTOM_QUEUE
         * triggers ToastStackAnimator relayouts.
         */
        private val TOP_QUEUE = BottomToastManager()
        private val BOTTOM_QUEUE = BottomToastManager()

        /**
         * message.obj carries the target toast, and arg1 carries the dismiss event for
         * MSG_DISMISS.
         */
        private class ToastMessageHandler : Handler.Callback {
            override fun handleMessage(message: Message): Boolean {
                return when (message.what) {
                    MSG_SHOW -> {
                        (message.obj as ZMPrismBaseToast<*>).handleShow()
                        true
                    }
                    MSG_DISMISS -> {
                        (message.obj as ZMPrismBaseToast<*>).dismissInternal(message.arg1)
                        true
                    }
                    else -> false
                }
            }
        }
    }

    val context: Context = context
    /**
     * Listeners are notified in reverse order of registration.
     */
    private val callbacks: ArrayList<BaseCallback<T>> = ArrayList()
    val parent: ViewGroup = parent
    val layout: ToastLayout = ToastLayout(context)
    /**
     * Starts at 0, which is DURATION_DEFAULT, until setDuration is called.
     */
    private var duration: Int = 0
    /**
     * When true, the accessibility timeout request adds FLAG_CONTENT_CONTROLS.
     */
    var containsControls: Boolean = false

    /**
     * Stays null until a show method runs; until then the queue-based methods do nothing.
     */
    var currentQueue: BottomToastManager? = null
    /**
     * Set when a show arrives before the layout has been laid out; onLayoutPass consumes it.
     */
    private var pendingShow: Boolean = false

    /**
     * Queue callbacks may arrive from any thread, so they are turned into messages on the main
     * looper before they touch views.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), ToastMessageHandler())
    /**
     * This object is this toast's identity inside a queue: indexOf, isQueued, remove and dismiss
     * all take it, and its duplicate key is the toast's message.
     */
    val callback: BottomToastManager.Callback = object : BottomToastManager.Callback {
        override fun getDuplicateKey(): String? = getMessage()

        override fun dismiss(event: Int) {
            handler.sendMessage(handler.obtainMessage(MSG_DISMISS, event, 0, this@ZMPrismBaseToast))
        }

        override fun show() {
            handler.sendMessage(handler.obtainMessage(MSG_SHOW, this@ZMPrismBaseToast))
        }
    }
    private val accessibilityManager: AccessibilityManager =
        parent.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    val view: View
        get() = layout

    open fun getMessage(): String? = null

    /**
     * The cast relies on the FrameLayout.LayoutParams that ToastLayout sets in its init block.
     */
    open fun showAtBottom(allowDuplicate: Boolean) {
        val params = layout.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        layout.layoutParams = params
        currentQueue = BOTTOM_QUEUE
        BOTTOM_QUEUE.show(getTimeoutMillis(), callback, allowDuplicate)
    }

    open fun showAtTop(allowDuplicate: Boolean) {
        // Mirror bottom placement, but anchor at top
        val params = layout.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layout.layoutParams = params
        currentQueue = TOP_QUEUE
        TOP_QUEUE.show(getTimeoutMillis(), callback, allowDuplicate)
    }

    init {
        layout.setToast(this)
        layout.addView(content)
    }

    fun setDuration(@IntRange(from = -2) duration: Int) {
        this.duration = duration
    }

    fun addCallback(callback: BaseCallback<T>?) {
        if (callback == null) return
        callbacks.add(callback)
    }

    fun removeCallback(callback: BaseCallback<T>?) {
        if (callback == null) return
        callbacks.remove(callback)
    }

    /**
     * With touch exploration on, the duration and the content flags are passed to the platform,
     * which may return a longer timeout to suit the user's accessibility settings.
     */
    private fun getTimeoutMillis(): Int {
        if (duration == DURATION_INDEFINITE) return DURATION_INDEFINITE
        if (accessibilityManager.isTouchExplorationEnabled) {
            val flags = (if (containsControls) AccessibilityManager.FLAG_CONTENT_CONTROLS else 0) or
                AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT
            return accessibilityManager.getRecommendedTimeoutMillis(duration, flags)
        }
        return duration
    }

    private fun isQueued(): Boolean =
        currentQueue?.isQueued(callback) ?: false

    fun isCurrent(): Boolean =
        currentQueue?.isShowing(callback) ?: false

    open fun show() {
        showAtBottom(false)
    }

    open fun showTop() {
        showAtTop(false)
    }

    /**
     * A plain dismiss is reported to listeners as EVENT_TIMEOUT.
     */
    open fun dismiss() {
        notifyDismiss(BaseCallback.EVENT_TIMEOUT)
    }

    fun notifyDismiss(event: Int) {
        currentQueue?.dismiss(callback, event)
    }

    /**
     * The hide animation runs only when the dismiss is not consecutive, the layout is visible and
     * no spoken-feedback service is on. Otherwise the toast is torn down at once.
     */
    private fun dismissInternal(event: Int) {
        if (event != BaseCallback.EVENT_CONSECUTIVE &&
            layout.visibility == View.VISIBLE &&
            hasNoAccessibilityServices()
        ) {
            startHideAnimation(event)
        } else {
            finishDismiss(event)
        }
    }

    /**
     * The toast is removed from the queue before the posted reposition runs, so the remaining
     * toasts compute their indices without it.
     */
    private fun finishDismiss(event: Int) {
        currentQueue?.remove(callback)
        postQueueUpdate()

        if (currentQueue === BOTTOM_QUEUE) {
            parent.post { removeLayoutDeferred() }
        }

        for (i in callbacks.indices.reversed()) {
            @Suppress("UNCHECKED_CAST")
            callbacks[i].onDismissed(this@ZMPrismBaseToast as T, event)
        }

        // The view is detached after the listeners run, so they still see it attached.
        val currentParent = layout.parent
        if (currentParent is ViewGroup) {
            currentParent.removeView(layout)
        }
    }

    /**
     * A null service list counts as having services, so no animations run in that case.
     */
    private fun hasNoAccessibilityServices(): Boolean {
        val services = accessibilityManager.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        return services != null && services.isEmpty()
    }

    /**
     * The layout is attached invisible so it can be measured and positioned before it appears.
     */
    private fun handleShow() {
        if (layout.parent == null) {
            layout.attachTo(parent)
            layout.visibility = View.INVISIBLE
        }
        updatePosition()
        // Before the first layout pass the toast cannot be shown yet; onLayoutPass calls showNow
        // later.
        if (layout.isLaidOut) {
            showNow()
        } else {
            pendingShow = true
        }
    }

    /**
     * Without spoken-feedback services the toast animates in on a posted step; with them it
     * becomes visible and is reported at once.
     */
    private fun showNow() {
        if (hasNoAccessibilityServices()) {
            postLayoutUpdate()
        } else {
            if (layout.parent != null) {
                layout.visibility = View.VISIBLE
            }
            notifyShown()
        }
    }

    /**
     * notifyShown runs only when the animation ends, so the queue's timeout restarts after the
     * toast is fully shown.
     */
    private fun animateIn() {
        val alpha = createFadeAnimator(0f, 1f)
        val scale = createScaleAnimator(SCALE_START_FACTOR, 1f)

        val set = AnimatorSet().apply {
            playTogether(alpha, scale)
            this.duration = SHOW_ANIMATION_DURATION_MS
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = notifyShown()
            })
        }
        set.start()
    }

    private fun startHideAnimation(event: Int) {
        animateOut(event)
    }

    /**
     * The fade-out lasts 75 ms, and finishDismiss runs with the original event when it ends.
     */
    private fun animateOut(event: Int) {
        val animator = createFadeAnimator(1f, 0f).apply {
            this.duration = HIDE_ANIMATION_DURATION_MS
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) =
                    finishDismiss(event)
            })
        }
        animator.start()
    }

    private fun createFadeAnimator(vararg alphaValues: Float): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*alphaValues)
        animator.interpolator = FADE_INTERPOLATOR
        animator.addUpdateListener { setAlphaFromAnimator(it) }
        return animator
    }

    private fun createScaleAnimator(vararg scaleValues: Float): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*scaleValues)
        animator.interpolator = SCALE_INTERPOLATOR
        animator.addUpdateListener { setScaleFromAnimator(it) }
        return animator
    }

    private fun postLayoutUpdate() {
        layout.post { showLayoutDeferred() }
    }

    /**
     * The queue is captured before posting, so the repositioning targets the queue this toast left
     * even if currentQueue changes. It does nothing if that queue is empty by then.
     */
    private fun postQueueUpdate() {
        val queue = currentQueue ?: return
        // Re-position every toast still shown in the same queue
        parent.post {
            if (queue.size() > 0) {
                val childCount = parent.childCount
                for (childIndex in 0 until childCount) {
                    val child = parent.getChildAt(childIndex)
                    if (child is ToastLayout) {
                        val childToast = child.toast
                        if (childToast != null && childToast.currentQueue === queue) {
                            childToast.updatePosition()
                        }
                    }
                }
            }
        }
    }

    /**
     * reschedule asks the queue to restart this toast's timer now that it is visible.
     */
    private fun notifyShown() {
        currentQueue?.reschedule(callback)
        updatePosition()
        if (currentQueue === BOTTOM_QUEUE) {
            ToastStackAnimator.updateLayout(parent, BOTTOM_QUEUE)
        }
        for (i in callbacks.indices.reversed()) {
            @Suppress("UNCHECKED_CAST")
            callbacks[i].onShown(this@ZMPrismBaseToast as T)
        }
    }

    private fun removeLayoutDeferred() {
        ToastStackAnimator.updateLayout(parent, BOTTOM_QUEUE)
    }

    /**
     * Listeners receive one of the EVENT_ constants in onDismissed. EVENT_CONSECUTIVE skips the
     * hide animation.
     */
    interface BaseCallback<T> {
        fun onShown(toast: T)
        fun onDismissed(toast: T, event: Int)

        @Retention(AnnotationRetention.SOURCE)
        annotation class DismissEvent

        companion object {
            const val EVENT_ACTION = 0
            const val EVENT_MANUAL = 1
            const val EVENT_TIMEOUT = 2
            const val EVENT_CONSECUTIVE = 3
        }
    }

    /**
     * The index is read immediately, but heights are read in a post after layout. For example,
     * with margin 16 and thus spacing 8, a bottom toast at index 2 whose predecessors are 100 and
     * 80 px tall gets translationY -(108 + 88) = -196.
     */
    fun updatePosition() {
        val queue = currentQueue ?: return
        val index = queue.indexOf(callback)
        if (index >= 0) {
            val params = layout.layoutParams as? FrameLayout.LayoutParams
            // Layout params that are missing or of another type fall back to bottom gravity.
            val gravity = params?.gravity ?: (Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val isTop = (gravity and Gravity.TOP) == Gravity.TOP
            // Offset this toast by the heights of the toasts ahead of it in the same queue
            layout.post {
                val spacing = context.resources.getDimensionPixelSize(R.dimen.zm_prism_toast_horizontal_margin) / 2
                val offset: Float
                if (index > 0) {
                    var total = 0
                    val childCount = parent.childCount
                    for (childIndex in 0 until childCount) {
                        val child = parent.getChildAt(childIndex)
                        if (child is ToastLayout) {
                            val otherToast = child.toast
                            if (otherToast != null && otherToast !== this) {
                                if (otherToast.currentQueue === queue) {
                                    val otherIndex = queue.indexOf(otherToast.callback)
                                    if (otherIndex >= 0 && otherIndex < index) {
                                        val height: Int
                                        // A sibling that has not been laid out yet is measured at
                                        // its current width with an unbounded height to obtain its
                                        // height.
                                        if (child.height > 0) {
                                            height = child.height
                                        } else {
                                            child.measure(
                                                View.MeasureSpec.makeMeasureSpec(child.width, View.MeasureSpec.EXACTLY),
                                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                            )
                                            height = child.measuredHeight
                                        }
                                        total += height + spacing
                                    }
                                }
                            }
                        }
                    }
                    // Top toasts are pushed downward and bottom toasts upward.
                    offset = if (isTop) total.toFloat() else -total.toFloat()
                } else {
                    offset = 0f
                }
                layout.translationY = offset
            }
        } else {
            // A toast that is not in its queue returns to its base position.
            layout.translationY = 0f
        }
    }

    private fun showLayoutDeferred() {
        if (layout.parent != null) {
            layout.visibility = View.VISIBLE
        }
        animateIn()
    }

    /**
     * Holds the toast's content, links back to the owning toast and forwards layout-pass and
     * detach events to it.
     */
    class ToastLayout(context: Context) : ZMPrismFrameLayout(context) {
        internal var toast: ZMPrismBaseToast<*>? = null
        private var attaching: Boolean = false
        private val maxWidth: Int

        init {
            maxWidth = context.resources.getDimensionPixelSize(R.dimen.zm_prism_toast_max_width)

            // Swallows touches so they do not reach the views underneath; setOnClickListener
            // removes this when a click listener is set.
            setOnTouchListener(CONSUME_TOUCH_LISTENER)
            isFocusable = true

            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            layoutParams = params
            elevation = context.resources.getDimension(R.dimen.zm_prism_toast_elevation)
        }

        fun attachTo(targetParent: ViewGroup) {
            attaching = true
            targetParent.addView(this)
            attaching = false
        }

        public override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            toast?.onLayoutDetached()
        }

        public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            toast?.onLayoutPass()
        }

        /**
         * The width is capped and the mode is kept; a spec of 1200 px with a max width of 600 px
         * becomes 600 px.
         */
        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
            val width = if (measuredWidth > maxWidth) maxWidth else measuredWidth
            val adjustedWidthSpec = MeasureSpec.makeMeasureSpec(
                width, MeasureSpec.getMode(widthMeasureSpec)
            )
            super.onMeasure(adjustedWidthSpec, heightMeasureSpec)
        }

        override fun setOnClickListener(onClickListener: OnClickListener?) {
            // A null listener restores touch consumption; a real one removes it so clicks are
            // delivered.
            val touchListener = if (onClickListener != null) null else CONSUME_TOUCH_LISTENER
            setOnTouchListener(touchListener)
            super.setOnClickListener(onClickListener)
        }

        fun setToast(toast: ZMPrismBaseToast<*>) {
            this.toast = toast
        }

        companion object {
            private val CONSUME_TOUCH_LISTENER = View.OnTouchListener { _, _ -> true }
        }
    }

    private fun setAlphaFromAnimator(animator: ValueAnimator) {
        layout.alpha = animator.animatedValue as Float
    }

    private fun setScaleFromAnimator(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        layout.scaleX = scale
        layout.scaleY = scale
    }

    /**
     * A show that was deferred in handleShow finishes on the first layout pass after it.
     */
    fun onLayoutPass() {
        if (pendingShow) {
            showNow()
            pendingShow = false
        }
    }

    /**
     * If the view leaves the window while still queued, the toast is finished as a timeout on the
     * main looper so the queue does not keep a dead entry.
     */
    fun onLayoutDetached() {
        if (isQueued()) {
            handler.post { finishDismiss(BaseCallback.EVENT_TIMEOUT) }
        }
    }
}
