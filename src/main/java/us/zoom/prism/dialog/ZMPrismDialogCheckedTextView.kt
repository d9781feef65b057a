/*
 * Extends the checked text view so that accessibility services describe it as a radio button or a
 * checkbox. The choice comes from the prismSelectionType style attribute, which is read once at
 * construction and defaults to radio.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.RadioButton
import us.zoom.prism.text.ZMPrismCheckedTextView
import us.zoom.videomeetings.R

class ZMPrismDialogCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismCheckedTextStyle,
) : ZMPrismCheckedTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val TYPE_RADIO = 0
        private const val TYPE_CHECKBOX = 1
    }

    /**
     * Fixed at construction. Values other than the two constants leave the accessibility class
     * name set by the superclass.
     */
    private val selectionType: Int

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismDialogCheckedTextView,
            defStyleAttr,
            0
        ).apply {
            selectionType =
                getInt(R.styleable.ZMPrismDialogCheckedTextView_prismSelectionType, TYPE_RADIO)
            // Recycled inside apply, after the one read it needs.
            recycle()
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        when (selectionType) {
            TYPE_RADIO -> {
                // Reporting a platform widget class name lets screen readers announce the matching
                // control type for this view.
                info.className = RadioButton::class.java.name
            }

            TYPE_CHECKBOX -> {
                info.className = CheckBox::class.java.name
            }

            else -> {
                // no-op
            }
        }
    }
}
