package us.zoom.proguard

/** A room a participant can be moved to, as the move-to list shows it. */
data class RoomLabel(
    val roomId: Int = 0,
    val name: String = "",
    val isSelected: Boolean = false,
)
