package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryListItemBinding

/** A fax history row (zm_pbx_fax_history_list_item): its views under the names the fax list's binders use. */
class FaxHistoryViewHolder(binding: ZmPbxFaxHistoryListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val backgroundView = binding.root
    val contentView = binding.layoutItem
    val checkboxView = binding.btCheckbox
    val avatarView = binding.avatarView
    val presenceView = binding.imgPresence
    val titleTextView = binding.tvName
    val subtitleTextView = binding.tvNumber
    val detailTextView = binding.tvExtra
    val timeTextView = binding.tvDate
    val statusIconView = binding.imgStatus
    val emailIconView = binding.icEmail
    val moreButton = binding.btnMore
    val actionButton = binding.btnDelete
    val cancelButton = binding.btnCancel

    /** Shown while a fax's sending is being cancelled (status 7). */
    val pendingView = binding.tvCancelSending

    /** Shown for a fax whose sending was cancelled (status 8). */
    val canceledView = binding.badgeCanceled
}
