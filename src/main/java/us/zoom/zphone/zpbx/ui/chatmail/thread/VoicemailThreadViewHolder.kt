/*
 * Renders one voicemail message in a chat mail thread list and keeps it in step with shared
 * playback. bind picks one of three layouts: deleted messages get a placeholder and clear
 * currentItem, trashed messages get a days-left notice, and live messages get sender, badge, time,
 * player and transcription controls. Playback state comes from the adapter's media manager at bind
 * time, and later through mediaCallback, whose getVoicemailId reports the bound message. Holders
 * are recycled, so bind and the state methods rewrite the visibility and layout of the views they
 * touch. currentItem must be set before the duration or transcription code runs.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.content.Context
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
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.AvatarHelper
import us.zoom.proguard.TimeFormatUtil
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxChatmailSessionThreadMsgItemBinding
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zmsg.view.AvatarController
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton

/**
 * ViewHolder for a voicemail message in a chat mail thread.
 */
class VoicemailThreadViewHolder(
    itemView: View,
    val statusIcon: ZMPrismImageView,
    val avatarView: ZMPrismAvatarView,
    val nameText: ZMPrismTextView,
    val statusBadge: ZMPrismTextBadgeImageView,
    val timeText: ZMPrismTextView,
    val messageBodyLayout: ZMPrismLinearLayout,
    val voicemailIcon: ZMPrismImageView,
    val durationText: ZMPrismTextView,
    val messageText: ZMPrismTextView,
    val playerButton: AudioPlayerControllerButton,
    val resumeButton: ZMPrismButton,
    val transcriptionToggleButton: ZMPrismButton,
    val detailLayout: ZMPrismConstraintLayout,
    val transcriptionStub: ViewStub,
) : RecyclerView.ViewHolder(itemView) {

    // Secondary constructor for ViewBinding
    constructor(binding: ZmPbxChatmailSessionThreadMsgItemBinding) : this(
        binding.root,
        binding.ivStatus,
        binding.avatar,
        binding.tvName,
        binding.badgeStatus,
        binding.tvTime,
        binding.layoutMessageBody,
        binding.iconVoicemail,
        binding.tvDuration,
        binding.tvMessage,
        binding.btnToggle,
        binding.btnResume,
        binding.btnToggleTranscription,
        binding.layoutDetail,
        binding.vsTranscriptionView
    )

    /**
     * Message this holder is bound to, or null after a deleted message was bound. The duration,
     * transcription and callback code all read it to know which message they act on.
     */
    private var currentItem: CmmChatMailMessageBean? = null
    /**
     * Filled lazily from transcriptionStub the first time the transcription is shown. It stays
     * null if the inflated view is not a PBXChatMailMessageTranscriptionView, and the ?. calls
     * then skip it.
     */
    private var transcriptionView: PBXChatMailMessageTranscriptionView? = null
    /**
     * Whether the transcription panel is open. It carries over between binds of live messages and
     * is cleared only by hideTranscription and the deleted and trashed states.
     */
    private var transcriptionExpanded = false

    /**
     * Runs once per holder, not per bind. The drawables, description provider and toggle listener
     * set here serve every message the holder later shows.
     */
    init {
        initPlayerButton()
        initToggleListener()
    }

    private fun initPlayerButton() {
        playerButton.apply {
            val context = this.context
            // Set state-specific drawables
            setPlayDrawableRes(R.drawable.zm_ic_play_circle_filled)
            setPauseDrawableRes(R.drawable.zm_ic_stop_circle_filled)
            setLoadingDrawableRes(R.drawable.zm_prism_loading_icon_animated)
            setContentDescriptionProvider(PlayerDescriptionProvider(context, this@VoicemailThreadViewHolder))
        }
    }

    private fun initToggleListener() {
        transcriptionToggleButton.setOnClickListener { toggleTranscription() }
    }

    /**
     * Chooses the action from transcriptionExpanded alone, so that flag must match what is on
     * screen.
     */
    fun toggleTranscription() {
        if (transcriptionExpanded) {
            hideTranscription()
        } else {
            showTranscription()
        }
    }

    private fun showTranscription() {
        // Inflate the ViewStub on first use
        if (transcriptionView == null) {
            // A ViewStub can be inflated only once, since it removes itself from its parent. The
            // null check keeps this from running a second time.
            transcriptionView = transcriptionStub.inflate() as? PBXChatMailMessageTranscriptionView
            transcriptionView?.setShowHideButton(false, null)
        }
        // The message is set on every show, so a recycled holder shows its bound message.
        transcriptionView?.setMessage(currentItem)

        // Make views visible
        detailLayout.visibility = View.VISIBLE
        transcriptionView?.visibility = View.VISIBLE

        // Update expanded state
        transcriptionExpanded = true
        // Set while the transcription is open; hideTranscription sets it back to false.
        currentItem?.pendingSync = true

        // Update toggle button text
        transcriptionToggleButton.visibility = View.VISIBLE
        // Once shown, the toggle is always visible and offers to hide.
        transcriptionToggleButton.text = itemView.context.getString(
            R.string.zm_pbx_chatmail_thread_msg_hide_transcription_976866
        )
    }

    private fun hideTranscription() {
        // Hide views
        detailLayout.visibility = View.GONE
        transcriptionView?.visibility = View.GONE
        transcriptionExpanded = false
        
        currentItem?.pendingSync = false

        // Update toggle button text
        val context = itemView.context
        // After hiding, the toggle stays only for a message known to be unread. isRead false gives
        // VISIBLE; isRead true or a null currentItem gives GONE.
        transcriptionToggleButton.visibility = if (currentItem?.isRead == false) View.VISIBLE else View.GONE
        transcriptionToggleButton.text = context.getString(
            R.string.zm_pbx_chatmail_thread_msg_view_transcription_976866
        )
    }

    /**
     * Playback events from PBXChatMailThreadMediaManager. Each one sets the same player and
     * resume-button states that updateMediaStatus applies at bind time, so a freshly bound row
     * matches one updated live.
     */
    val mediaCallback = object : PBXChatMailThreadMediaManager.PlaybackListener {
        override fun onPlay() {
            playerButton.showPause()
            resumeButton.visibility = View.GONE
        }

        override fun onPause() {
            playerButton.showPlay()
            resumeButton.visibility = View.VISIBLE
        }

        // Progress 0 resets the label to the full duration.
        override fun onStop() {
            playerButton.showPlay()
            resumeButton.visibility = View.GONE
            updateProgress(0)
        }

        override fun onProgress(currentPosition: Int) {
            updateProgress(currentPosition)
        }

        override fun onLoading() {
            playerButton.showLoading()
            resumeButton.visibility = View.GONE
        }

        // The bound message's id, so events can be matched to this row. It is null after a deleted
        // message is bound.
        override fun getVoicemailId(): String? = currentItem?.id
    }

    fun getCurrentMessageId(): String? = currentItem?.id

    /**
     * The deleted check comes first and returns before currentItem or any listener is set. Sender,
     * badge and time are filled before the trashed check, so trashed rows still show them. Only
     * live messages reach the player and transcription setup.
     */
    fun bind(adapter: ThreadMessageAdapter, item: CmmChatMailMessageBean, isNewMessage: Boolean = false) {
        val context = itemView.context
        if (item.isDeleted) {
            currentItem = null
            showDeletedState(context)
            return
        }
        currentItem = item
        // Long press is handled by the adapter
        itemView.setOnLongClickListener {
            adapter.dispatchItemLongClick(it, item)
            true
        }
        nameText.visibility = View.VISIBLE
        var isMyMessage = false
        // An unknown jid is added locally and then looked up again. The second lookup can still
        // return null, which the else branch below handles.
        if (ZMPhoneSearchHelper.getInstance().getBuddyByJid2(item.jid) == null) {
            ZMPhoneSearchHelper.getInstance().addBuddyToLocal(item.jid)
        }
        val buddy = ZMPhoneSearchHelper.getInstance().getBuddyByJid2(item.jid)
        
        // Get background drawable once and reuse it
        val backgroundDrawable = messageBodyLayout.background
        
        if (buddy != null) {
            // A message counts as the user's own only when its jid equals the manager's myJid.
            // That affects the name, the bubble colour and the transcription toggle further down.
            isMyMessage = CmmSIPMessageManager.getInstance().myJid == item.jid
            if (isMyMessage) {
                nameText.text = context.getString(R.string.zm_lbl_content_you)
                if (backgroundDrawable is ZMPrismRoundedDrawable) {
                    backgroundDrawable.setFillColorInt(context.getColor(R.color.fill_fill_subtler_primary))
                }
                voicemailIcon.contentDescription = context.getString(R.string.zm_accessibility_sent_19147)
            } else {
                nameText.text = buddy.screenName
                if (backgroundDrawable is ZMPrismRoundedDrawable) {
                    backgroundDrawable.setFillColorInt(context.getColor(R.color.fill_fill_contrary_subtler_transparent))
                }
                voicemailIcon.contentDescription = null
            }
            AvatarHelper.getAvatarController(avatarView).show(buddy)
        } else {
            // With no buddy the avatar falls back to default params, and the name text is
            // cleared.
            AvatarHelper.getAvatarController(avatarView).applyParamsBuilder(AvatarController.ParamsBuilder(0))
            if (backgroundDrawable is ZMPrismRoundedDrawable) {
                backgroundDrawable.setFillColorInt(context.getColor(R.color.fill_fill_contrary_subtler_transparent))
            }
            nameText.text = ""
            voicemailIcon.contentDescription = null
        }
        // The first matching case wins: owner, then removed, then no member at all. For example, a
        // member that is neither owner nor removed hides the badge.
        if (item.member?.isGroupOwner == true) {
            statusBadge.text = context.getString(R.string.zm_pbx_chatmail_msg_owner_976866)
            statusBadge.visibility = View.VISIBLE
        } else if (item.member?.isRemoved == true) {
            statusBadge.text = context.getString(R.string.zm_pbx_chatmail_msg_removed_976866)
            statusBadge.visibility = View.VISIBLE
        } else if (item.member == null) {
            statusBadge.text = context.getString(R.string.zm_lbl_icon_deleted_147326)
            statusBadge.visibility = View.VISIBLE
        } else {
            statusBadge.visibility = View.GONE
        }
        timeText.visibility = View.VISIBLE
        timeText.setText(TimeFormatUtil.formatDateTime(context, item.createTime))
        if (item.isTrashed) {
            showTrashedState(context, item)
            return
        }
        // showTrashedState sets the width to 0, so a recycled holder must be set back to
        // WRAP_CONTENT here.
        val bodyLayoutParams = messageBodyLayout.layoutParams as ConstraintLayout.LayoutParams
        bodyLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        messageBodyLayout.layoutParams = bodyLayoutParams
        messageBodyLayout.requestLayout()

        messageText.text = context.getString(R.string.zm_sip_voicemail_37980)
        durationText.visibility = View.VISIBLE

        // Taken from the media manager at bind time, so a recycled row shows the playback state
        // and position of its own message. Later changes arrive through mediaCallback.
        updateMediaStatus(adapter.viewModel.mediaManager.getMediaStatus(item))
        updateProgress(adapter.viewModel.mediaManager.getPosition(item.id))
        playerButton.visibility = View.VISIBLE
        playerButton.setOnClickListener {
            // Clicks are ignored while loading. After toggling, an unread message opens its
            // transcription when the feature flag is on.
            if (!playerButton.isLoading()) {
                adapter.viewModel.mediaManager.toggle(item, true)
                if (!item.isRead && FeatureFlags2.isTranscriptionEnabled()) {
                    showTranscription()
                }
            }
        }
        resumeButton.setOnClickListener {
            // Passes false, where the player button passes true.
            adapter.viewModel.mediaManager.toggle(item, false)
        }
        // For example, someone else's unread message with a transcription shows the toggle. The
        // user's own message shows it only if the panel is already expanded. With the flag off it
        // is always hidden.
        transcriptionToggleButton.visibility = if (FeatureFlags2.isTranscriptionEnabled() && ((!isMyMessage && !item.isRead && item.hasTranscription()) || transcriptionExpanded)) View.VISIBLE else View.GONE
        updateStatusIcon(item)
        // Accessibility announcement of a newly arrived message
        if (isNewMessage && AccessibilityUtils.isTouchExplorationEnabled(context)) {
            // Posted so the announcement runs after bind returns, reading the texts set above.
            itemView.post { announceItem(item, context) }
        }
    }

    /**
     * Builds the spoken summary from the views' current texts, dropping null parts and joining the
     * rest with ", ". A read message without follow-up and with the badge hidden gives "name,
     * time, type, duration".
     */
    private fun announceItem(item: CmmChatMailMessageBean, context: Context,) {
        val contentDescription = listOf(
            // index 0: Unread and Follow up message status
            when {
                !item.isRead && item.isFollowedUp -> {
                    "${context.getString(R.string.zm_sip_voicemail_filter_unread_332852)}, ${context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852)}"
                }
                !item.isRead -> {
                    context.getString(R.string.zm_sip_voicemail_filter_unread_332852)
                }
                item.isFollowedUp -> {
                    context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852)
                }
                else -> null
            },
            // index 1: Name of the sender
            "${nameText.text}",
            // index 2: Status badge text, if the status badge is visible
            if (statusBadge.visibility == View.VISIBLE) "${statusBadge.text}" else null,
            // index 3: Time of the Message
            "${timeText.text}",
            // index 4: Type of message
            "${messageText.text}",
            // index 5: Duration
            "${durationText.text}"
        )
            .filterNotNull().joinToString(", ")
            AccessibilityUtils.announceForAccessibility(itemView, contentDescription, false)
    }


    // region Media time and status functions
    private fun updateStatusIcon(item: CmmChatMailMessageBean) {
        val context = statusIcon.context
        val isUnread = !item.isRead
        val hasFollowUp = item.isFollowedUp
        // Unread together with follow-up takes its own icon before either flag alone is checked. A
        // read message without follow-up hides the icon.
        when {
            isUnread && hasFollowUp -> {
                statusIcon.setImageResource(R.drawable.zm_ic_voicemail_unread_and_follow_up)
                statusIcon.visibility = View.VISIBLE
                statusIcon.contentDescription = "${context.getString(R.string.zm_sip_voicemail_filter_unread_332852)}, ${context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852)}"
            }
            isUnread -> {
                statusIcon.setImageResource(R.drawable.zm_unread_voicemail)
                statusIcon.visibility = View.VISIBLE
                statusIcon.contentDescription = context.getString(R.string.zm_sip_voicemail_filter_unread_332852)
            }
            hasFollowUp -> {
                statusIcon.setImageResource(R.drawable.zm_follow_up_voicemail)
                statusIcon.visibility = View.VISIBLE
                statusIcon.contentDescription = context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852)
            }
            else -> {
                statusIcon.visibility = View.GONE
            }
        }
    }

    /**
     * For example, getFileDuration 90 gives 90000 ms; at progress 30 that is 90000 - 30000 = 60000
     * ms passed to formatDuration.
     */
    private fun updateProgress(progress: Int) {
        // This shows the remaining time; the progress comes in seconds. With no media file the
        // duration is 0, so any progress gives a negative value.
        durationText.text = TimeFormatUtil.formatDuration(getDurationMillis() - progress * 1000L)
    }

    /**
     * The bind-time counterpart of mediaCallback, with the same button and resume-button pairs for
     * each status.
     */
    private fun updateMediaStatus(mediaStatus: PBXChatMailThreadMediaManager.MediaStatus) {
        when (mediaStatus) {
            PBXChatMailThreadMediaManager.MediaStatus.PLAYING -> {
                playerButton.showPause()
                resumeButton.visibility = View.GONE
            }
            PBXChatMailThreadMediaManager.MediaStatus.PAUSE -> {
                playerButton.showPlay()
                resumeButton.visibility = View.VISIBLE
            }
            PBXChatMailThreadMediaManager.MediaStatus.STOP -> {
                playerButton.showPlay()
                resumeButton.visibility = View.GONE
            }
            PBXChatMailThreadMediaManager.MediaStatus.LOADING -> {
                playerButton.showLoading()
                resumeButton.visibility = View.GONE
            }
        }
    }
    // endregion

    // region Trashed and deleted message states
    private fun showDeletedState(context: Context) {
        // A deleted row gets no long-press action, and the listener left from an earlier bind is
        // removed.
        itemView.setOnLongClickListener(null)
        
        // Get background drawable once and reuse it
        val backgroundDrawable = messageBodyLayout.background
        
        // The avatar shows the deleted-message icon in place of a sender.
        with(avatarView) {
            val paramsBuilder = AvatarController.ParamsBuilder(0)
            paramsBuilder.setDefaultIcon(R.drawable.ic_pbx_chat_mail_thread_deleted_message, null)
            AvatarHelper.getAvatarController(this).applyParamsBuilder(paramsBuilder)
        }
        messageText.text = context.getString(R.string.zm_pbx_chatmail_thread_msg_body_deleted_976866)
        nameText.visibility = View.GONE
        statusBadge.visibility = View.GONE
        timeText.visibility = View.GONE
        durationText.visibility = View.GONE
        playerButton.visibility = View.GONE
        resumeButton.visibility = View.GONE
        statusIcon.visibility = View.GONE
        transcriptionToggleButton.visibility = View.GONE
        detailLayout.visibility = View.GONE
        // Reset so the next live bind does not treat the panel as open.
        transcriptionExpanded = false
        if (backgroundDrawable is ZMPrismRoundedDrawable) {
            backgroundDrawable.setFillColorInt(context.getColor(R.color.fill_fill_contrary_subtler_transparent))
        }
    }

    private fun showTrashedState(context: Context, item: CmmChatMailMessageBean) {
        // Days left until the trashed message is removed
        val days = (((item.deletedTime * 1000) + (SipApi.getUserLongId() * 24 * 3600 * 1000L) - CmmTime.currentTimeMillis()) / (24.0 * 3600 * 1000)).roundToInt()
        // days picks the plural form and also fills the count in the text.
        messageText.text = context.resources.getQuantityString(R.plurals.zm_pbx_chatmail_thread_msg_body_deleted_enable_trash_1046048, days, days)
        durationText.visibility = View.GONE
        playerButton.visibility = View.GONE
        resumeButton.visibility = View.GONE
        statusIcon.visibility = View.GONE
        transcriptionToggleButton.visibility = View.GONE
        detailLayout.visibility = View.GONE
        transcriptionExpanded = false
        
        // Get background drawable once and reuse it
        val backgroundDrawable = messageBodyLayout.background
        
        with(messageBodyLayout) {
            if (backgroundDrawable is ZMPrismRoundedDrawable) {
                backgroundDrawable.setFillColorInt(context.getColor(R.color.fill_fill_contrary_subtler_transparent))
            }
            val bodyLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Width 0 in a ConstraintLayout means "match constraints", so the notice spans the
            // space between its constraints. bind restores WRAP_CONTENT for live messages.
            bodyLayoutParams.width = 0
            layoutParams = bodyLayoutParams
            requestLayout()
        }
    }

    private fun getDurationMillis(): Long {
        // getFileDuration is scaled from seconds to milliseconds. It gives 0 when there is no
        // bound item or no media file.
        return (currentItem?.mediaFile?.getFileDuration() ?: 0) * 1000L
    }
    // endregion
}
