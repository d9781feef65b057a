/*
 * Answers layout queries for a fixed list of call log items: the count is the list size, each item
 * spans one cell in two columns, and no item is full span. The recycler and state arguments are
 * never read.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.AccessibilityProvider
import us.zoom.proguard.CallLogListItem

class GridSpanConfig(private val items: List<CallLogListItem>) : AccessibilityProvider {
    override fun getItemCount(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int = items.size

    override fun getSpanSize(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int = 1

    override fun getColumnCount(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int = 2

    override fun isFullSpan(recycler: RecyclerView.Recycler, state: RecyclerView.State): Boolean = false
}
