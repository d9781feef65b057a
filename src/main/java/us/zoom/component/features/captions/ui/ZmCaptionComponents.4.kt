package us.zoom.component.features.captions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.CaptionText
import us.zoom.proguard.CaptionToggle
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * Reusable clickable option row for captions features.
 *
 * Behavior:
 * - Renders a tappable row with an optional subtitle on the right and a navigation icon.
 * - Invokes [onClick] when the row is pressed.
 *
 * Parameters:
 * - title: Primary, single-line title string for the option.
 * - subtitle: Optional secondary value, shown at the end (trailing) position.
 * - onClick: Callback invoked on row click.
 * - modifier: Optional modifier to customize layout (e.g., background, padding).
 */
@Composable
fun CaptionClickableOption(
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before clickable so the press ripple stays inside the rounded corners, and
    // the padding comes after it so the padded area is also tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    CaptionDimens.optionCornerRadius()
                )
            )
            .clickable { onClick() }
            .padding(vertical = CaptionDimens.optionVerticalPadding()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 1f against 0.5f split the row's width two to one. For example, a 300dp row gives
        // the title 200dp and the trailing group 100dp, and each side ellipsizes within its share.
        CaptionText.StyledText(
            textStyle = ZmTextStyle.TitleStyle,
            text = title,
            modifier = Modifier.weight(1f),
            color = CaptionTheme.colors().textPrimary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Row(
            modifier = Modifier.weight(0.5f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null subtitle and an empty one are handled the same way. In both cases a weighted
            // spacer takes the subtitle's place, and the end spacing is dropped.
            subtitle?.takeIf { it.isNotEmpty() }?.let {
                // With fill = false the subtitle takes only its text width. Weighted children are
                // measured after the icon and spacer, so a long subtitle ellipsizes instead of
                // pushing the arrow out of the trailing group.
                CaptionText.StyledText(
                    textStyle = ZmTextStyle.SubtitleStyle,
                    text = it,
                    modifier = Modifier.weight(1f, fill = false),
                    color = CaptionTheme.colors().textSecondary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.width(CaptionDimens.subtitleEndSpacing()))
            } ?: Spacer(Modifier.weight(1f))
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.zm_next_arrow_v2),
                contentDescription = "Navigate",
                modifier = Modifier.size(CaptionDimens.iconSize()),
                tint = CaptionTheme.colors().iconTint()
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionClickableOptionPreview() {
    ZmThemeLocal {
        CaptionClickableOption(
            title = "Title",
            subtitle = "Subtitle",
            onClick = {},
        )
    }
}

/**
 * Reusable caption option row with title and toggle.
 *
 * Behavior:
 * - Renders a single row: title (with an optional subtitle beneath), a spacer, then a toggle.
 * - If [subtitle] is provided, renders it beneath the title.
 * - Invokes [onToggle] when the toggle changes.
 *
 * Parameters:
 * - title: Primary label string for the option.
 * - subtitle: Optional secondary/description string shown under the title.
 * - checked: Current on/off state of the toggle.
 * - onToggle: Callback invoked with the new state when toggled.
 * - modifier: Optional modifier to customize layout.
 */
@Composable
fun CaptionToggleOption(
    title: String,
    subtitle: String? = null,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text column takes whatever width is left after the spacer and toggle. With Clip
            // and no line limit, long titles wrap instead of shrinking the toggle.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CaptionText.StyledText(
                    textStyle = ZmTextStyle.TitleStyle,
                    text = title,
                    color = CaptionTheme.colors().textPrimary(),
                    overflow = TextOverflow.Clip,
                )
                // Only null skips this block, so an empty subtitle still adds the top spacing and
                // an empty text line.
                subtitle?.let {
                    Spacer(Modifier.height(CaptionDimens.subtitleTopSpacing()))
                    CaptionText.StyledText(
                        textStyle = ZmTextStyle.DetailStyle,
                        text = subtitle,
                        color = CaptionTheme.colors().textSecondary(),
                        overflow = TextOverflow.Clip,
                    )
                }
            }
            Spacer(modifier = Modifier.width(CaptionDimens.toggleStartSpacing()))
            CaptionToggle.ToggleSwitch(
                checked,
                onToggle,
                false,
                true,
            )
        }
    }
}
