package us.zoom.videomeetings.richtext.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A horizontally scrolling bar of rich text tools. Tool items are kept in [toolItems] in the
 * order they were added and their views shown in one row; plain views (dividers, app icons) can
 * be placed in the row too, at the end or at an index.
 */
open class ZMRichTextToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val items = ArrayList<ZMRichTextToolItem>()

    /** The tool items added with [addToolItem], in order. Plain views are not listed. */
    val toolItems: List<ZMRichTextToolItem>
        get() = items

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        super.addView(row, -1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun addToolItem(item: ZMRichTextToolItem) {
        items.add(item)
        item.itemView?.let { row.addView(it) }
    }

    fun addToolItem(view: View, layoutParams: ViewGroup.LayoutParams) {
        row.addView(view, layoutParams)
    }

    /** An index outside the row (such as -1) appends the view at the end. */
    fun addToolItem(view: View, index: Int, layoutParams: ViewGroup.LayoutParams) {
        row.addView(view, if (index in 0..row.childCount) index else -1, layoutParams)
    }

    fun removeToolItem(view: View) {
        row.removeView(view)
    }
}
