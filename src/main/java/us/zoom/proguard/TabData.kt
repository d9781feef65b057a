package us.zoom.proguard

/**
 * One tab placed in a group of the team chat's tabs: the group, the tab, its place in the order, and its
 * state (selected, hidden, enabled, new).
 */
data class TabData(
    val category: TabCategory,
    val descriptor: TabDescriptor,
    val sortOrder: Int,
    val isSelected: Boolean,
    val isHidden: Boolean,
    val isEnabled: Boolean,
    val isNew: Boolean = false
)
