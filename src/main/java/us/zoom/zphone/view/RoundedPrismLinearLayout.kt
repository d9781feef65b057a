/*
 * Makes a linear layout clip its drawn content to its view outline, so the outline's shape limits
 * what shows.
 */
package us.zoom.zphone.view

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.prism.layout.ZMPrismLinearLayout

@StabilityInferred(parameters = 0)
class RoundedPrismLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Clipping takes effect only when the view has an outline, which by default comes from the
        // background drawable.
        clipToOutline = true
    }

}
