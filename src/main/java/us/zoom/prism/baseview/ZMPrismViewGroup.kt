/*
 * An abstract ViewGroup that works like the single-view variant: a BackgroundHelper reads the
 * background from the attributes at construction and handles each later setBackgroundResource
 * call.
 */
package us.zoom.prism.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import us.zoom.proguard.BackgroundHelper

abstract class ZMPrismViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    private val delegate = BackgroundHelper(this)

    init {
        delegate.initBackground(attrs, defStyleAttr)
    }

    override fun setBackgroundResource(resId: Int) {
        delegate.setBackgroundRes(resId)
    }
}
