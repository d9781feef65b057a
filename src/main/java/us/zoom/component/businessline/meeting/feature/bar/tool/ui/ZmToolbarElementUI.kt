/*
 * Draws toolbars and toolbar buttons in Compose. FloatingToolbar, FloatingToolbarV2 and
 * FullWidthToolbar differ only in background shape, padding, width mode and the per-item content
 * lambda, and all three pass their items to one private row layout. That row measures every item,
 * works out how many leading dynamic items fit in the width beside the fixed items and, when
 * needed, the more item, and places the chosen items with even spacing. It reports the number of
 * visible dynamic items through a callback. ToolbarButton draws a labelled 64dp tile with count,
 * dot and badge, while ToolbarButtonV2 draws a round icon-only button with a badge and highlight
 * and selection states.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.FeatureItem
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.ToolbarElementComposables
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmTheme
import us.zoom.proguard.ZmThemeStyle
import us.zoom.videomeetings.R

/**
 * Tooling preview that renders the prepared sample button inside the default theme style.
 */
@Preview(locale = "en", name = "PreviewToolbarButton", showBackground = true, showSystemUi = false)
@Composable
fun PreviewToolbarButton() {
    ZmComposeTheme(ZmThemeStyle.default, ToolbarElementComposables.previewToolbarButton)
}

@Preview(locale = "en", name = "PreviewToolbarButtonV2", showBackground = true, showSystemUi = false)
@Composable
fun PreviewToolbarButtonV2() {
    ZmComposeTheme(ZmThemeStyle.default, ToolbarElementComposables.previewToolbarButtonV2)
}

/**
 * Draws a 2dp by 48dp rounded bar, with 8dp of padding before it and 6dp after it.
 */
@Composable
private fun VerticalDivider() {
    Box(
        modifier = Modifier
            .padding(start = 8.dp, end = 6.dp)
            .width(2.dp)
            .height(48.dp)
            .background(color = Color(0xB2474750), shape = RoundedCornerShape(4.dp))
    )
}


/**
 * Because fullWidth is false, the row is exactly as wide as its shown items, so the spacing worked
 * out at placement is zero and the items sit edge to edge inside the 20dp rounded background and
 * 8dp side padding.
 */
@Composable
fun FloatingToolbar(
    modifier: Modifier = Modifier,
    dynamicItems: List<FeatureItem>,
    lastFixedItems: List<FeatureItem>,
    itemMore: FeatureItem,
    alwaysShowMore: Boolean = false,
    onVisibleCountChanged: (Int) -> Unit,
) {
    ResizableToolbarButtonRow(
        modifier = modifier
            .background(color = Color(0xBF000000), shape = RoundedCornerShape(20.dp))
            .padding(horizontal = 8.dp)
            .wrapContentWidth(),
        fullWidth = false,
        dynamicItems = dynamicItems,
        lastFixedItems = lastFixedItems,
        itemMore = itemMore,
        alwaysShowMore = alwaysShowMore,
        onVisibleCountChanged = onVisibleCountChanged,
        content = ToolbarElementComposables.floatingContent
    )
}

/**
 * Same as FloatingToolbar except for a fully rounded background, 12dp of vertical padding and the
 * V2 content lambda.
 */
@Composable
fun FloatingToolbarV2(
    modifier: Modifier = Modifier,
    dynamicItems: List<FeatureItem>,
    lastFixedItems: List<FeatureItem>,
    itemMore: FeatureItem,
    alwaysShowMore: Boolean = false,
    onVisibleCountChanged: (Int) -> Unit,
) {
    ResizableToolbarButtonRow(
        modifier = modifier
            .background(color = Color(0xBF000000), shape = CircleShape)
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .wrapContentWidth(),
        fullWidth = false,
        dynamicItems = dynamicItems,
        lastFixedItems = lastFixedItems,
        itemMore = itemMore,
        alwaysShowMore = alwaysShowMore,
        onVisibleCountChanged = onVisibleCountChanged,
        content = ToolbarElementComposables.floatingContentV2
    )
}

/**
 * Fills the whole width, and fullWidth = true makes the row spread its leftover width as equal
 * gaps around the items.
 */
@Composable
fun FullWidthToolbar(
    modifier: Modifier = Modifier,
    dynamicItems: List<FeatureItem>,
    lastFixedItems: List<FeatureItem>,
    itemMore: FeatureItem,
    alwaysShowMore: Boolean = false,
    onVisibleCountChanged: (Int) -> Unit,
) {
    ResizableToolbarButtonRow(
        modifier = modifier
            .background(color = Color(0xBF000000))
            .fillMaxWidth(),
        fullWidth = true,
        dynamicItems = dynamicItems,
        lastFixedItems = lastFixedItems,
        itemMore = itemMore,
        alwaysShowMore = alwaysShowMore,
        onVisibleCountChanged = onVisibleCountChanged,
        content = ToolbarElementComposables.fullWidthContent
    )
}

