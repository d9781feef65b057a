/*
 * Animates a switch between two child views of a parent, growing or shrinking the displayed view
 * along one axis while moving the parent and cross-fading the pair. animateTransition places the
 * starting rect at the parent's margins and builds the target rect with computeRect, anchored on a
 * FixSide. It then fits the target into maxRect with clampRect and starts a StateAnimator whose
 * frames call interpolateViews. The helper's animating flag and stored animator are set by that
 * animator's listener and by animateTransition. resolve picks the FixSide from a position along
 * the same axis.
 */
package us.zoom.feature.annotate.toolbar.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.belrozo.annotate.enums.AnnotateUIState as AnnoUIState
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

/**
 * Holds the animator most recently built by animateTransition and a flag that is true while that
 * animation runs; nothing here clears the stored animator after it ends.
 */
class SwitchHelper {

    private var animator: StateAnimator? = null

    private var animating = false

    companion object {
        private const val TAG = "SwitchHelper"

        const val EDGE_RATIO = 0.2f

        /**
         * Tests only one coordinate: y when vertical, x otherwise. Example: vertical, height 1000
         * gives y < 200 TOP, y > 800 BOTTOM, and 200..800 inclusive CENTER.
         */
        fun resolve(
            isVertical: Boolean,
            x: Float,
            y: Float,
            width: Int,
            height: Int
        ): FixSide {
            return if (isVertical) {
                when {
                    y < height * EDGE_RATIO -> FixSide.TOP
                    y > height * (1 - EDGE_RATIO) -> FixSide.BOTTOM
                    else -> FixSide.CENTER
                }
            } else {
                when {
                    x < width * EDGE_RATIO -> FixSide.LEFT
                    x > width * (1 - EDGE_RATIO) -> FixSide.RIGHT
                    else -> FixSide.CENTER
                }
            }
        }
    }

    /**
     * A mutable width and height pair. computeRect only reads it.
     */
    class ViewSize(private var width: Int, private var height: Int) {

        fun getWidth() = width

        fun getHeight() = height

        fun setWidth(value: Int) {
            width = value
        }

        fun setHeight(value: Int) {
            height = value
        }

        fun swapDimensions() {
            val temp = width
            width = height
            height = temp
        }

        fun setSize(newW: Int, newH: Int) {
            width = newW
            height = newH
        }

        override fun toString(): String {
            return "width=$width height=$height"
        }
    }

    fun isAnimating(): Boolean {
        return animating
    }

    /**
     * A ValueAnimator that also carries the states it switches between, so a caller of getAnimator
     * can tell which transition is running.
     */
    class StateAnimator(
        aniFromState: AnnoUIState,
        aniToState: AnnoUIState
    ) : ValueAnimator() {
        private val fromState: AnnoUIState = aniFromState
        private val toState: AnnoUIState = aniToState

        fun getFromState() = fromState

        fun getToState() = toState
    }

    /**
     * Stores left, top, width and height; right and bottom are derived. The start, length and
     * far-edge accessors map to top, height and bottom when vertical, else to left, width and
     * right.
     */
    class LayoutRect(
        private val isVeritical: Boolean,
        private var left: Int,
        private var top: Int,
        private var width: Int,
        private var height: Int
    ) {

        fun getTop() = top

        fun getLeft() = left

        fun getRight() = left + width

        fun getBottom() = top + height

        fun getWidth() = width

        fun getHeight() = height

        fun setLeft(value: Int) {
            left = value
        }

        fun setTop(value: Int) {
            top = value
        }

        fun setHeight(value: Int) {
            height = value
        }

        fun setWidth(value: Int) {
            width = value
        }

        /**
         * Moves the rect without changing its length, so the far edge shifts by the same amount.
         */
        fun setStart(value: Int) {
            if (isVeritical) {
                top = value
            } else {
                left = value
            }
        }

        fun getStart(): Int {
            return if (isVeritical) top else left
        }

        fun getLength(): Int {
            return if (isVeritical) height else width
        }

        fun getFarEdge(): Int {
            return if (isVeritical) getBottom() else getRight()
        }

        fun setLength(value: Int) {
            if (isVeritical) {
                height = value
            } else {
                width = value
            }
        }

        fun isVertical(): Boolean {
            return isVeritical
        }

        override fun toString(): String {
            return "isVeritical=$isVeritical left=$left top=$top width=$width height=$height"
        }
    }

    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    fun getAnimator(): StateAnimator? {
        return animator
    }

