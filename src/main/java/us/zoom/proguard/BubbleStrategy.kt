package us.zoom.proguard

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import androidx.annotation.ColorInt

/**
 * The layout of a prism avatar bubble of one size: a square of sizeDp holding one round avatar
 * filling it, two overlapping on the diagonal, or three (one on top, two below).
 */
abstract class BubbleStrategy(private val sizeDp: Int) {

    fun size(context: Context): Int = DensityUtil.dpToPx(context, sizeDp.toFloat())

    /** Gives the bubble view this size (its layout params), keeping them when already right. */
    fun applyTo(context: Context, view: View) {
        val params = view.layoutParams ?: return
        val side = size(context)
        if (params.width != side || params.height != side) {
            params.width = side
            params.height = side
            view.requestLayout()
        }
    }

    @ColorInt
    fun tint(): Int = AvatarSizeStrategy.DEFAULT_TINT

    /** For count avatars (at most three used): each one's shape, top-left corner and side in px. */
    fun layout(context: Context, count: Int): List<Triple<Drawable, PointF, Int>> {
        val side = size(context).toFloat()
        return when {
            count <= 0 -> emptyList()
            count == 1 -> listOf(bubble(side, 0f, 0f))
            count == 2 -> {
                val s = side * 0.64f
                listOf(bubble(s, 0f, 0f), bubble(s, side - s, side - s))
            }
            else -> {
                val s = side * 0.54f
                listOf(bubble(s, (side - s) / 2f, 0f), bubble(s, 0f, side - s), bubble(s, side - s, side - s))
            }
        }
    }

    private fun bubble(side: Float, x: Float, y: Float): Triple<Drawable, PointF, Int> {
        val shape = ShapeDrawable(OvalShape()).apply { paint.color = Color.BLACK }
        return Triple(shape, PointF(x, y), Math.round(side))
    }
}

object SmallBubbleStrategy : BubbleStrategy(24)
object MediumBubbleStrategy : BubbleStrategy(32)
object LargeBubbleStrategy : BubbleStrategy(40)
