package us.zoom.proguard

/**
 * What the top bar's meeting info panel shows: the meeting's number, passcodes and invite link, and for an event its
 * page, with the two copy actions.
 */
data class MeetingInfoData(
    val outMode: Int = 0,
    val inviteUrl: String = "",
    val meetingId: Long = 0L,
    val meetingIdDisplay: String = "",
    val simPwd: String = "",
    val password: String = "",
    val eventUrl: String = "",
    val eventPageTitle: String = "",
    val eventStartAt: Long = 0L,
    val eventLocation: String = "",
    val eventDescription: String = "",
    val onClickCopyInviteUrl: () -> Unit = {},
    val onClickCopyEventUrl: () -> Unit = {},
)
