/*
 * A horizontal hue slider. onSizeChanged fills the track with a left-to-right rainbow gradient and
 * places the thumb from the stored hue. onTouchEvent maps the touch x to a hue between 0 and 360
 * and passes it to onHueChangeListener. onDraw paints the rounded track first, then the thumb
 * circle at mid-height. hue and thumbX are shared state that both handlers keep in step.
 */
package us.zoom.prism.colorpicker

import androidx.core.math.MathUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.videomeetings.AppResources

class ZmPrismColorSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismView(context, attrs, defStyleAttr) {

    private val gradientPaint = Paint()

    private val thumbPaint = Paint().apply {
        color = resources.getColor(AppResources.color.fill_fill_default, null)
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(AppResources.dimen.zm_prism_color_slider_view_circle_stroke_width)
        setShadowLayer(
            8f,
            0f,
            4f,
            resources.getColor(AppResources.color.underlay_drop_shadow, null)
        )
    }

    private val cornerRadius = 999f
    private val thumbRadius: Float = resources.getDimension(AppResources.dimen.zm_prism_color_slider_view_circle_radius)
    private val trackRect = RectF()

    private var hue: Float = 0.0f

    private var thumbX = 0f

    var onHueChangeListener: ((Float) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, gradientPaint)
        canvas.drawCircle(thumbX, height / 2f, thumbRadius, thumbPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        trackRect.set(0f, 0f, w.toFloat(), h.toFloat())

        // Seven stops at hues 0, 60, ..., 360. The last stop repeats red, so the gradient ends on
        // the same colour it starts with at the left edge.
        val colors = IntArray(7) { i ->
            val hue = i * 60f
            Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
        }

        gradientPaint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            colors,
            null, Shader.TileMode.CLAMP
        )

        // Rebuilt from hue on every resize so the thumb keeps its relative position; for example,
        // hue 180 on a width of 400 gives thumbX 200.
        thumbX = (hue / 360f) * w.toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Clamping to the view width keeps the derived hue within 0..360 while dragging
                // past either end; for example, x 100 on a width of 400 gives hue 90.
                thumbX = MathUtils.clamp(event.x, 0f, width.toFloat())
                hue = (thumbX / width) * 360f
                onHueChangeListener?.invoke(hue)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
