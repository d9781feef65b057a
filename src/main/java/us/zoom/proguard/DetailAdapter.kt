package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.databinding.ZmItemCallQueueOptBinding

/** The call queues, shared lines or line groups of one kind, each with whether its calls ring here. */
class DetailAdapter(context: Context?) : ListDataAdapter<SharedCallsItem>(context) {
    private var selectable = true

    /** Whether the rows' checks can be changed now. */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        notifyDataSetChanged()
    }

    /** Redraws the row of this item. */
    fun update(item: SharedCallsItem) {
        val index = mData.indexOf(item)
        if (index >= 0) notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder =
        RecyclerViewHolder(ZmItemCallQueueOptBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val binding = ZmItemCallQueueOptBinding.bind(holder.itemView)
        binding.callQueueName.text = item.name
        binding.chkReceiveCallsFromSpecificCallQueue.isChecked = item.isSelected
        binding.chkReceiveCallsFromSpecificCallQueue.isEnabled = selectable
    }
}
