/*
 * Renders a chat message card for a scheduled channel meeting and turns taps on it into message
 * actions for a registered listener. bindMessageItem stores the message, card and meeting info,
 * copies the status bit flags and active state, then refreshViews runs updateStatus, bindTexts,
 * updateVisibility and updateBackground in that order. updateStatus can fill the attendee list and
 * start a CountdownTimer that writes duration or days-left text, and updateVisibility then reads
 * that list to draw avatars. A one-time global layout pass works out how many avatars fit, and the
 * timer is stopped when the view leaves the window.
 */
package us.zoom.zmsg.view.mm.message

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.belrozo.videobox.ptapp.IMProtos

import us.zoom.prism.button.ZMPrismButton
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.SectionParams
import us.zoom.proguard.Logger2
import us.zoom.proguard.CountdownListener
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.StringUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MeetingActionArgs
import us.zoom.proguard.MeetingCard
import us.zoom.proguard.CountdownTimer
import us.zoom.proguard.MeetingCardUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMeetingScheduleV2Binding
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.proguard.ScheduleMeetingBean
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.component.features.chat.UI.message.action.MessageItemAction

/**
 * A card view that is rebound through bindMessageItem, so every refresh step first resets the
 * views it may have changed for an earlier message.
 */
class MMScheduleMeetingViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {
        private const val TAG = "MMScheduleMeetingViewV2"
    }

    /**
     * Each card keeps its own limit, set by its first layout pass. Until a layout pass runs, the
     * value is 6.
     */
    private var avatarLimit = 6

    private lateinit var binding: ZmMeetingScheduleV2Binding

    private var chatSession: MessengerInstance? = null
    private var messageId: String? = null

    private var messageItem: ChatMessageItem? = null
    private var sectionParams: SectionParams? = null
    private var meetingCard: MeetingCard? = null
    private var scheduleInfo: IMProtos.ScheduleMeetingInfo? = null
    private var attendees: List<String>? = null

    /**
     * Bit flags copied from the meeting info status. updateStatus checks bits 1, 0x10, 2, 4 and 8
     * in that order, and only the first set bit picks the status layout.
     */
    private var statusFlags: Int = 0

    /**
     * Sets up the shared countdownTimer for the current meeting and starts it. It returns without
     * doing anything if the session, the schedule manager or the meeting info is missing.
     */
    private fun startCountdown() {
        val messengerInst = chatSession ?: return
        val scheduleMgr = messengerInst.getScheduleChannelMeetingMgr() ?: return
        val info = scheduleInfo ?: return

        // With bit 1 set, the attendee list is reloaded from the schedule manager for this meeting
        // number, and updateVisibility later shows it as avatars.
        if (statusFlags and 1 == 1) {
            attendees =
                scheduleMgr.searchMeetingAttendees2(
                    "",
                    info.number
                )
        }

        countdownTimer.setListener(object : CountdownListener {
            override fun onDurationChanged(duration: String) {
                binding.txtDuration.apply {
                    text = duration
                    contentDescription = resources.getString(
                        R.string.zm_sip_name_duration_90945,
                        duration
                    )
                }
            }

            // A positive day count shows the plural days-left text, for example day 3 uses the
            // quantity string with 3. Zero or less shows the "now" status text.
            override fun onCountdownChanged(day: Int) {
                binding.txtMeetingStatus.apply {
                    text = if (day > 0) {
                        resources.getQuantityString(
                            R.plurals.zm_schedule_meeting_count_donw_404978,
                            day,
                            day
                        )
                    } else {
                        resources.getString(R.string.zm_schedule_meeting_status_now_404978)
                    }
                }
            }
        })

        // Bit 1 counts from the time the meeting actually started. Bit 0x10, or an active meeting,
        // counts from the planned start time. In any other case no start time is passed to the
        // timer.
        when {
            statusFlags and 1 == 1 -> {
                countdownTimer.setStartTime(info.startedTime)
            }

            statusFlags and 0x10 == 0x10 || isActive -> {
                countdownTimer.setStartTime(info.startTime)
            }
        }

        countdownTimer.setStatus(statusFlags)
        countdownTimer.setActive(isActive)
        countdownTimer.start()
    }

    private var isActive: Boolean = false

    private var scheduleCallback: AbsMessageView.OnMessageActionListener? = null

    /**
     * Inflates the layout into this view, wires the click targets to onClick and registers the
     * one-shot layout pass that sizes the avatar row.
     */
    private fun initViews() {
        var v =
            View.inflate(context, R.layout.zm_meeting_schedule_v2, this)
        binding = ZmMeetingScheduleV2Binding.bind(v)

        binding.recurring.setOnClickListener(this)
        binding.panelMembers.setOnClickListener(this)
        binding.btnAction.setOnClickListener(this)
        binding.btnChat.setOnClickListener(this)

        // The padding is set in code and is subtracted again in the layout pass below, so changing
        // it also changes how many avatars fit.
        val dp16 = resources.getDimensionPixelSize(R.dimen.zm_padding_medium_size)
        setPadding(dp16, dp16, dp16, dp16)

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the avatar limit is computed only once for
                // each view instance.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val widthPx =
                    width - paddingStart - paddingEnd
                // The more-count label is measured with its widest expected text and then cleared
                // again, so its space is kept free whatever count is shown later.
                val layoutSize = binding.txtMoreCount.run {
                    text = "99+"
                    measure(
                        MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED
                    )
                    val size = measuredWidth
                    text = ""
                    size
                }
                // The joined-count label keeps its current text, and its left margin is added to
                // the space it needs.
                val layoutSize2 = binding.txtJoinedCount.run {
                    measure(
                        MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED
                    )
                    var size = measuredWidth
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        size += (layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                    }
                    size
                }
                // Number of overlapping avatars that fit into the remaining width
                avatarLimit =
                    (widthPx - layoutSize - layoutSize2 - MeetingCardUtils.getAvatarOverlap()) /
                        (MeetingCardUtils.getAvatarSize() - MeetingCardUtils.getAvatarOverlap())
                // Avatars may already have been bound with the default limit by updateVisibility,
                // so they are redrawn with the measured one.
                refreshAvatars()
            }

        })

        // A tap on the card body always goes to the listener with the meeting info, even if it is
        // null. The card action is reported only when a session is set.
        setOnClickListener {
            scheduleCallback?.onMessageAction(
                MessageItemAction.ScheduleMeetingShowMeetingDetailsForScheduleMeeting,
                MeetingActionArgs(scheduleInfo)
            )
            val session = chatSession ?: return@setOnClickListener
            MeetingCardUtils.notifyCardAction(session, messageId, messageItem?.sessionId, 4)
        }
    }

    /**
     * Maps a content flag bit to its icon view and two string resources.
     * MeetingCardUtils.bindAttachmentIcons reads it with the card's content flags.
     */
    private val iconSpecs = mutableMapOf<Int, Triple<View, Int, Int>>()

    /**
     * Property initializers and init blocks run in declaration order, so iconSpecs must stay
     * declared above this block. countdownTimer is declared below it and is still null while the
     * init block runs.
     */
    init {
        initViews()

        iconSpecs[8] = Triple(
            binding.summaryImage,
            R.string.zm_im_meeting_card_summary_with_uppercase_823878,
            R.string.zm_im_meeting_card_summary_823878
        )
        iconSpecs[4] = Triple(
            binding.recordingImage,
            R.string.zm_im_meeting_card_recording_with_uppercase_823878,
            R.string.zm_im_meeting_card_recording_823878
        )
        iconSpecs[2] = Triple(
            binding.transcriptImage,
            R.string.zm_im_meeting_card_transcript_with_uppercase_823878,
            R.string.zm_im_meeting_card_transcript_823878
        )
        iconSpecs[1] = Triple(
            binding.attachmentImage,
            R.string.zm_im_meeting_card_attachments_with_uppercase_823878,
            R.string.zm_im_meeting_card_attachments_823878
        )
    }

    /**
     * The action button is hidden when there is no meeting info, when bit 8 (cancelled) is set, or
     * for a meeting whose recurringType is not 0 and which is not active. In every other case it
     * is shown.
     */
    private fun shouldHideAction(): Boolean {
        val info = scheduleInfo ?: return true
        if (statusFlags and 8 == 8) {
            return true
        }
        return if (info.recurringType.toInt() != 0) {
            !isActive
        } else false
    }

    /**
     * Chooses the recurrence test by status. With bit 0x10 the meetingType field must equal 3,
     * otherwise any recurringType other than -1 counts as recurring.
     */
    private fun hasRecurrence(scheduleMeetingInfo: IMProtos.ScheduleMeetingInfo): Boolean {
        return if (statusFlags and 0x10 == 0x10) {
            scheduleMeetingInfo.meetingType.toInt() == 3
        } else {
            scheduleMeetingInfo.recurringType.toInt() != -1
        }
    }

    /**
     * Binds a new message to this recycled view and redraws it.
     */
    fun bindMessageItem(
        messageItem: ChatMessageItem,
        meetingCard: MeetingCard,
        sectionExtraParams: SectionParams,
    ) {
        this.messageItem = messageItem
        this.chatSession = messageItem.getMessengerInst()
        this.sectionParams = sectionExtraParams
        this.meetingCard = meetingCard
        scheduleInfo = messageItem.getScheduleMeetingInfo()
        // Cleared so that attendees of the previous message never show on this one. updateStatus
        // may load them again.
        attendees = null
        messageId = messageItem.messageId

        // When the message has no schedule info, statusFlags and isActive keep their old values
        // and nothing is redrawn.
        scheduleInfo?.let {
            statusFlags = it.status.toInt()
            isActive = it.isActive
            refreshViews()
        }
    }

    private val countdownTimer = CountdownTimer()

    /**
     * Stops the countdown so the timer no longer updates this card's text after it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownTimer.stop()
    }

    fun setScheduleMeetingCallback(scheduleMeetingCallback: AbsMessageView.OnMessageActionListener?) {
        scheduleCallback = scheduleMeetingCallback
    }

    override fun onClick(view: View) {
        if (view == binding.btnAction) {
            joinMeeting()
        } else if (view == binding.panelMembers) {
            onMembersClick()
        } else if (view == binding.recurring) {
            onRecurringClick()
        } else if (view == binding.btnChat) {
            onChatClick()
        }
    }

    /**
     * Reports the card action first, then asks the schedule manager to join with the meeting
     * number and password. The listener is told only when joinMeeting2 returns true: the host gets
     * the start action, and anyone else gets the join action.
     */
    private fun joinMeeting() {
        val messageInstance = chatSession ?: return
        val mgr = messageInstance.getScheduleChannelMeetingMgr() ?: return
        val scheduleMeetingInfo = scheduleInfo ?: return
        this.chatSession?.let {
            MeetingCardUtils.notifyCardAction(
                it, this.messageId,
                messageItem?.sessionId,
                9
            )
        }

        if (messageInstance.isMyself(scheduleMeetingInfo.hostId)) {

            if (mgr.joinMeeting2(
                    this.messageId,
                    scheduleMeetingInfo.number, scheduleMeetingInfo.password
                )
            ) {
                scheduleCallback?.onMessageAction(
                    MessageItemAction.ScheduleMeetingStartMeeting,
                    MeetingActionArgs(scheduleMeetingInfo, this.messageId)
                )
            }
        } else {
            if (mgr.joinMeeting2(
                    this.messageId,
                    scheduleMeetingInfo.number, scheduleMeetingInfo.password
                )
            ) {
                scheduleCallback?.onMessageAction(
                    MessageItemAction.ScheduleMeetingJoinMeeting,
                    MeetingActionArgs(scheduleMeetingInfo, this.messageId)
                )
            }
        }
    }

    private fun onChatClick() {
        scheduleCallback?.onMessageAction(
            MessageItemAction.ScheduleMeetingChatWithEveryOne,
            MeetingActionArgs(scheduleInfo, messageId)
        )
    }

    private fun onMembersClick() {
        scheduleCallback?.onMessageAction(
            MessageItemAction.ScheduleMeetingShowMemberList,
            MeetingActionArgs(scheduleInfo, messageId)
        )
    }

    /**
     * The recurring tip is sent only when the ScheduleMeetingBean built from the meeting info
     * gives a non-empty string.
     */
    private fun onRecurringClick() {
        if (!StringUtils.isEmpty(ScheduleMeetingBean(scheduleInfo).toString())) {
            scheduleCallback?.onMessageAction(
                MessageItemAction.ScheduleMeetingShowRecurringTip,
                MeetingActionArgs(scheduleInfo)
            )
        }
    }

    /**
     * The order matters. Text colours are reset before updateStatus may switch them to the
     * cancelled colours, and updateStatus sets the attendee list and action button visibility
     * before updateVisibility reads them.
     */
    private fun refreshViews() {

        Logger2.info(TAG, "mScheduleMeetingInfo _type:${scheduleInfo?.type}")

        setAllTextColor(false)

        updateStatus()
        bindTexts()
        updateVisibility()
        updateBackground()
    }

    /**
     * An active meeting uses the pre-meeting background. Otherwise the section params decide
     * whether the inactive background keeps its bottom border.
     */
    private fun updateBackground() {
        val bgId = if (isActive) {
            R.drawable.zm_msg_preview_bg_for_pre_meeting_card
        } else {
            if (sectionParams?.isBottomBorderHidden == true) {
                R.drawable.zm_meeting_card_deactive_bg_without_bottom_border
            } else {
                R.drawable.zm_meeting_card_deactive_bg
            }
        }
        background = context.getDrawable(bgId)
    }

    private fun bindTexts() {
        val meetingInfo = this.scheduleInfo ?: return
        binding.txtHost.text = context.getString(
            R.string.zm_schedule_meeting_host_786048,
            meetingInfo.hostName
        )
        binding.txtInviteesCount.text = context.resources.getQuantityString(
            R.plurals.zm_schedule_meeting_invitees_count_786048,
            meetingInfo.inviteeCount, meetingInfo.inviteeCount
        )
        binding.txtMeetingTitle.text = meetingInfo.topic

        // A start and an end time that are both zero show the recurring label instead of a
        // formatted date. Otherwise formatMeetingTime returns the date and time pair.
        if (meetingInfo.startTime.toInt() == 0 && meetingInfo.endTime.toInt() == 0) {
            binding.txtDate.text = context.getString(R.string.zm_schedule_meeting_recurring_397534)
        } else {
            MeetingCardUtils.formatMeetingTime(meetingInfo, context).also {
                binding.txtDate.setDateAndTime(
                    it.first,
                    it.second
                )
            }
        }
    }

    /**
     * Sets each part's visibility from the meeting info, the session and the flags. It needs both
     * the meeting info and the session, and returns early without either.
     */
    private fun updateVisibility() {
        val meeting = this.scheduleInfo ?: return
        val session = this.chatSession ?: return
        val cancelled =
            statusFlags and 8 == 8 // Cancelled

        binding.recurring.isVisible = hasRecurrence(meeting)
        binding.aiImage.apply {
            isVisible = MeetingCardUtils.isAiEntryVisible(session)
            setOnClickListener {
                // The AI summary opens in mode 2 when status bit 2 is set and in mode 1 in all
                // other cases.
                val ended = statusFlags and 2 == 2
                MeetingCardUtils.openAiSummary(
                    messageItem,
                    DisplayUtils.findFragment(this@MMScheduleMeetingViewV2),
                    scheduleCallback,
                    if (ended) 2 else 1
                )
                MeetingCardUtils.notifyCardAction(session, messageId, messageItem?.sessionId, 7)
            }
            isEnabled = !cancelled
        }
        binding.recurring.isEnabled = !cancelled

        binding.panelMembers.isVisible = !CollectionUtils.isEmpty(attendees)
        binding.btnChat.isVisible = meeting.showChatButton
        binding.txtInviteesCount.isVisible = meeting.inviteeCount > 0
        // The host divider follows the invitee count label, so it is gone when the meeting has no
        // invitees.
        binding.hostDivider.isVisible = binding.txtInviteesCount.visibility == View.VISIBLE

        meetingCard?.let {
            MeetingCardUtils.bindAttachmentIcons(
                binding.attachmentGroupView,
                binding.attachmentsText,
                iconSpecs,
                it.getContentFlags()
            )
        }

        // These two checks depend on each other: the divider shows when the AI icon or the chat
        // button is visible, and the action row shows when the divider or the action button is
        // visible. updateStatus must already have set the action button.
        binding.actionDivider.visibility =
            if (binding.aiImage.visibility == View.VISIBLE || binding.btnChat.visibility == View.VISIBLE)
                View.VISIBLE else View.GONE

        binding.actionLayout.visibility =
            if (binding.actionDivider.visibility == View.VISIBLE || binding.btnAction.visibility == View.VISIBLE)
                View.VISIBLE else View.GONE

        refreshAvatars()
    }

    /**
     * Draws at most avatarLimit avatars for the current attendees, and the more-count label takes
     * the rest. Nothing is drawn while attendees is null.
     */
    private fun refreshAvatars() {
        val session: MessengerInstance = this.chatSession ?: return
        this.attendees?.let { attendees ->
            MeetingCardUtils.bindAvatars(
                session,
                binding.panelAvatars,
                binding.txtMoreCount,
                attendees,
                attendees.size,
                avatarLimit
            )
        }
    }

    /**
     * Resets the status labels and the strike-through, decides on the action button, then applies
     * the layout for the first status bit that is set. An active meeting that is not ongoing
     * finally gets the "now" text or a countdown.
     */
    private fun updateStatus() {
        val session = chatSession ?: return
        val meetingInfo = this.scheduleInfo ?: return

        binding.txtStatus.visibility = View.GONE
        binding.txtMeetingStatus.visibility = View.GONE
        binding.txtDuration.visibility = View.GONE

        // Clears any strike-through left by an earlier cancelled message before this one is
        // styled.
        binding.txtMeetingTitle.let {
            it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        val btnAction: ZMPrismButton = binding.btnAction

        if (shouldHideAction()) {
            btnAction.visibility = View.GONE
        } else {
            btnAction.visibility = View.VISIBLE

            // If the manager, the messenger or the current user is missing, the button stays
            // visible but keeps its old text and enabled state.
            session.getScheduleChannelMeetingMgr()?.let { mgr ->
                val messenger: ZoomMessenger? = session.getZoomMessenger()
                val context = btnAction.context
                messenger?.getMyself()?.let { myself: ZoomBuddy ->
                    val userInMeeting = mgr.isUserInMeeting2(
                        myself.jid,
                        meetingInfo.number
                    )

                    // The button is disabled while the current user is already in this meeting.
                    // The label depends on whether the user is the host and whether they are in
                    // the meeting, which gives four strings.
                    btnAction.isEnabled = !userInMeeting
                    btnAction.text = if (session.isMyself(meetingInfo.hostId)) {
                        if (userInMeeting) {
                            context.getString(R.string.zm_lbl_start_a_meeting_403153)
                        } else {
                            context.getString(R.string.zm_btn_start)
                        }
                    } else {
                        if (userInMeeting) {
                            context.getString(R.string.zm_lbl_join_a_meeting_403153)
                        } else {
                            context.getString(R.string.zm_lbl_join_a_meeting_21854)
                        }
                    }
                }
            }
        }

        var isOngoing = false
        // The else-if chain means flags such as 1 or 8 (value 9) are treated only as ongoing, so
        // the cancelled text and strike-through are not applied. shouldHideAction still hides the
        // button because it tests bit 8 on its own.
        if (statusFlags != 0) {
            if (statusFlags and 1 == 1) {
                binding.txtStatus.visibility = View.GONE
                binding.txtMeetingStatus.visibility = View.GONE
                binding.txtDuration.visibility = View.VISIBLE
                startCountdown()
                isOngoing = true
            } else if (statusFlags and 0x10 == 0x10) {
                binding.txtMeetingStatus.visibility = View.VISIBLE

                // A start time already in the past shows the "now" text at once. Otherwise the
                // countdown updates the status label.
                if (CmmTime.currentTimeMillis() - meetingInfo.startTime > 0L) {
                    binding.txtMeetingStatus.setText(R.string.zm_schedule_meeting_status_now_404978)
                } else {
                    startCountdown()
                }
            } else if (statusFlags and 2 == 2) {
                binding.txtStatus.visibility = View.GONE
                binding.txtMeetingStatus.visibility = View.GONE
                countdownTimer.stop()
                // Bit 2 stops any running countdown and shows the meeting's stored attendee list
                // as avatars.
                attendees = meetingInfo.attendeeListList
            } else if (statusFlags and 4 == 4) {
                binding.txtStatus.visibility = View.VISIBLE
                binding.txtStatus.setText(R.string.zm_schedule_meeting_status_changed_311995)
                binding.txtStatus.setTextColor(
                    ContextCompat.getColor(
                        binding.txtStatus.context,
                        R.color.zm_schedule_meeting_changed
                    )
                )
            } else if (statusFlags and 8 == 8) {
                binding.txtStatus.visibility = View.VISIBLE
                binding.txtStatus.setText(R.string.zm_schedule_meeting_status_cancelled_311995)
                binding.txtStatus.setTextColor(
                    ContextCompat.getColor(
                        binding.txtStatus.context,
                        R.color.text_text_strong_error
                    )
                )
                binding.txtMeetingTitle.paintFlags =
                    binding.txtMeetingTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                setAllTextColor(true)
            }
        }

        // isOngoing keeps an active meeting with bit 1 from replacing its running duration display
        // with the status label.
        if (isActive && !isOngoing) {
            binding.txtMeetingStatus.visibility = View.VISIBLE

            if (CmmTime.currentTimeMillis() - meetingInfo.startTime > 0L) {
                binding.txtMeetingStatus.setText(R.string.zm_schedule_meeting_status_now_404978)
            } else {
                startCountdown()
            }
        }
    }

    /**
     * true sets the title, date, host, invitee and attachment texts to the disabled colour. false
     * sets the neutral colours, with a lighter one for the attachments text.
     */
    private fun setAllTextColor(isCanceled: Boolean) {
        val titleTextColor: Int
        if (isCanceled) {
            titleTextColor = context.getColor(R.color.state_state_disable)
            val attachTextColor = context.getColor(R.color.state_state_disable)
            binding.attachmentsText.setTextColor(attachTextColor)
        } else {
            titleTextColor = context.getColor(R.color.text_text_stronger_neutral)
            val attachTextColor = context.getColor(R.color.text_text_strong_neutral)
            binding.attachmentsText.setTextColor(attachTextColor)
        }
        binding.txtMeetingTitle.setTextColor(titleTextColor)

        binding.txtDate.setTextColor(titleTextColor)
        binding.txtHost.setTextColor(titleTextColor)
        binding.txtInviteesCount.setTextColor(titleTextColor)
    }

}
