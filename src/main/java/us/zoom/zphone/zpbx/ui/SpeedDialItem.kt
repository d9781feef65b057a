/*
 * Wraps one speed-dial entry as an item of the shared-line list. The companion factory inflates
 * the speed-dial row layout into an ActionWithIndex holder, and getItemViewType reports the
 * ITEM_SPEED_DIAL ordinal for this item. bindViewHolder passes the item to the holder's bindItem,
 * which reads speedDialBean.
 */
package us.zoom.zphone.zpbx.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.proguard.SpeedDialEntry
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.R

class SpeedDialItem(speedDialBean: SpeedDialEntry?) : AbstractSharedLineItem() {
    /**
     * The entry may be null; bindItem then leaves the row's views as they were.
     */
    var speedDialBean: SpeedDialEntry? =
        speedDialBean

    companion object {
        @JvmStatic
        fun createViewHolder(
            viewGroup: ViewGroup,
            onItemClickListener: AbstractSharedLineItem.SharedLineItemListener?
        ): ListDataAdapter.RecyclerViewHolder {
            val inflate = LayoutInflater.from(viewGroup.context)
            return ActionWithIndex(
                inflate.inflate(
                    R.layout.zm_shared_line_speed_dial_item,
                    viewGroup,
                    false
                ),
                onItemClickListener
            )
        }
    }

    override fun getTitle(): String? {
        return null
    }

    override fun bindViewHolder(recyclerViewHolder: ListDataAdapter.RecyclerViewHolder, list: MutableList<Any?>?) {
        // Holders of any other type are left unbound.
        if (recyclerViewHolder is ActionWithIndex) {
            recyclerViewHolder.bindItem(this)
        }
    }

    override fun getItemViewType(): Int {
        return AbstractSharedLineItem.SharedLineItemType.ITEM_SPEED_DIAL.ordinal
    }
}
