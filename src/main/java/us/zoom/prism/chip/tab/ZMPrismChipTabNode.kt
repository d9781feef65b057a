/*
 * Marks a chip node as a tab: it adds nothing to ZMPrismChipNode, but ZMPrismChipTabLayout rejects
 * any child not of this type.
 */
package us.zoom.prism.chip.tab

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.chip.ZMPrismChipNode

@StabilityInferred(parameters = 0)
class ZMPrismChipTabNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismChipNode(
    context,
    attrs,
    defStyleAttr
)
