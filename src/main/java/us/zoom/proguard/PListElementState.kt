package us.zoom.proguard

import androidx.compose.runtime.MutableState

/**
 * A participant list entry as drawn: the row, its open menu, its nested entries and whether they are collapsed.
 * Until [isDataReady] the list asks for the entry's data when it comes into view. Its list key is its id unless
 * given.
 */
data class PListElementState(
    val id: String,
    val item: PListItemData = PListItemData(name = ""),
    val menu: PListMenuData? = null,
    val children: List<MutableState<PListElementState>> = emptyList(),
    val isCollapsed: Boolean = false,
    val isDataReady: Boolean = false,
    val itemKey: String = id,
)
