/*
 * Holds the views of one speed-dial row and fills them from a SpeedDialItem. The constructor gives
 * the row and its speed-dial button one shared click listener, so both report the same adapter
 * position to the shared-line listener. bindItem then shows the alias with the number beneath it,
 * or only the number when there is no alias.
 */
package us.zoom.zphone.zpbx.ui

import android.view.View
import android.widget.TextView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.R

class ActionWithIndex(itemView: View, onItemClickListener: AbstractSharedLineItem.SharedLineItemListener?) :
    ListDataAdapter.RecyclerViewHolder(itemView) {
    private var aliasText: TextView? = null
    private var numberText: TextView? = null
    private var speedDialButton: ZMPrismButton? = null

    init {
        itemView?.let { view ->
            val listener = View.OnClickListener { clickedView ->
                onItemClickListener?.onItemClick(clickedView, bindingAdapterPosition)
            }
            // The position is read when the click happens, not when the holder is built, so it
            // stays correct after the holder is rebound to another row.
            view.setOnClickListener(listener)
            aliasText = view.findViewById<TextView>(R.id.tvAlias)
            numberText = view.findViewById<TextView>(R.id.tvNumber)
            speedDialButton = view.findViewById<ZMPrismButton?>(R.id.ivSpeedDial).also { button ->
                button?.setOnClickListener(listener)
            }
        }
    }

    fun bindItem(speedDialItem: SpeedDialItem) {
        // An entry with a null bean leaves the views untouched, so a recycled holder keeps the
        // texts from its previous binding.
        val listItem = speedDialItem.speedDialBean ?: return
        if (!listItem.alias.isNullOrBlank()) {
            aliasText?.text = listItem.alias
            numberText?.visibility = View.VISIBLE
            numberText?.text = listItem.number
        } else {
            // A null or blank alias falls back to showing the number as the main text, and the
            // second line is hidden.
            aliasText?.text = listItem.number
            numberText?.visibility = View.GONE
        }
    }
}
