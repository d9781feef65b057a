/*
 * Extends the Material checkbox so that attribute-driven styling passes through three helpers at
 * construction, background resources and text appearance go through the same helpers later, and on
 * API levels below 30 the checked state is folded into the accessibility text.
 */
package us.zoom.prism.checkbox

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.google.android.material.checkbox.MaterialCheckBox
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.StyleHelper
import us.zoom.proguard.TextAppearanceHelper
import us.zoom.videomeetings.R

/**
 * A customizable checkbox component that extends Material's MaterialCheckBox
 * with additional styling and accessibility support.
 */
open class ZMPrismCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismCheckBoxStyle
) : MaterialCheckBox(context, attrs, defStyleAttr) {

    /**
     * These values are compared against checkedState to pick the spoken state string.
     */
    companion object {
        /** The checkbox is unchecked. */
        const val STATE_UNCHECKED = 0

        /** The checkbox is checked. */
        const val STATE_CHECKED = 1

        /** The checkbox is in an indeterminate state. */
        const val STATE_INDETERMINATE = 2
    }

    private val backgroundHelper = BackgroundHelper(this)
    private val textHelper = TextAppearanceHelper(this)

    /**
     * Runs after the helper fields above are initialized, since property initializers and init
     * blocks execute in declaration order.
     */
    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)
        textHelper.loadAttributes(attrs, defStyleAttr)
        StyleHelper.applyStyle(this, attrs, defStyleAttr)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // On API 30 and above the node is left as the superclass built it.
        if (info != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below API 30, the checked state is appended to the text read by accessibility services.
            val checkboxState = this.getButtonStateDescription()
            info.isCheckable = false
            // For example, the text "Mute" while checked yields "Mute, " followed by the checked
            // string; empty or null text yields the state string alone.
            info.text = if (text.isNullOrEmpty()) {
                checkboxState
            } else {
                "${text}, $checkboxState"
            }
        }
    }

    private fun getButtonStateDescription(): String {
        // Any value other than checked or unchecked, not only 2, maps to the indeterminate string.
        val checkboxState = when (checkedState) {
            STATE_CHECKED -> {
                com.google.android.material.R.string.mtrl_checkbox_state_description_checked
            }
            STATE_UNCHECKED -> {
                com.google.android.material.R.string.mtrl_checkbox_state_description_unchecked
            }
            else -> {
                com.google.android.material.R.string.mtrl_checkbox_state_description_indeterminate
            }
        }
        return resources.getString(checkboxState)
    }

    /**
     * Hands the resource to backgroundHelper instead of the platform implementation.
     */
    override fun setBackgroundResource(@DrawableRes resId: Int) {
        backgroundHelper.setBackgroundResource(resId)
    }

    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    /**
     * The platform call runs first, then textHelper receives the same resource.
     */
    override fun setTextAppearance(@StyleRes resId: Int) {
        super.setTextAppearance(resId)
        textHelper.setTextAppearance(resId)
    }
}
