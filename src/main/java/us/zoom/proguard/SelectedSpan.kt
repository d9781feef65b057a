package us.zoom.proguard

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import us.zoom.zimmsg.contacts.MMSelectContactsListItem

/**
 * A picked contact or group shown as a chip in a picker's search field: the item's name on a rounded
 * background, standing for the text it covers.
 */
class SelectedSpan(
    val item: MMSelectContactsListItem,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val padding: Float
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return (paint.measureText(label()) + padding * 4).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val width = paint.measureText(label())
        val oldColor = paint.color
        paint.color = backgroundColor
        val rect = RectF(x + padding, top.toFloat(), x + width + padding * 3, bottom.toFloat())
        canvas.drawRoundRect(rect, padding * 2, padding * 2, paint)
        paint.color = textColor
        canvas.drawText(label(), x + padding * 2, y.toFloat(), paint)
        paint.color = oldColor
    }

    private fun label(): String = item.getScreenName().orEmpty()
}
