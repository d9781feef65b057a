package us.zoom.proguard

/** What the share viewer page's source switcher shows: the shown source, the sources to pick from, and its actions. */
data class ShareViewerState(
    val isExpanded: Boolean = false,
    val currentItem: ShareSourceItem? = null,
    val sourceCount: Int = 0,
    val sourceItems: List<ShareSourceItem> = emptyList(),
    val selectedIndex: Int = -1,
    val onToggleExpanded: () -> Unit = {},
    val onSwitchSource: () -> Unit = {},
    val onSourceSelected: (Int) -> Unit = {},
)

/** One share source in the share viewer's switcher, titled by its presenter, by the kind of share it is. */
sealed class ShareSourceItem {
    abstract val title: String

    /** A whiteboard share. */
    data class SpecialShareItem(override val title: String) : ShareSourceItem()

    /** A docs share. */
    data class SecondaryShareItem(override val title: String) : ShareSourceItem()

    data class DefaultShareItem(override val title: String) : ShareSourceItem()
}
