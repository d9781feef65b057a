/*
 * Draws a circle with a RippleBackgroundView's paint, sized to the view's shorter side, and starts
 * out invisible.
 */
package app.views

import android.content.Context
import android.graphics.Canvas
import android.view.View

import com.ixvodor.ixvodor_plugin.call.widgets.RippleBackgroundView

class RippleCircleView constructor(private val rippleView: RippleBackgroundView,context: Context):View(context) {
    init {
        this.visibility = INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height
        val w = if (width <= height) width else height
        // For a 200x300 view with stroke 4, the center is (100,100) and the radius is 96.
        val radius = w / 2 - rippleView.strokeWidth
        canvas.drawCircle((w / 2).toFloat(), (w / 2).toFloat(), radius, rippleView.paint!!)
    }
}
