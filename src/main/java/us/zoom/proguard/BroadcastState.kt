package us.zoom.proguard

/** The host's broadcast to all rooms: whether the core allows it, whether its input shows, and the text typed. */
data class BroadcastState(
    val canBroadCast: Boolean = false,
    val isInputShowing: Boolean = false,
    val broadcastMessage: String = "",
)
