/*
 * Gives the coach mark's pointer view a triangular convex outline, so its clip and elevation
 * shadow form a triangle. The apex points the way the position constant names: down for
 * POSITION_BOTTOM, up for POSITION_TOP, right for POSITION_RIGHT and left for POSITION_LEFT.
 */
package us.zoom.prism.coachmark

import android.graphics.Outline
import android.graphics.Path
import android.view.View
import android.view.ViewOutlineProvider

class PointerOutlineProvider(private val position: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        val path = Path()

        // Each branch runs two edges from the corners of one side to the middle of the opposite
        // side. For example, POSITION_BOTTOM on a 20×10 view puts the apex at (10, 10). Any other
        // value leaves the path empty.
        when (position) {
            ZMPrismCoachMark.POSITION_BOTTOM -> {
                path.moveTo(0f, 0f)
                path.lineTo(w / 2, h)
                path.lineTo(w, 0f)
            }
            ZMPrismCoachMark.POSITION_TOP -> {
                path.moveTo(0f, h)
                path.lineTo(w / 2, 0f)
                path.lineTo(w, h)
            }
            ZMPrismCoachMark.POSITION_RIGHT -> {
                path.moveTo(0f, 0f)
                path.lineTo(w, h / 2)
                path.lineTo(0f, h)
            }
            ZMPrismCoachMark.POSITION_LEFT -> {
                path.moveTo(w, 0f)
                path.lineTo(0f, h / 2)
                path.lineTo(w, h)
            }
        }

        // Closing the path adds the base edge between the two starting corners, which makes it a
        // closed convex triangle for setConvexPath.
        path.close()
        outline.setConvexPath(path)
    }
}
