/*
 * Builds the Compose UI of a toolbar "more" panel: a row of reaction buttons above a swipeable,
 * paged grid of feature buttons. ToolbarMorePanel holds no state of its own. It passes lists and
 * flags down to ReactionBar and PagedGrid, and each button reports taps back through the callbacks
 * it was given, with feature and reaction clicks handing back the item itself. PagedGrid splits
 * the feature list into pages of rows times columns and asks its content lambda for each absolute
 * index, which the panel maps to a FeatureButton. Each button folds its label, counts and disabled
 * state into one merged accessibility node and hides its visible text from semantics.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import us.zoom.proguard.FeatureItem
import us.zoom.proguard.LocalZmMeetingColors
import us.zoom.proguard.PageIndicator
import us.zoom.proguard.ReactionIcons
import us.zoom.proguard.ReactionItem
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmMeetingTheme
import us.zoom.proguard.ZmMeetingThemeDefaults
import us.zoom.videomeetings.R
import kotlin.math.min

/**
 * toolbar more panel
 */
@Composable
fun ToolbarMorePanel(
    modifier: Modifier = Modifier,
    rows: Int,
    columns: Int,
    skinTone: Int,
    featureItems: List<FeatureItem>,
    reactionItems: List<ReactionItem>,
    onClickRaiseHand: () -> Unit,
    onClickMore: () -> Unit,
    onClickFeatureItem: (FeatureItem) -> Unit,
    onClickReactionItem: (ReactionItem) -> Unit,
    raiseHandRequested: Boolean,
    raiseHandEnabled: Boolean,
    showRaiseHand: Boolean,
    showReactions: Boolean,
    showMoreReactions: Boolean
) {
    // The column stacks its children top-down: reaction bar, a fixed gap, then the grid, which
    // takes the remaining height through fillMaxSize.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The reaction bar spans the full width. Its three show flags are applied independently,
        // so any mix of raise hand, reactions and the more button can appear.
        ReactionBar(
            modifier = Modifier
                .fillMaxWidth(),
            skinTone = skinTone,
            reactionItems = reactionItems,
            onClickRaiseHand = onClickRaiseHand,
            onClickMore = onClickMore,
            onClickReactionItem = onClickReactionItem,
            raiseHandRequested = raiseHandRequested,
            raiseHandEnabled = raiseHandEnabled,
            showRaiseHand = showRaiseHand,
            showReactions = showReactions,
            showMoreReactions = showMoreReactions
        )
        // Fixed 16dp gap between the reaction row and the feature grid.
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // itemCount is the list size, so every index the grid hands back lies within featureItems.
        // With 3 rows and 3 columns, a list of 10 items yields two pages, and the second holds
        // only the tenth item.
        PagedGrid(
            modifier = Modifier.fillMaxSize(),
            itemCount = featureItems.size,
            rows = rows,
            columns = columns,
            verticalArrangement = Arrangement.Top,
            horizontalArrangement = Arrangement.SpaceAround,
        ) { index ->
            val item = featureItems[index]
            // Copies the display fields of the item into the button. The item's own onClick is not
            // called here; taps go through onClickFeatureItem instead.
            FeatureButton(
                icon = item.icon,
                label = item.label,
                labelText = item.labelText,
                accessibilityText = item.accessibilityText,
                count = item.count,
                countInfo = item.countInfo,
                selected = item.selected,
                enabled = item.enabled,
                tip = item.tip
            ) {
                // Hands back the whole item captured for this index, so the caller decides what
                // the tap does.
                onClickFeatureItem(item)
            }
        }
    }
}

/**
 * Panel layout option
 */
