package us.zoom.proguard

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * An icon on a coloured square: [setBorderColor] fills the bounds, the icon is drawn over it. Used for
 * the fixed avatar icons (room, group placeholder) and loaded pictures that keep a frame colour.
 */
class DrawableHolder(private val drawable: Drawable?) : Drawable() {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var hasBorder = false

    fun setBorderColor(@ColorInt color: Int) {
        borderPaint.color = color
        hasBorder = true
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawable?.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        if (hasBorder) {
            canvas.drawRect(bounds, borderPaint)
        }
        drawable?.draw(canvas)
    }

    override fun getIntrinsicWidth(): Int = drawable?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight(): Int = drawable?.intrinsicHeight ?: -1

    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        drawable?.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = if (hasBorder) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
}
