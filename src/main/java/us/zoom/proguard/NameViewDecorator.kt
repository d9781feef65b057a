/*
 * Appends a space and a localized label to a TextView's current text, then draws the label as a
 * padded badge over a background drawable. A ReplacementSpan covers only the label, so layout sees
 * its padded width and draw() paints the background before the text. decorate reads the view's
 * text at call time, so calling it twice appends the label twice. A null context or view does
 * nothing.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.R
import kotlin.math.roundToInt

/** Marks a shown name as an external contact's: the "External" label after it. */
object NameViewDecorator {

    /** [paddingRes] is the label's inner padding on each side. */
    @JvmStatic
    fun decorate(context: Context?, nameView: TextView?, @DimenRes paddingRes: Int) {
        if (context == null || nameView == null) {
            return
        }
        val padding: Int = context.resources.getDimensionPixelSize(paddingRes)
        val label: String = context.getString(R.string.zm_lbl_external_128508)
        // The space is left outside the span, so it keeps its normal width and separates the name
        // from the badge.
        val text = SpannableStringBuilder(nameView.text).append(' ')
        val start: Int = text.length
        text.append(label)
        text.setSpan(
            LabelSpan(ContextCompat.getDrawable(context, R.drawable.zm_lbl_external_user_bg), padding),
            start,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        nameView.text = text
    }

    private class LabelSpan(private val background: Drawable?, private val padding: Int) : ReplacementSpan() {
        /**
         * Reports the text width plus padding on both sides, for example 40 px of text with 6 px
         * padding reserves 52 px. draw() must compute the same width.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            (paint.measureText(text, start, end) + 2 * padding).roundToInt()

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint,
        ) {
            val width: Float = paint.measureText(text, start, end) + 2 * padding
            // The background runs from the line's top to its bottom across the reserved width. A
            // null drawable skips it, but the text is still drawn.
            background?.setBounds(x.roundToInt(), top, (x + width).roundToInt(), bottom)
            background?.draw(canvas)
            // The label starts after the left padding, on the line's own baseline.
            canvas.drawText(text ?: return, start, end, x + padding, y.toFloat(), paint)
        }
    }
}
