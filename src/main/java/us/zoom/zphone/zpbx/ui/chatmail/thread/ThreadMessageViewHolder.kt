/*
 * Binds one voicemail message of a chat-mail thread into a RecyclerView row and keeps that row in
 * step with the thread's shared media manager. The adapter calls bind for each item. Bind either
 * switches the row to a deleted placeholder or fills in the sender header, badge, time,
 * original-sender block, status icon and player controls, and stores the item in currentItem. The
 * media manager drives the player buttons and the remaining-time text through mediaListener, whose
 * getVoicemailId reads currentItem, so the listener follows whatever item was bound last. The
 * transcription panel is inflated lazily from a ViewStub on its first expansion and then reused,
 * and the pendingSync flag on the item records whether the panel was last expanded or collapsed.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.badge.ZMPrismTextBadgeImageView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AccessibilityUtils2
import us.zoom.proguard.AvatarHelper
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.TimeFormatUtil
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxChatmailSharedMsgDetailViewBinding
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zmsg.view.AvatarController
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton

/**
 * Views are passed in one by one, so the holder can be built from any source of views; the
 * secondary constructor below maps each binding field onto them.
 */
class ThreadMessageViewHolder(
    itemView: View,
    val ivStatus: ZMPrismImageView,
    val avatarView: ZMPrismAvatarView,
    val tvName: ZMPrismTextView,
    val badgeStatus: ZMPrismTextBadgeImageView,
    val tvTime: ZMPrismTextView,
    val layoutDeletedMessage: ZMPrismLinearLayout,
    val tvDeletedMessage: ZMPrismTextView,
    val layoutSharedMsgBody: ZMPrismConstraintLayout,
    val tvOriginalGroupName: ZMPrismTextView,
    val tvOriginalName: ZMPrismTextView,
    val tvOriginalTime: ZMPrismTextView,
    val layoutMessageBody: ZMPrismLinearLayout,
    val iconVoicemail: ZMPrismImageView,
    val tvDuration: ZMPrismTextView,
    val tvMessage: ZMPrismTextView,
    val btnToggle: AudioPlayerControllerButton,
    val btnResume: ZMPrismButton,
    val btnViewTranscription: ZMPrismButton,
    val vsTranscriptionView: ViewStub,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Takes every view from the inflated binding, and the binding root becomes itemView.
     */
    constructor(binding: ZmPbxChatmailSharedMsgDetailViewBinding) : this(
        itemView = binding.root,
        ivStatus = binding.ivStatus,
        avatarView = binding.avatar,
        tvName = binding.tvName,
        badgeStatus = binding.badgeStatus,
        tvTime = binding.tvTime,
        layoutDeletedMessage = binding.layoutDeletedMessage,
        tvDeletedMessage = binding.tvDeletedMessage,
        layoutSharedMsgBody = binding.layoutSharedMsgBody,
        tvOriginalGroupName = binding.tvOriginalGroupName,
        tvOriginalName = binding.tvOriginalName,
        tvOriginalTime = binding.tvOriginalTime,
        layoutMessageBody = binding.layoutMessageBody,
        iconVoicemail = binding.iconVoicemail,
        tvDuration = binding.tvDuration,
        tvMessage = binding.tvMessage,
        btnToggle = binding.btnToggle,
        btnResume = binding.btnResume,
        btnViewTranscription = binding.btnViewTranscription,
        vsTranscriptionView = binding.vsTranscriptionView,
    )

    /**
     * The item from the last live bind; it is null after a deleted message is bound, which makes
     * mediaListener report no voicemail id and turns the pendingSync updates into no-ops.
     */
    private var currentItem: CmmChatMailMessageBean? = null

    /**
     * Null until expandTranscription first inflates the stub; after that, the same view is kept
     * for every later item bound to this holder.
     */
    private var transcriptionView: PBXChatMailMessageTranscriptionView? = null

    /**
     * Callbacks from the media manager; each one sets the toggle and resume buttons for one
     * playback state, using the same pairs that updateMediaStatus sets during bind.
     */
    val mediaListener = object : PBXChatMailThreadMediaManager.PlaybackListener {
        override fun onLoading() {
            btnToggle.showLoading()
            btnResume.visibility = View.GONE
        }

        override fun onProgress(pos: Int) {
            updateDurationText(pos)
        }

        // Lets the manager match this holder against the voicemail being played; a null id means
        // no live item is bound.
        override fun getVoicemailId(): String? {
            return currentItem?.id
        }

        override fun onPause() {
            btnToggle.showPlay()
            btnResume.visibility = View.VISIBLE
        }

        override fun onPlay() {
            btnToggle.showPause()
            btnResume.visibility = View.GONE
        }

        // Stopping resets the countdown, because position 0 shows the full duration again.
        override fun onStop() {
            btnToggle.showPlay()
            btnResume.visibility = View.GONE
            updateDurationText(0)
        }
    }

    /**
     * Icons and the description provider do not depend on the item, so they are set once per
     * holder rather than on every bind.
     */
    init {
        setupPlayerButton()
    }

    /**
     * getFileDuration is taken as seconds, so a 45-second file gives 45000 ms, and a missing media
     * file gives 0.
     */
    private fun getDurationMillis(): Long =
        (currentItem?.mediaFile?.getFileDuration() ?: 0) * 1000L

    /**
     * isNewMessage only controls the accessibility announcement at the end. Every view that
     * showDeletedMessage hides is made visible or recomputed again on the live path, so a recycled
     * holder that last showed a deleted message is fully restored.
     */
    fun bind(adapter: ThreadMessageAdapter, item: CmmChatMailMessageBean, isNewMessage: Boolean = false) {
        val context = itemView.context
        // Handle deleted message display.
        if (item.isDeleted) {
            // This clears currentItem and returns before the click listeners are set.
            // showDeletedMessage hides the player and header views instead.
            this.currentItem = null
            showDeletedMessage(context, item)
            return
        }

        // The deleted layout is hidden here, but bindDeletedMessageWithTrash can show it again
        // further down for trashed items.
        layoutSharedMsgBody.visibility = View.VISIBLE
        layoutDeletedMessage.visibility = View.GONE

        // The long-click listener is attached again on each live bind because showDeletedMessage
        // clears it.
        itemView.setOnLongClickListener { view ->
            adapter.dispatchItemLongClick(view, item)
            true
        }
        this.currentItem = item

        tvName.visibility = View.VISIBLE

        // A missing buddy is added locally and then looked up again, so it can be used in this
        // same bind. If the second lookup still fails, a generic avatar is shown and the name text
        // is cleared.
        val buddyInfo = ZMPhoneSearchHelper.getInstance().getBuddyByJid2(item.jid)
        if (buddyInfo == null) {
            ZMPhoneSearchHelper.getInstance().addBuddyToLocal(item.jid)
        }
        val buddyMetaInfo = ZMPhoneSearchHelper.getInstance().getBuddyByJid2(item.jid)
        val bgRounded = layoutMessageBody.background as? ZMPrismRoundedDrawable
        if (buddyMetaInfo != null) {
            // Your own messages get the localized you label, a different bubble fill and a sent
            // description on the voicemail icon; other senders get the buddy's screen name, and
            // that description is cleared.
            if (CmmSIPMessageManager.getInstance().getMyJid() == item.jid) {
                tvName.text = context.getString(R.string.zm_lbl_content_you)
                bgRounded?.setFillColorInt(context.getColor(R.color.fill_fill_subtler_primary))

                iconVoicemail.contentDescription = context.getString(R.string.zm_accessibility_sent_19147)
            } else {
                tvName.text = buddyMetaInfo.screenName
                bgRounded?.setFillColorInt(context.getColor(R.color.fill_fill_contrary_subtler_transparent))

                iconVoicemail.contentDescription = null
            }
            AvatarHelper.getAvatarController(avatarView).show(buddyMetaInfo)
        }else{
            AvatarHelper.getAvatarController(avatarView).applyParamsBuilder(AvatarController.ParamsBuilder(0))
            bgRounded?.setFillColorInt(context.getColor(R.color.fill_fill_contrary_subtler_transparent))
            tvName.text = ""
            iconVoicemail.contentDescription = null
        }

        // Owner/removed/deleted badge.
        when {
            // The checks run in order, so an owner who is also removed shows only the owner badge,
            // and a message with no member at all gets the deleted label.
            item.member?.isGroupOwner == true -> {
                badgeStatus.text = context.getString(R.string.zm_pbx_chatmail_msg_owner_976866)
                badgeStatus.visibility = View.VISIBLE
            }

            item.member?.isRemoved == true -> {
                badgeStatus.text = context.getString(R.string.zm_pbx_chatmail_msg_removed_976866)
                badgeStatus.visibility = View.VISIBLE
            }

            item.member == null -> {
                badgeStatus.text = context.getString(R.string.zm_lbl_icon_deleted_147326)
                badgeStatus.visibility = View.VISIBLE
            }

            else -> {
                badgeStatus.visibility = View.GONE
            }
        }

        tvTime.visibility = View.VISIBLE
        this.tvTime.text = TimeFormatUtil.formatDateTime(context, item.createTime)

        // For a trashed item, the shared body is replaced by the deleted layout, but the rest of
        // this bind still runs and sets the player text and listeners.
        if (item.isTrashed){
            bindDeletedMessageWithTrash(context, item)
        }

        // Voicemail message.
        this.tvMessage.text = context.getString(R.string.zm_sip_voicemail_37980)
        tvDuration.visibility = View.VISIBLE

        // Position and status are read from the manager by this item's id, so a recycled row shows
        // this item's playback and not the previous item's.
        val position = adapter.viewModel.mediaManager.getPosition(item.id)
        updateDurationText(position)

        val mediaStatus = adapter.viewModel.mediaManager.getMediaStatus(item)
        updateMediaStatus(mediaStatus)

        btnToggle.visibility = View.VISIBLE
        // The click is ignored while loading. On an unread item the transcription also opens,
        // unless it is already showing or the feature flag is off.
        btnToggle.setOnClickListener {
            if (!btnToggle.isLoading()) {
                adapter.viewModel.mediaManager.toggle(item, true)
                if (!item.isRead) {
                    if (transcriptionView?.visibility == View.VISIBLE) {
                        return@setOnClickListener
                    }
                    if (FeatureFlags2.isTranscriptionEnabled()) {
                        expandTranscription()
                    }
                }
            }
        }
        // Resume passes false where the toggle passes true; the manager decides what that flag
        // changes.
        btnResume.setOnClickListener {
            adapter.viewModel.mediaManager.toggle(item, false)
        }
        // The property is copied to a local so the null check below can smart-cast. The view
        // button shows whenever the transcription is not currently visible, including before the
        // stub has been inflated.
        val shownTranscription = transcriptionView
        btnViewTranscription.setVisibility(
            if (FeatureFlags2.isTranscriptionEnabled() && item.isEnableTrans && (shownTranscription == null || shownTranscription.visibility != View.VISIBLE)) View.VISIBLE else View.GONE
        )
        btnViewTranscription.setOnClickListener {
            expandTranscription()
        }

        // Original message info.
        tvOriginalGroupName.text = item.originalGroupName
        tvOriginalName.text = item.originalSenderName
        tvOriginalTime.text = TimeFormatUtil.formatDateTime(context, item.originalCreateTime)

        // Set the unread/follow-up status icon.
        updateStatusIcon(item)

        // The announcement is made only for new messages while touch exploration is on, and
        // posting it defers the call until after bind returns.
        if (isNewMessage && AccessibilityUtils.isTouchExplorationEnabled(context)) {
            itemView.post { announceMessage(item, context) }
        }
    }

    /**
     * Unlike showDeletedMessage, this keeps the header, time and long-click listener and only
     * swaps the body.
     */
    private fun bindDeletedMessageWithTrash(context: Context, item: CmmChatMailMessageBean) {
        // Whole days left until the trashed message's retention period ends.
        val remainingDays = (((SipApi.getUserLongId() * 24 * 3600 * 1000L) + (item.deletedTime * 1000) - CmmTime.currentTimeMillis()) / (1000 * 60 * 60 * 24.toDouble())).roundToInt()
        // remainingDays treats the SipApi.getUserLongId value as days and deletedTime as seconds,
        // converts both to milliseconds, subtracts the current time, divides by the milliseconds
        // in one day and rounds. For a value of 30 and a deletion 10.4 days ago, that gives 19.6,
        // shown as 20. The same count both picks the plural form and fills in the text.
        tvDeletedMessage.setText(context.getResources().getQuantityString(R.plurals.zm_pbx_chatmail_thread_msg_body_deleted_enable_trash_1046048, remainingDays, remainingDays))
        layoutSharedMsgBody.setVisibility(View.GONE)
        layoutDeletedMessage.setVisibility(View.VISIBLE)
        val background: Drawable? = layoutDeletedMessage.getBackground()
        // Only a rounded drawable gets the new fill; any other background is left as it is.
        if (background is ZMPrismRoundedDrawable) {
            (background as ZMPrismRoundedDrawable?)!!.setFillColorInt(context.getColor(R.color.fill_fill_contrary_subtler_transparent))
        }
        // A width of 0 in a ConstraintLayout means match constraints. showDeletedMessage sets wrap
        // content instead, so each path sets the width it needs when the holder is reused.
        val layoutParams: ViewGroup.MarginLayoutParams = layoutDeletedMessage.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.width = 0
        layoutDeletedMessage.setLayoutParams(layoutParams)
        layoutDeletedMessage.requestLayout()
    }

    /**
     * The property already has a JVM getter named getMediaListener, so this function gets a
     * different JVM name to avoid the clash; Kotlin callers still write getMediaListener().
     */
    @JvmName("getMediaListenerInstance")
    fun getMediaListener(): PBXChatMailThreadMediaManager.PlaybackListener = mediaListener

    /**
     * Returns null when the last bind was a deleted message.
     */
    fun getCurrentItemId(): String? {
        return currentItem?.id
    }


    /**
     * Builds the player button's spoken labels from the tvDuration text at the moment they are
     * requested, so the labels follow the remaining time as onProgress updates it.
     */
    private class ControllerContentDescriptionProvider(private val context: Context, private val holder: us.zoom.zphone.zpbx.ui.chatmail.thread.ThreadMessageViewHolder) :
        AudioPlayerControllerButton.ContentDescriptionProvider {
        override fun getPlayDescription(): CharSequence {
            return context.getString(
                R.string.zm_chat_voicemail_card_play_button_acc,
                AccessibilityUtils2.getSpokenText(holder.tvDuration)
            )
        }

        override fun getPauseDescription(): CharSequence {
            return context.getString(
                R.string.zm_chat_voicemail_card_pause_button_acc,
                AccessibilityUtils2.getSpokenText(holder.tvDuration)
            )
        }

        override fun getLoadingDescription(): CharSequence {
            return context.getString(
                R.string.zm_chat_voicemail_card_loading_acc,
                AccessibilityUtils2.getSpokenText(holder.tvDuration)
            )
        }
    }

    /**
     * The play, stop and loading icons are registered once, and the pause state uses the stop
     * icon.
     */
    private fun setupPlayerButton() {
        val context = btnToggle.context
        btnToggle.setPlayDrawableRes(R.drawable.zm_ic_play_circle_filled)
        btnToggle.setPauseDrawableRes(R.drawable.zm_ic_stop_circle_filled)
        btnToggle.setLoadingDrawableRes(R.drawable.zm_prism_loading_icon_animated)

        btnToggle.setContentDescriptionProvider(
            ControllerContentDescriptionProvider(context, this))
    }

    /**
     * Reads the texts already bound into the views rather than the item, so it must run after bind
     * has filled them. Null parts are dropped: a hidden badge, a status that is neither unread nor
     * follow-up, and the icon description on other people's messages. Empty strings, such as a
     * missing buddy name, stay in and produce an empty segment. The comma-joined result reads
     * name, badge, time, shared prefix with group, original sender, original time, sent label,
     * message, duration and status.
     */
    private fun announceMessage(itemMessage: CmmChatMailMessageBean, context: Context) {
        val description: String? = if (!itemMessage.isRead && itemMessage.isFollowedUp) {
            "${context.getString(R.string.zm_sip_voicemail_filter_unread_332852)}, ${context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852)}"
        } else if (!itemMessage.isRead) {
            context.getString(R.string.zm_sip_voicemail_filter_unread_332852)
        } else if (itemMessage.isFollowedUp) {
            context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852)
        } else {
            null
        }
            val name = tvName.text.toString()
            val badge = if (badgeStatus.visibility == View.VISIBLE) {
                "${badgeStatus.text}"
            } else {
                null
            }
            val time = tvTime.text.toString()

            val original = context.getString(R.string.zm_pbx_chatmail_thread_shared_msg_prefix_title_1064324)
            val originalTitle = tvOriginalGroupName.text.toString()
            val originalSub = tvOriginalName.text.toString()
            val originalTime = tvOriginalTime.text.toString()
            val message = tvMessage.text.toString()
            val duration = tvDuration.text.toString()
            val contentDescription = iconVoicemail.contentDescription?.toString()

            val accessibilityDescription = arrayOf(
                name,
                badge,
                time,
                "$original - $originalTitle",
                originalSub,
                originalTime,
                contentDescription,
                message,
                duration,
                description
            ).filterNotNull().joinToString(", ")

            AccessibilityUtils.announce(itemView, accessibilityDescription, false)

    }

    /**
     * The combined case must come first, or an unread followed-up message would match the
     * unread-only branch.
     */
    private fun updateStatusIcon(item: CmmChatMailMessageBean) {
        val context = ivStatus.context

        when {
            !item.isRead && item.isFollowedUp -> {
                ivStatus.setImageResource(R.drawable.zm_ic_voicemail_unread_and_follow_up)
                ivStatus.visibility = View.VISIBLE
                ivStatus.contentDescription = "${context.getString(R.string.zm_sip_voicemail_filter_unread_332852)}, ${context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852)}"
            }

            !item.isRead -> {
                ivStatus.setImageResource(R.drawable.zm_unread_voicemail)
                ivStatus.visibility = View.VISIBLE
                ivStatus.contentDescription = context.getString(R.string.zm_sip_voicemail_filter_unread_332852)
            }

            item.isFollowedUp -> {
                ivStatus.setImageResource(R.drawable.zm_follow_up_voicemail)
                ivStatus.visibility = View.VISIBLE
                ivStatus.contentDescription = context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852)
            }

            else -> {
                ivStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Shows remaining time: the position (seconds) is subtracted from the duration in
     * milliseconds. With no media file the duration is 0.
     */
    private fun updateDurationText(position: Int) {
        // With a 45-second file and position 12, 45000 minus 12000 gives 33000 ms, which is then
        // formatted.
        val millis = getDurationMillis() - position * 1000L
        tvDuration.text = TimeFormatUtil.formatDuration(millis)
    }

    /**
     * PAUSE and STOP both show the play icon; only PAUSE also shows resume, so the resume button
     * marks a paused playback that can continue.
     */
    private fun updateMediaStatus(mediaStatus: PBXChatMailThreadMediaManager.MediaStatus) {
        when (mediaStatus) {
            PBXChatMailThreadMediaManager.MediaStatus.PLAYING -> btnToggle.showPause()
            PBXChatMailThreadMediaManager.MediaStatus.PAUSE -> btnToggle.showPlay()
            PBXChatMailThreadMediaManager.MediaStatus.STOP -> btnToggle.showPlay()
            PBXChatMailThreadMediaManager.MediaStatus.LOADING -> btnToggle.showLoading()
        }
        updateResumeButton(mediaStatus)
    }

    private fun updateResumeButton(mediaStatus: PBXChatMailThreadMediaManager.MediaStatus) {
        when (mediaStatus) {
            PBXChatMailThreadMediaManager.MediaStatus.PAUSE -> btnResume.visibility = View.VISIBLE

            PBXChatMailThreadMediaManager.MediaStatus.STOP,
            PBXChatMailThreadMediaManager.MediaStatus.PLAYING,
            PBXChatMailThreadMediaManager.MediaStatus.LOADING -> btnResume.visibility = View.GONE
        }
    }

    /**
     * Hides the header, player, status views and shared body, and leaves only a placeholder avatar
     * and text; bind restores them on the next live item.
     */
    private fun showDeletedMessage(context: Context, item: CmmChatMailMessageBean) {
        itemView.setOnLongClickListener(null)
        val paramsBuilder = AvatarController.ParamsBuilder(0)
        paramsBuilder.setDefaultIcon(R.drawable.ic_pbx_chat_mail_thread_deleted_message, null)
        AvatarHelper.getAvatarController(avatarView).applyParamsBuilder(paramsBuilder)

        tvName.visibility = View.GONE
        badgeStatus.visibility = View.GONE
        tvTime.visibility = View.GONE
        tvDuration.visibility = View.GONE
        btnToggle.visibility = View.GONE
        btnResume.visibility = View.GONE
        ivStatus.visibility = View.GONE
        layoutSharedMsgBody.visibility = View.GONE

        layoutDeletedMessage.visibility = View.VISIBLE
        tvDeletedMessage.text = context.getString(R.string.zm_pbx_chatmail_thread_msg_body_deleted_976866)
        val layoutParams: ViewGroup.MarginLayoutParams = layoutDeletedMessage.getLayoutParams() as ConstraintLayout.LayoutParams
        // Wrap content keeps the placeholder bubble only as wide as its text.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutDeletedMessage.setLayoutParams(layoutParams)
        layoutDeletedMessage.requestLayout()
    }

    /**
     * Setting pendingSync to true here, and to false in collapseTranscription, records on the item
     * which state was chosen last; refreshTranscription reads that flag.
     */
    fun expandTranscription() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused. The close
        // button is set only on this first inflation; the message is set on every expansion.
        if (transcriptionView == null) {
            (vsTranscriptionView.inflate() as? PBXChatMailMessageTranscriptionView).also { transcriptionView = it }
            transcriptionView?.setShowHideButton(true, View.OnClickListener { collapseTranscription() })
        }
        transcriptionView?.setMessage(currentItem)
        currentItem?.pendingSync = true

        transcriptionView?.visibility = View.VISIBLE
        btnViewTranscription.visibility = View.GONE
    }

    /**
     * Inverts the last state: an item marked by an expansion is collapsed, and anything else,
     * including a null currentItem, is expanded.
     */
    fun refreshTranscription() {
        val item = currentItem
        if (item?.pendingSync == true) {
            collapseTranscription()
        } else {
            expandTranscription()
        }
    }

    /**
     * Only hides the panel; the inflated view is kept for the next expansion.
     */
    fun collapseTranscription() {
        currentItem?.pendingSync = false
        transcriptionView?.visibility = View.GONE
        btnViewTranscription.visibility = View.VISIBLE
    }
}
