package us.zoom.proguard

/** A breakout room in the create-rooms list: its id and name, its user count, and the row's fold and rename state. */
data class RoomItem(
    val roomId: Int = 0,
    val name: String = "",
    val userCount: Long = 0L,
    val isFold: Boolean = false,
    val isEditing: Boolean = false,
    val editingName: String = "",
    val isSelected: Boolean = false,
)
