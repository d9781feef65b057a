package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout whose children are clipped to its background's outline, so a rounded background (a message
 * bubble's) also rounds the content drawn inside it.
 */
open class RoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        clipToOutline = true
    }
}
