/*
 * Shows a flat color block in place of an image. The view holds one ColorDrawable, filled from a
 * subtle neutral theme color, and installs it once at construction; afterwards only its color can
 * change, through setSkeletonColor.
 */
package us.zoom.prism.skeleton

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.prism.image.ZMPrismImageView
import us.zoom.proguard.IconProviderFactory
import us.zoom.videomeetings.AppResources

@StabilityInferred(parameters = 0)
class ZMPrismSkeletonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ZMPrismImageView(context, attrs, defStyleAttr) {
    
    private val fillDrawable = ColorDrawable(
        IconProviderFactory.getInstance().getColor(
            context, 
            AppResources.color.fill_fill_subtle_neutral
        )
    )
    
    init {
        // Goes straight to the parent, because this class's own setImageDrawable override does
        // nothing.
        super.setImageDrawable(fillDrawable)
    }
    
    fun setSkeletonColor(@ColorInt color: Int) {
        fillDrawable.setColor(color)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // 禁止外部设置 Drawable
    }

    override fun setImageResource(resId: Int) {
        // 禁止外部设置资源
    }
}
