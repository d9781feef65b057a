package us.zoom.prism.chip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
abstract class ZMPrismChipNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    @IdRes
    val chipId: Int

    val text: CharSequence?

    init {
        // Style attribute and resource are both 0, so only values set directly on the node in XML
        // are read, not theme defaults.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismChipNode,
            0,
            0
        )
        // A reference such as @id/... gives its resource id, and a plain integer is read as is. A
        // node without prismId gets chipId -1.
        chipId = array.getResourceId(R.styleable.ZMPrismChipNode_prismId, 0).takeIf { it != 0 }
            ?: array.getInt(R.styleable.ZMPrismChipNode_prismId, -1)
        text = array.getString(R.styleable.ZMPrismChipNode_android_text)
        array.recycle()
    }

}
