/*
 * Draws the covered text, trimmed, on a rounded background and reports a width that leaves room
 * for the padding. getSize and draw use the same trimmed label, so the measured width and the
 * drawn width agree.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.R

/**
 * A picked recipient shown as a chip in a picker's search field: the text it covers drawn on a rounded
 * background (the contact pickers' chip colours), with [setPadding] around it.
 */
open class ChipSpan(context: Context) : ReplacementSpan() {
    private val backgroundColor: Int = ContextCompat.getColor(context, R.color.zm_v2_light_blue)
    private val textColor: Int = ContextCompat.getColor(context, R.color.zm_text_blue)
    private var padding: Int = 0

    fun setPadding(padding: Int) {
        this.padding = padding
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        // The width is the label plus four paddings: with padding 4 and a 50-pixel label, 50 + 16
        // = 66 pixels.
        return (paint.measureText(label(text, start, end)) + padding * 4).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val label = label(text, start, end)
        val width = paint.measureText(label)
        val oldColor = paint.color
        paint.color = backgroundColor
        // The background runs from one padding in to the label width plus three paddings, which
        // leaves one padding clear on each side of the slot; the text starts at two paddings.
        val rect = RectF(x + padding, top.toFloat(), x + width + padding * 3, bottom.toFloat())
        canvas.drawRoundRect(rect, padding * 2f, padding * 2f, paint)
        paint.color = textColor
        canvas.drawText(label, x + padding * 2, y.toFloat(), paint)
        // The caller's paint is shared, so its colour is put back after drawing.
        paint.color = oldColor
    }

    private fun label(text: CharSequence?, start: Int, end: Int): String =
        text?.subSequence(start, end)?.toString()?.trim().orEmpty()
}
