/*
 * A concrete ZMPrismChipNode with no additions, so ZMPrismChipFilterLayout can recognise its
 * filter children by type.
 */
package us.zoom.prism.chip.filter

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.chip.ZMPrismChipNode

@StabilityInferred(parameters = 0)
class ZMPrismChipFilterNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismChipNode(context, attrs, defStyleAttr)
