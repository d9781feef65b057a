/*
 * Lists the currently selected voicemail filters as rows that can be tapped to clear them.
 * updateItems replaces the list and redraws every row. Each bound row shows the filter's text, and
 * a tap deselects that filter and asks the view model to rebuild the filter items.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMitelVoicemailSelectedFilterItemBinding

class VoicemailFilterAdapter(
    val context: Context,
    val viewModel: MitelVoicemailViewModel,
    private val items: MutableList<MitelVoicemailFilterMenuItem> = mutableListOf()
) :
    RecyclerView.Adapter<VoicemailFilterAdapter.FilterViewHolder>() {

    class FilterViewHolder(itemView: View, val filterTitleText: TextView) : RecyclerView.ViewHolder(itemView) {
        constructor(binding: ZmMitelVoicemailSelectedFilterItemBinding) : this(binding.root, binding.filterTitleText)
    }

    /**
     * Clears and refills the adapter's own list, then redraws all rows because no per-item change
     * is computed.
     */
    fun updateItems(list: List<MitelVoicemailFilterMenuItem>) {

        items.apply {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            ZmMitelVoicemailSelectedFilterItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val menuItem = items[position]

        // Name filters show their subLabel, which may be null and then shows as empty text; other
        // filters show their fixed label.
        if (menuItem.menuType == MitelVoicemailFilterMenuItem.MenuType.CONTAINS_NANE) {
            holder.filterTitleText.text = menuItem.subLabel
        } else {
            holder.filterTitleText.text = menuItem.label
        }

        // Built from the text just set, so it must come after the branch above.
        holder.filterTitleText.contentDescription =
            context.getString(R.string.zm_im_chatlist_filter_clear_description_516881, holder.filterTitleText.text)

        holder.itemView.setOnClickListener {
            deselectItem(menuItem, this, it)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun deselectItem(
        item: MitelVoicemailFilterMenuItem,
        adapter: VoicemailFilterAdapter,
        view: View
    ) {
        // Deselecting also clears subLabel. The adapter does not remove the row itself; the list
        // changes only when updateItems is called again.
        item.isSelected = false
        item.styleConfig.setEnabled(false)
        adapter.viewModel.refreshFilterMenuItems()
    }
}
