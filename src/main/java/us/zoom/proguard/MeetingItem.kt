package us.zoom.proguard

/**
 * One meeting or calendar event row of the meeting list. Times are in milliseconds. A ringing
 * meeting ([ringInfo]) disables its more button unless [isAlwaysEnabled]; [onItemClick] is the
 * row's tap; [getMoreOptionsSheetModel] the more button's menu (none: the button stays disabled).
 */
data class MeetingItem(
    val leadingTypeIcon: Int,
    val meetingNo: String,
    val topic: String,
    val startTime: Long,
    val endTime: Long,
    val occurrenceTime: Long,
    val meetingTimeInfo: MeetingTimeInfo,
    val hostInfo: MeetingHostInfo,
    val roomInfo: MeetingRoomInfo,
    val joinersInfo: MeetingJoinersInfo,
    val meetingAiInfo: MeetingAiInfo,
    val isInProgress: Boolean = false,
    val isAlwaysEnabled: Boolean = false,
    val ringInfo: MeetingRingInfo = MeetingRingInfo(),
    val subtitle: String? = null,
    val lobbyEventInfo: LobbyEventInfo = LobbyEventInfo(),
    val onItemClick: () -> Unit = {},
    private val moreOptionsSheetModel: MoreOptionsPopupModel? = null
) {
    val hasJoiners: Boolean
        get() = joinersInfo.totalJoiners > 0

    fun getMoreOptionsSheetModel(): MoreOptionsPopupModel? = moreOptionsSheetModel

    /** The row shows its AI Companion entry, which the AI Companion coach mark points at. */
    fun isEligibleForCoachMark(): Boolean = meetingAiInfo.accessibility.isVisible
}