@Preview(locale = "en", name = "PreviewFullWidthToolbar", showBackground = true, showSystemUi = false, widthDp = 550)
@Composable
fun PreviewFullWidthToolbar() {
    ZmComposeTheme(ZmThemeStyle.default, ToolbarElementComposables.previewFullWidthToolbar)
}

@Preview(locale = "en", name = "PreviewFloatingToolbarV2", showBackground = true, showSystemUi = false, widthDp = 550)
@Composable
fun PreviewFloatingToolbarV2() {
    ZmComposeTheme(ZmThemeStyle.default, ToolbarElementComposables.previewFloatingToolbarV2)
}

@Preview(locale = "en", name = "PreviewFloatingToolbar", showBackground = true, showSystemUi = false, widthDp = 550)
@Composable
fun PreviewFloatingToolbar() {
    ZmComposeTheme(ZmThemeStyle.default, ToolbarElementComposables.previewFloatingToolbar)
}

@Composable
private fun ResizableToolbarButtonRow(
    modifier: Modifier = Modifier,
    fullWidth: Boolean,
    dynamicItems: List<FeatureItem>,
    lastFixedItems: List<FeatureItem>,
    itemMore: FeatureItem,
    alwaysShowMore: Boolean,
    onVisibleCountChanged: (Int) -> Unit,
    content: @Composable (FeatureItem) -> Unit,
) {
    // Holds the number of dynamic items shown by the last measure pass, and it is written from
    // inside the measure block.
    var visibleIndexOut by remember {
        mutableStateOf(0)
    }
    // Keyed on the count, so the callback runs once with the starting value 0 and then only when a
    // measure pass yields a different count, not on every pass.
    LaunchedEffect(visibleIndexOut) {
        onVisibleCountChanged(visibleIndexOut)
    }
    SubcomposeLayout(modifier = modifier) { constraints ->
        val compose = subcompose(itemMore) {
            content(itemMore)
        }
        val composeDynamicItems = dynamicItems.map {
            subcompose(it) {
                content(it)
            }
        }
        val composeFixedItems = lastFixedItems.map {
            subcompose(it) {
                content(it)
            }
        }

        // Minimum sizes are dropped so each item measures at its natural width; under fillMaxWidth
        // the incoming minWidth equals maxWidth and would otherwise stretch every item to the full
        // row.
        val loosenConstraints = Constraints(
            minWidth = 0,
            maxWidth = constraints.maxWidth,
            minHeight = 0,
            maxHeight = constraints.maxHeight,
        )

        // Only the first node that the content emits is measured, so each item's content must emit
        // at least one root, and any further roots are ignored.
        val more = compose.first().measure(loosenConstraints)

        val measuredDynamicItems = composeDynamicItems.map {
            it.first().measure(loosenConstraints)
        }

        val measuredFixedItems = composeFixedItems.map {
            it.first().measure(loosenConstraints)
        }

        val moreWidth = more.width

        val dynamicItemsWidth = measuredDynamicItems.sumOf { it.width }

        val fixedItemsWidth = measuredFixedItems.sumOf { it.width }
        // The more item counts toward the total only when it is forced on, because otherwise it is
        // shown only after an overflow.
        val totalWidth = if (alwaysShowMore) {
            dynamicItemsWidth + moreWidth + fixedItemsWidth
        } else {
            dynamicItemsWidth + fixedItemsWidth
        }

        // True only when every dynamic and fixed item fits without the more item. For example,
        // with maxWidth 500, four 64px dynamic items and two 64px fixed items, 384 ≤ 500, so
        // everything is shown and no more button appears.
        val enregisterAll: Boolean = totalWidth <= constraints.maxWidth && !alwaysShowMore

        val measurable = mutableListOf<Placeable>()
        if (!enregisterAll) {
            // Drop trailing dynamic items until they fit beside the more button and the fixed items.
            var index = measuredDynamicItems.size
            var width = dynamicItemsWidth
            // Example: maxWidth 300, four 64px dynamic items, a 64px more item and 128px of fixed
            // items give 448, then 384, then 320 (all too wide), then 256, so index ends at 1. If
            // nothing fits, index stops at 0, and the more and fixed items are still added.
            while (width + moreWidth + fixedItemsWidth > constraints.maxWidth && index > 0) {
                index--
                width = measuredDynamicItems.subList(0, index).sumOf { it.width }
            }
            // The order here is the placement order: the kept dynamic items, then more, then the
            // fixed items.
            measurable.addAll(measuredDynamicItems.subList(0, index))
            measurable.add(more)
            measurable.addAll(measuredFixedItems)
            // When more is forced on and everything fits, the loop never runs, so index stays at
            // the full dynamic count.
            visibleIndexOut = index
        } else {
            measurable.addAll(measuredDynamicItems)
            measurable.addAll(measuredFixedItems)
            visibleIndexOut = measuredDynamicItems.size
        }
        // In full-width mode the row takes the whole max width, which leaves free space for the
        // spacing below.
        val width: Int = if (!fullWidth) measurable.sumOf { it.width } else constraints.maxWidth
        // Height follows the tallest shown item and is 0 when nothing is shown.
        val height: Int = measurable.maxOfOrNull { it.height } ?: 0
        layout(width, height) {
            if (measurable.isNotEmpty()) {
                // Spread the free space evenly before, between and after the items.
                val spacing = (width - measurable.sumOf { it.width }) / (measurable.size + 1)
                // Integer division drops the remainder. For example, width 550 with five 64px
                // items gives (550 − 320) / 6 = 38, so items start at 38, 140, 242, 344 and 446,
                // and 2px are left over at the end. placeRelative mirrors these positions in
                // right-to-left layouts.
                var widthAccount = spacing
                measurable.forEach {
                    it.placeRelative(widthAccount, 0)
                    widthAccount += it.width + spacing
                }
            }

        }
    }
}

