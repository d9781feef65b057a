/*
 * Adapts the participant-list page state into the data the list composables take.
 * listHeaderWrapper and searchBarWrapper only pass their arguments through. panelWrapper turns
 * each group into element data through toElementData, which builds every member row, and every
 * child row, through toElementState. toMenu fills four fixed menu slots from an action set and
 * drops hidden actions. All of these run inside composition, so each recomposition builds fresh
 * MutableState objects from the current values.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import us.zoom.proguard.PListActionItemState
import us.zoom.proguard.PListActionSections
import us.zoom.proguard.PListElementData
import us.zoom.proguard.PListElementState
import us.zoom.proguard.PListGroupState
import us.zoom.proguard.PListItemData
import us.zoom.proguard.PListLabelState
import us.zoom.proguard.PListMenuData
import us.zoom.proguard.PListMenuItem
import us.zoom.proguard.PListUserState

/*
 * The participant list page's states (ZmPListPageController) drawn with the list's composables: the header, the
 * search bar and the panel of groups.
 */

@Composable
fun listHeaderWrapper(
    showInvite: Boolean,
    showMore: Boolean,
    showClose: Boolean,
    isMoreExpanded: Boolean,
    headerItem: PListActionSections?,
    onClickClose: () -> Unit,
    onClickInvite: () -> Unit,
    onClickMore: () -> Unit,
    onDismissMore: () -> Unit,
) {
    // The menu stays null unless the more button is expanded and a header action set exists. A
    // collapsed header therefore never builds menu data.
    PListHeader(
        showInvite = showInvite,
        showMore = showMore,
        showClose = showClose,
        menu = if (isMoreExpanded) headerItem?.let(::toMenu) else null,
        onClose = onClickClose,
        onInvite = onClickInvite,
        onMore = onClickMore,
        onMenuDismiss = onDismissMore,
    )
}

/**
 * A plain pass-through. The clear callback becomes the search bar's cancel action.
 */
@Composable
fun searchBarWrapper(
    modifier: Modifier = Modifier,
    searchText: String,
    onTextChanged: (String) -> Unit,
    onClear: () -> Unit,
) {
    PListSearchBar(modifier = modifier, text = searchText, onValueChange = onTextChanged, onCancel = onClear)
}

/** The load, click and dismiss callbacks get a row's user search key back; the list keys rows by user id. */
@Composable
fun panelWrapper(
    modifier: Modifier = Modifier,
    users: List<PListGroupState>,
    loadData: (String) -> Unit,
    onItemClick: (String) -> Unit,
    onDismissAction: (String) -> Unit,
) {
    // Every group is mapped again on each call. The three callbacks reach the panel unchanged.
    PListPanel(
        modifier = modifier,
        groups = users.map(::toElementData),
        loadData = loadData,
        onItemClick = onItemClick,
        onMenuDismiss = onDismissAction,
    )
}

/** A group shows its key as its title when its header is visible; the label's tap flips the group's collapsed state. */
private fun toElementData(group: PListGroupState): PListElementData {
    // The collapsed flag is read from the header's current value when the group is mapped.
    val header = group.header.value
    return PListElementData(
        key = group.groupKey,
        label = mutableStateOf(
            PListLabelState(
                title = if (group.headerVisible) group.groupKey else "",
                collapsible = group.headerVisible,
                collapsed = header.collapsed,
            )
        ),
        items = mutableStateOf(group.members.value.map { toElementState(it.value) }),
        onToggleCollapsed = { collapsed -> group.onCheckedChange(collapsed) },
    )
}

/**
 * A user with display data gets a full row. A user without it gets a row holding only the model's
 * name, or an empty name when there is no model. Children are mapped recursively, so nesting
 * follows childMembers.
 */
private fun toElementState(user: PListUserState): MutableState<PListElementState> {
    val display = user.displayData
    val item = if (display != null) {
        PListItemData(
            name = display.name,
            subtitle = display.subtitle,
            tag = display.actionLabel,
            avatar = display.avatar,
            leadingTagIcon = display.emojiIcon,
            trailingTagIcon = display.reactionIcon,
            audioIcon = display.audioIcon,
            videoIcon = display.videoIcon,
            isTagSelected = display.canAdmit,
            statusIcons = display.statusIcons,
            onTagClick = display.onAdmit,
        )
    } else {
        PListItemData(name = user.model?.name ?: "")
    }
    return mutableStateOf(
        PListElementState(
            id = user.searchKey,
            item = item,
            menu = user.sections?.let(::toMenu),
            children = user.childMembers.map { toElementState(it.value) },
            isDataReady = user.isDisplayDataValid && display != null,
            itemKey = user.id,
        )
    )
}

/**
 * Each action section goes to one fixed menu slot: primary to primary, hands to secondary, check
 * to admin and menu to danger.
 */
private fun toMenu(sections: PListActionSections): PListMenuData = PListMenuData(
    primaryItems = toMenuItems(sections.primarySection),
    secondaryItems = toMenuItems(sections.handsSection),
    adminItems = toMenuItems(sections.checkSection),
    dangerItems = toMenuItems(sections.menuSection),
)

/**
 * Hidden actions are dropped and the others keep their order. An empty section gives an empty
 * slot.
 */
private fun toMenuItems(items: List<PListActionItemState>): List<PListMenuItem> =
    items.filter { it.visible }.map { PListMenuItem(textRes = it.text, onClick = it.action) }
