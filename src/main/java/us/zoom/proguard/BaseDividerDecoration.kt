package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * A list divider (the theme's list divider until [setDivider] gives another) drawn by [drawDividers]; subclasses say
 * which rows get one (getItemOffsets) and draw it there, [getBounds] being a rect they may reuse for a row's bounds.
 */
open class BaseDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).let {
        val drawable = it.getDrawable(0)
        it.recycle()
        drawable
    }
    private val bounds = Rect()

    fun setDivider(drawable: Drawable?) {
        divider = drawable
    }

    fun getDivider(): Drawable? = divider

    fun getBounds(): Rect = bounds

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager != null && divider != null) {
            drawDividers(c, parent)
        }
    }

    open fun drawDividers(c: Canvas, parent: RecyclerView) {
    }
}
