/*
 * Builds the participant list screen from Compose pieces: a search field, a header with close,
 * invite and more buttons, a scrolling panel of labelled groups, and an action menu split into
 * sections. PListPanel walks each group, draws a sticky label and then, unless the group is
 * collapsed, one PListItemWrapper per entry. The wrapper renders the row through PListItem and
 * PListPureItem and calls itself for child entries. The caller owns all row state as MutableState
 * objects, and the panel reports back only by id: loadData while an entry's data is not ready,
 * onItemClick on a tap, and onMenuDismiss when a menu closes. A menu appears when the caller puts
 * menu data into a header or an entry, and it stays until the caller removes it.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.AvatarView2
import us.zoom.proguard.PListElementData
import us.zoom.proguard.PListElementState
import us.zoom.proguard.PListItemData
import us.zoom.proguard.PListLabelState
import us.zoom.proguard.PListMenuData
import us.zoom.proguard.PListMenuItem
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ZMMenuItem
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmHorizontalDivider
import us.zoom.proguard.ZmImage
import us.zoom.proguard.ZmTagButton
import us.zoom.proguard.ZmTagSize
import us.zoom.proguard.ZmTagStyle
import us.zoom.proguard.ZmTextField
import us.zoom.proguard.ZmTextFieldSize
import us.zoom.proguard.ZmTextFieldState
import us.zoom.proguard.ZmTheme
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.ZmThemeStyle
import us.zoom.proguard.ZmVerticalDivider
import us.zoom.videomeetings.R
import java.util.UUID

/**
 * Shared sizes for the list. iconButtonSize (40dp) is reused as the avatar size and as the height
 * of the text column in each row. Halved, it is also the padding on each side of the divider
 * beside nested children.
 */
val headerHeight = 56.dp
/**
 * Row height. PListPureItem pads each row by 12dp on every side, so 64 - 2 × 12 leaves exactly
 * 40dp, which matches the avatar and text column height.
 */
val panelItemHeight = 64.dp
val labelHeight = 28.dp
val iconButtonSize = 40.dp
/**
 * Also used as the corner radius of the avatar clip in PListPureItem.
 */
val smallPadding = 12.dp
val iconSize = 16.dp
val avatarSize = 24.dp
val menuWidth = 280.dp
/**
 * Fixed color, not taken from the theme, painted behind the action menu.
 */
val menuBackground = Color(0xFF101418)

/**
 * Single-line search field that holds no text of its own. The caller owns text and must feed each
 * change from onValueChange back in, or typed characters will not appear. The clear action calls
 * onCancel, so clearing the text is also up to the caller.
 */
