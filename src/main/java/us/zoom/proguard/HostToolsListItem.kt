package us.zoom.proguard

/** An entry of the host tools list: its icon and title, and the page it opens. */
data class HostToolsListItem(
    val icon: Int,
    val title: Int,
    val onClick: () -> Unit,
)
