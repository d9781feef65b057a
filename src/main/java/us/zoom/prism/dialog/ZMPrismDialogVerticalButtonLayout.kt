/*
 * A button container that is always vertical. Its listener setter calls onOrientationChanged on
 * every non-null assignment, because there is no later layout decision to wait for.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.OrientationAware
import us.zoom.proguard.OrientationChangeListener

class ZMPrismDialogVerticalButtonLayout(
    context: Context,
    attrs: AttributeSet?,
) : ZMPrismLinearLayout(context, attrs), OrientationAware {

    override var orientationChangeListener: OrientationChangeListener? = null
        set(value) {
            field = value
            value?.onOrientationChanged()
        }

    init {
        orientation = VERTICAL
    }
}
