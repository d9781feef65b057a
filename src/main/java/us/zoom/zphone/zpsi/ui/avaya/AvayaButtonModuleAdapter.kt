/*
 * Flattens group and button rows into one list and serves it to a RecyclerView with two row
 * layouts. updateItems fills the list, and each group is placed directly before its own items.
 * getItemViewType turns each row into an enum ordinal, and onCreateViewHolder uses that value to
 * pick the layout and holder. Clicks arrive through dispatchItemClick and go to the registered
 * listener with the row's position in the flattened list. notifyButtonChanged refreshes a single
 * button row by its id.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.GroupItemViewHolder
import us.zoom.proguard.ListItem2
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class AvayaButtonModuleAdapter(
    val context: Context,
    private var mItems: MutableList<ListItem2> = mutableListOf<ListItem2>()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Clears and rebuilds the list in place. A group with 3 items takes 4 positions: the group
     * first, then its items. Top-level entries that are neither groups nor buttons are dropped.
     */
    fun updateItems(items: List<ListItem2>) {
        mItems.clear()
        items.forEach {
            if(it is AvayaButtonModuleGroupItem) {
                mItems.add(it)
                mItems.addAll(it.items)
            } else if(it is AvayaButtonModuleButtonItem) {
                mItems.add(it)
            }
        }
        // Refreshes the whole list because any position may have moved.
        notifyDataSetChanged()
    }

    enum class ItemViewType {
        GROUP_ITEM,
        BUTTON_ITEM
    }

    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int, item: ListItem2)
    }

    /**
     * Only button rows are compared, and the first with a matching buttonId wins. An unknown id
     * changes nothing.
     */
    fun notifyButtonChanged(buttonId: String) {
        val index = mItems.indexOfFirst {
            (it as? AvayaButtonModuleButtonItem)?.buttonId == buttonId
        }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }

    fun dispatchItemClick(v: View, item: ListItem2) {
        // The position comes from indexOf on the current list, which compares with equals. If the
        // item is no longer present, -1 is passed.
        itemClickListener?.onItemClick(v, mItems.indexOf(item), item)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * The enum ordinal is the view type. Any other item type yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mItems[position]
        return when (item) {
            is AvayaButtonModuleGroupItem -> ItemViewType.GROUP_ITEM.ordinal
            is AvayaButtonModuleButtonItem -> ItemViewType.BUTTON_ITEM.ordinal
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder class was created for the matching view type of that
        // position.
        when (holder) {
            is GroupItemViewHolder -> holder.bind(mItems[position] as AvayaButtonModuleGroupItem)
            is AvayaButtonViewHolder -> holder.bind(mItems[position] as AvayaButtonModuleButtonItem)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only the group ordinal gets the group layout. Every other value, including -1, gets the
        // button layout.
        if (viewType == ItemViewType.GROUP_ITEM.ordinal) {
            val binding = LayoutInflater.from(parent.context)
                .inflate(R.layout.zm_avaya_button_module_group_item, parent, false)
            return GroupItemViewHolder(binding)
        } else {
            val binding = LayoutInflater.from(parent.context)
                .inflate(R.layout.zm_avaya_button_module_button_item, parent, false)
            return AvayaButtonViewHolder(binding)
        }
    }
}