@Composable
fun PListSearchBar(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    onCancel: () -> Unit = {},
) {
    // Nullable, hence the safe call in onDone. When no controller is available, Done does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The field state follows the text: Empty only when there are zero characters, and Filled for
    // anything else, including whitespace. The Done action only hides the keyboard and does not
    // submit anything.
    ZmTextField(
        modifier = modifier.fillMaxWidth(),
        value = text,
        onValueChange = onValueChange,
        onClear = onCancel,
        placeholder = stringResource(id = R.string.zm_hint_search_im_18680),
        state = if (text.isEmpty()) {
            ZmTextFieldState.Empty
        } else {
            ZmTextFieldState.Filled
        },
        size = ZmTextFieldSize.Medium,
        leadingIcon = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * Fixed-height title bar with the title between two side slots of equal weight, so the title stays
 * centered whether zero, one or two buttons are shown. menu only matters when showMore is true. It
 * is composed inside the more button's Box and shown for as long as it is non-null, so
 * onMenuDismiss has to make the caller clear it.
 */
@Composable
fun PListHeader(
    modifier: Modifier = Modifier,
    showInvite: Boolean = false,
    showMore: Boolean = false,
    showClose: Boolean = false,
    menu: PListMenuData? = null,
    onClose: () -> Unit = {},
    onInvite: () -> Unit = {},
    onMore: () -> Unit = {},
    onMenuDismiss: () -> Unit = {},
) {
    // headerHeight fixes the bar at 56dp. Buttons sit inside 8dp of horizontal padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(headerHeight)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left slot. Its weight matches the right slot's, so the two split the leftover width
        // evenly.
        Row(modifier = Modifier.weight(1f)) {
            if (showClose) {
                PListHeaderButton(
                    iconRes = R.drawable.icon_plist_close,
                    onClick = onClose,
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    tint = ZmThemeLocal.current.secondaryText,
                )
            }
        }

        // Measured before the weighted slots, so the title takes its natural width and the slots
        // share the rest. If the width runs out, the title ellipsizes.
        Text(
            text = stringResource(id = R.string.zm_plist_label_participants_819649),
            color = ZmThemeLocal.current.primaryText,
            fontSize = 17.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
        )

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
        ) {
            // The slot is end-aligned, so a lone button sits at the right edge. When both buttons
            // are shown, invite comes before more.
            if (showInvite) {
                PListHeaderButton(
                    iconRes = R.drawable.icon_plist_invite,
                    onClick = onInvite,
                    contentDescription = stringResource(id = R.string.zm_btn_invite),
                    tint = ZmThemeLocal.current.secondaryText,
                )
            }
            // The menu is passed as the button's content, so it is laid out in the same Box and
            // drops down from the more button.
            if (showMore) {
                PListHeaderButton(
                    iconRes = R.drawable.icon_plist_more,
                    onClick = onMore,
                    contentDescription = stringResource(id = R.string.zm_btn_more_3943),
                    tint = ZmThemeLocal.current.secondaryText,
                    content = menu?.let { actionMenu ->
                        @Composable {
                            PListActionMenu(
                                onDismissRequest = onMenuDismiss,
                                primaryItems = actionMenu.primaryItems,
                                secondaryItems = actionMenu.secondaryItems,
                                adminItems = actionMenu.adminItems,
                                dangerItems = actionMenu.dangerItems,
                            )
                        }
                    },
                )
            }
        }
    }
}

/**
 * Lazy list of groups, in the given order. All keys in the list share one space: each group's key
 * is used for its sticky label and each entry's itemKey for its row. They must all be distinct, or
 * LazyColumn rejects the duplicate. Only top-level entries become list items; children are drawn
 * inside their parent's item.
 */
@Composable
fun PListPanel(
    modifier: Modifier = Modifier,
    groups: List<PListElementData>,
    loadData: (String) -> Unit,
    onItemClick: (String) -> Unit = {},
    onMenuDismiss: (String) -> Unit = {},
) {
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState(),
    ) {
        // Groups are visited in list order; the index is not used.
        groups.forEachIndexed { _, group ->
            val label = group.label.value

            // An empty title drops the sticky label, and with it the only way to toggle the group
            // from this list.
            if (label.title.isNotEmpty()) {
                stickyHeader(
                    key = group.key,
                    contentType = "label",
                ) {
                    // Title followed by the item count, e.g. "Participants (3)"
                    val text = buildString {
                        append(label.title)
                        val size = group.items.value.size
                        // With zero entries, or with showCount false, only the title is shown.
                        // Nested children are not counted, because size is taken from the
                        // top-level list.
                        if (group.showCount && size > 0) {
                            append(" (")
                            append(size)
                            append(")")
                        }
                    }
                    // The current collapsed value is handed to onToggleCollapsed. Flipping it is
                    // left to the group, as the preview does with copy(collapsed = !collapsed).
                    PListLabel(
                        text = text,
                        collapsible = label.collapsible,
                        collapsed = label.collapsed,
                        onClick = {
                            group.onToggleCollapsed(label.collapsed)
                        },
                    )
                }
            }

            // A collapsed group emits no item slots at all, so its rows leave composition. This
            // also applies to a group whose label is hidden, if its label state says collapsed.
            if (!label.collapsed) {
                // Read once here. The key and the content lambdas both index into this same list,
                // so indices stay in range for this pass.
                val items = group.items.value
                items(
                    count = items.size,
                    key = { index -> items[index].value.itemKey },
                    contentType = { "item" },
                ) { index ->
                    PListItemWrapper(items[index], loadData, onItemClick, onMenuDismiss)
                }
            }
        }
    }
}