@Composable
private fun PagedGrid(
    modifier: Modifier = Modifier,
    itemCount: Int,
    rows: Int = 2,
    columns: Int = 2,
    verticalArrangement: Arrangement.Vertical = Arrangement.SpaceAround,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceAround,
    content: @Composable (index: Int) -> Unit
) {
    // The outer column puts the pager above the page indicator. The pager takes the leftover
    // height through weight, so the indicator keeps its own space at the bottom.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // rows and columns must both be positive, because pageSize is the divisor on the next line
        // and a product of zero would throw.
        val pageSize = rows * columns
        // Ceiling division gives the number of pages needed. For example, 10 items with pageSize 9
        // gives (10 + 8) / 9 = 2, exactly 9 items gives 1, and an empty list gives 0 pages.
        val pageCount = (itemCount + pageSize - 1) / pageSize
        // The page count is supplied as a lambda that reads this composition's value. This lets
        // the pager follow changes to itemCount, rows or columns on recomposition while its state
        // stays remembered.
        val pagerState = rememberPagerState(pageCount = {
            pageCount
        })
        // A composition-bound scope is needed because animateScrollToPage is a suspend function,
        // and the indicator's callback runs outside composition. Animations launched here are
        // cancelled when this composable leaves.
        val coroutineScope = rememberCoroutineScope()
        // Swiping is turned off when there is at most one page, so a lone page cannot be dragged.
        HorizontalPager(
            state = pagerState,
            modifier = modifier
                .fillMaxWidth()
                .weight(1f),
            userScrollEnabled = pageCount > 1,
        ) { currentPage ->
            val offset = currentPage * pageSize
            // Number of items on this page: the full pageSize, except on the last page. With
            // offset 9, pageSize 9 and 10 items, min(18, 10) - 9 = 1.
            val number = min(offset + pageSize, itemCount) - offset
            // Each page is its own fixed-column grid. When a page has fewer than pageSize items,
            // its final row is simply partly filled.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
            ) {
                // Local indexes 0 until number are shifted by offset, so content always receives
                // the absolute index into the caller's list.
                items(number) {
                    content(offset + it)
                }
            }
        }
        // The indicator is fed the current page, the target page and the fractional offset, all of
        // which change during a drag or animation. Its lambda receives the page chosen on the
        // indicator.
        PageIndicator(
            totalPages = pageCount,
            currentPage = pagerState.currentPage,
            targetPage = pagerState.targetPage,
            pageOffsetFraction = pagerState.currentPageOffsetFraction,
            modifier = Modifier.align(Alignment.CenterHorizontally).wrapContentSize().padding(bottom = 10.dp),
        ) { page ->
            coroutineScope.launch {
                // Animates to the chosen page rather than jumping. Each tap launches its own
                // coroutine.
                pagerState.animateScrollToPage(page)
            }
        }
    }
}

/**
 * Entry point for one feature cell. It forwards every argument unchanged to FeatureButtonImpl2, so
 * changing how a cell looks means editing that implementation.
 */
@Composable
private fun FeatureButton(
    modifier: Modifier = Modifier,
    @DrawableRes
    icon: Int,
    @StringRes
    label: Int,
    labelText: String? = null,
    accessibilityText: String? = null,
    count: Int = 0,
    countInfo: Int = 0,
    selected: Boolean = false,
    enabled: Boolean = true,
    tip: String? = null,
    // action
    onClickFeatureItem: () -> Unit
) {
    // Only the click parameter changes name, from onClickFeatureItem to onClickFeatureButton.
    FeatureButtonImpl2(
        modifier = modifier,
        icon = icon,
        label = label,
        labelText = labelText,
        accessibilityText = accessibilityText,
        count = count,
        countInfo = countInfo,
        selected = selected,
        enabled = enabled,
        tip = tip,
        onClickFeatureButton = onClickFeatureItem,
    )
}

/**
 * Pill-shaped raise/lower hand toggle. The label and spoken state follow raised, while enabled
 * controls fading and whether a click handler is attached at all.
 */
