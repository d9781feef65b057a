/*
 * A plain View that lets a BackgroundHelper set up its background from the XML attributes at
 * construction, and sends every later setBackgroundResource call through that same helper instead
 * of the framework method.
 */
package us.zoom.prism.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.proguard.BackgroundHelper

open class ZMPrismView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val delegate = BackgroundHelper(this)

    init {
        delegate.initBackground(attrs, defStyleAttr)
    }

    override fun setBackgroundResource(resId: Int) {
        delegate.setBackgroundRes(resId)
    }
}
