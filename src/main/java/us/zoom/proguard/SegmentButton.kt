package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.RadioButton
import us.zoom.prism.button.ZMPrismButton

/**
 * One segment of ZMPrismSegmentedControl: a checkable prism button that shows the control's
 * checked icon while checked. Accessibility services hear a radio button, or a check box when the
 * control allows several checked segments.
 */
class SegmentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ZMPrismButton(context, attrs) {

    private var checkedIcon: Drawable? = null
    private var multiSelection = false

    init {
        setCheckable(true)
    }

    fun setIsMultiSelection(multiSelection: Boolean) {
        this.multiSelection = multiSelection
    }

    fun setCheckedIcon(icon: Drawable?) {
        checkedIcon = icon
        updateIcon()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        updateIcon()
    }

    private fun updateIcon() {
        setIcon(if (isChecked) checkedIcon else null)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = (if (multiSelection) CheckBox::class.java else RadioButton::class.java).name
    }
}
