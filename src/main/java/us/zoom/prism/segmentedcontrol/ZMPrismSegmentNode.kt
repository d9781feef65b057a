package us.zoom.prism.segmentedcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import us.zoom.videomeetings.R

/**
 * A segment declared in XML inside ZMPrismSegmentedControl: only its id (prismId), text and
 * checked state are read; the control turns it into a segment with its own button.
 */
class ZMPrismSegmentNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    @IdRes
    val segmentId: Int

    val text: CharSequence?

    val checked: Boolean

    init {
        // The node takes the same prismId/text attributes as the chip nodes.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismChipNode, 0, 0)
        // A reference such as @id/... gives its resource id, and a plain integer is read as is.
        segmentId = array.getResourceId(R.styleable.ZMPrismChipNode_prismId, 0).takeIf { it != 0 }
            ?: array.getInt(R.styleable.ZMPrismChipNode_prismId, NO_ID)
        text = array.getText(R.styleable.ZMPrismChipNode_android_text)
        array.recycle()
        checked = attrs?.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false) ?: false
    }
}
