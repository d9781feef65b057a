package us.zoom.proguard

/**
 * A group of the team chat's tabs ("tabBar": the bar itself, "moreCategory": the More list): its key, its
 * name, the tabs placed in it and its place among the groups.
 */
data class TabCategory(
    val key: String,
    val info: TabGroupInfo,
    val tabs: List<TabData>,
    val index: Int
)
