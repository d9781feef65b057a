package us.zoom.proguard

/**
 * What the waiting room page shows (WaitingRoomController.waitingRoomState()): waiting for the host (join before
 * host) or in the waiting room, the meeting's topic, time and waiting message, the chat's unread count, the sign in
 * and report buttons, the waiting room video, and which of its dialogs is open - leave, the host changed my name
 * (the new name), or the wait notice.
 */
data class WaitingRoomState(
    val isJBH: Boolean = false,
    val topic: String = "",
    val meetingTime: String = "",
    val waitingMessage: String = "",
    val unreadChatCount: Long = 0,
    val showSignBtn: Boolean = false,
    val isReportIssueEnabled: Boolean = false,
    val isTabletUi: Boolean = false,
    val downloadProgress: Int = 0,
    val isVideoPlaying: Boolean = false,
    val isVideoPaused: Boolean = false,
    private val leaveAlertShown: Boolean = false,
    private val changedName: String = "",
    private val waitAlertShown: Boolean = false,
) {
    fun isLeaveAlertShown(): Boolean = leaveAlertShown

    /** The name the host gave me; empty while there is no rename to tell. */
    fun changedName(): String = changedName

    fun isWaitAlertShown(): Boolean = waitAlertShown
}
