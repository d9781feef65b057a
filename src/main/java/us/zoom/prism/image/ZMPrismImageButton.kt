/*
 * An image button that routes background and image resource changes through helper objects instead
 * of the platform setters. Each helper first loads its attributes from the XML and style at
 * construction.
 */
package us.zoom.prism.image

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton

import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.ImageResourceHelper

class ZMPrismImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private val backgroundHelper: BackgroundHelper = BackgroundHelper(this)
    private val imageHelper: ImageResourceHelper = ImageResourceHelper(this)

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)
        imageHelper.loadAttributes(attrs, defStyleAttr)
    }

    override fun setBackgroundResource(resId: Int) {
        backgroundHelper.setBackgroundResource(resId)
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        imageHelper.setImageResource(resId)
    }
}
