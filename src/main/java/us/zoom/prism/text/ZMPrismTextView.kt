/*
 * A text view that passes background and text-appearance work to two helpers. The helpers are
 * field initializers, so they exist before init hands them the XML attributes and the
 * ZMPrismTextViewStyle default. After that, setBackgroundResource and setTextAppearance keep going
 * through the same helpers, so styles applied in code take the same path as styles from XML.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.TextAppearanceHelper
import us.zoom.videomeetings.R

/**
 * The design system's text view: an AppCompatTextView styled by ZMPrismTextViewStyle, with the
 * prism background (corner radius, stroke) and text appearance (font weight, line height)
 * attributes applied.
 */
open class ZMPrismTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val backgroundHelper = BackgroundHelper(this)
    private val textHelper = TextAppearanceHelper(this)

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)
        textHelper.loadAttributes(attrs, defStyleAttr)
    }

    /**
     * This bypasses the platform setter and lets the helper apply the resource.
     */
    override fun setBackgroundResource(@DrawableRes resId: Int) {
        backgroundHelper.setBackgroundResource(resId)
    }

    /**
     * This goes through TextViewCompat so the line height also takes effect where the platform has
     * no setter.
     */
    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    /**
     * The helper runs after super, so it sees the appearance the platform has already applied.
     */
    override fun setTextAppearance(@StyleRes resId: Int) {
        super.setTextAppearance(resId)
        textHelper.setTextAppearance(resId)
    }
}
