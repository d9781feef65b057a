package us.zoom.proguard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws a group picture from up to three people: one fills it, two split it left and right, three put
 * the first on the left half and the others on the right quarters. A person without a picture gets
 * their initials.
 */
object MessengerAvatarRenderer {

    @JvmStatic
    fun createGroupAvatarBitmap(context: Context, items: List<NotificationItem>, size: Int, circle: Boolean): Bitmap? {
        if (items.isEmpty() || size <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (circle) {
            val clip = Path()
            clip.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW)
            canvas.clipPath(clip)
        }
        val half = size / 2
        val cells = when (items.size) {
            1 -> listOf(Rect(0, 0, size, size))
            2 -> listOf(Rect(0, 0, half, size), Rect(half, 0, size, size))
            else -> listOf(Rect(0, 0, half, size), Rect(half, 0, size, half), Rect(half, half, size, size))
        }
        cells.forEachIndexed { index, cell ->
            drawCell(canvas, cell, drawableOf(context, items[index]))
        }
        return bitmap
    }

    private fun drawableOf(context: Context, item: NotificationItem): Drawable {
        return item.drawable?.constantState?.newDrawable()?.mutate() ?: item.drawable
            ?: NameAvatarDrawable(context, item.name ?: "", item.colorSeed)
    }

    /** Draws [drawable] centre-cropped into [cell]. */
    private fun drawCell(canvas: Canvas, cell: Rect, drawable: Drawable) {
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        canvas.save()
        canvas.clipRect(cell)
        if (w <= 0 || h <= 0) {
            drawable.bounds = cell
        } else {
            val scale = maxOf(cell.width().toFloat() / w, cell.height().toFloat() / h)
            val dw = (w * scale).toInt()
            val dh = (h * scale).toInt()
            val left = cell.left + (cell.width() - dw) / 2
            val top = cell.top + (cell.height() - dh) / 2
            drawable.setBounds(left, top, left + dw, top + dh)
        }
        drawable.draw(canvas)
        canvas.restore()
    }
}
