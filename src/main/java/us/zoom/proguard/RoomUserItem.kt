package us.zoom.proguard

/** A participant in a breakout room's list (roomId 0: not assigned yet), by the core's join index. */
data class RoomUserItem(
    val joinIndex: Long = 0L,
    val userName: String = "",
    val roomId: Int = 0,
    val isSelected: Boolean = false,
)
