/*
 * Animates a switch between two annotation views that share a parent, resizing the one in the bar
 * state along one axis while the pair cross-fades. switchViews builds the start rect from
 * parentMargin and fromSize and places the end rect with getToRectByFixSide. It then clamps both
 * rects into maxRect with adjustToRect and starts a SwitchAnimator whose update listener calls
 * updateParamByFraction on every frame to interpolate size, margins and alpha.
 * SwitchAnimatorListener wraps the run, toggling isShowSwitchAnimator and reporting completion.
 * Rect exposes position and size along one axis, so a single code path serves both vertical and
 * horizontal layouts.
 */
package com.belrozo.annotate.util

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.belrozo.annotate.enums.AnnotateUIState
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

class SwitchHelper {

    companion object {
        private const val TAG = "SwitchHelper"
        /**
         * This is the fraction of the span that counts as the start or end band. With 0.2, the
         * thresholds fall at 20% and 80% of the width or height.
         */
        const val DEFAULT_SIDE_OFFSET_SCALE = 0.2f

        /**
         * Adds four one-pixel guide lines. Two red vertical lines are biased to 0.2 and 0.8 across
         * the width, and two blue horizontal lines to 0.2 and 0.8 down the height, which are the
         * same band edges getDefaultFixSide uses. Each view gets a generated id so that
         * ConstraintSet can refer to it.
         */
        @JvmStatic
        fun addDebugLine(context: Context, constraintLayout: ConstraintLayout) {
            val sideLineTop = View(context).apply {
                id = View.generateViewId()
                setBackgroundColor(Color.RED)
                // A width of 1 and a height of -1 (MATCH_PARENT) make a full-height vertical line
                // one pixel wide.
                layoutParams = ConstraintLayout.LayoutParams(1, -1)
            }
            val sideLineBottom = View(context).apply {
                id = View.generateViewId()
                setBackgroundColor(Color.RED)
                layoutParams = ConstraintLayout.LayoutParams(1, -1)
            }
            val sideLineLeft = View(context).apply {
                id = View.generateViewId()
                setBackgroundColor(Color.BLUE)
                // -1 (MATCH_PARENT) by 1 makes a full-width horizontal line one pixel tall.
                layoutParams = ConstraintLayout.LayoutParams(-1, 1)
            }
            val sideLineRight = View(context).apply {
                id = View.generateViewId()
                setBackgroundColor(Color.BLUE)
                layoutParams = ConstraintLayout.LayoutParams(-1, 1)
            }
            constraintLayout.addView(sideLineTop)
            constraintLayout.addView(sideLineBottom)
            constraintLayout.addView(sideLineLeft)
            constraintLayout.addView(sideLineRight)
            // clone copies the constraints of the existing children, so applyTo keeps the current
            // layout and only adds rules for these lines. The lines are added above first so that
            // they are children when applyTo runs.
            val set = ConstraintSet().apply {
                clone(constraintLayout)
                connect(
                    sideLineTop.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                connect(
                    sideLineTop.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                connect(
                    sideLineTop.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    sideLineTop.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                setHorizontalBias(sideLineTop.id, 0.2f)

                connect(
                    sideLineBottom.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                connect(
                    sideLineBottom.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                connect(
                    sideLineBottom.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    sideLineBottom.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                setHorizontalBias(sideLineBottom.id, 0.8f)

                connect(
                    sideLineLeft.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    sideLineLeft.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(
                    sideLineLeft.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                connect(
                    sideLineLeft.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                setVerticalBias(sideLineLeft.id, 0.2f)

                connect(
                    sideLineRight.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    sideLineRight.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(
                    sideLineRight.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                connect(
                    sideLineRight.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                setVerticalBias(sideLineRight.id, 0.8f)

            }.applyTo(constraintLayout)
        }

        /**
         * Only one coordinate matters: y against height when vertical, otherwise x against width.
         * The comparisons are strict, so a point exactly on a threshold gives CENTER. Example:
         * vertical with height 1000, y=150 is below 200 and gives TOP, y=850 is above 800 and
         * gives BOTTOM, and y=200 gives CENTER.
         */
        fun getDefaultFixSide(
            isVertical: Boolean,
            x: Float,
            y: Float,
            width: Int,
            height: Int
        ): FixSide {
            if (isVertical) {
                if (y < height * DEFAULT_SIDE_OFFSET_SCALE) {
                    return FixSide.TOP
                }
                if (y > height * (1 - DEFAULT_SIDE_OFFSET_SCALE)) {
                    return FixSide.BOTTOM
                }
                return FixSide.CENTER
            }
            if (x < width * DEFAULT_SIDE_OFFSET_SCALE) {
                return FixSide.LEFT
            }
            if (x > width * (1 - DEFAULT_SIDE_OFFSET_SCALE)) {
                return FixSide.RIGHT
            }
            return FixSide.CENTER
        }
    }

    /**
     * This is the anchor for the resized view: the edge it keeps fixed, or CENTER to keep its
     * midpoint.
     */
    enum class FixSide {
        TOP, BOTTOM, LEFT, RIGHT, CENTER
    }

    /**
     * isVeritical decides whether locTarget, locToTarget and sizeTarget read and write
     * top/bottom/height or left/right/width. Example: a vertical Rect with top 100 and height 50
     * has locTarget 100 and locToTarget 150. Setting locTarget to 120 moves only top, so the
     * height stays 50 and bottom becomes 170.
     */
    class Rect(
        val isVeritical: Boolean,
        var left: Int,
        var top: Int,
        var width: Int,
        var height: Int
    ) {
        val bottom: Int
            get() = top + height
        val right: Int
            get() = left + width

        var locTarget: Int
            get() {
                return if (isVeritical) top else left
            }
            set(value) {
                if (isVeritical) top = value else left = value
            }

        val locToTarget: Int
            get() {
                return if (isVeritical) bottom else right
            }
        var sizeTarget: Int
            get() {
                return if (isVeritical) height else width
            }
            set(value) {
                if (isVeritical) height = value else width = value
            }

        override fun toString(): String {
            return "isVeritical=$isVeritical left=$left top=$top width=$width height=$height"
        }
    }

    class Size(
        var width: Int,
        var height: Int
    ) {
        fun update(newW: Int, newH: Int) {
            width = newW;height = newH
        }

        /**
         * Swaps in place. this.height is read first, the also block then copies the old width into
         * height, and the old height is assigned to width.
         */
        fun swap() {
            this.width = this.height.also { this.height = this.width }
        }

        override fun toString(): String {
            return "width=$width height=$height"
        }
    }

    /**
     * A ValueAnimator that also carries the states it switches between, so anyone holding
     * runningAnimator can tell which transition it is running.
     */
    class SwitchAnimator(
        val aniFromState: AnnotateUIState,
        val aniToState: AnnotateUIState
    ) : ValueAnimator()

    /**
     * SwitchAnimatorListener sets this true on start and false on end, including an end that
     * follows a cancel.
     */
    var isShowSwitchAnimator: Boolean = false
    /**
     * Holds the animator most recently started by switchViews.
     */
    var runningAnimator: SwitchAnimator? = null


    /**
     * Clamps the rects in place along the chosen axis and returns whether toRect had to be shrunk.
     * It shifts toRect back if its far edge passes maxRect, snaps its start to maxRect if it lies
     * before it, caps fromRect's size, and then caps toRect's size at maxRect's size minus two
     * menuBarIconMargin. Each check allows a slack of 3. Example: vertical, maxRect top 0 height
     * 800, toRect top 700 height 300. The far edge 1000 exceeds 797, so top becomes
     * 700-(1000-800)=500. The size 300 fits, so the result is false.
     */
    private fun adjustToRect(
        toRect: Rect,
        maxRect: Rect,
        fromRect: Rect,
        menuBarIconMargin: Int
    ): Boolean {
        // 超出可用区域时，将目标区域移回可用区域内
        if (toRect.locToTarget > maxRect.locToTarget - 3) {
            toRect.locTarget -= toRect.locToTarget - maxRect.locToTarget
        }
        if (toRect.locTarget < maxRect.locTarget - 3) {
            toRect.locTarget = maxRect.locTarget
        }
        // fromRect is mutated here too, so the animation starts from the capped size.
        if (fromRect.sizeTarget > maxRect.sizeTarget - 3) {
            fromRect.sizeTarget = maxRect.sizeTarget - menuBarIconMargin * 2
        }
        // 如果不足大区域，则调整完自适应后反馈给应用层做相应适应逻辑
        return if (toRect.sizeTarget > maxRect.sizeTarget - 3) {
            // 大区域不足，调整菜单栏
            toRect.sizeTarget = maxRect.sizeTarget - menuBarIconMargin * 2
            true
        } else {
            false
        }
    }

    /**
     * Positions a rect of toSize against fromRect. TOP and LEFT keep fromRect's top-left corner,
     * BOTTOM keeps its bottom edge, RIGHT keeps its right edge, and CENTER keeps its midpoint.
     * Example for CENTER: fromRect left 100 width 40 and toSize width 200 give a left of
     * 100+20-100=20. Fractional results are truncated by toInt.
     */
    private fun getToRectByFixSide(
        fixSide: FixSide,
        isVertical: Boolean,
        fromRect: Rect,
        toSize: Size
    ): Rect {
        return when (fixSide) {
            FixSide.CENTER -> {
                val newLeft = (fromRect.left + fromRect.width / 2.0f - toSize.width / 2.0f).toInt()
                val newTop = (fromRect.top + fromRect.height / 2.0f - toSize.height / 2.0f).toInt()
                Rect(isVertical, newLeft, newTop, toSize.width, toSize.height)
            }

            FixSide.TOP -> {
                Rect(isVertical, fromRect.left, fromRect.top, toSize.width, toSize.height)
            }

            FixSide.BOTTOM -> {
                Rect(
                    isVertical,
                    fromRect.left,
                    fromRect.bottom - toSize.height,
                    toSize.width,
                    toSize.height
                )
            }

            FixSide.LEFT -> {
                Rect(isVertical, fromRect.left, fromRect.top, toSize.width, toSize.height)
            }

            FixSide.RIGHT -> {
                Rect(
                    isVertical,
                    fromRect.right - toSize.width,
                    fromRect.top,
                    toSize.width,
                    toSize.height
                )
            }
        }
    }

    /**
     * Applies one frame by linear interpolation at animatedFraction. Example: a size going from
     * 100 to 300 at 0.5 gives 200, and a margin going from 0 to 12 gives 6. The bigger view gets
     * the axis size with equal margins on both of its sides. The parent's top or left margin moves
     * to the interpolated position, and the two views cross-fade.
     */
    private fun updateParamByFraction(
        fromRect: Rect,
        toRect: Rect,
        animatedFraction: Float,
        bigViewFromMargin: Int,
        bigViewToMargin: Int,
        biggerView: View,
        isVertical: Boolean,
        parentView: View,
        fromView: View,
        toView: View
    ) {
        // size
        val bigViewSize = (fromRect.sizeTarget + (toRect.sizeTarget - fromRect.sizeTarget) * animatedFraction).toInt()
        val bigViewMargin = (bigViewFromMargin + (bigViewToMargin - bigViewFromMargin) * animatedFraction).toInt()
        // This is a hard cast, so layout params that are not MarginLayoutParams throw
        // ClassCastException here, whereas switchViews uses a safe cast to read the start margin.
        val biggerMarginLayoutParams = biggerView.layoutParams as ViewGroup.MarginLayoutParams
        // 调整大区域大小及margin
        if (isVertical) {
            biggerMarginLayoutParams.height = bigViewSize
            biggerMarginLayoutParams.topMargin = bigViewMargin
            biggerMarginLayoutParams.bottomMargin = bigViewMargin
        } else {
            biggerMarginLayoutParams.width = bigViewSize
            biggerMarginLayoutParams.leftMargin = bigViewMargin
            biggerMarginLayoutParams.rightMargin = bigViewMargin
        }
        // The layoutParams are reassigned because setting them again is what requests a new
        // layout; changing the fields alone does not.
        biggerView.layoutParams = biggerMarginLayoutParams

        //rect
        val locTarget = (fromRect.locTarget + (toRect.locTarget - fromRect.locTarget) * animatedFraction).toInt()
        if (animatedFraction == 1f) {
            Logger2.e(TAG, "list size from=${fromRect.sizeTarget} to=${toRect.sizeTarget} list margin from=$bigViewFromMargin to=$bigViewToMargin parentMargin from=${fromRect.locTarget} to=${toRect.locTarget}")
        }
        // Only the margin on the chosen axis changes, so the parent keeps its cross-axis position.
        val marginLayoutParams = parentView.layoutParams as ViewGroup.MarginLayoutParams
        // 调整parent margin
        if (isVertical) {
            marginLayoutParams.topMargin = locTarget
        } else {
            marginLayoutParams.leftMargin = locTarget
        }
        parentView.layoutParams = marginLayoutParams
        // alpha
        fromView.alpha = 1 - animatedFraction
        toView.alpha = animatedFraction
    }

    /**
     * Returns without doing anything if any view is null. parentMargin must hold at least two
     * entries, which are read as the left and top of the start rect. The side in the bar state is
     * the bigger view, and its current margin on the axis is the start margin. The end margin is
     * menuBarIconMargin only when adjustToRect had to shrink toRect; otherwise it is 0.
     */
    fun switchViews(
            fromState: AnnotateUIState,
            toState: AnnotateUIState,
            parentView: View?,
            fromView: View?,
            toView: View?,
            fromSize: Size,
            toSize: Size,
            maxRect: Rect,
            isVertical: Boolean,
            fixSide: FixSide,
            parentMargin: Array<Int>,
            finishCallback: ((aniFromState: AnnotateUIState, aniToState: AnnotateUIState) -> Unit)?
    ) {
        if (parentView == null || fromView == null || toView == null) {
            return
        }
        // 菜单栏的iconMargin
        val menuBarIconMargin = parentView.context.resources
            .getDimensionPixelSize(R.dimen.zm_anno_menu_bar_icon_margin)

        val fromRect =
            Rect(isVertical, parentMargin[0], parentMargin[1], fromSize.width, fromSize.height)

        // 处于bar状态的一方为较大的view
        val biggerView = if (toState.isBar()) toView else fromView

        // 较大view外扩后的rect
        val toRect: Rect = getToRectByFixSide(
            fixSide,
            isVertical,
            fromRect,
            toSize
        )

        // Both rects are mutated here, and the update listener captures these same objects, so
        // every frame interpolates between the clamped values.
        val isAutoFixFull = adjustToRect(
            toRect,
            maxRect,
            fromRect,
            menuBarIconMargin
        )

        // A safe cast with a 0 fallback, so layout params without margins start the animation from
        // margin 0.
        val bigViewStartMargin =
            if (isVertical) (biggerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0
            else (biggerView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val bigViewEndMargin = if (isAutoFixFull) menuBarIconMargin else 0

        Logger2.e(
            TAG,
            "fromSize=$fromSize toSize=$toSize maxRect=$maxRect parentMarginLeft=${parentMargin[0]} parentMarginTop=${parentMargin[1]} fixSide=$fixSide"
        )

        val switchAnimator = SwitchAnimator(fromState, toState).apply {
            setFloatValues(0f, 1f)
            // The run takes 1 ms when either side is gone, so the swap is effectively immediate
            // but still goes through the same start and end listener steps; otherwise it takes 300
            // ms. or is the non-short-circuit boolean operator, so both sides are evaluated.
            duration = if (toState.isGone() or fromState.isGone()) 1 else 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                updateParamByFraction(
                    fromRect,
                    toRect,
                    animation.animatedFraction,
                    bigViewStartMargin,
                    bigViewEndMargin,
                    biggerView,
                    isVertical,
                    parentView,
                    fromView,
                    toView
                )
            }
            // The listener handles the views' visibility and the busy flag, and invokes
            // finishCallback only when the run ends without a cancel.
            addListener(
                SwitchAnimatorListener(this@SwitchHelper,
                    toView,
                    fromView,
                    toState,
                    biggerView,
                    parentView,
                    finishCallback, fromState
                )
            )
        }

        runningAnimator = (switchAnimator)
        switchAnimator.start()
    }
}
