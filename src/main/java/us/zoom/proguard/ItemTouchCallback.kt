package us.zoom.proguard

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Drags the tab rows of a [ReorderTabAdapter] up and down; header rows stay put. */
class ItemTouchCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val adapter = recyclerView.adapter as? ReorderTabAdapter ?: return 0
        return if (adapter.isDraggable(viewHolder.bindingAdapterPosition)) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as? ReorderTabAdapter ?: return false
        return adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /** Rows are dragged by their handle only (the adapter starts the drag). */
    override fun isLongPressDragEnabled(): Boolean = false
}
