package us.zoom.proguard

/** One meeting or calendar event row of the meeting list. Times are in milliseconds. */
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
    val meetingAiInfo: MeetingAiInfo
)
