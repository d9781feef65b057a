package us.zoom.prism.image

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

/**
 * Base of the prism image views: a Material ShapeableImageView, so the image is clipped to the
 * view's shape appearance (its rounded corners).
 */
open class ZMPrismShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShapeableImageView(context, attrs, defStyleAttr)
