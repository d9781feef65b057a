/*
 * Sets up a horizontal, clickable pill holding one label, with a background whose colour follows
 * the checked state. setChecked changes the label colour, refreshes the drawable state and
 * announces the selection. onCreateDrawableState adds state_checked so the state list picks the
 * checked pill. The accessibility info reports the same flag as both checked and selected.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT as WRAP
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R

/**
 * One chip of a prism chip layout: a pill with a label that is checked while it is the selected
 * chip. Subclasses add what else the chip shows.
 */
abstract class ChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismLinearLayout(context, attrs, defStyleAttr), Checkable {

    protected val label: ZMPrismTextView = ZMPrismTextView(context)
    private var checked = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        val horizontal = DensityUtil.dpToPx(context, 12f)
        val vertical = DensityUtil.dpToPx(context, 6f)
        setPadding(horizontal, vertical, horizontal, vertical)
        label.setTextAppearance(R.style.Body1_Emphasis)
        label.setTextColor(IconProviderFactory.get().getColor(context, R.color.text_text_strong_neutral))
        addView(label, android.widget.LinearLayout.LayoutParams(WRAP, WRAP))
        background = StateListDrawable().apply {
            // A state list takes the first matching entry, so the checked pill must come before
            // the empty catch-all state.
            addState(intArrayOf(android.R.attr.state_checked), pill(context, R.color.fill_fill_subtler_primary))
            addState(intArrayOf(), pill(context, R.color.fill_fill_subtle_neutral))
        }
    }

    private fun pill(context: Context, colorRes: Int) = GradientDrawable().apply {
        cornerRadius = DensityUtil.dpToPx(context, 100f).toFloat()
        setColor(IconProviderFactory.get().getColor(context, colorRes))
    }

    override fun setChecked(checked: Boolean) {
        // Setting the same value again returns early, so the colour change, redraw and
        // accessibility event are not repeated.
        if (this.checked == checked) return
        this.checked = checked
        label.setTextColor(
            IconProviderFactory.get().getColor(
                context,
                if (checked) R.color.text_text_strong_primary else R.color.text_text_strong_neutral
            )
        )
        // Without this refresh the background keeps its old pill until something else rebuilds the
        // drawable state.
        refreshDrawableState()
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        // Goes through setChecked, so a toggle also updates the colour, the drawable state and
        // accessibility.
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked, which mergeDrawableStates writes into the
        // array.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.isCheckable = true
        info.isChecked = checked
        info.isSelected = checked
    }
}