@Composable
private fun RaiseHandButton(
    skinTone: Int,
    onClickRaiseHandButton: () -> Unit,
    raised: Boolean = false,
    enabled: Boolean = true,
) {
    // Spoken state pieces: the selected text for a raised hand and the disabled text. Both are
    // looked up on every composition, whether or not they end up used.
    val talkInTurn = stringResource(id = R.string.zm_accessibility_icon_item_selected_19247)
    val accessBilityBtnDisabled = stringResource(id = R.string.zm_accessbility_btn_disabled_453189)
    // Built by appending. Raised and enabled gives the selected text followed by a comma; not
    // raised and disabled gives only the disabled text; both gives the two joined; neither leaves
    // it empty.
    var stateDescription = ""
    if (raised) {
        stateDescription += "$talkInTurn,"
    }
    if (!enabled) {
        stateDescription += accessBilityBtnDisabled
    }
    // The label flips with raised, so the button offers to lower the hand once it is up.
    val label = if (raised) {
        stringResource(id = R.string.zm_btn_lower_hand)
    } else {
        stringResource(id = R.string.zm_btn_raise_hand)
    }
    // The visible label is formatted into the button template, so the spoken description matches
    // the text on screen.
    val buttonTip = stringResource(id = R.string.zm_accessibility_button_99142, label)

    // Modifier order matters here. Background is drawn before alpha, so the pill keeps full
    // opacity while its content fades when disabled. Padding sits inside the pill, and the click
    // handler is added last and only when enabled.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .sizeIn(minHeight = 48.dp)
            .background(
                color = if (raised) Color(0x546E7680) else LocalZmMeetingColors.current.buttonBackground,
                shape = CircleShape
            )
            .alpha(alpha = if (enabled) 1.0f else 0.38f)
            .semantics(mergeDescendants = true) {
                // Because descendants are merged, screen readers read this state and the formatted
                // tip as one element instead of the icon and text separately.
                this.stateDescription = stateDescription
                this.contentDescription = buttonTip
            }
            .padding(horizontal = 18.dp, vertical = 13.dp)
            .then(if (enabled) Modifier.clickable { onClickRaiseHandButton() } else Modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The icon resource depends only on skinTone, so the lookup is cached and redone only when
        // the tone changes.
        val iconRes = remember(skinTone) { ReactionIcons.getRaiseHandIcon(skinTone) }
        // Decorative icon: it has a null description, and an Unspecified tint keeps the drawable's
        // own colours.
        Icon(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(22.dp).alpha(alpha = if (enabled) 1.0f else 0.38f),
            tint = Color.Unspecified
        )
        // 6dp gap between the hand icon and its label.
        Spacer(modifier = Modifier.width(6.dp))
        // The text is cleared from semantics so the label is not read a second time next to the
        // merged description. maxWidth 160dp caps how wide a long translation can make the pill.
        Text(
            modifier = Modifier
                .sizeIn(maxWidth = 160.dp)
                .clearAndSetSemantics { },
            text = label,
            color = LocalZmMeetingColors.current.textSecondary,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            lineHeight = 18.sp
        )
    }
}

@Composable
private fun ReactionBar(
    modifier: Modifier = Modifier,
    skinTone: Int,
    reactionItems: List<ReactionItem>,
    onClickRaiseHand: () -> Unit,
    onClickMore: () -> Unit,
    onClickReactionItem: (ReactionItem) -> Unit,
    raiseHandRequested: Boolean,
    raiseHandEnabled: Boolean,
    showRaiseHand: Boolean,
    showReactions: Boolean,
    showMoreReactions: Boolean
) {
    // Order within the row is fixed: raise hand first, then each reaction item in list order, then
    // the more button, all spaced evenly across the width.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceAround,
    ) {
        // first reaction is raise hand
        if (showRaiseHand) {
            // The raise hand state comes from the panel's flags, not from a reaction item.
            RaiseHandButton(
                skinTone = skinTone,
                onClickRaiseHandButton = onClickRaiseHand,
                raised = raiseHandRequested,
                enabled = raiseHandEnabled,
            )
        }
        // Reactions are drawn in list order. An empty list with the flag set adds nothing between
        // raise hand and more.
        if (showReactions) {
            for (item in reactionItems) {
                // Each button's click closure captures its own item, so the callback receives the
                // reaction that was tapped.
                EmojiButton(
                    description = item.description,
                    icon = item.icon,
                    onClickButton = { onClickReactionItem(item) },
                    speakerOn = item.speakerOn,
                    enabled = item.enabled,
                )
            }
        }
        // last reaction must be more
        if (showMoreReactions) {
            // The more button is always enabled, never shows the speaker mark, and uses a fixed
            // description and icon.
            EmojiButton(
                description = R.string.zm_lbl_more_reactions_1058359,
                icon = R.drawable.icon_toolbar_more,
                onClickButton = onClickMore,
                speakerOn = false,
                enabled = true,
            )
        }
    }
}