    fun setAnimator(animator: StateAnimator?) {
        this.animator = animator
    }

    /**
     * Returns without animating or invoking the callback if any view is null. parentMargin must
     * hold at least two entries, left first, then top.
     */
    fun animateTransition(
        fromState: AnnoUIState,
        toState: AnnoUIState,
        parentView: View?,
        fromView: View?,
        toView: View?,
        fromSize: ViewSize,
        toSize: ViewSize,
        maxRect: LayoutRect,
        isVertical: Boolean,
        fixSide: SwitchHelper.FixSide,
        parentMargin: Array<Int>,
        onAnimationEnd: ((fromState: AnnoUIState, toState: AnnoUIState) -> Unit)?
    ) {
        if (parentView == null || fromView == null || toView == null) {
            return
        }

        val barIconMargin =
            parentView.context.resources.getDimensionPixelSize(R.dimen.zm_anno_menu_bar_icon_margin)

        // 其中有一个View是正在显示的，将其当做最大View
        val biggerView = if (toState.isBar()) {
            toView
        } else {
            fromView
        }

        // List 的原本启始位置
        val fromRect = LayoutRect(isVertical, parentMargin[0], parentMargin[1], fromSize.getWidth(), fromSize.getHeight())
        // fromRect takes its position from parentMargin, so every interpolated start value is
        // written back as a parent margin. clampRect may shift and shrink toRect and may also
        // shrink fromRect.
        val toRect = computeRect(fixSide, isVertical, fromRect, toSize)
        val isClamped = clampRect(toRect, maxRect, fromRect, barIconMargin)

        // The starting inset of the displayed view along the axis, 0 when its params are not
        // MarginLayoutParams; interpolateViews, however, requires MarginLayoutParams.
        val bigViewFromMargin = if (isVertical) {
            (biggerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        } else {
            (biggerView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        }
        // The icon margin is only kept when the list had to be shrunk to fit maxRect
        val bigViewToMargin = if (isClamped) barIconMargin else 0

        // Only the first two entries are taken, and they are used only in the log line.
        val (parentMarginLeft, parentMarginTop) = parentMargin

        Logger2.e(TAG, "fromSize=$fromSize toSize=$toSize maxRect=$maxRect parentMarginLeft=$parentMarginLeft parentMarginTop=$parentMarginTop fixSide=$fixSide")

        StateAnimator(fromState, toState).apply {
            setFloatValues(0f, 1f)
            // Non-short-circuit boolean or: if either state is gone, the switch completes in 1 ms
            // instead of 300 ms.
            duration = if (toState.isGone() or fromState.isGone()) {
                1L
            } else {
                300L
            }
            interpolator = DecelerateInterpolator()
            // Each frame passes the decelerated fraction, from 0 to 1, to interpolateViews.
            addUpdateListener { animation ->
                interpolateViews(fromRect, toRect, animation.animatedFraction, bigViewFromMargin, bigViewToMargin, biggerView, isVertical, parentView, fromView, toView)
            }
            addListener(object : AnimatorListenerAdapter() {

                // Listener-local cancel marker, separate from the helper's flag. ValueAnimator
                // calls onAnimationCancel before onAnimationEnd, so a cancelled run reaches the
                // end handler with this set to true.
                var animating = false

                override fun onAnimationCancel(animation: Animator) {
                    animating = true
                }

                // Shows toView at alpha 0 so the cross-fade starts from transparent, and clears
                // any cancel mark left from an earlier run.
                override fun onAnimationStart(animation: Animator) {
                    animating = false
                    this@SwitchHelper.setAnimating(true)
                    toView.alpha = 0f
                    toView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Runs on cancel too, so a cancelled switch still leaves fromView hidden.
                    fromView.visibility = View.GONE
                    toView.visibility = if (toState.isGone()) View.GONE else View.VISIBLE
                    // These values are read only for the log line.
                    val (marginTop, marginLeft) = ((parentView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.topMargin to it.leftMargin
                    } ?: (0 to 0))
                    Logger2.e(TAG, "biggerView height=${biggerView.height} width=${biggerView.width} parent marginTop=$marginTop marginLeft=$marginLeft")

                    Logger2.e(TAG, "onAnimationEnd toState=$toState isAnimatorCancel=$animating")
                    // Cleared before the cancel check, so the helper stops reporting animating
                    // even after a cancel.
                    this@SwitchHelper.setAnimating(false)

                    if (animating) {
                        return
                    }

                    // The callback fires only for a run that finished without a cancel.
                    onAnimationEnd?.invoke(fromState, toState)
                }
            })

            // Stored before start, so getAnimator returns this animator while it runs.
            this@SwitchHelper.setAnimator(this)

        }.run {
            this.start()
        }
    }

    /**
     * Clamp the rect to the max rect, and return true if the rect is too large.
     *
     * @param toRect The rect to be clamped.
     * @param maxRect The max rect.
     * @param fromRect The rect of the original view.
     * @param barIconMargin The margin of the icon.
     *
     * @return true if the rect is too large.
     */
    private fun clampRect(
        toRect: LayoutRect,
        maxRect: LayoutRect,
        fromRect: LayoutRect,
        barIconMargin: Int
    ) : Boolean {
        // Allows 3 px of slack. Example: maxRect start 0, length 1000; toRect start 900, length
        // 300 has far edge 1200, overflow 200, so toRect moves to start 700.
        if (toRect.getFarEdge() > maxRect.getFarEdge() - 3) {
            val overflow = toRect.getFarEdge() - maxRect.getFarEdge()
            toRect.setStart(toRect.getStart() - overflow)
        }

        // Snaps back to the max start. A rect longer than maxRect can now overflow the far edge
        // again, which the length checks below handle.
        if (toRect.getStart() < maxRect.getStart() - 3) {
            toRect.setStart(maxRect.getStart())
        }

        // 如果Panel的尺寸大于容器的最大尺寸，需要调整尺寸
        if (fromRect.getLength() > maxRect.getLength() - 3) {
            // fromRect is shrunk too, so the animation starts from a fitted length. Example: max
            // length 1000 and icon margin 8 give 984.
            fromRect.setLength(maxRect.getLength() - barIconMargin * 2)
        }

        // Only shrinking toRect reports true, which makes the caller keep the icon margin as the
        // final inset.
        if (toRect.getLength() > maxRect.getLength() - 3) {
            toRect.setLength(maxRect.getLength() - barIconMargin * 2)
            return true
        }

        return false
    }

    // 计算新位置：基于固定边向 toSize 展开
    private fun computeRect(
        fixSide: FixSide,
        isVertical: Boolean,
        orig: LayoutRect,
        toSize: ViewSize
    ): LayoutRect {
        // Returns a new rect of toSize and leaves orig unchanged. TOP and LEFT keep the top-left
        // corner, BOTTOM keeps the bottom edge, and RIGHT keeps the right edge. Example: orig
        // bottom 500 with a new height 200 gives top 300.
        return when (fixSide) {
            FixSide.TOP -> {
                val left = orig.getLeft()
                val top = orig.getTop()
                LayoutRect(isVertical, left, top, toSize.getWidth(), toSize.getHeight())
            }
            FixSide.BOTTOM -> {
                val left = orig.getLeft()
                val bottom = orig.getBottom() - toSize.getHeight()
                LayoutRect(isVertical, left, bottom, toSize.getWidth(), toSize.getHeight())
            }
            FixSide.LEFT -> {
                val left = orig.getLeft()
                val top = orig.getTop()
                LayoutRect(isVertical, left, top, toSize.getWidth(), toSize.getHeight())
            }
            FixSide.RIGHT -> {
                val right = orig.getRight() - toSize.getWidth()
                val top = orig.getTop()
                LayoutRect(isVertical, right, top, toSize.getWidth(), toSize.getHeight())
            }
            FixSide.CENTER -> {
                //expand outward from the center
                val centerX = orig.getLeft() + orig.getWidth() / 2f
                val centerY = orig.getTop() + orig.getHeight() / 2f
                // CENTER centres on both axes, and toInt truncates toward zero. Example: left 100,
                // width 200, new width 300 gives centre 200 and left 50.
                val left = (centerX - toSize.getWidth() / 2f).toInt()
                val top = (centerY - toSize.getHeight() / 2f).toInt()
                LayoutRect(isVertical, left, top, toSize.getWidth(), toSize.getHeight())
            }
        }
    }

    enum class FixSide {
        TOP, BOTTOM, LEFT, RIGHT, CENTER
    }

    /**
     * Linearly interpolates length, inset and start between the two rects. Example: length 100 to
     * 400 at fraction 0.5 gives 250. Both biggerView and parentView must have MarginLayoutParams.
     */
    private fun interpolateViews(
        fromRect: LayoutRect,
        toRect: LayoutRect,
        animatedFraction: Float,
        bigViewFromMargin: Int,
        bigViewToMargin: Int,
        biggerView: View,
        isVertical: Boolean,
        parentView: View,
        fromView: View,
        toView: View
    ) {
        // 更新窗口的尺寸
        val currentLength = (fromRect.getLength() + (toRect.getLength() - fromRect.getLength()) * animatedFraction).toInt()

        // 更新Margin
        val currentMargin = (bigViewFromMargin + (bigViewToMargin - bigViewFromMargin) * animatedFraction).toInt()

        // 设置更大View的尺寸和Margin
        val marginLP = biggerView.layoutParams as ViewGroup.MarginLayoutParams

        // Near and far margins get the same value, so the view stays evenly inset on both sides of
        // the axis.
        if (isVertical) {
            marginLP.height = currentLength
            marginLP.topMargin = currentMargin
            marginLP.bottomMargin = currentMargin
        } else {
            marginLP.width = currentLength
            marginLP.leftMargin = currentMargin
            marginLP.rightMargin = currentMargin
        }
        // Assigning the params back is what makes the view lay out again with the new size.
        biggerView.layoutParams = marginLP

        // 更新具体的位置
        val currentStart = (fromRect.getStart() + (toRect.getStart() - fromRect.getStart()) * animatedFraction).toInt()

        // Only the last frame reaches exactly 1, so this logs once per completed run.
        if (animatedFraction == 1f) {
            Logger2.e(TAG, "list size from=${fromRect.getLength()} to=${toRect.getLength()} list margin from=$bigViewFromMargin to=$bigViewToMargin parentMargin from=${fromRect.getStart()} to=${toRect.getStart()}")
        }

        // Moving the parent's start margin shifts the whole container along the axis.
        val winPosLP = parentView.layoutParams as ViewGroup.MarginLayoutParams
        if (isVertical) {
            winPosLP.topMargin = currentStart
        } else {
            winPosLP.leftMargin = currentStart
        }
        parentView.layoutParams = winPosLP

        // The two alphas always sum to 1, so fromView fades out as toView fades in.
        fromView.alpha = 1f - animatedFraction
        toView.alpha = animatedFraction
    }
}
