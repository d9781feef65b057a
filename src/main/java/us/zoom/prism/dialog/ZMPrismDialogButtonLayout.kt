/*
 * Lays out dialog action buttons in a row, or switches them once to a vertical stack of full-width
 * buttons. Each measure pass checks, until the switch happens, whether there are more than two
 * visible children or whether their natural widths no longer fit. Switching reverses the child
 * order, restyles the buttons, adds dividers and sets setupDone, after which the check never runs
 * again and the layout stays vertical. The orientation listener is called once at the switch, and
 * any listener assigned after it is called right away.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.OrientationAware
import us.zoom.proguard.OrientationChangeListener
import us.zoom.videomeetings.R

class ZMPrismDialogButtonLayout(
    context: Context,
    attrs: AttributeSet?,
) : ZMPrismLinearLayout(context, attrs), OrientationAware {

    /**
     * Becomes true only inside applyButtonLayout. While false, every onMeasure checks the layout
     * again; once true, it never changes back.
     */
    private var setupDone = false

    override var orientationChangeListener: OrientationChangeListener? = null
        set(value) {
            field = value
            // A listener set before the switch waits for applyButtonLayout to call it, so it is
            // not told about a horizontal state that may still change.
            if (setupDone) {
                value?.onOrientationChanged()
            }
        }

    /**
     * Measures each visible child with a zero spec (UNSPECIFIED, so each child reports its natural
     * size) and adds up the widths. For example, width 600 with padding 16+16 and buttons of 250
     * and 300 with margins 8+8 each gives 32+566 = 598, which fits. With 10 more pixels it would
     * not fit and the layout would switch.
     */
    private fun childrenFitWidth(widthMeasureSpec: Int): Boolean {
        if (childCount == 0) {
            return true
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A zero available width counts as not fitting, so the vertical stack is chosen.
        if (width == 0) {
            return false
        }
        var childWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.isGone) continue
            child.measure(0, 0)
            childWidth += child.measuredWidth
            val childLp = child.layoutParams
            // Margins are counted only for this params type. Other children add just their
            // measured width.
            if (childLp is ZMPrismLinearLayout.LayoutParams) {
                childWidth += childLp.leftMargin + childLp.rightMargin
            }
        }
        return paddingRight + paddingLeft + childWidth <= width
    }

    // Switches to a vertical stack of full-width buttons.
    private fun applyButtonLayout() {
        orientation = VERTICAL
        dividerDrawable = ColorDrawable(
            context.getColor(R.color.border_border_subtle_neutral)
        )
        // Draws the neutral border color above the first button and between buttons.
        showDividers = SHOW_DIVIDER_BEGINNING or SHOW_DIVIDER_MIDDLE
        reorderButtons()
        // Clears the start, end and bottom padding and keeps the top, so the full-width buttons
        // and dividers reach the edges.
        setPaddingRelative(0, paddingTop, 0, 0)
        // Set before the listener is notified, so a listener assigned during that callback is also
        // notified at once by the setter.
        setupDone = true
        orientationChangeListener?.onOrientationChanged()
    }

    // Re-adds the buttons in reverse order with vertical-stack layout params.
    private fun reorderButtons() {
        // All children are removed, including gone ones, and re-added in reverse. Because the list
        // is copied first, removing views does not disturb the loop.
        val buttons = children.toList()
        for (button in buttons) {
            removeView(button)
        }
        val margin = context.resources.getDimensionPixelSize(R.dimen.zm_prism_dialog_action_button_vertical_margin)
        // Walks from the last child to the first. Index buttons.size-1-i is 0 for the last child,
        // so the indices grow in step with the re-adds and each one is valid.
        for (i in buttons.indices.reversed()) {
            buttons[i].let {
                val layoutParams = it.layoutParams
                if (layoutParams is ZMPrismLinearLayout.LayoutParams) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    layoutParams.marginStart = 0
                    layoutParams.topMargin = margin
                    layoutParams.marginEnd = 0
                    layoutParams.bottomMargin = margin
                }
                // Stacked buttons may wrap to three lines and lose rounded corners.
                if (it is ZMPrismButton) {
                    it.isSingleLine = false
                    it.maxLines = 3
                    it.setCornerRadius(0f)
                }
                addView(it, buttons.size - 1 - i)
            }
        }
    }

    private val notGoneChildCount: Int
        get() {
            var count = 0
            for (i in 0 until childCount) {
                if (!getChildAt(i).isGone) {
                    count++
                }
            }
            return count
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!setupDone) {
            val childCount = notGoneChildCount
            val fitWidth = childrenFitWidth(widthMeasureSpec)

            // For example, three visible buttons switch to vertical even when they fit, and two
            // buttons switch only when they are too wide.
            if (childCount > 2 || !fitWidth) {
                applyButtonLayout()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
