package us.zoom.proguard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT as WRAP
import android.view.accessibility.AccessibilityNodeInfo
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.badge.ZMPrismNotifierBadgeImageView

/**
 * A chip of the prism tab chip layout: its label and a notifier badge after it. The badge shows
 * a dot or the count as its style says; [NotifierBadgeStyle.FOLLOW_PARENT] takes the layout's style.
 * A count of 0 or less hides it.
 */
open class ChipTabBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChipView(context, attrs, defStyleAttr) {

    private val badge = ZMPrismNotifierBadgeImageView(context)
    private var badgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
    private var parentBadgeStyle = NotifierBadgeStyle.NONE

    init {
        addView(badge, android.widget.LinearLayout.LayoutParams(WRAP, WRAP).apply {
            marginStart = DensityUtil.dpToPx(context, 4f)
        })
        updateBadge()
    }

    var text: CharSequence?
        get() = label.text
        set(value) {
            label.text = value
        }

    fun setBadgeStyle(style: NotifierBadgeStyle) {
        badgeStyle = style
        updateBadge()
    }

    fun setParentBadgeStyle(style: NotifierBadgeStyle) {
        parentBadgeStyle = style
        updateBadge()
    }

    fun setBadgeCount(count: Int) {
        badge.count = count
        updateBadge()
    }

    fun setMaxBadgeCount(maxCount: Int) {
        badge.maxCount = maxCount
    }

    fun setCustomBadgeDesc(provider: NotifierBadgeDrawable.ContentDescriptionProvider?) {
        badge.customBadgeDesc = provider
    }

    /** The style in force: the chip's own, or the layout's when the chip follows it. */
    fun getEffectiveBadgeStyle(): NotifierBadgeStyle =
        if (badgeStyle == NotifierBadgeStyle.FOLLOW_PARENT) parentBadgeStyle else badgeStyle

    private fun updateBadge() {
        val style = getEffectiveBadgeStyle()
        val shown = badge.count > 0 && (style == NotifierBadgeStyle.DOT || style == NotifierBadgeStyle.NUMBER)
        badge.showNumber = style == NotifierBadgeStyle.NUMBER
        badge.visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (badge.visibility == View.VISIBLE) {
            val desc = badge.contentDescription
            if (!desc.isNullOrEmpty()) info.contentDescription = "${label.text}, $desc"
        }
    }
}
