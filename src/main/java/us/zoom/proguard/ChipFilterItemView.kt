package us.zoom.proguard

import android.content.Context
import android.util.AttributeSet

/** A chip of the prism filter chip layout: its label. */
open class ChipFilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChipView(context, attrs, defStyleAttr) {

    fun setText(text: CharSequence?) {
        label.text = text
    }

    fun getText(): CharSequence? = label.text
}
