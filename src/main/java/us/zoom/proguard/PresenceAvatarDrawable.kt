/*
 * Draws the mask into an outer offscreen layer, then the avatar and any tint into an inner layer
 * whose SRC_IN paint keeps only the pixels where the mask has alpha. Bounds, alpha and colour
 * filter go to the avatar. The drawable is the avatar's callback, so the avatar's redraws and
 * scheduled frames reach this drawable's own host.
 */
package us.zoom.proguard

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * An avatar image clipped to a mask (the avatar shape, notched for the presence badge), with an
 * optional inactive tint over it. The avatar and the mask can be swapped in place.
 */
class PresenceAvatarDrawable(private var avatar: Drawable?, private var mask: Drawable) : Drawable(), Drawable.Callback {

    /**
     * SRC_IN on the inner layer: when that layer is restored, avatar pixels survive only where the
     * mask below them is opaque, which gives the notched shape.
     */
    private val layerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    @ColorInt
    private var inactiveColor = 0

    init {
        avatar?.callback = this
    }

    fun setAvatar(drawable: Drawable?) {
        // Unhooks the old avatar so its later invalidations no longer redraw this drawable.
        avatar?.callback = null
        avatar = drawable
        drawable?.callback = this
        // The new avatar needs the current bounds now, because onBoundsChange only runs when the
        // bounds change later.
        drawable?.bounds = bounds
        invalidateSelf()
    }

    fun getAvatar(): Drawable? = avatar

    fun setPresenceMask(drawable: Drawable) {
        mask = drawable
        mask.bounds = bounds
        invalidateSelf()
    }

    /** Colour drawn over the avatar inside its shape; 0 draws none. */
    fun setInactiveColor(@ColorInt color: Int) {
        inactiveColor = color
        inactivePaint.color = color
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        avatar?.bounds = bounds
        mask.bounds = bounds
    }

    /**
     * -1 is the Drawable convention for having no intrinsic size, used while there is no avatar.
     */
    override fun getIntrinsicWidth(): Int = avatar?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight(): Int = avatar?.intrinsicHeight ?: -1

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        // The outer layer keeps the composite apart from what is already on the canvas, so SRC_IN
        // blends against the mask only.
        val save = canvas.saveLayer(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), null)
        mask.draw(canvas)
        canvas.saveLayer(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), layerPaint)
        avatar?.draw(canvas)
        // The rectangle covers the whole bounds, but inside the SRC_IN layer it is also cut to the
        // mask's shape.
        if (inactiveColor != 0) canvas.drawRect(b, inactivePaint)
        // Pops both layers: the inner one is composited onto the mask, then the result goes onto
        // the canvas.
        canvas.restoreToCount(save)
    }

    /**
     * Only the avatar fades; the mask and the tint keep their own alpha.
     */
    override fun setAlpha(alpha: Int) {
        avatar?.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        avatar?.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)
}
