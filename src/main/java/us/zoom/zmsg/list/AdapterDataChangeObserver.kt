/*
 * Adapter observer that runs one callback on full data changes, insertions and removals, and
 * ignores moves and in-place item changes.
 */
package us.zoom.zmsg.list

import androidx.recyclerview.widget.RecyclerView

class AdapterDataChangeObserver(private val action: () -> Any?) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        action()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        action()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        action()
    }
}
