package us.zoom.proguard

/** The event lobby line of a meeting row: shown when the meeting is an event's session. */
data class LobbyEventInfo(
    val isVisible: Boolean = false,
    val infoText: String = ""
)
