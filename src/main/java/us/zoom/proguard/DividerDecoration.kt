/*
 * Draws a drawable as a divider after each visible child of a RecyclerView and reserves room for
 * it. getItemOffsets adds the drawable's intrinsic height below each item in a vertical list, or
 * its intrinsic width after each item in a horizontal one, and onDraw paints the drawable into
 * that gap. Until setDrawable is given a non-null drawable, no room is reserved and nothing is
 * drawn.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider under each row of a vertical list (or after each column of a horizontal one), starting [insetDp] from
 * the list's start edge (past the rows' avatars).
 */
class DividerDecoration(
    private val context: Context,
    private val orientation: Int,
    private val insetDp: Float
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    /**
     * Both onDraw and getItemOffsets read this field on every pass, so null turns the dividers and
     * their spacing off together.
     */
    fun setDrawable(drawable: Drawable?) {
        divider = drawable
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        // insetDp is in dp, so it is scaled by the screen density and truncated; for example, 16
        // dp at density 2.75 gives 44 px.
        val inset = (insetDp * context.resources.displayMetrics.density).toInt()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom
                // The divider starts at the child's bottom edge, which is the gap getItemOffsets
                // reserved below it. Only the start edge is inset.
                drawable.setBounds(parent.paddingLeft + inset, top, parent.width - parent.paddingRight,
                    top + drawable.intrinsicHeight)
            } else {
                val left = child.right
                drawable.setBounds(left, parent.paddingTop + inset, left + drawable.intrinsicWidth,
                    parent.height - parent.paddingBottom)
            }
            drawable.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider
        if (drawable == null) {
            outRect.setEmpty()
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }
    }
}
