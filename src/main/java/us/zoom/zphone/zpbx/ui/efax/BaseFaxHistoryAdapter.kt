/*
 * Fills one fax history row in a recycled list for either a fax record (FaxHistoryItem2) or a
 * draft (FaxDraftItem), and sends the row's taps to the owning adapter. Each bind first resets
 * backgrounds, the checkbox and the status views, then the item-type branch turns on only what
 * applies, so a reused holder keeps no state from its last item. Selection mode and all click
 * handling come from the owning adapter, cast to FaxMoreDialogAdapter. The accessibility text is
 * built last, from the texts and visibilities the bind has just set, so it must run after them.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.view.AvatarView
import us.zoom.ktx.isViewVisible
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseRecyclerAdapter
import us.zoom.proguard.FaxDraftItem
import us.zoom.proguard.FaxHistoryItem
import us.zoom.proguard.FaxHistoryViewHolder
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.ProgressAnimationUtil
import us.zoom.proguard.TimeFormatUtil
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryListItemBinding

@StabilityInferred(parameters = 0)
abstract class BaseFaxHistoryAdapter<T : FaxHistoryItem>(
    private val context: Context
) : BaseRecyclerAdapter.ItemBinder<T, FaxHistoryViewHolder>() {

    /**
     * Re-evaluated on each access: it calls getAdapter() and casts the result, so binding or
     * clicking throws ClassCastException unless the owning adapter is a FaxMoreDialogAdapter.
     */
    private val actionHandler: FaxMoreDialogAdapter
        get() = getAdapter() as FaxMoreDialogAdapter

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FaxHistoryViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; attaching here
        // would add it to the parent twice.
        val binding = ZmPbxFaxHistoryListItemBinding.inflate(inflater, parent, false)
        return FaxHistoryViewHolder(binding)
    }

    /**
     * Holders are recycled, so every view this method changes is set again on each bind rather
     * than assumed to be in its layout default state.
     */
    override fun onBindViewHolder(holder: FaxHistoryViewHolder, position: Int, item: T) {
        holder.backgroundView.background = context.getDrawable(R.drawable.zm_list_selector_white_bg)
        // The checkbox is reset to the unchecked drawable here and only swapped for the checked
        // one below, when selection mode is on and the item is selected.
        holder.checkboxView.setImageDrawable(context.getDrawable(R.drawable.zm_fax_select_icon_checkbox1))
        val isMultiSelectMode = actionHandler.selectionMode
        // In selection mode the checkbox replaces the more and action buttons; outside it the
        // checkbox is hidden and both buttons are shown again, though later steps may still hide
        // the action button.
        if (isMultiSelectMode) {
            holder.checkboxView.visibility = View.VISIBLE
            holder.moreButton.visibility = View.GONE
            holder.actionButton.visibility = View.GONE
            if (item.getSelected()) {
                holder.checkboxView.setImageDrawable(context.getDrawable(R.drawable.zm_fax_select_icon_checkbox2))
            }
        } else {
            holder.checkboxView.visibility = View.GONE
            holder.moreButton.visibility = View.VISIBLE
            holder.actionButton.visibility = View.VISIBLE
        }
        val buddy = item.getBuddyInfo()
        if (buddy != null) {
            holder.avatarView.setAvatar(AvatarUtils.getAvatarParams(buddy))
            // Presence is shown only for a buddy that is none of personal contact, shared global
            // directory, AAD contact or VIP contact with VC disabled; any one of those hides it.
            if (!buddy.isPersonalContact() && !buddy.isSharedGlobalDirectory() && !buddy.isAADContact() && !buddy.isVIPContactVCDisabled()) {
                holder.presenceView.visibility = View.VISIBLE
                holder.presenceView.setState(buddy)
                holder.presenceView.refresh()
            } else {
                holder.presenceView.visibility = View.GONE
            }
        } else {
            holder.presenceView.visibility = View.GONE
            // With no buddy, a draft addressed to more than one recipient gets the multi-person
            // avatar; a null recipient list counts as zero, so 2 recipients pick the multi avatar
            // while 1 or null pick the empty avatar.
            if (item is FaxDraftItem && (item.getRecipients()?.size ?: 0) > 1) {
                holder.avatarView.setAvatar(
                    AvatarView.AvatarParams(0, true).setResource(R.drawable.zm_pbx_live_transcript_multi_avatar, null)
                )
            } else {
                holder.avatarView.setAvatar(AvatarView.AvatarParams(0, true).setResource(R.drawable.zm_no_avatar, null))
            }
        }
        holder.timeTextView.text = TimeFormatUtil.formatTime(context, item.getCreateTime())
        // These four views start hidden on every bind so the status handling below only needs to
        // show what applies.
        holder.statusIconView.visibility = View.GONE
        holder.cancelButton.visibility = View.GONE
        holder.pendingView.visibility = View.GONE
        holder.canceledView.visibility = View.GONE

        when (item) {
            is FaxHistoryItem2 -> {
                val displayNumber = item.getDisplayNumber()
                val rawName = item.getDisplayName()
                // Fall back to the number, then to the generic contact label
                val displayName: String = if (!rawName.isNullOrEmpty()) {
                    rawName
                } else if (displayNumber.isEmpty()) {
                    context.getString(R.string.zm_pbx_fax_contact_known_695833)
                } else {
                    displayNumber
                }

                // When the title fell back to the number, the subtitle shows the peer location
                // instead of repeating it. Example: empty name and number N give title N and the
                // location as subtitle; empty name and empty number give the generic label as
                // title, which differs from "", so the subtitle is hidden because the number is
                // empty.
                if (displayName == displayNumber) {
                    val secondaryText = item.getPeerLocation()
                    holder.subtitleTextView.visibility = if (!secondaryText.isNullOrEmpty()) View.VISIBLE else View.GONE
                    holder.subtitleTextView.text = secondaryText
                } else {
                    holder.subtitleTextView.visibility = if (displayNumber.isNotEmpty()) View.VISIBLE else View.GONE
                    holder.subtitleTextView.text = displayNumber
                }

                // Received fax: title is the peer, and the detail line names this account's
                // receiving number. A type label L and number N give "L N"; a null label gives
                // just N. The generic label is used only when there is no type label and the
                // number is empty.
                if (item.isInbox()) {
                    holder.titleTextView.text = displayName
                    val numberLabel = FeatureToggle.getNumberTypeLabel(item.getToInfo().getNumberType())
                    val toNumber = numberLabel?.let { it + " " + item.getToNumber() } ?: item.getToNumber()

                    holder.detailTextView.text = context.getString(
                        R.string.zm_pbx_fax_details_to_peer_866916,
                        toNumber.ifEmpty {
                            context.getString(R.string.zm_pbx_fax_contact_known_695833)
                        }
                    )
                } else if (item.isSent()) {
                    holder.titleTextView.text = context.getString(
                        R.string.zm_pbx_fax_details_to_peer_866916,
                        displayName.ifEmpty {
                            context.getString(R.string.zm_pbx_fax_contact_known_695833)
                        }
                    )

                    val numberLabel = FeatureToggle.getNumberTypeLabel(item.getFromInfo().getNumberType())
                    val fromNumber = numberLabel?.let { it + " " + item.getFromNumber() } ?: item.getFromNumber()

                    holder.detailTextView.text = context.getString(
                        R.string.zm_mm_lbl_sip_register_no_14480,
                        fromNumber.ifEmpty {
                            context.getString(R.string.zm_pbx_fax_contact_known_695833)
                        }
                    )
                }

                // Follow-up takes precedence: its icon is shown and the status codes below are not
                // checked at all.
                if (item.isFollowUp()) {
                    holder.statusIconView.visibility = View.VISIBLE
                    holder.statusIconView.setImageDrawable(context.getDrawable(R.drawable.zm_fax_details_tab_follow_up_selected))
                } else {
                    when (item.getStatus()) {
                        // Codes 3 and 4 start the loading animation on the status icon and swap
                        // the more and action buttons for the cancel button; the cancel check
                        // further down can still hide it.
                        3, 4 -> {
                            holder.statusIconView.setImageDrawable(context.getDrawable(R.drawable.zm_ic_loading_light_night_animated))
                            ProgressAnimationUtil.startAnimation(holder.statusIconView)
                            holder.moreButton.visibility = View.GONE
                            holder.actionButton.visibility = View.GONE
                            holder.cancelButton.visibility = View.VISIBLE
                        }
                        7 -> {
                            ProgressAnimationUtil.stopAnimation(holder.statusIconView)
                            holder.statusIconView.setImageDrawable(null)
                            holder.pendingView.visibility = View.VISIBLE
                        }
                        8 -> {
                            ProgressAnimationUtil.stopAnimation(holder.statusIconView)
                            holder.statusIconView.setImageDrawable(null)
                            holder.canceledView.visibility = View.VISIBLE
                        }
                        else -> {
                            // The animation is stopped and the drawable cleared, because a reused
                            // holder may still be animating from an earlier item in status 3 or 4.
                            ProgressAnimationUtil.stopAnimation(holder.statusIconView)
                            holder.statusIconView.setImageDrawable(null)
                            holder.pendingView.visibility = View.GONE
                            holder.canceledView.visibility = View.GONE
                        }
                    }
                }

                // Checked after the follow-up and status handling, so a failed fax shows the alert
                // icon even over the follow-up icon.
                if (item.isFailed()) {
                    holder.statusIconView.visibility = View.VISIBLE
                    holder.statusIconView.setImageDrawable(context.getDrawable(R.drawable.zm_fax_item_icon_alert))
                }

                // Read status 0 bolds the title. The color is set after setTextAppearance because
                // a style's text color would otherwise replace it.
                if (item.getReadStatus() == 0) {
                    holder.titleTextView.setTextAppearance(R.style.Body1_Emphasis)
                    holder.titleTextView.setTextColor(context.getColor(R.color.text_text_stronger_neutral))
                    holder.subtitleTextView.setTextAppearance(R.style.Body2)
                    holder.subtitleTextView.setTextColor(context.getColor(R.color.text_text_stronger_neutral))
                } else {
                    holder.titleTextView.setTextAppearance(R.style.Body1)
                    holder.titleTextView.setTextColor(context.getColor(R.color.text_text_neutral))
                    holder.subtitleTextView.setTextAppearance(R.style.Body2)
                    holder.subtitleTextView.setTextColor(context.getColor(R.color.text_text_neutral))
                }

                // Hides the action button when the fax is pending or its action is disabled; this
                // only ever hides, so a button hidden earlier by selection mode or status 3 or 4
                // stays hidden.
                if (!(!FaxContactCache.isPendingFax(item) && item.isActionEnabled())) {
                    holder.actionButton.visibility = View.GONE
                }

                // The email icon is tied to sent items with forward type 3. The cancel check below
                // also excludes that forward type.
                if (item.isSent() && item.getForwardType() == 3) {
                    holder.emailIconView.visibility = View.VISIBLE
                } else {
                    holder.emailIconView.visibility = View.GONE
                }

                // Runs after the status handling so it can take back the cancel button that status
                // 3 or 4 showed.
                if (!FeatureFlags2.isFaxCancelEnabled() || item.isCancelDisabled() || item.getForwardType() == 3) {
                    holder.cancelButton.visibility = View.GONE
                }
            }
            is FaxDraftItem -> {
                // Draft: the subtitle is the peer number, the title is "to" the peer name or the
                // no-recipient text, and the detail uses the sending number with its type label.
                val peerNumber = item.getDisplayNumber()
                holder.subtitleTextView.visibility = if (!peerNumber.isNullOrEmpty()) View.VISIBLE else View.GONE
                holder.subtitleTextView.text = peerNumber

                val realPeerName = item.getDisplayName()
                holder.titleTextView.text = if (realPeerName.isNotEmpty()) {
                    context.getString(R.string.zm_pbx_fax_details_to_peer_866916, realPeerName)
                } else {
                    context.getString(R.string.zm_pbx_fax_no_recepient_866916)
                }

                val numberLabel = FeatureToggle.getNumberTypeLabel(item.getFromInfo().getNumberType())
                val fromNumber = numberLabel?.let { it + " " + item.getFromNumber() } ?: item.getFromNumber()

                holder.detailTextView.text = context.getString(
                    R.string.zm_mm_lbl_sip_register_no_14480,
                    fromNumber.ifEmpty {
                        context.getString(R.string.zm_pbx_fax_contact_known_695833)
                    }
                )

                // Send status 3 animates the status icon; any other status stops the animation so
                // a recycled holder does not keep spinning.
                if (item.getSendStatus() == 3) {
                    holder.statusIconView.setImageDrawable(context.getDrawable(R.drawable.zm_ic_loading_light_night_animated))
                    ProgressAnimationUtil.startAnimation(holder.statusIconView)
                } else {
                    ProgressAnimationUtil.stopAnimation(holder.statusIconView)
                    holder.statusIconView.setImageDrawable(null)
                }

                holder.emailIconView.visibility = View.GONE
            }
        }

        // Must come after all view updates above, since it reads the texts and visibilities just
        // set.
        updateAccessibilityDescription(holder, item)

        holder.contentView.setOnLongClickListener { view -> onItemLongClick(this, item, view) }
        // The details and cancel handlers get the position captured at bind time, while the action
        // button asks the holder for its current binding position when clicked.
        holder.contentView.setOnClickListener { view -> onItemDetailsClick(this, position, item, view) }
        // A checkbox tap triggers the row's own click, so it goes through the same details handler
        // as tapping the row.
        holder.checkboxView.setOnClickListener { view -> performRowClick(holder, view) }
        holder.moreButton.setOnClickListener { view -> onItemClick(this, item, view) }
        holder.actionButton.setOnClickListener { view -> onMenuClick(this, holder, item, view) }
        holder.cancelButton.setOnClickListener { view -> onPositionClick(this, position, item, view) }
    }

    /**
     * Builds one spoken description in a fixed order: checked state (selection mode only), unread,
     * the visible texts, follow-up, sending or failed, saved-to-email, canceled, then a hint for
     * the checkbox or the more button. Example: outside selection mode, a read item with title A,
     * subtitle B, empty detail and time T gives "A, B, T, " followed by the more-button hint.
     */
    private fun updateAccessibilityDescription(holder: FaxHistoryViewHolder, item: FaxHistoryItem) {
        val isSelectionMode = actionHandler.selectionMode

        val statusSelectedText = context.getString(
            if (item.getSelected()) R.string.zm_txt_checkbox_checked_179487
            else R.string.zm_txt_checkbox_unchecked_179487
        )
        val hintSelectText = context.getString(R.string.zm_txt_checkbox_179487)
        val hintDotText = context.getString(R.string.zm_msg_button_292937)

        // Presence is spoken only while the presence view is visible and has an imgPresences
        // child; otherwise it becomes an empty string, which the blank filter below drops.
        val presenceDescription: CharSequence = holder.presenceView.findViewById<ImageView>(R.id.imgPresences)
            ?.takeIf { holder.presenceView.isViewVisible() }
            ?.contentDescription
            ?: ""

        // Blank pieces are dropped before joining, so an empty detail or subtitle does not leave a
        // doubled separator.
        val primaryText = listOf(
            presenceDescription,
            holder.titleTextView.text,
            holder.subtitleTextView.text,
            holder.detailTextView.text,
            holder.timeTextView.text
        )
            .filterNot { it.isBlank() }
            .joinToString(separator = ", ")

        // Drafts cast to null here, so the unread, follow-up and failed parts never apply to them.
        val recordItem = item as? FaxHistoryItem2

        // Elvis binds tighter than ==, so this reads (status ?: 1) == 0, and the default of 1
        // keeps a draft from counting as unread.
        val unreadText = if (recordItem?.getReadStatus() ?: 1 == 0) {
            context.getString(R.string.zm_pbx_fax_filter_unread_644913)
        } else {
            ""
        }

        val followUpText = if (recordItem?.isFollowUp() == true) {
            context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852)
        } else {
            ""
        }

        // Pending is checked first, so a fax that is both pending and failed is described only as
        // sending.
        val sendingText = if (FaxContactCache.isPendingFax(item)) {
            context.getString(R.string.zm_pbx_fax_accessibility_sending_913572)
        } else if (recordItem?.isFailed() == true) {
            context.getString(R.string.zm_pbx_fax_accessibility_send_failed_913572)
        } else {
            ""
        }

        // Uses the icon's on-screen visibility, so the spoken text always matches what the row
        // shows.
        val savedEmailText = if (holder.emailIconView.visibility == View.VISIBLE) {
            context.getString(R.string.zm_pbx_fax_ic_email_accessibility_1009371)
        } else {
            ""
        }

        val cancelledText = if (holder.canceledView.visibility == View.VISIBLE) {
            context.getString(R.string.zm_pbx_fax_history_status_canceled_1077662)
        } else {
            ""
        }

        val accessibilityParts = mutableListOf<CharSequence>()

        if (isSelectionMode) accessibilityParts.add(statusSelectedText)
        if (!unreadText.isBlank()) accessibilityParts.add(unreadText)
        if (!primaryText.isBlank()) accessibilityParts.add(primaryText)
        if (!followUpText.isBlank()) accessibilityParts.add(followUpText)
        if (!sendingText.isBlank()) accessibilityParts.add(sendingText)
        if (!savedEmailText.isBlank()) accessibilityParts.add(savedEmailText)
        if (!cancelledText.isBlank()) accessibilityParts.add(cancelledText)

        if (isSelectionMode) {
            accessibilityParts.add(hintSelectText)
        } else {
            accessibilityParts.add(hintDotText)
        }

        holder.contentView.contentDescription = accessibilityParts.joinToString(separator = ", ")
    }

    companion object {

        /**
         * Static helpers take the adapter as a parameter and reach the handler through its
         * cast-checked property on each click.
         */
        @JvmStatic
        private fun performRowClick(holder: FaxHistoryViewHolder, view: View) {
            holder.contentView.performClick()
        }

        @JvmStatic
        private fun onItemClick(adapter: BaseFaxHistoryAdapter<*>, item: FaxHistoryItem, view: View) {
            adapter.actionHandler.dispatchItemAction(view, item)
        }

        @JvmStatic
        private fun onItemLongClick(adapter: BaseFaxHistoryAdapter<*>, item: FaxHistoryItem, view: View): Boolean {
            adapter.actionHandler.dispatchItemAction(view, item)
            return true
        }

        @JvmStatic
        fun onPositionClick(adapter: BaseFaxHistoryAdapter<*>, position: Int, item: FaxHistoryItem, view: View) {
            adapter.actionHandler.onCancelClick(view, position, item)
        }

        @JvmStatic
        fun onItemDetailsClick(adapter: BaseFaxHistoryAdapter<*>, position: Int, item: FaxHistoryItem, view: View) {
            adapter.actionHandler.dispatchItemClick(view, position, item)
        }

        @JvmStatic
        private fun onMenuClick(adapter: BaseFaxHistoryAdapter<*>, holder: FaxHistoryViewHolder, item: FaxHistoryItem, view: View) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
            // not bound to an adapter position at click time, and that value is passed on
            // unchanged.
            adapter.actionHandler.onActionClick(view, holder.getBindingAdapterPosition(), item)
        }
    }

}
