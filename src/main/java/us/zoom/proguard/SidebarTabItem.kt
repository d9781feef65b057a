package us.zoom.proguard

/**
 * One tab of the team chat's sidebar layout as the core stores it: the tab's key, its place, and where it is
 * pinned (1 = on the tab bar, 0 = in the More list).
 */
data class SidebarTabItem(
    val key: String,
    var index: Long,
    var type: Int
)