/*
reaction icon composable
 */
@Composable
private fun EmojiButton(
    @StringRes description: Int,
    @DrawableRes icon: Int,
    onClickButton: () -> Unit,
    speakerOn: Boolean = false,
    enabled: Boolean = true,
) {
    // Round 48dp reaction button. When speakerOn is true, the spoken description is wrapped in an
    // audible-suffix string and a small speaker image is drawn at the icon's bottom-right.
    val disabled = stringResource(id = R.string.zm_accessbility_btn_disabled_453189)
    var descriptions = stringResource(id = description)
    // The plain description becomes the argument of the audible-suffix template, giving a single
    // spoken string in the speaker case.
    if (speakerOn) {
        descriptions = stringResource(
            id = R.string.zm_accessibility_btn_meeting_reactions_audible_suffix_399401,
            descriptions
        )
    }
    // Turning off the minimum interactive size stops Material from enlarging the IconButton's
    // touch area, so the explicit 48dp size is the one laid out.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        // enabled goes both to IconButton, which blocks clicks when false, and to the semantics
        // state text, so readers announce the disabled state.
        IconButton(
            onClick = onClickButton,
            modifier = Modifier
                .size(48.dp)
                .alpha(alpha = if (enabled) 1.0f else 0.38f)
                .semantics(mergeDescendants = true) {
                    // The state text holds the disabled string only when enabled is false.
                    this.stateDescription = if (enabled) "" else disabled
                    this.contentDescription = descriptions
                },
            enabled = enabled,
        ) {
            Box {
                // 22dp icon in its original colours, faded through its own alpha when disabled.
                Icon(
                    imageVector = ImageVector.vectorResource(id = icon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(22.dp)
                        .alpha(alpha = if (enabled) 1.0f else 0.38f),
                    tint = Color.Unspecified,
                )
                // The speaker mark is laid over the emoji in the same Box, aligned to its
                // bottom-end corner and lifted 2dp by bottom padding.
                if (speakerOn) {
                    Image(
                        modifier = Modifier
                            .padding(bottom = 2.dp)
                            .width(12.dp)
                            .height(10.dp)
                            .align(Alignment.BottomEnd),
                        painter = painterResource(id = R.drawable.icon_reaction_speaker),
                        contentDescription = "",
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}

/**
 * Feature cell drawn as a 106dp circle with a 56dp icon area, bordered badges, a 6dp gap and a
 * two-line label. Its spoken description always uses the visible label.
 */
@Composable
private fun FeatureButtonImpl1(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes label: Int,
    labelText: String? = null,
    count: Int = 0,
    countInfo: Int = 0,
    selected: Boolean = false,
    enabled: Boolean = true,
    tip: String? = null,
    onClickFeatureButton: () -> Unit
) {
    // The visible label comes from labelText when it is given, otherwise from the label resource.
    val disabled = stringResource(id = R.string.zm_accessbility_btn_disabled_453189)
    val descBase = labelText ?: stringResource(id = label)
    val description = StringBuilder()
    // Badge text is capped at two digits. A count of 0 or less shows no badge, 12 shows "12", and
    // 100 or more shows "99+".
    val countText = when {
        count <= 0 -> ""
        count >= 100 -> "99+"
        else -> "$count"
    }
    // The secondary count is shortened with integer division. 29 stays "29", 1500 becomes "1K",
    // 99_999 becomes "99K", and anything larger shows "99K+".
    val countInfoText = when {
        countInfo <= 0 -> ""
        countInfo <= 999 -> countInfo.toString()
        countInfo <= 99_999 -> "${countInfo / 1_000}K"
        else -> "99K+"
    }
    // The description is assembled in order: the formatted button text, then a plural phrase
    // chosen by count when count is positive, then a comma and the tip when one is present.
    description.append(stringResource(id = R.string.zm_accessibility_button_99142, descBase))
    count.takeIf { it > 0 }?.let {
        description.append(pluralStringResource(R.plurals.zm_msg_notification_unread_num_439129, it, "", it))
    }
    if (tip != null) {
        description.append(", $tip")
    }

    // Background precedes alpha, so the circle keeps full opacity while its content fades when
    // disabled. Semantics merges the whole cell into one node, and the click handler attaches only
    // when enabled.
    Column(
        modifier = modifier
            .size(106.dp)
            .background(color = LocalZmMeetingColors.current.buttonBackground, shape = CircleShape)
            .alpha(alpha = if (enabled) 1.0f else 0.38f)
            .semantics(mergeDescendants = true) {
                stateDescription = if (enabled) "" else disabled
                contentDescription = description.toString()
            }
            .then(if (enabled) Modifier.clickable { onClickFeatureButton() } else Modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon area. The inner box centres the icon and places the countInfo text and the
        // selection dot relative to it.
        Box(
            modifier = Modifier
                .size(56.dp),
        ) {
            Box(
                modifier = Modifier.align(Alignment.Center),
            ) {
                // The countInfo text sits right of and slightly above the icon's top-start corner,
                // and is hidden from semantics.
                if (countInfoText.isNotEmpty()) {
                    Text(
                        modifier = Modifier
                            .offset(x = 20.dp, y = (-5).dp)
                            .align(Alignment.TopStart)
                            .clearAndSetSemantics { },
                        text = countInfoText,
                        color = ZmMeetingThemeDefaults.colors().textSecondary,
                        lineHeight = 12.sp,
                        fontWeight = FontWeight.W500,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // When selected, an 8dp bordered dot appears, shifted up and right from the icon's
                // top-end corner; it has no content.
                if (selected) {
                    Box(
                        modifier = Modifier
                            .offset(x = 8.dp, y = (-8).dp)
                            .size(8.dp)
                            .background(
                                color = LocalZmMeetingColors.current.dotBackground,
                                shape = CircleShape
                            )
                            .border(
                                width = 1.dp,
                                color = LocalZmMeetingColors.current.badgeBorder,
                                shape = CircleShape
                            )
                            .align(Alignment.TopEnd),
                        contentAlignment = Alignment.Center
                    ) {
                    }
                }
                // Image
                Image(
                    modifier = Modifier
                        .size(size = 24.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds
                )
            }
            // count
            if (countText.isNotEmpty()) {
                // The count badge is anchored to the icon area's top-end and shifted 4dp right.
                // Its 20dp minimum width at 20dp height keeps a single digit round, while "99+"
                // widens it into a pill.
                Box(
                    modifier = Modifier
                        .offset(x = 4.dp)
                        .height(20.dp)
                        .widthIn(min = 20.dp)
                        .background(
                            color = LocalZmMeetingColors.current.countBackground,
                            shape = CircleShape
                        )
                        .border(
                            width = 1.dp,
                            color = LocalZmMeetingColors.current.badgeBorder,
                            shape = CircleShape
                        )
                        .padding(horizontal = 6.dp)
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center
                ) {
                    // Hidden from semantics because the count is already spoken through the plural
                    // phrase.
                    Text(
                        modifier = Modifier
                            .clearAndSetSemantics { },
                        text = countText,
                        color = LocalZmMeetingColors.current.textPrimary,
                        lineHeight = 16.sp,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // 6dp gap between the icon area and the label.
        Spacer(modifier = Modifier.height(6.dp))
        // name
        Text(
            modifier = Modifier.clearAndSetSemantics { },
            text = descBase,
            color = LocalZmMeetingColors.current.textPrimary,
            lineHeight = 18.sp,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The feature cell used by FeatureButton. Compared with FeatureButtonImpl1, it has no circular
 * background, a 48dp icon area, borderless badges in badgeBackground, no gap before the label, and
 * up to three label lines. Its spoken text uses accessibilityText when that is given.
 */
@Composable
private fun FeatureButtonImpl2(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes label: Int,
    labelText: String? = null,
    accessibilityText: String? = null,
    count: Int = 0,
    countInfo: Int = 0,
    selected: Boolean = false,
    enabled: Boolean = true,
    tip: String? = null,
    onClickFeatureButton: () -> Unit
) {
    val disabled = stringResource(id = R.string.zm_accessbility_btn_disabled_453189)
    val descBase = labelText ?: stringResource(id = label)
    val description = StringBuilder()
    // Same thresholds as above: 7 gives "7", 250 gives "99+", and 0 or a negative count gives no
    // badge.
    val countText = when {
        count <= 0 -> ""
        count >= 100 -> "99+"
        else -> "$count"
    }
    // For example, 999 stays "999", 1000 becomes "1K", 12_345 becomes "12K", and 100_000 or more
    // becomes "99K+".
    val countInfoText = when {
        countInfo <= 0 -> ""
        countInfo <= 999 -> countInfo.toString()
        countInfo <= 99_999 -> "${countInfo / 1_000}K"
        else -> "99K+"
    }
    // accessibilityText, when not null, replaces the visible label in speech only. The text under
    // the icon still shows descBase.
    description.append(stringResource(id = R.string.zm_accessibility_button_99142, accessibilityText ?: descBase))
    // The plural form is picked by count, so 1 and 12 can read differently. Zero or a negative
    // count adds nothing.
    count.takeIf { it > 0 }?.let {
        description.append(pluralStringResource(R.plurals.zm_msg_notification_unread_num_439129, it, "", it))
    }
    // The tip is appended after a comma as part of the same description.
    if (tip != null) {
        description.append(", $tip")
    }

    // No background is drawn, so the cell shows only its icon, badges and label. Alpha fades
    // everything when disabled, and the click handler is left out then.
    Column(
        modifier = modifier
            .size(106.dp)
            .alpha(alpha = if (enabled) 1.0f else 0.38f)
            .semantics(mergeDescendants = true) {
                stateDescription = if (enabled) "" else disabled
                contentDescription = description.toString()
            }
            .then(if (enabled) Modifier.clickable { onClickFeatureButton() } else Modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 48dp icon area. Badges are positioned against it or against the centred inner box.
        Box(
            modifier = Modifier
                .size(48.dp),
        ) {
            Box(
                modifier = Modifier.align(Alignment.Center),
            ) {
                // Drawn before the image in the same Box, so the image paints over any overlap
                // with this text.
                if (countInfoText.isNotEmpty()) {
                    Text(
                        modifier = Modifier
                            .offset(x = 20.dp, y = (-5).dp)
                            .align(Alignment.TopStart)
                            .clearAndSetSemantics { },
                        text = countInfoText,
                        color = ZmMeetingThemeDefaults.colors().textSecondary,
                        lineHeight = 12.sp,
                        fontWeight = FontWeight.W500,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // Unbordered 8dp dot in the same badgeBackground colour as the count badge.
                if (selected) {
                    Box(
                        modifier = Modifier
                            .offset(x = 8.dp, y = (-8).dp)
                            .size(8.dp)
                            .background(
                                color = LocalZmMeetingColors.current.badgeBackground,
                                shape = CircleShape
                            )
                            .align(Alignment.TopEnd),
                        contentAlignment = Alignment.Center
                    ) {
                    }
                }
                // Image
                Image(
                    modifier = Modifier
                        .size(size = 24.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds
                )
            }
            // count
            if (countText.isNotEmpty()) {
                // The count badge sits on the icon area's top-end, shifted 4dp right, with no
                // border in this variant.
                Box(
                    modifier = Modifier
                        .offset(x = 4.dp)
                        .height(20.dp)
                        .widthIn(min = 20.dp)
                        .background(
                            color = LocalZmMeetingColors.current.badgeBackground,
                            shape = CircleShape
                        )
                        .padding(horizontal = 6.dp)
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center
                ) {
                    // Hidden from semantics because the plural phrase in the description carries
                    // the count.
                    Text(
                        modifier = Modifier
                            .clearAndSetSemantics { },
                        text = countText,
                        color = LocalZmMeetingColors.current.textPrimary,
                        lineHeight = 16.sp,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // name
        Text(
            modifier = Modifier.clearAndSetSemantics { },
            text = descBase,
            color = LocalZmMeetingColors.current.textPrimary,
            lineHeight = 18.sp,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/*
 * the below is preview
 */
@Composable
@Preview(
    name = "PreviewFeatureButton",
    showBackground = true, showSystemUi = false,
    locale = "en"
)
/**
 * Previews one feature cell with count 10, so the badge shows "10". The other arguments keep their
 * defaults.
 */
fun PreviewFeatureButton() {
    ZmMeetingTheme(ZmComposeTheme.Style.Dark) {
        FeatureButton(
            icon = R.drawable.icon_menuitem_fileshare,
            label = R.string.zm_btn_share_file_847988,
            count = 10,
            onClickFeatureItem = { },
        )
    }
}

@Composable
@Preview(
    name = "PreviewRaiseHandButton",
    showBackground = true, showSystemUi = false,
    locale = "en"
)
/**
 * Previews the raised, enabled state, which shows the lower-hand label and sets the selected state
 * text.
 */
fun PreviewRaiseHandButton() {
    ZmMeetingTheme(ZmComposeTheme.Style.Dark) {
        RaiseHandButton(
            skinTone = 1,
            onClickRaiseHandButton = { },
            raised = true,
            enabled = true,
        )
    }
}

@Composable
@Preview(
    name = "PreviewEmojiButton",
    showBackground = true, showSystemUi = false,
    locale = "en"
)
/**
 * Previews speakerOn, which shows the speaker mark and builds the audible description.
 */
fun PreviewEmojiButton() {
    ZmMeetingTheme(ZmComposeTheme.Style.Dark) {
        EmojiButton(
            description = R.string.zm_accessibility_btn_meeting_reactions_lol_391323,
            icon = R.drawable.reaction_1f923,
            onClickButton = { },
            speakerOn = true,
        )
    }
}

@Composable
@Preview(
    name = "PreviewReactionBar",
    showBackground = true, showSystemUi = false,
    locale = "en"
)
/**
 * Three reactions with raise hand and more both shown. The row reads raise hand, the three
 * reactions in order, then more.
 */
fun PreviewReactionBar() {
    val list =
        ArrayList<ReactionItem>().apply {
            add(
                ReactionItem(
                    description = R.string.zm_accessibility_btn_meeting_reactions_tada_146307,
                    icon = R.drawable.reaction_1f389,
                    onClick = { }
                )
            )
            add(
                ReactionItem(
                    description = R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373,
                    icon = R.drawable.reaction_1f44d,
                    onClick = { }
                )
            )
            add(
                ReactionItem(
                    description = R.string.zm_accessibility_btn_meeting_reactions_rocket_667804,
                    icon = R.drawable.reaction_rocket_1f388,
                    onClick = { }
                )
            )
        }
    ZmMeetingTheme(ZmComposeTheme.Style.Dark) {
        Box(
            modifier = Modifier
                .background(color = Color.Black)
        ) {
            ReactionBar(
                skinTone = 1,
                reactionItems = list,
                onClickRaiseHand = { },
                onClickMore = { },
                onClickReactionItem = { },
                raiseHandRequested = false,
                raiseHandEnabled = true,
                showRaiseHand = true,
                showReactions = true,
                showMoreReactions = true
            )
        }
    }
}

@Composable
@Preview(
    name = "PreviewToolbarMoreMenu",
    showBackground = true,
    showSystemUi = false,
    locale = "en", widthDp = 550
)
/**
 * Full panel at 380 by 410dp. Ten feature items in a 3 by 3 grid give two pages, the second
 * holding one item, which exercises swiping and the indicator.
 */
fun PreviewToolbarMoreMenu() {
    val firstReaction = ArrayList<ReactionItem>().apply {
        add(
            ReactionItem(
                description = R.string.zm_accessibility_btn_meeting_reactions_tada_146307,
                icon = R.drawable.reaction_1f389,
                onClick = { }
            )
        )
        add(
            ReactionItem(
                description = R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373,
                icon = R.drawable.reaction_1f44d,
                onClick = { }
            )
        )
        add(
            ReactionItem(
                description = R.string.zm_accessibility_btn_meeting_reactions_rocket_667804,
                icon = R.drawable.reaction_rocket_1f388,
                onClick = { }
            )
        )
    }
    val featureItems = ArrayList<FeatureItem>().apply {
        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_mic_off,
                label = R.string.zm_btn_unmute,
                enabled = true,
                onClick = { })
        )
        // selected = true makes this cell show the selection dot.
        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_video_on,
                label = R.string.zm_btn_stop_video,
                selected = true,
                enabled = true,
                onClick = { })
        )
        // countInfo 29 is shown as "29" beside the icon, with no count badge.
        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_plist,
                label = R.string.zm_btn_participants,
                countInfo = 29,
                enabled = true,
                onClick = { })
        )
        // count 12 shows the badge "12" and adds the plural phrase to the description.
        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_chat,
                label = R.string.zm_btn_chat_109011,
                count = 12,
                enabled = true,
                onClick = { })
        )
        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_record,
                label = R.string.zm_record_btn_start_record,
                id = "us.zoom.videomeetings.R.string.zm_record_btn_start_record",
                count = 5,
                enabled = true,
                onClick = { })
        )

        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_mic_off,
                label = R.string.zm_btn_unmute,
                enabled = true,
                onClick = { })
        )
        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_video_on,
                label = R.string.zm_btn_stop_video,
                enabled = true,
                onClick = { })
        )
        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_plist,
                label = R.string.zm_btn_participants,
                count = 2,
                enabled = true,
                onClick = { })
        )
        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_chat,
                label = R.string.zm_btn_chat_109011,
                count = 12,
                enabled = true,
                onClick = { })
        )
        this.add(
            FeatureItem(
                icon = R.drawable.icon_toolbar_record,
                label = R.string.zm_record_btn_start_record,
                count = 5,
                enabled = true,
                onClick = { })
        )
    }
    ZmMeetingTheme(ZmComposeTheme.Style.Dark) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(color = Color(0xFF131619))
        ) {
            // rows and columns of 3 give a pageSize of 9 for the ten items below the reaction bar.
            ToolbarMorePanel(
                modifier = Modifier
                    .size(width = 380.dp, height = 410.dp)
                    .align(Alignment.Center),
                rows = 3,
                columns = 3,
                skinTone = 1,
                featureItems = featureItems,
                reactionItems = firstReaction,
                onClickRaiseHand = { },
                onClickMore = { },
                onClickFeatureItem = { _ ->
                },
                onClickReactionItem = { _ ->
                },
                raiseHandRequested = false,
                raiseHandEnabled = true,
                showRaiseHand = true,
                showReactions = true,
                showMoreReactions = true
            )
        }
    }
}
