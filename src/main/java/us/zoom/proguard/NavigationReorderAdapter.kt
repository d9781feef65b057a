/*
 * Backs the reorder grid with the caller's own mutable list, plus an optional placeholder slot
 * that is not part of that list. Adapter positions equal list indexes, shifted by one at and after
 * the placeholder. A started drag removes the item from the list and records its index by unique
 * id. insertItem or restoreItem puts it back and forgets that origin. Every bind reads
 * reorderEnabled, so shaking and long-press always follow its current value.
 */
package us.zoom.proguard

import android.content.ClipData
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import us.zoom.android.navigation.ZmMoreReorderItemView

/**
 * The reorder sheet's grid of the entries that are not in the bottom bar. While reordering is on,
 * items shake and a long press drags one out (it leaves the grid until it is dropped, or comes back
 * with [restoreItem]); a placeholder gap shows where a dragged item would land.
 */
class NavigationReorderAdapter(
    private val items: MutableList<NavigationMenuItem>,
    private var reorderEnabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var placeholderItem: NavigationMenuItem? = null
    private var placeholderIndex = -1
    /**
     * Unique id to the list index the item had when its drag began; restoreItem reads it.
     */
    private val dragOrigins = HashMap<String, Int>()

    fun currentItems(): List<NavigationMenuItem> = items.toList()

    fun disableReorder() {
        // Reordering can only be switched off here; nothing in this class turns it back on.
        if (!reorderEnabled) return
        reorderEnabled = false
        notifyDataSetChanged()
    }

    /** Opens a gap for [item] at [position] (clamped to the grid). */
    fun showPlaceholder(item: NavigationMenuItem, position: Int) {
        // Only one gap exists at a time; an earlier one is removed before the new one is inserted.
        clearPlaceholder()
        placeholderItem = item
        // Clamped to the list size, so the gap may sit after the last item: position 9 with 4
        // items gives index 4.
        placeholderIndex = position.coerceIn(0, items.size)
        notifyItemInserted(placeholderIndex)
    }

    fun clearPlaceholder() {
        // Returns early when there is no gap, so a second call does nothing.
        if (placeholderItem == null) return
        val index = placeholderIndex
        placeholderItem = null
        placeholderIndex = -1
        notifyItemRemoved(index)
    }

    fun insertItem(item: NavigationMenuItem, position: Int) {
        // Removing any entry with the same id keeps ids unique. The clamp uses the size after that
        // removal, so position 10 in a list of 3 lands at index 3.
        items.removeAll { it.uniqueId == item.uniqueId }
        val index = position.coerceIn(0, items.size)
        items.add(index, item)
        dragOrigins.remove(item.uniqueId)
        notifyDataSetChanged()
    }

    /** Puts a dragged item back where it was dragged from. */
    fun restoreItem(item: NavigationMenuItem) {
        if (items.any { it.uniqueId == item.uniqueId }) return
        // An item already in the list is left alone. An item with no recorded origin goes to the
        // end.
        val origin = dragOrigins.remove(item.uniqueId) ?: items.size
        insertItem(item, origin)
    }

    override fun getItemCount(): Int = items.size + if (placeholderItem != null) 1 else 0

    private fun itemAt(position: Int): Pair<NavigationMenuItem, Boolean> {
        val placeholder = placeholderItem
        if (placeholder != null) {
            if (position == placeholderIndex) return placeholder to true
            // Positions past the gap map one index back: with the gap at 2, position 3 shows
            // items[2].
            if (position > placeholderIndex) return items[position - 1] to false
        }
        return items[position] to false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ZmMoreReorderItemView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as ZmMoreReorderItemView
        val (item, isPlaceholder) = itemAt(position)
        view.setText(view.context.getString(item.labelResId))
        AppCompatResources.getDrawable(view.context, item.iconResId)?.let { view.setIcon(it) }
        view.tag = item
        // The gap binds the dragged item's view but hides it, so it still takes up the item's
        // space.
        view.visibility = if (isPlaceholder) View.INVISIBLE else View.VISIBLE
        view.setShakeEnabled(reorderEnabled && !isPlaceholder)
        // Fixed items get no long-press. The listener is also cleared explicitly because holders
        // are reused between items.
        if (reorderEnabled && !isPlaceholder && item.isOrderChangeable) {
            view.setOnLongClickListener { startDrag(it, item) }
        } else {
            view.setOnLongClickListener(null)
        }
    }

    private fun startDrag(view: View, item: NavigationMenuItem): Boolean {
        val index = items.indexOfFirst { it.uniqueId == item.uniqueId }
        // An item no longer in the list, such as one already being dragged, refuses a new drag.
        if (index < 0) return false
        val started = ViewCompat.startDragAndDrop(
            view,
            ClipData.newPlainText(item.uniqueId, item.uniqueId),
            ScaledDragShadowBuilder(view, DRAG_SCALE),
            item,
            0,
        )
        // The item leaves the list only when the system began the drag, so a failed start changes
        // nothing.
        if (started) {
            dragOrigins[item.uniqueId] = index
            items.removeAt(index)
            notifyItemRemoved(index)
        }
        return started
    }

    private companion object {
        const val DRAG_SCALE = 1.2f
    }
}
