package us.zoom.proguard

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import us.zoom.videomeetings.R
import kotlin.math.min

/**
 * The four corner radii of a prism shape (drawable or image view). Radii are kept as asked and
 * used clamped to half the smaller side of the current size. The listener is told of each change:
 * with true while the size is still unknown (the owner sizes the helper later with
 * updateSize/updateViewSize), with false once the usable radii are known.
 */
class RoundCornerHelper {

    private var askedTopLeft = 0f
    private var askedTopRight = 0f
    private var askedBottomLeft = 0f
    private var askedBottomRight = 0f
    private var width = 0
    private var height = 0
    private var listener: ((Boolean) -> Unit)? = null

    val topLeftRadius: Float get() = clamp(askedTopLeft)
    val topRightRadius: Float get() = clamp(askedTopRight)
    val bottomLeftRadius: Float get() = clamp(askedBottomLeft)
    val bottomRightRadius: Float get() = clamp(askedBottomRight)

    fun getTopLeftCorner(): Float = topLeftRadius
    fun getTopRightCorner(): Float = topRightRadius
    fun getBottomLeftCorner(): Float = bottomLeftRadius
    fun getBottomRightCorner(): Float = bottomRightRadius

    fun setOnCornerUpdate(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setOnCornerUpdatedListener(listener: (Boolean) -> Unit) = setOnCornerUpdate(listener)

    /** Reads prismCornerRadius and the per-corner radii (which win over it) of ZMPrismRoundedDrawable. */
    fun setup(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismRoundedDrawable, defStyleAttr, defStyleRes)
        val all = ta.getDimension(R.styleable.ZMPrismRoundedDrawable_prismCornerRadius, 0f)
        val tl = ta.getDimension(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopLeft, all)
        val tr = ta.getDimension(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopRight, all)
        val bl = ta.getDimension(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomLeft, all)
        val br = ta.getDimension(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomRight, all)
        ta.recycle()
        setCornerRadii(tl, tr, bl, br)
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int) =
        setup(context, attrs, defStyleAttr, defStyleRes)

    fun setCornerRadius(radius: Float) = setCornerRadii(radius, radius, radius, radius)

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        askedTopLeft = topLeft
        askedTopRight = topRight
        askedBottomLeft = bottomLeft
        askedBottomRight = bottomRight
        listener?.invoke(width <= 0 || height <= 0)
    }

    fun updateSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        if (width > 0 && height > 0) {
            listener?.invoke(false)
        }
    }

    fun updateViewSize(width: Int, height: Int) = updateSize(width, height)

    private fun clamp(radius: Float): Float {
        if (radius <= 0f) return 0f
        if (width <= 0 || height <= 0) return radius
        return min(radius, min(width, height) / 2f)
    }
}