/**
 * Draws one entry and, when it is expanded, its children by calling itself for each child, so
 * nesting can go to any depth. Each call reads its own MutableState, toggles collapse by writing a
 * copy back into that state, and asks loadData for its id until the state reports that its data is
 * ready.
 */
@Composable
private fun PListItemWrapper(
    state: MutableState<PListElementState>,
    loadData: (String) -> Unit,
    onItemClick: (String) -> Unit = {},
    onMenuDismiss: (String) -> Unit = {},
) {
    // Snapshot of the state for this composition. The toggle below builds its new value from this
    // snapshot.
    val data = state.value
    Column {
        // hasChildren drives showCollapseIcon in PListPureItem, so only entries with children get
        // a chevron.
        PListItem(
            item = data.item,
            menu = data.menu,
            onClick = { onItemClick(data.id) },
            onMenuDismiss = { onMenuDismiss(data.id) },
            hasChildren = data.children.isNotEmpty(),
            collapsed = data.isCollapsed,
            onToggleCollapsed = {
                state.value = data.copy(isCollapsed = !data.isCollapsed)
            },
        )

        // Children are drawn only when there are some and the entry is expanded. The toggle does
        // not notify the caller; it only rewrites this entry's own state.
        if (data.children.isNotEmpty() && !data.isCollapsed) {
            // Nested children, indented behind a vertical divider
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(start = 12.dp)
            ) {
                // IntrinsicSize.Min on the row lets the divider stretch to the full height of the
                // children column. Each level shifts its children right by 12dp of start padding,
                // plus 20dp (iconButtonSize / 2) on each side of the divider.
                ZmVerticalDivider(
                    modifier = Modifier.padding(horizontal = iconButtonSize / 2)
                )

                Column {
                    // Children get the same callbacks, so an id from any depth reaches the same
                    // loadData, onItemClick and onMenuDismiss.
                    data.children.forEach { child ->
                        PListItemWrapper(child, loadData, onItemClick, onMenuDismiss)
                    }
                }
            }
        }
    }

    val isDataReady = data.isDataReady
    // Keyed on the flag, so the effect runs when the entry enters composition and again whenever
    // the flag changes, but it calls loadData only while the flag is false. Once the loader sets
    // isDataReady to true, the rerun does nothing. If the loader never sets it, loadData runs
    // again each time the entry re-enters composition, for example when its collapsed parent is
    // expanded again.
    LaunchedEffect(isDataReady) {
        if (!isDataReady) {
            loadData(data.id)
        }
    }
}

/**
 * 40dp icon button holding a 20dp vector icon, wrapped in a Box so optional content, here the
 * action menu, is placed against the button. When disabled, the icon alpha drops to 0.38. A null
 * description becomes an empty string.
 */
@Composable
private fun PListHeaderButton(
    iconRes: Int = 0,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified,
    content: (@Composable () -> Unit)? = null,
) {
    Box {
        // Size is hard-coded to 40dp, the same value as iconButtonSize.
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(40.dp),
            enabled = enabled,
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = iconRes),
                contentDescription = contentDescription ?: "",
                modifier = Modifier
                    .size(20.dp)
                    .alpha(if (enabled) 1.0f else 0.38f),
                tint = tint,
            )
        }
        // Composed after the button, so the content sits above it within the same Box.
        content?.invoke()
    }
}

/**
 * 12dp chevron that points right when collapsed and down when expanded. It is clickable only when
 * onClick is given. Labels pass no handler because their whole row toggles. Item rows pass the
 * toggle, so only this small icon flips their children.
 */