@Composable
fun ToolbarButton(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    stateText: String? = null,
    contentDescription: String? = null,
    badgeCount: Int = 0,
    count: Int = 0,
    showDot: Boolean = false,
    enabled: Boolean = true,
    extra: String? = null,
    onClick: () -> Unit,
    badge: ToolbarPage? = null
) {
    val disable = stringResource(R.string.zm_accessbility_btn_disabled_453189)
    // stateText, when given, replaces the title both in the visible label and in the spoken
    // description.
    val contentTitle = stateText ?: stringResource(titleRes)
    // A badge count of zero or less shows nothing, 1 to 99 show as digits, and 100 or more show as
    // "99+".
    val badgeText = if (badgeCount <= 0) {
        ""
    } else if (badgeCount >= 100) {
        "99+"
    } else {
        badgeCount.toString()
    }
    // Counts from 1000 to 99999 are cut down to whole thousands, so 1500 shows "1K" and 99999
    // shows "99K". Anything larger shows "99K+".
    val countText = if (count <= 0) {
        ""
    } else if (count <= 999) {
        count.toString()
    } else if (count <= 99999) {
        (count / 1000).toString() + "K"
    } else {
        "99K+"
    }
    // The spoken text uses contentDescription, falling back to the title, then adds the unread
    // plural phrase when the badge count is positive and finally ", extra".
    val accessibility = StringBuilder(
        stringResource(
            R.string.zm_accessibility_button_99142,
            contentDescription ?: contentTitle
        )
    ).apply {
        if (badgeCount > 0) {
            append(
                pluralStringResource(
                    R.plurals.zm_msg_notification_unread_num_439129,
                    badgeCount,
                    "",
                    badgeCount
                )
            )
        }
        if (extra != null) {
            append(", $extra")
        }
    }
    // Disabled buttons are drawn at 0.38 alpha, report the disabled string as their state and get
    // no clickable modifier, so taps do nothing.
    val itemModifier = Modifier
        .size(64.dp)
        .alpha(
            alpha = if (enabled) {
                1f
            } else {
                0.38f
            }
        )
        .semantics(
            mergeDescendants = true,
            properties = {
                this.stateDescription = if (enabled) "" else disable
                this.contentDescription = accessibility.toString()
            }
        )
        .then(
            if (enabled) {
                Modifier.clickable {
                    onClick.invoke()
                }
            } else {
                Modifier
            }
        )
    Box(
        modifier = itemModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon and label are centred in the 64dp tile, while the outer TopStart alignment
        // applies to children that set no alignment of their own.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box {
                if (countText.isNotEmpty()) {
                    // Offset up and to the right so the count sits beside the top of the icon.
                    Text(
                        text = countText,
                        // The button's own description already covers this text.
                        modifier = Modifier
                            .offset(x = 20.dp, y = (-5).dp)
                            .align(Alignment.TopStart)
                            .clearAndSetSemantics { },
                        color = ZmTheme.colors.toolbarText,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        lineHeight = 12.sp,
                    )
                }
                if (showDot) {
                    Box(
                        modifier = Modifier
                            .offset(x = 8.dp, y = (-8).dp)
                            .size(8.dp)
                            .background(color = LocalZmColors.current.badgeBackground, shape = CircleShape)
                            .align(Alignment.TopEnd),
                        contentAlignment = Alignment.Center,
                    ) {}
                }
                // An empty description is given because the merged button semantics already supply
                // the spoken text.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.FillBounds,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The label is cut to one line with an ellipsis so a long title cannot grow the fixed
            // 64dp tile.
            Text(
                text = contentTitle,
                modifier = Modifier.clearAndSetSemantics { },
                color = ZmTheme.colors.toolbarText,
                fontSize = 10.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        if (badgeText.isNotEmpty()) {
            // The badge is pinned to the tile's top-end corner and grows wider than 20dp only when
            // its text needs more room.
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .widthIn(min = 20.dp)
                    .background(color = LocalZmColors.current.badgeBackground, shape = CircleShape)
                    .padding(horizontal = 4.dp)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = badgeText,
                    modifier = Modifier.clearAndSetSemantics { },
                    color = LocalZmColors.current.onBadge,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                )
            }
        }
        // Drawn last in the Box, so it appears above the icon, label and badge.
        badge?.MainPage()
    }
}

