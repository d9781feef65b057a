/*
 * Builds a drag shadow by reporting the view's size times scale, with the touch point at its
 * centre, and then drawing the view on a canvas scaled by the same factor.
 */
package us.zoom.proguard

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

/** A drag shadow of [view] drawn [scale] times its size, touch point at its centre. */
class ScaledDragShadowBuilder(view: View, private val scale: Float) : View.DragShadowBuilder(view) {
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val view = view ?: return super.onProvideShadowMetrics(outShadowSize, outShadowTouchPoint)
        // Each side is truncated and then kept at least 1 px. For example, a 3x2 view at scale
        // 0.25 gives 0x0 and becomes 1x1.
        val width = (view.width * scale).toInt().coerceAtLeast(1)
        val height = (view.height * scale).toInt().coerceAtLeast(1)
        outShadowSize.set(width, height)
        outShadowTouchPoint.set(width / 2, height / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        canvas.save()
        canvas.scale(scale, scale)
        view?.draw(canvas)
        canvas.restore()
    }
}
