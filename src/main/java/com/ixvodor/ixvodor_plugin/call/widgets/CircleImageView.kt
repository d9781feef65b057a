package com.ixvodor.ixvodor_plugin.call.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.views.ShapeOutlineProvider
import java.util.Locale

/** An image view that shows its picture cut to the largest circle that fits. */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The circle's bounding square, inside the padding; the outline follows it. */
    val outlineRect = RectF()

    private val clipPath = Path()

    init {
        outlineProvider = ShapeOutlineProvider(this, 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val width = (w - paddingLeft - paddingRight).toFloat()
        val height = (h - paddingTop - paddingBottom).toFloat()
        val side = minOf(width, height)
        val left = paddingLeft + (width - side) / 2f
        val top = paddingTop + (height - side) / 2f
        outlineRect.set(left, top, left + side, top + side)
        clipPath.reset()
        clipPath.addOval(outlineRect, Path.Direction.CW)
        invalidateOutline()
    }

    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    /** The first two characters of a one-word name, upper-cased: "alice" gives "AL". */
    fun formatInitials(name: String): String = name.trim().take(2).uppercase(Locale.ROOT)

    companion object {
        private val AVATAR_COLORS = intArrayOf(
            Color.parseColor("#E57373"), Color.parseColor("#F06292"), Color.parseColor("#BA68C8"),
            Color.parseColor("#7986CB"), Color.parseColor("#4FC3F7"), Color.parseColor("#4DB6AC"),
            Color.parseColor("#81C784"), Color.parseColor("#FFB74D"), Color.parseColor("#A1887F")
        )

        /** A background colour for the initials; the same initials always get the same colour. */
        @JvmStatic
        fun getAvatarColor(initials: String): Int =
            AVATAR_COLORS[Math.floorMod(initials.hashCode(), AVATAR_COLORS.size)]
    }
}
