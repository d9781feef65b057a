package us.zoom.proguard

/**
 * A meeting running on another device of the user, offered in the cross banner: switch it to this
 * device, join it as a companion, or handle, join or dismiss it from the banner list. On the
 * transfer list it offers the action buttons [buttons] names.
 */
data class MeetingListItem(
    private val id: String,
    private val meetingNumber: String,
    private val deviceInfo: String,
    private val inMeeting: Boolean,
    private val companionAvailable: Boolean,
    val onHandle: () -> Unit = {},
    val onJoin: () -> Unit = {},
    val onDismiss: () -> Unit = {},
    val onSwitch: () -> Unit = {},
    val onCompanion: () -> Unit = {},
    val onInMeeting: () -> Unit = {},
    private val actionButtons: String = "",
    private val moreOptionsText: String = "",
    private val showMoreToggle: Boolean = false,
    val onToggle: () -> Unit = {},
    val onStart: () -> Unit = {},
    val onCopyInviteLink: () -> Unit = {},
    val onAdmitWaitingAttendee: () -> Unit = {},
    val onDisconnectAudio: () -> Unit = {},
    val onEditMeeting: () -> Unit = {},
    val onForceEndMeeting: () -> Unit = {}
) {
    /** An item whose tap opens the meeting it is in. */
    interface OnActiveMeeting {
        fun onItemClick()
    }

    /** The action buttons the item offers, comma-separated (empty: the transfer button alone). */
    fun buttons(): String = actionButtons

    fun moreOptions(): String = moreOptionsText

    fun showToggle(): Boolean = showMoreToggle

    fun toggleAction(): () -> Unit = onToggle

    fun joinMeetingUICallback(): () -> Unit = onJoin

    fun startMeetingUICallback(): () -> Unit = onStart

    fun copyMeetingInviteLinkUICallback(): () -> Unit = onCopyInviteLink

    fun admitWaitingAttendeeUICallback(): () -> Unit = onAdmitWaitingAttendee

    fun disconnectAudioUICallback(): () -> Unit = onDisconnectAudio

    fun editMeetingUICallback(): () -> Unit = onEditMeeting

    fun forceEndMeetingUICallback(): () -> Unit = onForceEndMeeting

    fun itemId(): String = id

    fun meetingId(): String = meetingNumber

    fun meetingInfo(): String = deviceInfo

    fun isInMeeting(): Boolean = inMeeting

    fun isCompanionAvailable(): Boolean = companionAvailable

    fun inMeetingAction(): () -> Unit = onInMeeting

    fun switchAction(): () -> Unit = onSwitch

    fun companionAction(): () -> Unit = onCompanion
}
