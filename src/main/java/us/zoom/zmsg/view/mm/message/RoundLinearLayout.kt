package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout whose children are clipped to its background's outline, so a rounded background (a message
 * bubble's) also rounds the content drawn inside it.
 */
open class RoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        clipToOutline = true
    }
}
