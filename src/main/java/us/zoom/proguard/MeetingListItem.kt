package us.zoom.proguard

/**
 * A meeting running on another device of the user, offered in the cross banner: switch it to this
 * device, join it as a companion, or handle, join or dismiss it from the banner list.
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
    val onInMeeting: () -> Unit = {}
) {
    fun itemId(): String = id

    fun meetingId(): String = meetingNumber

    fun meetingInfo(): String = deviceInfo

    fun isInMeeting(): Boolean = inMeeting

    fun isCompanionAvailable(): Boolean = companionAvailable

    fun inMeetingAction(): () -> Unit = onInMeeting

    fun switchAction(): () -> Unit = onSwitch

    fun companionAction(): () -> Unit = onCompanion
}
