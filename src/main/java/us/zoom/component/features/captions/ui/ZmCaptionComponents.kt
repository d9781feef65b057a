package us.zoom.component.features.captions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import us.zoom.proguard.CaptionPreviewStates
import us.zoom.proguard.ZmThemeLocal

/**
 * UI Components for Caption Settings
 * 
 * This file contains Composable components for building
 * the caption settings interface.
 */

/**
 * Loading content UI
 */
@Composable
private fun CaptionLoadingUI(
    modifier: Modifier = Modifier
) {
    // fillMaxSize with centred arrangement places the spinner and label in the middle of whatever
    // space the caller gives.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        CircularProgressIndicator(
            color = ZmComposeTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "Loading...",
            color = ZmComposeTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp
        )
    }
}

/**
 * Settings Header
 * 
 * Displays the title of the settings screen.
 * 
 * @param title Header title
 * @param modifier Modifier to be applied
 */
@Composable
private fun ZmCaptionSettingsHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, and the 16.dp horizontal padding is added after it.
    Text(
        text = title,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        color = ZmComposeTheme.colorScheme.onSurface,
        modifier = modifier.padding(horizontal = 16.dp)
    )
}

/**
 * Row with a title, a subtitle and a switch that can only turn captions on. isEnabled drives the
 * switch, and onToggle receives true when the user turns it on from the off state.
 */
@Composable
private fun CaptionEnableSection(
    title: String,
    subtitle: String,
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all width left over after the spacer and switch,
        // keeping the switch at the end even with long text.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = ZmComposeTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subtitle,
                fontSize = 13.sp,
                color = ZmComposeTheme.colorScheme.onSurfaceVariant
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The switch only reports turning on; once enabled, clicks are ignored
        Switch(
            checked = isEnabled,
            onCheckedChange = null,
            modifier = Modifier.clickable {
                // onToggle is never called with false. Turning captions off has to come from the
                // caller passing isEnabled = false, since the switch itself has no
                // onCheckedChange.
                if (!isEnabled) {
                    onToggle(true)
                }
            }
        )
    }
}

/**
 * Clickable Option Component
 * 
 * Rounded container with clickable background, title and optional subtitle.
 * 
 * @param title Option title
 * @param subtitle Optional subtitle (default: empty)
 * @param onClick Click callback
 * @param modifier Modifier to be applied
 */
