package us.zoom.proguard

/** The "unassigned" row of the create-rooms list: its title, how many participants have no room, and whether it is open. */
data class UnassignedState(
    val title: String,
    val count: Long = 0L,
    val isFold: Boolean = false,
)
