/*
 * Holds one icon and keeps its bounds equal to this drawable's, so the bounds the overlay sets
 * scale the icon. Alpha and colour filter go straight to the icon.
 */
package us.zoom.proguard

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** The presence badge of an avatar: the status icon, scaled into the badge bounds. */
class PresenceStatusDrawable : Drawable() {

    private var icon: Drawable? = null

    fun setIcon(drawable: Drawable?) {
        icon = drawable
        // The icon takes the current bounds now, because onBoundsChange only fires on later
        // changes.
        drawable?.bounds = bounds
        invalidateSelf()
    }

    fun getIcon(): Drawable? = icon

    override fun onBoundsChange(bounds: Rect) {
        icon?.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        if (!bounds.isEmpty) icon?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        icon?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
