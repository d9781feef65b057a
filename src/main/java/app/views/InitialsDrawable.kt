/*
 * Draws a line of text centered over a tinted background drawable, in a fixed square of 130dp.
 * Call one of the two tint methods to create the background, and call setText to supply the text,
 * before the drawable is drawn; draw dereferences both with !! and throws if either is null.
 * setAlpha and setColorFilter change only the text paint, never the background.
 */
package app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.appcompat.content.res.AppCompatResources

import com.ixvodor.ixvodor_plugin.R

class InitialsDrawable(val context: Context, color: Int) : Drawable() {

    private var text: String? = null
    private val paint: Paint
    private var background: Drawable? = null
    private val size: Int

    init {
        paint = Paint()
        paint.color = color
        paint.textSize = 120f
        paint.isAntiAlias = true
        paint.isFakeBoldText = true
        // -1 is the ARGB int for opaque white (Color.WHITE), and only that color gets a gray
        // shadow layer behind the text.
        if (color == -1)
            paint.setShadowLayer(20f, 0f, 0f, Color.GRAY)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        val metrics = context.resources.displayMetrics
        // 130dp is scaled by display density and truncated, e.g. 390 px at density 3.0; this one
        // value sets the background bounds and both intrinsic dimensions.
        size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            130f,
            metrics
        ).toInt()
    }

    fun applyBackgroundTint(tintColor:Int) {
        // The background is replaced on each call, so whichever tint method ran last decides the
        // background, and its tint uses LIGHTEN mode.
        background = AppCompatResources.getDrawable(context,R.drawable.custom_drawable)
        background!!.setBounds(0, 0, size, size)
        background!!.setColorFilter(tintColor,PorterDuff.Mode.LIGHTEN)
    }

    fun applyProfileTint(tintColor:Int) {
        background = AppCompatResources.getDrawable(context,R.drawable.custom_profile_drawable)
        background!!.setBounds(0, 0, size, size)
        background!!.setColorFilter(tintColor,PorterDuff.Mode.LIGHTEN)
    }

    fun setText(text: String?) {
        this.text = text
        // Requests a redraw so the new text appears.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // The background keeps its own 0..size bounds rather than following this drawable's
        // bounds.
        background!!.draw(canvas)
        val count = text!!.length
        // The baseline sits one third of the font's line spacing below the vertical center, e.g.
        // spacing 141 puts it 47 px lower, so the glyphs look roughly centered.
        canvas.drawText(
            text!!,
            0,
            count,
            bounds.centerX().toFloat(),
            paint.getFontMetricsInt(null) / 3f + bounds.centerY(),
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return size
    }

    override fun getIntrinsicHeight(): Int {
        return size
    }
}
