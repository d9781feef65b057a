/*
 * Hosts one TextBadgeDrawable as its only image and lets text and colors be set as properties.
 * init installs the drawable through the superclass setter and then assigns the android:text
 * attribute through the text property, so the XML value takes the same path as later calls. Text
 * changes go through runAndRelayout, which requests layout only when a wrap-content size actually
 * changed, and each text change also refreshes the view's content description.
 */
package us.zoom.prism.badge

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.videomeetings.R

/**
 * A text badge can show a big number or any text.
 */
class ZMPrismTextBadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismImageView(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * Declared before init, so it already exists when init assigns text.
     */
    private val badgeDrawable = TextBadgeDrawable(context)

    /**
     * Forwarded directly because a style change does not pass through runAndRelayout.
     */
    var colorStyle: TextBadgeDrawable.BadgeColors
        get() = badgeDrawable.getStyle()
        set(value) {
            badgeDrawable.setStyle(value)
        }

    var text: CharSequence?
        get() = badgeDrawable.label
        set(value) {
            runAndRelayout {
                badgeDrawable.setText(value)
            }
            // Runs after every assignment, null included, so the content description follows the
            // drawable's getText after each change.
            setContentDescription(badgeDrawable.getText())
        }

    init {
        super.setImageDrawable(badgeDrawable)
        // During construction the view usually has no layout params yet, so this first text
        // assignment takes the plain update branch.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismTextBadgeImageView,
            defStyleAttr,
            0,
        )
        this.text = typedArray.getText(R.styleable.ZMPrismTextBadgeImageView_android_text)
        typedArray.recycle()
    }

    /**
     * Ignores any drawable so the text badge stays installed.
     */
    override fun setImageDrawable(drawable: Drawable?) { }

    override fun setImageResource(resId: Int) { }

    /**
     * Only a wrap-content width or height depends on the drawable's intrinsic size; layout is
     * requested only when one of those sizes differs after the update. Null layout params count as
     * not wrap-content.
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
