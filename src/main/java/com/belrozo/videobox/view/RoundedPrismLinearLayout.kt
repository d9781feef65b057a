package com.belrozo.videobox.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.prism.layout.ZMPrismLinearLayout

/**
 * A LinearLayout that retains the rounded corner of the background shape.
 */
class RoundedPrismLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Clips children to the background outline, so content cannot draw past the rounded
        // corners.
        this.clipToOutline = true
    }
}
