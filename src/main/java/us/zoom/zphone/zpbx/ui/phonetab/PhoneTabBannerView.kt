/*
 * A frame layout that inflates its banner layout once and refills it from a PhoneTabBannerBean on
 * each bindBean call. Title, sub-content, checkbox and page count are hidden when the bean has no
 * value for them. The content text is measured against the parent's inner width and capped in
 * height, with scrolling for the overflow. The action row is rebuilt from the bean's text and icon
 * actions. isChecked reports the checkbox only while it is visible, so a hidden checkbox always
 * reads false.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.PhoneTabBannerBean
import us.zoom.proguard.PhoneTabBannerIconAction
import us.zoom.proguard.PhoneTabBannerTextAction
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPhoneTabBannerBinding

class PhoneTabBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG: String = "PhoneTabBannerView"
    }

    private val binding: ZmPhoneTabBannerBinding
    val isChecked: Boolean
        get() = binding.checkbox.visibility == VISIBLE && binding.checkbox.isChecked

    init {
        binding = ZmPhoneTabBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindBean(bean: PhoneTabBannerBean) {
        binding.content.text = bean.content
        binding.content.requestLayout()
        binding.content.movementMethod = ScrollingMovementMethod()
        binding.title.visibility = if (bean.title == null) GONE else VISIBLE
        binding.title.text = bean.title ?: ""
        binding.subContent.visibility = if (bean.subContent == null) GONE else VISIBLE
        binding.subContent.text = bean.subContent ?: ""
        // Reset so that a rebound banner never keeps the previous bean's checked state.
        binding.checkbox.isChecked = false
        binding.checkbox.visibility =
            if (bean.checkboxText.isNullOrEmpty()) GONE else VISIBLE
        binding.checkbox.text = bean.checkboxText ?: ""
        binding.pageCount.visibility = if (bean.pageCount == null) GONE else VISIBLE
        binding.pageCount.text = bean.pageCount ?: ""
        // Falls back to the content's current width, which is 0 before its first layout. When
        // attached to a ViewGroup, it uses the parent's measured width minus its horizontal
        // padding instead.
        var totalWidth = binding.content.width
        val parentView = parent
        if (parentView is ViewGroup) {
            totalWidth = parentView.measuredWidth - parentView.paddingLeft - parentView.paddingRight
        }

        // Measures at that exact width with unbounded height to get the text's full height. For
        // example, if the cap converts to 263px and the text needs 400px, the height becomes 263
        // and ScrollingMovementMethod scrolls the rest. Shorter text keeps its own height.
        binding.content.measure(View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        binding.content.also { it.layoutParams.height = binding.content.measuredHeight.coerceAtMost(DisplayUtils.dip2px(context, 100f)) }

        // Cleared on every bind so that actions never pile up across calls. Actions that are
        // neither text nor icon actions are skipped.
        binding.actions.removeAllViews()
        for (b in bean.actions) {
            if (b is PhoneTabBannerTextAction) {
                val btn = TextView(context)
                btn.text = b.text
                btn.textSize = 14f
                btn.contentDescription = btn.resources.getString(R.string.zm_accessibility_button_99142, b.text)
                val actionLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The left margin is 36 raw pixels, not scaled by density.
                actionLp.setMargins(36, 0, 0, 0)
                btn.layoutParams = actionLp
                btn.setTextColor(btn.resources.getColor(R.color.zm_v1_blue_B400))
                btn.setOnClickListener(b.clickListener)
                binding.actions.addView(btn)
            } else if (b is PhoneTabBannerIconAction) {
                val btn = ImageView(context)
                btn.setImageResource(b.iconRes)
                btn.contentDescription = b.description
                val actionLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                actionLp.setMargins(36, 0, 0, 0)
                btn.layoutParams = actionLp
                btn.setOnClickListener(b.clickListener)
                binding.actions.addView(btn)
            }
        }

        if (bean.needAccessibilityFocus) {
            AccessibilityUtils.requestAccessibilityFocus(binding.root)
        }

        // The content height and the action row may both have changed, so this view asks for a new
        // layout pass.
        requestLayout()
    }
}
