/*
 * Backs a drag-to-reorder list of tab rows split by header rows, where each tab's pin state
 * follows the nearest header above it. updateItems loads the rows and stores a snapshot of keys
 * and pins as the baseline. A drag starts from a row's handle through the ItemTouchHelper, and
 * each moveItem reorders the rows, recomputes every tab's pin from its header and tells the
 * listener. hasChanges compares the current snapshot with that baseline. Header rows never move,
 * and no row can be moved into position 0.
 */
package us.zoom.proguard

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.ItemviewCustomizeTabBarBinding
import us.zoom.zimmsg.teamchat.tabreorder.model.CustomizeTabItem

/**
 * The customize-tabs list: the tab bar's header and tabs, then the More list's header and tabs. A tab is
 * dragged by its handle; dropped under the More header it is unpinned, above it pinned.
 */
class ReorderTabAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val itemTouchHelper: ItemTouchHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rows = ArrayList<ReorderableItem>()
    /**
     * The baseline from the last updateItems: key and pinned flag per row, in row order.
     */
    private var original: List<Pair<String, Boolean>> = emptyList()
    private var listener: ActionOpListener? = null

    fun setOnActionOpListener(listener: ActionOpListener?) {
        this.listener = listener
    }

    /** The rows in the order shown. */
    fun items(): List<ReorderableItem> = rows

    /** Shows these rows as the unchanged state. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<ReorderableItem>) {
        rows.clear()
        rows.addAll(items)
        // Taken after the rows are replaced, so a freshly loaded list counts as unchanged;
        // onActionReset then tells the listener pending edits are gone.
        original = snapshot()
        notifyDataSetChanged()
        listener?.onActionReset()
    }

    /** Whether the order or a tab's pin differs from the rows last shown by [updateItems]. */
    fun hasChanges(): Boolean = snapshot() != original

    fun isDraggable(position: Int): Boolean = rows.getOrNull(position) is CustomizeTabItem

    /** Moves a tab row; the first row (the tab bar's header) keeps its place. */
    fun moveItem(from: Int, to: Int): Boolean {
        // Only tab rows move, never into position 0, so a leading header stays first; an
        // out-of-range from fails isDraggable through getOrNull and returns false.
        if (!isDraggable(from) || to <= 0 || to >= rows.size) {
            return false
        }
        // Remove then insert: [H1, A, B, H2, C] moving 1 to 3 becomes [H1, B, H2, A, C], so A now
        // sits under H2.
        rows.add(to, rows.removeAt(from))
        notifyItemMoved(from, to)
        updatePins()
        listener?.onActionChanged()
        return true
    }

    private fun updatePins() {
        // Tabs above any header count as pinned; each header then sets the pin state for the tabs
        // under it, so in the example A is toggled to H2's state while B only changes if it
        // disagreed with H1.
        var pinned = true
        for (row in rows) {
            if (row is TabSectionItems) {
                pinned = row.isPinnedSection
            } else if (row is CustomizeTabItem && row.getPinType().isPinned != pinned) {
                row.getPinType().togglePin()
            }
        }
    }

    private fun snapshot(): List<Pair<String, Boolean>> =
        rows.map { it.key to ((it as? CustomizeTabItem)?.getPinType()?.isPinned ?: false) }

    override fun getItemViewType(position: Int): Int = if (rows[position] is TabSectionItems) TYPE_HEADER else TYPE_TAB

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            HeaderHolder(ZMPrismTextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            TabHolder(ItemviewCustomizeTabBarBinding.inflate(LayoutInflater.from(context), parent, false))
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (holder is HeaderHolder) {
            holder.title.text = row.name()
        } else if (holder is TabHolder) {
            holder.binding.tabNameTv.text = row.name()
            // Rows that are not visible are drawn at half opacity but stay draggable.
            holder.binding.root.alpha = if (row.isVisible()) 1f else 0.5f
            // Any ACTION_DOWN on the handle starts the drag at once, without a long press;
            // returning false lets the event go on to the view.
            holder.binding.dragItemIb.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(holder)
                }
                false
            }
        }
    }

    private class HeaderHolder(val title: ZMPrismTextView) : RecyclerView.ViewHolder(title)

    private class TabHolder(val binding: ItemviewCustomizeTabBarBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_TAB = 1
    }
}
