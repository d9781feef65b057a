/*
 * A MaterialRadioButton with the same background, text-appearance and style helpers as the other
 * Prism widgets. Its start padding depends on the label. A non-empty label gets iconPadding
 * between button and text, while an empty or null label gets 0. Every setText call recomputes the
 * padding, so it follows label changes.
 */
package us.zoom.prism.radiobutton

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.StyleHelper
import us.zoom.proguard.TextAppearanceHelper
import us.zoom.videomeetings.R

class ZMPrismRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismRadioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr) {

    private val backgroundHelper: BackgroundHelper = BackgroundHelper(this)
    private val textAppearanceHelper = TextAppearanceHelper(this)

    /**
     * Pixel size from a dimension resource, fixed for the lifetime of the view.
     */
    private val iconPadding = context.resources.getDimensionPixelSize(
        R.dimen.zm_prism_radio_button_icon_padding
    )

    init {
        backgroundHelper.loadAttributes(
            attrs = attrs,
            defStyleAttr = defStyleAttr
        )

        textAppearanceHelper.loadAttributes(attrs, defStyleAttr)

        StyleHelper.applyStyle(
            view = this,
            attrs = attrs,
            defStyleAttr = defStyleAttr
        )

        // Run again here because setText calls made by the TextView constructor happen before
        // iconPadding is assigned, when it still reads 0.
        updateStartPadding()
    }

    private fun updateStartPadding() {
        // Example: text "Yes" gives start padding iconPadding, while "" or null gives 0; top, end
        // and bottom keep their current values.
        val itemNeedPadding = !text.isNullOrEmpty()
        setPaddingRelative(
            if (itemNeedPadding) {
                iconPadding
            } else {
                0
            },
            paddingTop,
            paddingEnd,
            paddingBottom
        )
    }

    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.setBackgroundRes(resId = resid)
    }

    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Padding is updated after super so the check sees the text just set.
        super.setText(text, type)
        updateStartPadding()
    }

    override fun setTextAppearance(resid: Int) {
        super.setTextAppearance(resid)

        textAppearanceHelper.applyTextAppearance(resid)
    }
}
