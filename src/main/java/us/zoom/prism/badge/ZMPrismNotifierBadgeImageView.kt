/*
 * Hosts one NotifierBadgeDrawable as its only image and exposes the badge settings as properties.
 * The drawable is installed once through the superclass setter, and the overridden image setters
 * ignore later calls, so the badge cannot be swapped out. Settings that can change the drawable's
 * intrinsic size go through runAndRelayout, and settings that cannot are forwarded directly.
 */
package us.zoom.prism.badge

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.IntRange
import us.zoom.prism.image.ZMPrismImageView

/**
 * A notifier badge view can show dot, number, or empty.
 */
class ZMPrismNotifierBadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismImageView(
    context,
    attrs,
    defStyleAttr,
) {

    private val badgeDrawable = NotifierBadgeDrawable(context)

    init {
        // super is needed because this class's own setImageDrawable does nothing.
        super.setImageDrawable(badgeDrawable)
    }

    /**
     * Ignores any drawable so the badge stays installed.
     */
    override fun setImageDrawable(drawable: Drawable?) { }

    override fun setImageResource(resId: Int) { }

    /**
     * Only stored in the drawable; descriptions never affect size, so no relayout check is made.
     */
    var customBadgeDesc: NotifierBadgeDrawable.ContentDescriptionProvider?
        get() = badgeDrawable.getCustomBadgeDesc()
        set(value) {
            badgeDrawable.setDescriptionProvider(value)
        }

    /**
     * Colors do not change the intrinsic size, so this skips runAndRelayout.
     */
    var colorStyle: NotifierBadgeDrawable.BadgeColorStyle
        get() = badgeDrawable.getColorStyle()
        set(value) {
            badgeDrawable.setColorStyle(value)
        }

    var showNumber: Boolean
        get() = badgeDrawable.getShowNumber()
        set(value) {
            runAndRelayout {
                badgeDrawable.setShowNumber(value)
            }
        }

    var count: Int
        get() = badgeDrawable.getCount()
        set(value) {
            runAndRelayout {
                badgeDrawable.setCount(value)
            }
        }

    var maxCount: Int
        get() = badgeDrawable.getMaxCount()
        set(value) {
            runAndRelayout {
                badgeDrawable.setMaxCount(value)
            }
        }

    fun setDotSize(@IntRange(from = NotifierBadgeDrawable.DOT_SIZE_MEDIUM.toLong()) size: Int) {
        badgeDrawable.setDotSize(size)
    }

    /**
     * Only a wrap-content dimension follows the drawable's intrinsic size, so layout is requested
     * only then and only when width or height really changed. With maxCount 99, going from 5 to
     * 150 widens "5" to "99+" and triggers requestLayout, while 150 to 200 keeps "99+" and does
     * not. Null layout params count as not wrap-content.
     */
    private fun runAndRelayout(update: () -> Unit) {
        val lp = layoutParams
        val wrapContent = lp?.width == ViewGroup.LayoutParams.WRAP_CONTENT ||
                lp?.height == ViewGroup.LayoutParams.WRAP_CONTENT

        if (wrapContent) {
            // 保存旧尺寸
            val oldW = badgeDrawable.intrinsicWidth
            val oldH = badgeDrawable.intrinsicHeight
            update()                                  // 执行改动

            // 尺寸真变了才 requestLayout
            if (badgeDrawable.intrinsicWidth != oldW ||
                badgeDrawable.intrinsicHeight != oldH) {
                requestLayout()
            }
        } else {
            update()                                  // 不受影响，直接改
        }
    }

}