@Composable
private fun CaptionClickableOption(
    title: String,
    subtitle: String = "",
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer 16.dp horizontal padding insets the rounded box from the screen edges. The inner
    // padding spaces the text within the box.
    Column(
        modifier = modifier.padding(horizontal = 16.dp)
    ) {
        // clip comes before background and clickable so both the fill and the ripple follow the
        // 8.dp corners. padding comes after clickable so the padded area is part of the touch
        // target.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(ZmComposeTheme.colorScheme.backgroundColor)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title is Medium only when a subtitle follows, and Normal when it stands
                // alone.
                Text(
                    text = title,
                    fontSize = 14.sp,
                    fontWeight = if (subtitle.isNotEmpty()) FontWeight.Medium else FontWeight.Normal,
                    color = ZmComposeTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )
                // With an empty subtitle both the 2.dp spacer and the second Text are left out, so
                // a title-only option is shorter.
                if (subtitle.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = subtitle,
                        fontSize = 12.sp,
                        color = ZmComposeTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Language Option Component
 * 
 * Radio button option with title and subtitle.
 * 
 * @param title Option title
 * @param subtitle Subtitle (e.g., transcription language name)
 * @param isSelected Whether this option is selected
 * @param onClick Callback when option is clicked
 * @param testTagPrefix Prefix for automation test tag IDs.
 * @param modifier Modifier to be applied
 */
@Composable
private fun CaptionLanguageOption(
    title: String,
    subtitle: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    testTagPrefix: String = "",
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the 16/12 dp padding counts toward the row's touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick is null so the whole row is the only click target and the button does not take a
        // separate tap. A radio with no click handler carries no selection state for
        // accessibility, so the selected flag is set explicitly through semantics.
        RadioButton(
            selected = isSelected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = ZmComposeTheme.colorScheme.primary,
                unselectedColor = ZmComposeTheme.colorScheme.onSurfaceVariant
            ),
            modifier = Modifier
                .zmTestTag(
                    itemId = testTagPrefix, elementId = "radioButton"
                )
                .semantics { this.selected = isSelected }
        )

        Spacer(modifier = Modifier.width(12.dp))

        // The label column takes the remaining width after the radio and the 12.dp gap, so long
        // labels wrap instead of pushing past the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .zmTestTag(
                    itemId = testTagPrefix, elementId = "labelContainer"
                )
        ) {
            Text(
                text = title,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = ZmComposeTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.height(2.dp))
            // An empty subtitle repeats the title, so the second line is never blank. For example,
            // title "Spanish" with subtitle "" shows "Spanish" on both lines.
            Text(
                text = subtitle.ifEmpty { title },
                fontSize = 12.sp,
                color = ZmComposeTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Header of caption UI, e.g. "Captions ~ _ ×"
 */
@Composable
private fun ZmCaptionUIHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    // A title-only header with the same padding as the button variant, so the two overloads line
    // up when swapped.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        // Title on the left
        Text(
            text = title,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = ZmComposeTheme.colorScheme.onSurface,
            modifier = Modifier.align(Alignment.CenterStart)
        )

    }
}

/**
 * Header of caption UI, e.g. "Captions ~ _ ×"
 * with action button, e.g. "Main Audio Includes Translation Caption ~"
 */
@Composable
private fun ZmCaptionUIHeader(
    title: String,
    buttonText: String,
    buttonSubtitle: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both children are placed on their own inside the Box. The title is aligned to the start and
    // the button to the centre, and neither one's width moves the other.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        // Title on the left
        Text(
            text = title,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = ZmComposeTheme.colorScheme.onSurface,
            modifier = Modifier.align(Alignment.CenterStart)
        )

        // Custom button in the center
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .clickable(onClick = onButtonClick)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = buttonText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                color = ZmComposeTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
            // The subtitle is limited to one ellipsized line so the centred button keeps a fixed
            // height in the header.
            if (buttonSubtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = buttonSubtitle,
                    fontSize = 11.sp,
                    color = ZmComposeTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

    }
}

/**
 * Language Item UI Component
 * 
 * Component for displaying a language item with icon and text.
 * 
 * @param languageText Language text to display (e.g., "<語言代碼>")
 * @param onCloseClick Callback when close button is clicked (optional)
 * @param modifier Modifier to be applied
 */
@Composable
private fun LanguageItemUI(
    languageText: String,
    onCloseClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The row shows the globe icon, the language text and, when onCloseClick is given, a trailing
    // icon. The text takes the remaining width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Globe icon
        Icon(
            painter = painterResource(id = com.belrozo.videobox.R.drawable.zm_subtitle_language),
            contentDescription = "Language",
            tint = ZmComposeTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.size(20.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Language text
        Text(
            text = languageText,
            fontSize = 14.sp,
            color = ZmComposeTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.weight(1f)
        )

        // Optional close button
        onCloseClick?.let {
            // This icon exists only when onCloseClick is non-null. Only the 16.dp icon is
            // clickable, not the rest of the row.
            Icon(
                painter = painterResource(id = com.belrozo.videobox.R.drawable.zm_subtitle_settings),
                contentDescription = "Close",
                tint = ZmComposeTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .size(16.dp)
                    .clickable(onClick = it)
            )
        }
    }
}

/**
 * Caption Count Row Component
 * 
 * Displays caption count with "Waiting caption ..." and Enable Stomata button.
 * 
 * @param captionCount Current number of captions received
 * @param isEnableStomataEnabled Whether Enable Stomata button is enabled
 * @param onEnableStomataClick Callback when Enable Stomata button is clicked
 * @param modifier Modifier to be applied
 */
@Composable
private fun CaptionCountRow(
    captionCount: Int,
    isEnableStomataEnabled: Boolean,
    onEnableStomataClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTagPrefix: String = "",
    containerTagPrefix: String = ""
) {
    // The left group has weight(1f), so SpaceBetween has no free space to share and the button
    // sits at the end because the left group fills the rest.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Left side: Icon + "Waiting caption ... [count]"
        Row (
            modifier = Modifier
                .weight(1f)
                .zmTestTag(
                    itemId = testTagPrefix, elementId = "waitingRow"
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bear icon (paw)
            Icon(
                painter = painterResource(id = com.belrozo.videobox.R.drawable.zm_subtitle_settings),
                contentDescription = "Bear",
                tint = ZmComposeTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.size(18.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))

            // "Waiting caption ..." text
            Text(
                text = "Waiting caption ...",
                fontSize = 13.sp,
                color = ZmComposeTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Caption count in square brackets
            Text(
                text = "[$captionCount]",
                fontSize = 12.sp,
                color = ZmComposeTheme.colorScheme.onSurface.copy(alpha = 0.8f)
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Right side: Enable Stomata button
        Box(
            modifier = Modifier
                .background(
                    color = if (isEnableStomataEnabled) Color.Transparent else Color.Transparent,
                    shape = RoundedCornerShape(16.dp)
                )
                .zmTestTag(
                    itemId = testTagPrefix, elementId = "enableStomataButton"
                )
                .then(
                    if (isEnableStomataEnabled) {
                        // The click handler is attached only while enabled, so a disabled button
                        // gets no ripple and no click. The text colour below is the only other
                        // visual difference between the two states.
                        Modifier.clickable(onClick = onEnableStomataClick)
                    } else {
                        Modifier
                    }
                )
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // Disabled uses textColorSecondary and enabled uses onSurface, so the label colour
            // signals whether a tap will do anything.
            Text(
                text = "Enable Stomata",
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                color = if (isEnableStomataEnabled) ZmComposeTheme.colorScheme.onSurface else ZmComposeTheme.colorScheme.textColorSecondary
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionSettingsHeaderPreview() {
    ZmThemeLocal {
        ZmCaptionSettingsHeader(
            title = "Caption Settings"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun TranscriptionMessageItemPreview() {
    ZmThemeLocal {
        TranscriptionMessageItem(
            message = CaptionPreviewStates.transcriptionMessage(
                senderName = "Speaker",
                timestamp = "11:00",
                originalText = "我想來吃個晚餐,你想吃什麼?"
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun TranscriptionMessageItemWithTranslationPreview() {
    ZmThemeLocal {
        TranscriptionMessageItem(
            message = CaptionPreviewStates.transcriptionWithTranslation()
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ZmCaptionUIHeaderPreview() {
    ZmThemeLocal {
        ZmCaptionUIHeader(
            title = "CAPTION VIEW"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ZmCaptionUIHeaderWithButtonPreview() {
    ZmThemeLocal {
        ZmCaptionUIHeader(
            title = "CAPTION VIEW",
            buttonText = "Main Audio",
            buttonSubtitle = "Includes Translation Caption",
            onButtonClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionEnableSectionPreview() {
    // isEnabled = false shows the one state in which the switch reacts to clicks.
    ZmThemeLocal {
        CaptionEnableSection(
            title = "Enable Live Transcript",
            subtitle = "Wait for another attendee to enable captions.",
            isEnabled = false,
            onToggle = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionClickableOptionPreview() {
    ZmThemeLocal {
        CaptionClickableOption(
            title = "TRANSLATION LANGUAGE",
            subtitle = "CAPTION LANGUAGE",
            onClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionClickableOptionPreviewLong() {
    ZmThemeLocal {
        CaptionClickableOption(
            title = "TRANSLATION LANGUAGE",
            subtitle = "CAPTION LANGUAGE",
            onClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionClickableOptionNoSubtitle() {
    ZmThemeLocal {
        CaptionClickableOption(
            title = "TRANSLATION LANGUAGE",
            subtitle = "CAPTION LANGUAGE",
            onClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionLanguageOptionPreview() {
    ZmThemeLocal {
        CaptionLanguageOption(
            title = "Spanish",
            subtitle = "English",
            isSelected = true,
            onClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionToggleOptionPreview() {
    ZmThemeLocal {
        CaptionToggleOption(
            title = "Original Language",
            subtitle = "Show me the original language with the translation.",
            isChecked = true,
            onCheckedChange = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionToggleOptionLongContentPreview() {
    ZmThemeLocal {
        // This subtitle has no spaces, so it checks how the toggle option lays out text that
        // cannot break at word boundaries.
        CaptionToggleOption(
            title = "Original Language",
            subtitle = "ShowMeTheOriginalLanguageWithTheTranslation",
            isChecked = true,
            onCheckedChange = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionDetailContentUIPreview() {
    ZmThemeLocal {
        // A filled detail state with ASR on and a count of 5. Every callback is a no-op, so the
        // preview only renders the layout.
        CaptionDetailContentUI(
            state = CaptionPreviewStates.detailContent(
                config = CaptionCommands.mockSingleLanguageConfig(),
                isAsrOn = true,
                count = 5
            ),
            onEnableStomataClick = {},
            onTranslationLanguageChange = {},
            onCaptionLanguageChange = {},
            onLanguageSelected = {},
            onBackClick = {},
            onEnableLiveTranscript = {},
            onTranslationLanguageExpandToggle = {},
            onCaptionLanguageExpandToggle = {},
            onSettingsClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LanguageItemUIPreview() {
    ZmThemeLocal {
        // Passing onCloseClick makes the preview show the optional trailing icon. Leaving it out
        // would render only the icon and text.
        LanguageItemUI(
            languageText = "<語言代碼>",
            onCloseClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionLoadingUIPreview() {
    ZmThemeLocal {
        CaptionLoadingUI()
    }
}

@Preview(showBackground = true)
@Composable
private fun CaptionEmptyStateUIPreview() {
    ZmThemeLocal {
        CaptionEmptyStateUI(
            message = "No caption content available"
        )
    }
}

/**
 * An empty subtitle here takes the title-only branch: Normal weight, with no spacer and no second
 * line.
 */
@Preview(showBackground = true)
@Composable
private fun CaptionClickableOptionPreviewNoSubtitle() {
    ZmThemeLocal {
        CaptionClickableOption(
            title = "Source language",
            subtitle = "",
            onClick = {}
        )
    }
}
