/*
 * Builds a filter chip from an inflated label and dismiss button, then reads its text and a
 * dismissible flag from attributes. It also gives both inner views their own accessibility text.
 * Callers change the text, the dismiss button's visibility and its click handler through the
 * public setters, which act directly on the inner views.
 */
package us.zoom.prism.chip.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismChipFilterItemViewLayoutBinding

@StabilityInferred(parameters = 0)
class ZMPrismChipFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismChipFilterStyle,
    defStyleRes: Int = 0,
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val label: ZMPrismTextView
    private val dismissButton: ZMPrismButton

    init {
        val binding = ZmPrismChipFilterItemViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        label = binding.tvLabel
        dismissButton = binding.btnDismiss
        // Attributes are read only after inflation, so setText and setDismissible have label and
        // dismissButton to write to. prismDismissible defaults to false, which hides the button.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismChipFilterView,
            defStyleAttr,
            defStyleRes
        )
        setText(ta.getString(R.styleable.ZMPrismChipFilterView_android_text))
        setDismissible(ta.getBoolean(R.styleable.ZMPrismChipFilterView_prismDismissible, false))
        ta.recycle()
        setupAccessibility()
    }

    private fun setupAccessibility() {
        label.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // A null label gives an empty prefix. For a label "Audio", the spoken text is
                // "Audio, " followed by the selected string.
                var labelText: CharSequence = label.text ?: ""
                labelText = "${labelText}, ${context.getString(R.string.zm_prism_acc_selected)}"
                info.text = labelText
            }
        }
        dismissButton.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The remove description is formatted from the label text each time accessibility
                // builds the node info, so it follows later setText calls.
                info.contentDescription =
                    context.getString(R.string.zm_prism_acc_chip_filter_remove, label.text ?: "")
            }
        }
    }

    fun setDismissible(dismissible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden dismiss button takes up no space in the row.
        dismissButton.visibility = if (dismissible) VISIBLE else GONE
    }

    fun setOnClickCloseListener(listener: OnClickListener?) {
        dismissButton.setOnClickListener(listener)
    }

    fun setText(text: CharSequence?) {
        label.text = text
    }

}
