package us.zoom.component.features.captions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.CaptionDividers
import us.zoom.proguard.CaptionIcons
import us.zoom.proguard.CaptionText
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.IconVectors
import us.zoom.proguard.ZmTextStyle

/**
 * Language item component
 * Focus: Clickable, icon + text combination
 */
@Composable
fun LanguageItemUI(
    languageName: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clip comes before clickable so the press ripple stays inside the rounded corners. The
    // transparent container and zero elevation mean the card draws no fill or shadow, only its
    // shape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CaptionDimens.itemCornerRadius()))
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = androidx.compose.ui.graphics.Color.Transparent
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The 48.dp height includes the vertical padding, so the text area is 48.dp minus twice
        // that padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(
                    horizontal = CaptionDimens.horizontalPadding(),
                    vertical = CaptionDimens.verticalPadding()
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the name all width left over after the icon, which keeps the icon
            // at the row's end. Long names are clipped, not ellipsized.
            CaptionText.Text(
                text = languageName,
                modifier = Modifier.weight(1f),
                style = ZmTextStyle.TitleStyle.Standard,
                color = if (selected) CaptionTheme.colors().selectedTextColor()
                       else CaptionTheme.colors().primaryTextColor(),
                overflow = TextOverflow.Clip
            )

            // The spacer and icon appear only when selected, so an unselected name uses the full
            // row width.
            if (selected) {
                Spacer(modifier = Modifier.width(CaptionDimens.iconSpacing()))
                Icon(
                    imageVector = IconVectors.toImageVector(CaptionIcons.selectedIcon()),
                    contentDescription = "Selected",
                    modifier = Modifier.size(CaptionDimens.iconSize()),
                    tint = CaptionTheme.colors().selectedIconColor()
                )
            }
        }
    }
}

/**
 * Empty state component
 * Focus: Centered text
 */
@Composable
fun CaptionEmptyStateUI(
    message: String,
    modifier: Modifier = Modifier
) {
    // fillMaxSize centers the message within whatever space the parent allows.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CaptionText.Text(
            text = message,
            modifier = Modifier.padding(16.dp),
            style = ZmTextStyle.TitleStyle.Standard,
            color = CaptionTheme.colors().secondaryTextColor(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip
        )
    }
}

/**
 * Divider component spanning the full width
 */
@Composable
fun CaptionDivider(modifier: Modifier = Modifier) {
    CaptionDividers.Horizontal(
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Spacing component
 * Scene: Reserve vertical spacing
 */
@Composable
fun CaptionSpacer(
    height: Dp = 16.dp,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, with the height added after it.
    Spacer(modifier = modifier.height(height))
}
