/*
 * Holds its own copy of the scheduled messages and binds one row per message. setItems replaces
 * the whole list, redraws it and reports the shown count next to the manager's total. Row clicks
 * are wired on each bind and pass the row's item to the listener.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPbxSmsScheduleMsgListItemBinding
import us.zoom.zphone.zpbx.CmmSIPMessageManager

/**
 * The rows of the scheduled SMS list: each message's session, text, owner and scheduled time. A tap and a long press
 * (or the row's menu button) go to the listener, which also hears how many rows show of how many the service holds.
 */
class SmsScheduleMsgListAdapter(private val context: Context) :
    RecyclerView.Adapter<SmsScheduleMsgListAdapter.ViewHolder>() {

    interface Listener {
        fun onItemClick(scheduledMessageItem: SmsScheduleMessageItem?)

        fun onItemLongClick(scheduledMessageItem: SmsScheduleMessageItem?): Boolean

        fun onItemCountChanged(count: Int, total: Int)
    }

    class ViewHolder(val binding: ZmPbxSmsScheduleMsgListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<SmsScheduleMessageItem>()
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The list is copied in, so later changes to the caller's list do not reach the adapter until
     * setItems is called again.
     */
    fun setItems(list: List<SmsScheduleMessageItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        // The count is reported after the redraw. For example, 20 rows against a manager count of
        // 35 reports (20, 35).
        listener?.onItemCountChanged(items.size, CmmSIPMessageManager.getInstance().scheduleMessageCount)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ZmPbxSmsScheduleMsgListItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.tvTitle.text = item.sessionName
        binding.tvBrief.text = item.text
        binding.tvYourTime.text = item.scheduleTimeString
        binding.tvOwner.text = item.ownerName
        // A null or empty owner name hides the owner line.
        binding.tvOwner.visibility = if (item.ownerName.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Handlers are set again on every bind because holders are reused, and each one captures
        // this position's item.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
        // The long press is consumed only when the listener returns true; with no listener it is
        // not consumed.
        holder.itemView.setOnLongClickListener { listener?.onItemLongClick(item) ?: false }
        // The menu button goes through the same handler as a long press, and its return value is
        // ignored.
        binding.showDialog.setOnClickListener { listener?.onItemLongClick(item) }
    }
}