@Composable
fun ToolbarButtonV2(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    stateText: String? = null,
    badgeCount: Int = 0,
    selected: Boolean = false,
    /**
     * Whether the button is highlighted, the background colors are different.
     */
    highlighted: Boolean = false,
    enabled: Boolean = true,
    extra: String? = null,
    onClick: () -> Unit,
    badge: ToolbarPage? = null
) {
    val disable = stringResource(R.string.zm_accessbility_btn_disabled_453189)
    // The title appears only in the spoken description and is not drawn, and stateText replaces it
    // there when given.
    val contentTitle = stringResource(titleRes)
    val badgeText = if (badgeCount <= 0) {
        ""
    } else if (badgeCount >= 100) {
        "99+"
    } else {
        badgeCount.toString()
    }
    val accessibility = StringBuilder(
        stringResource(
            R.string.zm_accessibility_button_99142,
            stateText ?: contentTitle
        )
    ).apply {
        if (badgeCount > 0) {
            append(
                pluralStringResource(
                    R.plurals.zm_msg_notification_unread_num_439129,
                    badgeCount,
                    "",
                    badgeCount
                )
            )
        }
        if (extra != null) {
            append(", $extra")
        }
    }
    // Selected buttons widen from 48dp to 72dp, and the 5dp side padding sits outside the
    // background.
    val itemModifier = Modifier
        .padding(horizontal = 5.dp)
        .width(if (selected) 72.dp else 48.dp)
        .height(48.dp)
    val backgroundColor = if (highlighted) Color(0xFF821025) else LocalZmColors.current.buttonBackground
    // The background comes before alpha, so only the icon, badge and outline are faded when
    // disabled, while the circle fill stays at full strength.
    val buttonModifier = itemModifier
        .background(color = backgroundColor, shape = CircleShape)
        .alpha(
            alpha = if (enabled) {
                1f
            } else {
                0.38f
            }
        )
    Box(
        modifier = buttonModifier
            .semantics(
                mergeDescendants = true,
                properties = {
                    this.stateDescription = if (enabled) "" else disable
                    this.contentDescription = accessibility.toString()
                }
            )
            .drawBehind {
                // Outline ring shown only for unselected buttons.
                if (!selected) {
                    // With no radius given, the circle is centred and fits the shorter side, so on
                    // a 48dp button it traces the edge.
                    drawCircle(
                        color = Color(0x0DFFFFFF),
                        style = Stroke(width = 1.dp.toPx())
                    )
                }
            }
            .then(
                if (enabled) {
                    Modifier.clickable {
                        onClick.invoke()
                    }
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon is centred explicitly, because the Box's TopStart alignment would otherwise
        // place it in the corner.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.FillBounds,
        )
        if (badgeText.isNotEmpty()) {
            // Offset 4dp outward so the badge overlaps the button's top-end edge.
            Box(
                modifier = Modifier
                    .offset(x = 4.dp, y = (-4).dp)
                    .height(20.dp)
                    .widthIn(min = 20.dp)
                    .background(color = LocalZmColors.current.badgeBackground, shape = CircleShape)
                    .padding(horizontal = 4.dp)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = badgeText,
                    modifier = Modifier.clearAndSetSemantics { },
                    color = LocalZmColors.current.onBadge,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                )
            }
        }
        // Drawn last, so it appears above the icon and badge.
        badge?.MainPage()
    }
}