@Composable
private fun PListCollapseIcon(
    collapsed: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // Starts as the empty Modifier, so the chain below is unchanged when no click handler is
    // given.
    var clickModifier: Modifier = Modifier
    if (onClick != null) {
        // Chained after size, so the touch target is just the 12dp icon.
        clickModifier = clickModifier.clickable { onClick() }
    }
    Icon(
        imageVector = ImageVector.vectorResource(
            id = if (collapsed) {
                R.drawable.icon_plist_label_chevron_right
            } else {
                R.drawable.icon_plist_label_chevron_down
            }
        ),
        contentDescription = "",
        modifier = Modifier
            .size(12.dp)
            .then(clickModifier),
        tint = ZmThemeLocal.current.secondaryText,
    )
}

/**
 * Sticky group label at the fixed labelHeight, drawn on the theme's label background. When
 * collapsible, the whole row is clickable and shows a chevron. Otherwise it is plain text and taps
 * do nothing.
 */
@Composable
private fun PListLabel(
    text: String,
    collapsible: Boolean = true,
    collapsed: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(labelHeight)
            .background(color = ZmThemeLocal.current.labelBackground)
            .padding(horizontal = 12.dp),
    ) {
        // weight(1f) gives the row the column's full 28dp, so the vertically centered text and the
        // click area cover the whole label.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .then(
                    if (collapsible) {
                        Modifier.clickable(onClick = onClick)
                    } else {
                        Modifier
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (collapsible) {
                PListCollapseIcon(collapsed = collapsed)
                Spacer(modifier = Modifier.width(8.dp))
            }

            Text(
                text = text,
                color = ZmThemeLocal.current.secondaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Wraps a row so it is clickable as a whole and forms one accessibility node described by the
 * participant's name. The menu is composed inside the same Box so it anchors to this row. It is
 * shown while menu is non-null and closes only when the caller clears it in onMenuDismiss.
 */
@Composable
private fun PListItem(
    item: PListItemData,
    menu: PListMenuData? = null,
    onClick: () -> Unit = {},
    onMenuDismiss: () -> Unit = {},
    hasChildren: Boolean = false,
    collapsed: Boolean = false,
    onToggleCollapsed: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                // With mergeDescendants, the row's children are folded into this single node,
                // which carries the name as its description.
                contentDescription = item.name
            }
            .clickable(onClick = onClick),
    ) {
        PListPureItem(
            name = item.name,
            subtitle = item.subtitle,
            tag = item.tag,
            avatar = item.avatar,
            leadingTagIcon = item.leadingTagIcon,
            trailingTagIcon = item.trailingTagIcon,
            audioIcon = item.audioIcon,
            videoIcon = item.videoIcon,
            isTagSelected = item.isTagSelected,
            statusIcons = item.statusIcons,
            onTagClick = item.onTagClick,
            showCollapseIcon = hasChildren,
            collapsed = collapsed,
            onToggleCollapsed = onToggleCollapsed,
        )

        if (menu != null) {
            PListActionMenu(
                onDismissRequest = onMenuDismiss,
                primaryItems = menu.primaryItems,
                secondaryItems = menu.secondaryItems,
                adminItems = menu.adminItems,
                dangerItems = menu.dangerItems,
            )
        }
    }
}

/**
 * Stateless layout of one row: the avatar, then a weighted middle column with the name, optional
 * subtitle, optional chevron and optional status icons, then a trailing row of tag and icons. Each
 * optional part is skipped when null or empty, so a row with only a name shows just the avatar and
 * the name.
 */
@Composable
private fun PListPureItem(
    name: String,
    subtitle: String? = null,
    tag: String? = null,
    avatar: AvatarInfo? = null,
    leadingTagIcon: AvatarInfo? = null,
    trailingTagIcon: AvatarInfo? = null,
    audioIcon: Int? = null,
    videoIcon: Int? = null,
    isTagSelected: Boolean = false,
    statusIcons: List<AvatarInfo> = emptyList(),
    onTagClick: () -> Unit = {},
    showCollapseIcon: Boolean = false,
    collapsed: Boolean = false,
    onToggleCollapsed: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(panelItemHeight)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 40dp avatar clipped to a square with 12dp rounded corners. The name is passed along with
        // the avatar info.
        AvatarView2(
            modifier = Modifier
                .size(iconButtonSize)
                .clip(RoundedCornerShape(smallPadding)),
            fontSize = 20.sp,
            avatar = avatar,
            name = name,
        )

        // weight(1f) lets the middle column take whatever width the avatar and trailing row leave.
        // Its fixed 40dp height with SpaceEvenly spaces the name line and the status icons
        // vertically, or centers the name line when it is alone.
        Column(
            modifier = Modifier
                .height(iconButtonSize)
                .padding(horizontal = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weighted, so the name shrinks and ellipsizes first and the subtitle and chevron
                // stay visible at the end of the line.
                Text(
                    text = name,
                    modifier = Modifier.weight(1f),
                    color = ZmThemeLocal.current.primaryText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                if (subtitle != null) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = subtitle,
                        color = ZmThemeLocal.current.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Start,
                        lineHeight = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                if (showCollapseIcon) {
                    Spacer(modifier = Modifier.width(12.dp))
                    // Here the chevron gets the toggle. Tapping it flips the children, while
                    // tapping anywhere else on the row goes to the row's onClick.
                    PListCollapseIcon(collapsed = collapsed, onClick = onToggleCollapsed)
                }
            }

            if (statusIcons.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Each status icon is 16dp with 4dp padding on both sides, so each takes 24dp
                    // of width; three icons take 72dp.
                    statusIcons.forEach { icon ->
                        ZmImage(
                            image = icon,
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(iconSize),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }

        // Trailing parts come in a fixed order: leading tag icon, tag, trailing tag icon, audio,
        // video. Each icon except the video one is followed by an 8dp gap; the tag has no gap
        // after it.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (leadingTagIcon != null) {
                ZmImage(
                    image = leadingTagIcon,
                    modifier = Modifier.size(avatarSize),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            if (tag != null) {
                ZmTagButton(
                    selected = isTagSelected,
                    size = ZmTagSize.Small,
                    style = ZmTagStyle.Secondary,
                    text = tag,
                    onClick = onTagClick,
                )
            }

            if (trailingTagIcon != null) {
                ZmImage(
                    image = trailingTagIcon,
                    modifier = Modifier.size(avatarSize),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            if (audioIcon != null) {
                // audioIcon and videoIcon are drawable resource ids. They are drawn through
                // painterResource and stretched to 24dp with FillBounds, unlike the cropped
                // AvatarInfo images.
                Image(
                    painter = painterResource(id = audioIcon),
                    contentDescription = "",
                    modifier = Modifier.size(avatarSize),
                    contentScale = ContentScale.FillBounds,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            if (videoIcon != null) {
                Image(
                    painter = painterResource(id = videoIcon),
                    contentDescription = "",
                    modifier = Modifier.size(avatarSize),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
    }
}

/**
 * Dropdown of up to four sections in a fixed order: primary, secondary, admin, danger. expanded is
 * fixed at true, so the caller shows the menu by composing it and hides it by no longer composing
 * it, normally after onDismissRequest. Empty sections are skipped, and a divider is drawn only
 * between two non-empty sections.
 */
@Composable
fun PListActionMenu(
    onDismissRequest: () -> Unit,
    primaryItems: List<PListMenuItem> = emptyList(),
    secondaryItems: List<PListMenuItem> = emptyList(),
    adminItems: List<PListMenuItem> = emptyList(),
    dangerItems: List<PListMenuItem> = emptyList(),
) {
    ZMMenu(
        modifier = Modifier
            .width(menuWidth)
            .background(menuBackground),
        expanded = true,
        onDismissRequest = onDismissRequest,
    ) {
        // Whether a previous section was shown, so a divider goes before the next one
        var hasPreviousSection = false

        // Example: primary empty, secondary with one item, admin empty, danger with two items. The
        // menu shows the secondary item, one divider, then both danger items. A divider never
        // leads or trails the menu.
        if (primaryItems.isNotEmpty()) {
            // Each item shows its string resource and, when iconRes is non-null, a 16dp leading
            // icon from the private Icon below. onClick is passed straight through, so closing the
            // menu after a choice is up to that callback.
            primaryItems.forEach { item ->
                ZMMenuItem(
                    text = stringResource(id = item.textRes),
                    onClick = item.onClick,
                    leadingIcon = item.iconRes?.let { iconRes ->
                        @Composable { Icon(iconRes) }
                    },
                )
                // Set on every item rather than once per section. The result is the same, since
                // the list is non-empty here.
                hasPreviousSection = true
            }
        }

        if (secondaryItems.isNotEmpty()) {
            if (hasPreviousSection) {
                ZmHorizontalDivider(modifier = Modifier.fillMaxWidth())
            }
            secondaryItems.forEach { item ->
                ZMMenuItem(
                    text = stringResource(id = item.textRes),
                    onClick = item.onClick,
                    leadingIcon = item.iconRes?.let { iconRes ->
                        @Composable { Icon(iconRes) }
                    },
                )
                hasPreviousSection = true
            }
        }

        if (adminItems.isNotEmpty()) {
            if (hasPreviousSection) {
                ZmHorizontalDivider(modifier = Modifier.fillMaxWidth())
            }
            adminItems.forEach { item ->
                ZMMenuItem(
                    text = stringResource(id = item.textRes),
                    onClick = item.onClick,
                    leadingIcon = item.iconRes?.let { iconRes ->
                        @Composable { Icon(iconRes) }
                    },
                )
                hasPreviousSection = true
            }
        }

        // Last section, so it leaves the flag alone.
        if (dangerItems.isNotEmpty()) {
            if (hasPreviousSection) {
                ZmHorizontalDivider(modifier = Modifier.fillMaxWidth())
            }
            dangerItems.forEach { item ->
                ZMMenuItem(
                    text = stringResource(id = item.textRes),
                    onClick = item.onClick,
                    leadingIcon = item.iconRes?.let { iconRes ->
                        @Composable { Icon(iconRes) }
                    },
                )
            }
        }
    }
}

/**
 * Private overload taking a drawable id. Named arguments let the inner call resolve to the
 * material3 Icon that takes an ImageVector. It sizes the vector to 16dp, gives it an empty
 * description and tints it with the current content color unless a tint is passed.
 */
@Composable
private fun Icon(
    iconRes: Int,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(id = iconRes),
        contentDescription = "",
        modifier = Modifier.size(16.dp),
        tint = tint,
    )
}

/**
 * Empty text, so the field shows its Empty state with the placeholder.
 */
@Preview(locale = "en", name = "PreviewPListSearchBar", showBackground = true, showSystemUi = false)
@Composable
fun PreviewPListSearchBar() {
    ZmComposeTheme(ZmThemeStyle.Default) {
        PListSearchBar(
            text = "",
            onValueChange = {},
        )
    }
}

/**
 * All three buttons are on and no menu is given, so the more button shows without its dropdown.
 */
@Preview(locale = "en", name = "PreviewPListHeader", showBackground = true, showSystemUi = false)
@Composable
fun PreviewPListHeader() {
    ZmComposeTheme(ZmThemeStyle.Default) {
        PListHeader(
            showInvite = true,
            showMore = true,
            showClose = true,
        )
    }
}

/**
 * Shows the subtitle, one status icon and the muted mic icon, with no tag or video icon.
 */
@Preview(locale = "en", name = "PreviewPListPureItem", showBackground = true, showSystemUi = false)
@Composable
fun PreviewPListPureItem() {
    ZmComposeTheme(ZmThemeStyle.Default) {
        PListPureItem(
            name = "Anonymous",
            subtitle = "Host",
            avatar = AvatarInfo(),
            audioIcon = R.drawable.icon_plist_item_mic_off,
            statusIcons = listOf(
                AvatarInfo(iconRes_opt = R.drawable.icon_plist_item_status_cc)
            ),
        )
    }
}

/**
 * No subtitle and no status icons, so the name line is centered alone with the collapse chevron
 * after it.
 */
@Preview(locale = "en", name = "PreviewPListPureItem2", showBackground = true, showSystemUi = false)
@Composable
fun PreviewPListPureItem2() {
    ZmComposeTheme(ZmThemeStyle.Default) {
        PListPureItem(
            name = "Anonymous",
            avatar = AvatarInfo(),
            audioIcon = R.drawable.icon_plist_item_mic_off,
            showCollapseIcon = true,
        )
    }
}

/**
 * Builds three groups of sample entries held in MutableState and wires the panel callbacks to
 * rewrite those states by id. This shows the whole loop: entries load when first displayed, a tap
 * attaches a menu, and dismissing clears it.
 */
@Preview(locale = "en", name = "PreviewPListPanel", showBackground = true, showSystemUi = false)
@Composable
fun PreviewPListPanel() {
    val host = stringResource(id = R.string.zm_plist_label_host_819649)
    val cohost = stringResource(id = R.string.zm_plist_label_cohost_819649)
    val participants = stringResource(id = R.string.zm_plist_label_participants_819649)

    // Maps every entry id, nested ones included, to its state, so the callbacks below can find any
    // entry from the id the panel passes back.
    val stateMap = LinkedHashMap<String, MutableState<PListElementState>>()

    // The groups are created inside remember, so their states and random ids survive
    // recomposition.
    val groups = remember {
        val list = mutableStateListOf<PListElementData>()

        val hostLabel = mutableStateOf(PListLabelState(title = host, collapsible = true))
        val hostItems = ArrayList<MutableState<PListElementState>>()
        val hostId = UUID.randomUUID().toString()
        val hostItem = mutableStateOf(
            PListElementState(
                id = hostId,
                item = PListItemData(
                    name = "Anonymous",
                    avatar = AvatarInfo(),
                    audioIcon = R.drawable.icon_plist_item_mic_off,
                    statusIcons = listOf(
                        AvatarInfo(iconRes_opt = R.drawable.icon_plist_item_status_cc)
                    ),
                ),
            )
        )
        stateMap[hostId] = hostItem
        hostItems.add(hostItem)
        // Each group toggles by negating the collapsed value it receives from its label and
        // writing a copy into its own label state.
        list.add(
            PListElementData(
                key = "host",
                showCount = true,
                label = hostLabel,
                items = mutableStateOf(hostItems),
                onToggleCollapsed = { collapsed ->
                    hostLabel.value = hostLabel.value.copy(collapsed = !collapsed)
                },
            )
        )

        val cohostLabel = mutableStateOf(PListLabelState(title = cohost, collapsible = true))
        val cohostItems = ArrayList<MutableState<PListElementState>>()
        val cohostId = UUID.randomUUID().toString()
        val cohostItem = mutableStateOf(
            PListElementState(
                id = cohostId,
                item = PListItemData(
                    name = "Anonymous",
                    avatar = AvatarInfo(),
                    audioIcon = R.drawable.icon_plist_item_mic_off,
                    statusIcons = listOf(
                        AvatarInfo(iconRes_opt = R.drawable.icon_plist_item_status_cc)
                    ),
                ),
            )
        )
        stateMap[cohostId] = cohostItem
        cohostItems.add(cohostItem)
        list.add(
            PListElementData(
                key = "cohost",
                showCount = true,
                label = cohostLabel,
                items = mutableStateOf(cohostItems),
                onToggleCollapsed = { collapsed ->
                    cohostLabel.value = cohostLabel.value.copy(collapsed = !collapsed)
                },
            )
        )

        val participantsLabel = mutableStateOf(PListLabelState(title = participants, collapsible = true))
        val participantItems = ArrayList<MutableState<PListElementState>>()
        // 20 top-level entries. The label count reads "(20)" even though the entry at index 3
        // holds three more nested entries.
        for (index in 0 until 20) {
            val id = UUID.randomUUID().toString()
            if (index == 3) {
                // A nested entry: two children, the first of which has a child of its own
                val childId = UUID.randomUUID().toString()
                val secondChildId = UUID.randomUUID().toString()
                val grandChildId = UUID.randomUUID().toString()
                // Built bottom-up, because each parent's children list needs its child states to
                // exist first. Every level is registered in stateMap. These entries pass only an
                // id and children, so everything else comes from PListElementState's defaults
                // until loadData fills them in.
                val grandChild = mutableStateOf(PListElementState(id = grandChildId))
                stateMap[grandChildId] = grandChild
                val child = mutableStateOf(
                    PListElementState(id = childId, children = listOf(grandChild))
                )
                stateMap[childId] = child
                val secondChild = mutableStateOf(PListElementState(id = secondChildId))
                stateMap[secondChildId] = secondChild
                val parent = mutableStateOf(
                    PListElementState(id = id, children = listOf(child, secondChild))
                )
                stateMap[id] = parent
                participantItems.add(parent)
            } else {
                val state = mutableStateOf(
                    PListElementState(
                        id = id,
                        item = PListItemData(
                            name = "Anonymous",
                            avatar = AvatarInfo(),
                            audioIcon = R.drawable.icon_plist_item_mic_off,
                            statusIcons = listOf(
                                AvatarInfo(iconRes_opt = R.drawable.icon_plist_item_status_cc)
                            ),
                        ),
                    )
                )
                stateMap[id] = state
                participantItems.add(state)
            }
        }
        list.add(
            PListElementData(
                key = "participants",
                showCount = true,
                label = participantsLabel,
                items = mutableStateOf(participantItems),
                onToggleCollapsed = { collapsed ->
                    participantsLabel.value = participantsLabel.value.copy(collapsed = !collapsed)
                },
            )
        )
        list
    }

    ZmComposeTheme(ZmThemeStyle.Default) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = Color(0xFF1C1C1E)),
        ) {
            // loadData fills in an entry with a generated name and sets isDataReady, which stops
            // further loads for it. onItemClick attaches a menu with four sections, and
            // onMenuDismiss sets menu back to null. Ids not found in stateMap are ignored.
            PListPanel(
                modifier = Modifier.fillMaxSize(),
                groups = groups,
                loadData = { searchKey ->
                    val state = stateMap[searchKey]
                    if (state != null) {
                        // The name uses the first three characters of the id. A UUID string is
                        // always 36 characters long, so the substring stays in range.
                        state.value = state.value.copy(
                            isDataReady = true,
                            item = PListItemData(
                                name = "Test Participant " + searchKey.substring(0, 3),
                                avatar = AvatarInfo(),
                                audioIcon = R.drawable.icon_plist_item_mic_off,
                                videoIcon = R.drawable.icon_plist_item_video_on,
                                statusIcons = emptyList(),
                            ),
                        )
                    }
                },
                onItemClick = { searchKey ->
                    val state = stateMap[searchKey]
                    if (state != null) {
                        // Replaces any existing menu. PListItem shows the menu as soon as it is
                        // non-null.
                        state.value = state.value.copy(
                            menu = PListMenuData(
                                primaryItems = listOf(
                                    PListMenuItem(R.string.zm_mi_chat),
                                    PListMenuItem(R.string.zm_btn_stop_video),
                                ),
                                secondaryItems = listOf(
                                    PListMenuItem(
                                        R.string.zm_video_action_item_pin_user_video_347908,
                                        R.drawable.icon_ve_blur_for_videobox,
                                    )
                                ),
                                adminItems = listOf(
                                    PListMenuItem(R.string.zm_mi_make_host),
                                    PListMenuItem(R.string.zm_mi_assign_cohost),
                                    PListMenuItem(R.string.zm_btn_rename),
                                ),
                                dangerItems = listOf(
                                    PListMenuItem(R.string.zm_mi_put_on_waiting),
                                    PListMenuItem(R.string.zm_btn_remove),
                                ),
                            ),
                        )
                    }
                },
                onMenuDismiss = { searchKey ->
                    val state = stateMap[searchKey]
                    if (state != null) {
                        // Clearing menu is what closes the dropdown, because PListActionMenu is
                        // always expanded while it is composed.
                        state.value = state.value.copy(menu = null)
                    }
                },
            )
        }
    }
}
