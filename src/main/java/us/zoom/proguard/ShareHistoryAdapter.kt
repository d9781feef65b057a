package us.zoom.proguard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.AvatarView
import us.zoom.videomeetings.databinding.ZmItemPbxHistoryCoverSummaryShareHistoryBinding

/**
 * A call summary's share history: one row a person it was shared with (avatar, name, email) and when.
 */
class ShareHistoryAdapter(
    private val records: List<CallSummaryRecord>,
) : RecyclerView.Adapter<ShareHistoryAdapter.Holder>() {

    class Holder(val binding: ZmItemPbxHistoryCoverSummaryShareHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ZmItemPbxHistoryCoverSummaryShareHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = records.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = records[position]
        // A person without a name shows the email in its place.
        val name = if (record.screenName.isNullOrEmpty()) record.email else record.screenName
        holder.binding.avatarView.setAvatar(AvatarView.Params(0, true).setName(name, record.recipient))
        holder.binding.tvBuddyName.text = name
        holder.binding.tvEmail.text = record.email
        holder.binding.tvShareTime.text = TimeFormatUtil.formatDateTime(holder.itemView.context, record.shareTime)
    }
}
