/*
 * Draws the avatar as its parent class does, then erases the wedge between the top-right corner
 * and a circle whose radius is half the smaller side, which leaves that corner transparent.
 */
package us.zoom.android.navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

internal class ZmNavigationAvatarView(
	context: Context,
	attrs: AttributeSet
) : ShapeableImageView(context, attrs) {

	private val clipPath = Path()
	private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	override fun onDraw(canvas: Canvas) {
		val w = width.toFloat()
		val h = height.toFloat()

		val radius = kotlin.math.min(w, h) / 2f
		// The offscreen layer makes the CLEAR draw erase only the avatar's own pixels, not
		// whatever lies beneath the view.
		val count = canvas.saveLayer(0f, 0f, w, h, null)
		super.onDraw(canvas)

		// Cut the top right corner out of the drawn avatar
		clipPath.reset()
		clipPath.moveTo(w, 0f)
		clipPath.lineTo(w, radius)
		// For a 40x40 view the radius is 20. The path runs from (40,0) down to (40,20), then along
		// the circle to (20,0), and closes back to the corner.
		clipPath.arcTo(w - 2 * radius, 0f, w, 2 * radius, 0f, -90f, false)
		clipPath.close()

		clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
		canvas.drawPath(clipPath, clearPaint)

		clearPaint.xfermode = null

		canvas.restoreToCount(count)
	}
}
