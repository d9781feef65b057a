package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.util.TypedValue
import androidx.core.content.ContextCompat
import us.zoom.prism.badge.BadgeStyle
import us.zoom.videomeetings.R

/** A badge over a button (BadgeBinder.attach): a dot, or at text size a pill with its text; number 0 hides it. */
class NotifyBadge(context: Context) : BaseDrawable() {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.fill_fill_global_error)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, context.resources.displayMetrics)
    }
    private val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
    private var size = BadgeStyle.Kind.Size.DOT
    private var number = 0
    private var text: String? = null

    fun setSize(value: BadgeStyle.Kind.Size) {
        size = value
        invalidateBadge()
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidateSelf()
    }

    fun setNumber(value: Int) {
        number = value
        invalidateBadge()
    }

    fun setText(value: String?) {
        text = value
        invalidateBadge()
    }

    fun getText(): String? = text

    fun setInvisible(invisible: Boolean) {
        setVisible(!invisible, false)
    }

    private fun showsText(): Boolean = size == BadgeStyle.Kind.Size.TEXT && !text.isNullOrEmpty()

    override fun draw(canvas: Canvas) {
        if (number <= 0 || !isVisible) {
            return
        }
        val rect = RectF(bounds)
        val radius = rect.height() / 2
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
        if (showsText()) {
            canvas.drawText(text!!, rect.centerX(), rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
    }

    override fun getIntrinsicHeight(): Int = (textPaint.fontSpacing + padding).toInt()

    override fun getIntrinsicWidth(): Int =
        if (showsText()) (textPaint.measureText(text) + 2 * padding).toInt().coerceAtLeast(intrinsicHeight) else intrinsicHeight

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
