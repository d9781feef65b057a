package us.zoom.proguard

/** The room or location a meeting row names. */
data class MeetingRoomInfo(
    val roomName: String
) {
    val isVisible: Boolean
        get() = roomName.isNotEmpty()
}
