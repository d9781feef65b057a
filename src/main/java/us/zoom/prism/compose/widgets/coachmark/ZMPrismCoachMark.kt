package us.zoom.prism.compose.widgets.coachmark

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.ActionButton
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ButtonTextStyle
import us.zoom.proguard.LocalZMPrismColors
import us.zoom.proguard.ThemeToken
import us.zoom.proguard.ZMPrismDivider
import us.zoom.proguard.ZMPrismIcon
import us.zoom.proguard.ZMPrismTheme
import us.zoom.proguard.prismIconPainter

/**
 * This is the gap between the anchor and the tooltip, passed to the position provider.
 */
private val tooltipSpacing: Dp = 4.dp

/**
 * A composable that displays the tooltip surface of the coach mark.
 *
 * @param showNewLabel Whether to display a "NEW" label next to the title.
 * @param description The description text displayed in the tooltip.
 * @param actionText The text of the action button.
 * @param title The title of the tooltip.
 * @param onActionClick The callback when the action button is clicked.
 * @param onDismissRequest The callback when the close icon is clicked.
 * @param iconDescription The content description for the icon.
 */
@Composable
private fun CoachMarkTip(
    showNewLabel: Boolean = false,
    description: String? = null,
    actionText: String? = null,
    title: String? = null,
    onActionClick: (() -> Unit)? = null,
    onDismissRequest: () -> Unit,
    iconDescription: String = "",
) {
    // The 320dp maximum width caps the tooltip, so long descriptions wrap instead of widening it.
    Surface(
        modifier = Modifier.sizeIn(minWidth = 40.dp, minHeight = 24.dp, maxWidth = 320.dp),
        shape = RoundedCornerShape(16.dp),
    ) {
        // The bottom padding is 4dp rather than 16dp, so the last element sets most of the bottom
        // gap.
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 4.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header with the title, the optional "NEW" label and the close button.
            Row(
                modifier = Modifier.padding(bottom = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title and label all width left over after the close button.
                // Long titles wrap, and the button stays pinned at the end.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With a null title the row holds only the optional label, which then starts
                    // at the leading edge.
                    title?.let {
                        Text(
                            text = it,
                            color = LocalZMPrismColors.current.coachMarkTitleColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Start,
                            lineHeight = 22.sp,
                        )
                    }
                    // The spacer is added only with the label, so a label-less title has no
                    // trailing gap.
                    if (showNewLabel) {
                        Spacer(modifier = Modifier.width(4.dp))
                        NewLabel()
                    }
                }
                // 24dp with 4dp padding leaves a 16dp area, the same size as the icon. The
                // transparent container means only the icon is drawn.
                FilledIconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.size(24.dp).padding(4.dp),
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = LocalZMPrismColors.current.coachMarkIconColor,
                    ),
                ) {
                    // [iconDescription] defaults to an empty string, so the close icon has no
                    // spoken label unless the caller passes one.
                    Icon(
                        painter = prismIconPainter(ZMPrismIcon.Close),
                        contentDescription = iconDescription,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }

            // The description of the tooltip.
            description?.let {
                Text(
                    text = it,
                    color = LocalZMPrismColors.current.coachMarkDescriptionColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp,
                )
            }

            // The action button.
            actionText?.let {
                // The divider and button appear only when [actionText] is non-null. A null
                // [onActionClick] still shows the button, but with a click that does nothing.
                ZMPrismDivider(modifier = Modifier.padding(top = 14.dp))
                ActionButton(
                    buttonColor = ButtonTextStyle.Action,
                    backgroundColor = ButtonIconSet.ActionIcons,
                    text = it,
                    onClick = onActionClick ?: {},
                    fontWeight = FontWeight.W500,
                )
            }
        }
    }
}

/**
 * A label that indicates that a feature is new.
 *
 * @param modifier The modifier to apply to the label.
 */
@Composable
private fun NewLabel(modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) is 50 percent of the height, which gives a pill shape. The background
    // and border share that shape, and the padding comes after them, so the text sits inside the
    // pill.
    Text(
        text = "NEW",
        modifier = modifier
            .background(
                color = LocalZMPrismColors.current.newLabelBackgroundColor,
                shape = RoundedCornerShape(50)
            )
            .border(
                width = 1.dp,
                color = LocalZMPrismColors.current.newLabelBorderColor,
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 8.dp, vertical = 0.dp),
        color = LocalZMPrismColors.current.newLabelTextColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.W600,
    )
}

