/*
 * Fills the bounds with the background colour, then draws the icon id text centred over it. The
 * emoji typeface is used once the emoji handler reports it loaded. Alpha applies to both paints; a
 * colour filter applies to the background only.
 */
package us.zoom.zmsg.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.annotation.ColorInt
import com.belrozo.videobox.emoji.EmojiParseHandler

/**
 * A channel's icon: the emoji the channel owner picked (its icon id), drawn on the channel's colour.
 * The emoji font may load later; the avatar is invalidated then (see [AvatarEmojiBinder]).
 */
class ChannelIconDrawable(@ColorInt backgroundColor: Int, private val iconId: String?) : Drawable() {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textBounds = Rect()

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, backgroundPaint)
        val text = iconId
        // A null or empty icon id leaves just the coloured square.
        if (text.isNullOrEmpty()) {
            return
        }
        val handler = EmojiParseHandler.getInstance()
        // Until the emoji font loads, the paint keeps whatever typeface it already had.
        if (handler.isEmojiLoaded()) {
            handler.getEmojiTypeface()?.let { textPaint.typeface = it }
        }
        // The text scales with the bounds: 100 px tall gives 55 px text.
        textPaint.textSize = b.height() * 0.55f
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Glyph bounds are measured from the baseline, so subtracting their centre centres the
        // glyph box. A centre of 50 with glyph bounds from -40 to 0 puts the baseline at 70.
        canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - textBounds.exactCenterY(), textPaint)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    /**
     * The emoji text is drawn unfiltered.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
