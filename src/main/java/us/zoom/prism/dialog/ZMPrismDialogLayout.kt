/*
 * Measures and lays out a dialog made of a top panel, a button panel and one content or custom
 * panel, stacked vertically. The top panel is measured first at its natural height. The button
 * panel gets only its minimum content height, the middle panel gets the rest, and any height left
 * over goes back to the button panel and then to the middle panel. If there is an unknown visible
 * child or more than one middle panel, measuring falls back to LinearLayoutCompat. Layout always
 * stacks visible children top to bottom, and background resources go through BackgroundHelper.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import us.zoom.proguard.BackgroundHelper
import us.zoom.videomeetings.R

class ZMPrismDialogLayout : LinearLayoutCompat {

    private val backgroundHelper = BackgroundHelper(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        backgroundHelper.loadFromAttributes(attrs, 0)
    }

    /**
     * Returns false without measuring anything when the visible children do not match the expected
     * panel ids. onMeasure then uses the superclass measurement. Gone children are ignored in
     * every pass.
     */
    private fun measureVertical(widthMeasureSpec: Int, heightMeasureSpec: Int): Boolean {
        var topPanel: View? = null
        var buttonPanel: View? = null
        var customPanel: View? = null

        var totalHeight: Int
        var widthSize: Int = 0
        var childState = 0
        val count = childCount

        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val childId = child.id
                when (childId) {
                    R.id.topPanel -> topPanel = child
                    R.id.buttonPanel -> buttonPanel = child
                    R.id.contentPanel,
                    R.id.customPanel -> {
                        if (customPanel != null) {
                            return false
                        }
                        customPanel = child
                    }
                    else -> {
                        return false
                    }
                }
            }
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        totalHeight = paddingTop + paddingBottom
        var middleHeight = 0
        var childWidth: Int

        // Measure the top panel first.
        var topHeight = 0
        if (topPanel != null) {
            topPanel.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED)
            topHeight = topPanel.measuredHeight
            totalHeight += topHeight
            childState = combineMeasuredStates(childState, topPanel.measuredState)
        }

        var buttonHeight = 0
        var buttonWantsHeight = 0
        var optimalMeasureAfter = 0

        if (buttonPanel != null) {
            buttonPanel.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED)
            // The panel reserves only its minimum content height for now. buttonWantsHeight is the
            // extra it would take: a measured height of 120 with a minimum of 48 reserves 48 and
            // wants 72.
            optimalMeasureAfter = computeContentHeight(buttonPanel)
            buttonWantsHeight = buttonPanel.measuredHeight - optimalMeasureAfter
            buttonHeight = optimalMeasureAfter
            totalHeight += buttonHeight
            childState = combineMeasuredStates(childState, buttonPanel.measuredState)
        }

        var middleWantsHeight = buttonWantsHeight
        if (customPanel != null) {
            val customSpec: Int

            if (heightMode == MeasureSpec.UNSPECIFIED) {
                customSpec = MeasureSpec.UNSPECIFIED
            } else {
                // The middle panel is offered what remains after padding, the top panel and the
                // reserved button height, never less than 0, using the parent's mode.
                val customHeight = heightSize - totalHeight
                customSpec = MeasureSpec.makeMeasureSpec(if (customHeight <= 0) 0 else customHeight, heightMode)
            }
            customPanel.measure(widthMeasureSpec, customSpec)
            middleHeight = customPanel.measuredHeight
            totalHeight += middleHeight

            childState = combineMeasuredStates(childState, customPanel.measuredState)

        }

        // Example: heightSize 800, no padding, top 100, button minimum 48, middle measures 600.
        // The total is 748, so 52 remains. The wanted 72 is capped to 52, the button becomes
        // exactly 100 tall and nothing is left for the middle panel. When the parent's height is
        // UNSPECIFIED, heightSize is typically 0 and the remainder is negative, so the button
        // keeps its minimum.
        var remainingHeight = heightSize - totalHeight

        if (buttonPanel != null) {
            // Removes the provisional button height so that the exact measured height can be added
            // back in its place.
            totalHeight -= buttonHeight
            if (remainingHeight <= middleWantsHeight) {
                middleWantsHeight = remainingHeight
            }

            if (middleWantsHeight > 0) {
                remainingHeight -= middleWantsHeight
                buttonHeight += middleWantsHeight
            }

            buttonPanel.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY))
            totalHeight += buttonPanel.measuredHeight
            childState = combineMeasuredStates(childState, buttonPanel.measuredState)
        }

        if (customPanel != null && remainingHeight > 0) {
            // Gives the middle panel whatever height the button panel did not take, and swaps the
            // panel's old height in the total for the new one.
            customPanel.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(middleHeight + remainingHeight, heightMode))
            totalHeight -= middleHeight
            totalHeight += customPanel.measuredHeight
            childState = combineMeasuredStates(childState, customPanel.measuredState)
        }

        // The width is the widest visible child plus horizontal padding. Only the width resolution
        // carries the children's measured state.
        widthSize = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                childWidth = child.measuredWidth
                if (childWidth > widthSize) {
                    widthSize = childWidth
                }
            }
        }

        // Reconcile our calculated size with the height set by the parent.
        setMeasuredDimension(
            resolveSizeAndState(paddingLeft + paddingRight + widthSize, widthMeasureSpec, childState),
            resolveSizeAndState(totalHeight, heightMeasureSpec, 0)
        )

        // When the width was not fixed by the parent, MATCH_PARENT children are measured again so
        // that they fill the width chosen above.
        if (widthMode != MeasureSpec.EXACTLY) {
            forceUniformWidth(count, heightMeasureSpec)
        }

        return true
    }

    /**
     * Requires every visible child to use LinearLayoutCompat.LayoutParams, otherwise the cast
     * throws. Setting lp.height to the current measured height for the remeasure keeps each
     * child's height unchanged. The original value is restored right after, so the next measure
     * sees the child's own setting.
     */
    private fun forceUniformWidth(count: Int, heightMeasureSpec: Int) {
        // Pretend that the linear layout has an exact size.
        val uniformMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val lp = child.layoutParams as LinearLayoutCompat.LayoutParams
                if (lp.width == LinearLayoutCompat.LayoutParams.MATCH_PARENT) {
                    // Temporarily force children to reuse their old measured height
                    val oldHeight = lp.height
                    lp.height = child.measuredHeight

                    // Remeasure with new dimensions
                    measureChildWithMargins(child, uniformMeasureSpec, 0, heightMeasureSpec, 0)
                    lp.height = oldHeight
                }
            }
        }
    }

    private fun setChildFrame(child: View, x: Int, y: Int, width: Int, height: Int) {
        child.layout(x, y, x + width, y + height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft

        val width = r - l
        val childRight = width - paddingRight

        val childSpace = width - paddingLeft - paddingRight

        // Uses this view's own measured height, which already includes padding, as the length of
        // the stacked content.
        val totalLength = measuredHeight
        var childTop: Int
        val gravity = gravity
        val majorGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val minorGravity = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK

        when (majorGravity) {
            Gravity.BOTTOM -> childTop = paddingTop + b - t - totalLength

            Gravity.CENTER_VERTICAL -> childTop = paddingTop + (b - t - totalLength) / 2

            Gravity.TOP -> childTop = paddingTop
            else -> childTop = paddingTop
        }

        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child == null || child.visibility == View.GONE) {
                continue
            }

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            val lp = child.layoutParams as LinearLayoutCompat.LayoutParams

            // A negative value means the child set no gravity of its own, so the layout's
            // horizontal gravity is used. It is resolved against the layout direction so that
            // start and end work in right-to-left text.
            var gravity = lp.gravity
            if (gravity < 0) {
                gravity = minorGravity
            }
            val layoutDirection = ViewCompat.getLayoutDirection(this)
            val absoluteGravity = GravityCompat.getAbsoluteGravity(gravity, layoutDirection)

            var childLeft: Int
            when (absoluteGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                // Example: childSpace 300, childWidth 200, paddingLeft 16 and no margins place the
                // child at 50+16 = 66.
                Gravity.CENTER_HORIZONTAL -> childLeft = (childSpace - childWidth) / 2 + paddingLeft + lp.leftMargin - lp.rightMargin
                Gravity.RIGHT -> childLeft = childRight - childWidth - lp.rightMargin
                Gravity.LEFT -> childLeft = paddingLeft + lp.leftMargin
                else -> childLeft = paddingLeft + lp.leftMargin
            }

            val top = childTop + lp.topMargin
            setChildFrame(child, childLeft, top, childWidth, childHeight)
            // Children are placed one after another, each advanced by its top margin, height and
            // bottom margin. No extra space is shared out.
            childTop += lp.topMargin + childHeight + lp.bottomMargin
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!measureVertical(widthMeasureSpec, heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Sends the resource to BackgroundHelper instead of calling the superclass method.
     */
    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.onSetBackgroundResource(resid)
    }

    companion object {
        /**
         * Finds a positive minimum height by walking down chains of single-child view groups. A
         * wrapper with no minimum around a 48 px button returns 48, and a group with two children
         * and no minimum returns 0.
         */
        private fun computeContentHeight(v: View): Int {
            val ch = ViewCompat.getMinimumHeight(v)
            if (ch > 0) {
                return ch
            }

            if (v is ViewGroup && v.childCount == 1) {
                return computeContentHeight(v.getChildAt(0))
            }
            return 0
        }
    }
}