/**
 * A composable that displays a coach mark with an interactive tooltip.
 * The tooltip can be shown or hidden based on the provided [show] parameter.
 * It also supports displaying a title, description, and an optional action button.
 *
 * @param modifier The modifier to apply to the TooltipBox.
 * @param show Whether the tooltip is visible.
 * @param showNewLabel Whether to display a "NEW" label.
 * @param description The description text for the tooltip.
 * @param actionText The text of the action button.
 * @param title The title of the tooltip.
 * @param anchorPosition The position of the tooltip relative to the anchor.
 * @param onActionClick The callback when the action button is clicked.
 * @param onDismissRequest The callback when the tooltip is dismissed or the close icon is clicked.
 * @param iconDescription The content description for the icon.
 * @param content The content of the TooltipBox.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZMCoachMark(
    modifier: Modifier = Modifier,
    show: Boolean,
    showNewLabel: Boolean = false,
    description: String? = null,
    actionText: String? = null,
    title: String? = null,
    anchorPosition: TooltipAnchorPosition = TooltipAnchorPosition.Above,
    onActionClick: (() -> Unit)? = null,
    onDismissRequest: () -> Unit,
    iconDescription: String = "",
    content: @Composable () -> Unit,
) {
    // The state of the tooltip.
    val state = rememberTooltipState(
        initialIsVisible = show, // The initial visibility of the tooltip.
        isPersistent = true // The tooltip does not dismiss itself after a timeout.
    )

    // TooltipBox positions [CoachMarkTip] against [content] according to [anchorPosition], and
    // shows it per the shared state.
    TooltipBox(
        // The position provider for the tooltip.
        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
            positioning = anchorPosition, // The position of the tooltip relative to the anchor.
            spacingBetweenTooltipAndAnchor = tooltipSpacing // The spacing between the tooltip and the anchor.
        ),
        // The tooltip content.
        tooltip = {
            CoachMarkTip(
                showNewLabel = showNewLabel, // Whether to display a "NEW" label.
                description = description, // The description of the tooltip.
                actionText = actionText, // The text of the action button.
                title = title, // The title of the tooltip.
                onActionClick = onActionClick, // The callback when the action button is clicked.
                onDismissRequest = onDismissRequest, // The callback when the close icon is clicked.
                iconDescription = iconDescription, // The content description for the icon.
            )
        },
        // The state of the tooltip.
        state = state,
        // The modifier to apply to the TooltipBox.
        modifier = modifier,
        content = content // The content of the TooltipBox.
    )
    // show() and dismiss() suspend, so they run in an effect. It reruns only when [show] changes,
    // and drives the persistent state from the caller's flag.
    LaunchedEffect(key1 = show) {
        if (show) {
            state.show()
        } else {
            state.dismiss()
        }
    }
    // Keeps the caller's flag in sync when the tooltip hides itself, for example through an
    // outside tap, while [show] is still true. Without it the caller keeps show = true, and the
    // effect above never runs again, so the coach mark could not be shown a second time. A
    // dismissal caused by [show] turning false does not call [onDismissRequest], because [show] is
    // already false.
    LaunchedEffect(key1 = state.isVisible) {
        if (!state.isVisible && show) {
            onDismissRequest()
        }
    }
}

/**
 * A preview of the [ZMCoachMark] composable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview(locale = "en", showBackground = true, showSystemUi = false)
fun PreviewZMCoachMark() {
    // The light theme supplies the LocalZMPrismColors values that the coach mark reads.
    ZMPrismTheme(ThemeToken.Light) {
        ZMCoachMark(
            show = true,
            title = "Title",
            description = "Description",
            actionText = "Action",
            onDismissRequest = {},
        ) {
            Text(text = "Anchor")
        }
    }
}

/**
 * A preview of the [NewLabel] composable.
 */
@Composable
@Preview(locale = "en", showBackground = true, showSystemUi = false)
fun PreviewNewLabel() {
    // The dark theme checks the label's background, border and text colors there.
    ZMPrismTheme(ThemeToken.Dark) {
        NewLabel()
    }
}
