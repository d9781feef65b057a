package us.zoom.prism.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZMPrismColorGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismView(context, attrs, defStyleAttr) {

    // Backing fields for the paints and thumb
    private val saturationPaint = Paint()      // The linear-gradient paint (white → hue color)
    /**
     * Drawn over the saturation paint, this gradient darkens the panel from transparent at the top
     * to black at the bottom, so the two fills must be drawn in that order.
     */
    private val brightnessPaint = Paint()      // The transparent-to-black vertical gradient paint

    // Thumb drawing
    private val thumbPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.zm_prism_color_gradient_view_circle_stroke_width)
        color = resources.getColor(R.color.fill_fill_default, null)
        // Drop shadow under the thumb
        setShadowLayer(
            26f,
            0f,
            14f,
            resources.getColor(R.color.underlay_drop_shadow, null)
        )
    }

    // Current Thumb radius (in pixels)
    private val thumbRadius = resources.getDimension(R.dimen.zm_prism_color_gradient_view_circle_radius)

    // Last color computed from the thumb position
    private var color = Color.BLUE

    // Corner radius for the entire gradient panel
    private val cornerRadius = resources.getDimension(R.dimen.zm_prism_color_gradient_view_corner_radius)

    // Drawing bounds
    private val bounds = RectF()

    // Touch position of the picked "color" circle
    private var thumbX = 0f
    private var thumbY = 0f

    // Current hue [0..360)
    private var hue = 0f

    var onThumbColorChangeListener: ((Int) -> Unit)? = null

    /**
     * Rebuilds the horizontal white-to-hue gradient for the current width and hue.
     */
    private fun updateSaturationShader() {
        // Full saturation and value make the right edge the pure hue; for example, hue 120 gives
        // pure green.
        val hueColor = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
        saturationPaint.shader = LinearGradient(
            0f, 0f,
            width.toFloat(), 0f,
            Color.WHITE,
            hueColor,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Recomputes the color from the thumb position and the current hue,
     * then fires onThumbColorChangeListener().
     */
    private fun notifyColorChanged() {
        // Compute S/V from Thumb position:
        val s = thumbX / width          // [0..1]
        // If width is 300 and height is 200, a thumb at (150, 50) gives s = 0.5 and v = 0.75. The
        // top edge is full value and the bottom edge is black.
        val v = 1f - (thumbY / height)  // [0..1] (y top = high V)

        // The three-component form of HSVToColor yields an opaque color.
        val rgb = Color.HSVToColor(floatArrayOf(hue, s, v))
        color = rgb
        onThumbColorChangeListener?.invoke(rgb)
    }

    /**
     * Saturation first, brightness over it, thumb last, so the thumb is never covered.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw the large gradient rectangle with rounded corners
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, saturationPaint)
        // Draw the brightness gradient
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, brightnessPaint)
        // Draw the "thumb" dot
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
    }

    /**
     * Every resize rebuilds both shaders for the new size, resets the thumb and reports a new
     * color.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Make sure our horizontal gradient matches the new width
        updateSaturationShader()

        // Build the whole rect for the combined picker
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())

        // And the black brightness gradient on top
        brightnessPaint.shader = LinearGradient(
            0f, 0f,
            0f, h.toFloat(),
            Color.TRANSPARENT,
            Color.BLACK,
            Shader.TileMode.CLAMP
        )

        // Position the circle at the top right by default
        thumbX = (w - thumbRadius)
        // The thumb is inset by its radius so the whole circle is visible. With w = 300 and radius
        // 12, it sits at (288, 12), giving s = 0.96.
        thumbY = (0 + thumbRadius)

        // Finally, notify the newly computed color
        notifyColorChanged()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                // Move thumb to the touch point, bounding it to inside this view
                thumbX = event.x.coerceIn(0f, width.toFloat())
                // Clamping to the view keeps s and v within [0..1]. The circle itself may still
                // overhang the edge.
                thumbY = event.y.coerceIn(0f, height.toFloat())
                notifyColorChanged()
                invalidate()
                // Returning true on ACTION_DOWN is what keeps the following ACTION_MOVE events
                // coming here.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Updates the gradient whenever a new hue is picked.
     */
    fun setHue(hue: Float) {
        // The thumb stays where it is, so only the hue part of the reported color changes.
        this.hue = hue
        // Recompute the horizontal gradient
        updateSaturationShader()
        // The hue changed, so the color under the thumb changed too
        notifyColorChanged()
        invalidate()
    }
}
