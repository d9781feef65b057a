/*
 * Builds the Compose pieces of the caption settings and transcript screens: headers, option rows,
 * toggles, language rows, loading and empty states, and the detail list with its overflow menu.
 * Every component is stateless except CaptionDetailContentUI, which remembers whether its menu is
 * open; all other values come in as parameters and every user action leaves through a callback, so
 * the caller owns the state and must recompose with new values for anything to change on screen.
 * Several names are declared more than once with different parameter lists, and Kotlin picks the
 * overload from the arguments at each call site. The tail of the file is a set of plain functions
 * that forward their arguments to other caption functions.
 */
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
import android.content.res.Resources
import android.os.Build
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import us.zoom.proguard.ActionButton
import us.zoom.proguard.ActionTextButton
import us.zoom.proguard.ButtonContentMode
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ButtonTextStyle
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.CaptionText
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.IconButtonStyle
import us.zoom.proguard.ZmTextStyle
import us.zoom.videomeetings.R
import androidx.compose.foundation.layout.ColumnScope
import us.zoom.proguard.CaptionSettingsState
import us.zoom.proguard.CaptionToggle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import us.zoom.proguard.CaptionDialogConfig
import us.zoom.proguard.CaptionDialogState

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
    // fillMaxSize with Arrangement.Center and CenterHorizontally puts the spinner and label in the
    // middle of whatever space the caller's modifier leaves.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        CircularProgressIndicator(
            color = ZmComposeTheme.colorScheme.primary
        )
        // The fixed 16dp gap keeps the label clear of the spinner at any font scale, since dp does
        // not follow text size.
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
    // Padding is chained after the caller's modifier, so a background set by the caller also spans
    // the 16dp inset.
    Text(
        text = title,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        color = ZmComposeTheme.colorScheme.onSurface,
        modifier = modifier.padding(horizontal = 16.dp)
    )
}

/**
 * Row of a title and subtitle beside a Switch. The Switch gets null for onCheckedChange, so it
 * only mirrors isEnabled and the clickable modifier carries the tap. The parent must flip
 * isEnabled after onToggle(true) for the Switch to show as checked.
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
        // weight(1f) gives the text column all width left after the 16dp spacer and the Switch, so
        // long text wraps instead of pushing the Switch off the row.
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
                // Example: isEnabled=false, tap → onToggle(true); isEnabled=true, tap → nothing is
                // called.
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
    // The outer 16dp horizontal padding sits outside the clip and the click area, so that margin
    // neither shows the background nor reacts to taps.
    Column(
        modifier = modifier.padding(horizontal = 16.dp)
    ) {
        // Modifier order matters here: clip comes before background and clickable, so both the
        // fill and the ripple follow the 8dp rounded corners, and the 16/14dp padding comes last,
        // so the padded area is still part of the tap target.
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
                // The title switches from Normal to Medium weight when a subtitle is present, so
                // the two-line form has a stronger first line.
                Text(
                    text = title,
                    fontSize = 14.sp,
                    fontWeight = if (subtitle.isNotEmpty()) FontWeight.Medium else FontWeight.Normal,
                    color = ZmComposeTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )
                // With an empty subtitle the 2dp spacer and the second Text are both skipped, so
                // the box shrinks to one centred line.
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
    // clickable is applied before padding, so the whole row including its 16/12dp insets reacts to
    // a tap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick is null so the RadioButton does not take taps itself; the row's clickable
        // handles them, and the semantics block states the selected flag for accessibility
        // services because the button has no click action of its own.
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

        // Test tags combine testTagPrefix with a fixed elementId, so rows built with the same
        // prefix share tags; distinct prefixes keep them apart.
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
            // An empty subtitle falls back to the title, so the second line is never blank: title
            // "Spanish", subtitle "" shows "Spanish" twice.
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
    // Only the title is placed, aligned to the start edge; the Box still fills the width so this
    // header matches the height and insets of the overload with a button.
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
    // Box places its children independently: the title is aligned to the start, the button column
    // to the centre, and neither one's width limits the other.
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
            // The button area is a Column with its own clickable and padding, so only the text
            // block in the centre, not the whole header, triggers onButtonClick.
            Text(
                text = buttonText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                color = ZmComposeTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
            // The subtitle line is added only when non-empty and is held to one line with an
            // ellipsis, so a long value cannot grow the header's height.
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
    // Row of a fixed 20dp icon, the language text and an optional trailing icon; the text takes
    // weight(1f) so the trailing icon stays at the end.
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

        // 8dp separates the icon from the text; the text's weight is measured after this fixed
        // width is taken.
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
            // The trailing icon exists only when onCloseClick is non-null, and that same callback
            // is its click handler, so passing null removes both the icon and its tap target.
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
    // SpaceBetween plus weight(1f) on the left group pushes the button to the end edge, and the
    // left group takes whatever width the button and the 8dp spacer leave.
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

            // 8dp between the icon and the waiting text; the icon itself is fixed at 18dp.
            Spacer(modifier = Modifier.width(8.dp))

            // "Waiting caption ..." text
            Text(
                text = "Waiting caption ...",
                fontSize = 13.sp,
                color = ZmComposeTheme.colorScheme.onSurfaceVariant
            )

            // The count is shown in brackets after a 4dp gap, e.g. captionCount 12 gives "[12]"
            // and 0 gives "[0]"; negative values are printed as given.
            Spacer(modifier = Modifier.width(4.dp))

            // Caption count in square brackets
            Text(
                text = "[$captionCount]",
                fontSize = 12.sp,
                color = ZmComposeTheme.colorScheme.onSurface.copy(alpha = 0.8f)
            )
        }

        // Fixed 8dp gap so the waiting text never touches the button even when the left group
        // fills its weight.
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
                        // clickable is attached only when isEnableStomataEnabled is true;
                        // otherwise the bare Modifier adds no click handler and no ripple, so taps
                        // do nothing.
                        Modifier.clickable(onClick = onEnableStomataClick)
                    } else {
                        Modifier
                    }
                )
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // Text colour follows the same flag: onSurface when the button can be tapped,
            // textColorSecondary when it cannot.
            Text(
                text = "Enable Stomata",
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                color = if (isEnableStomataEnabled) ZmComposeTheme.colorScheme.onSurface else ZmComposeTheme.colorScheme.textColorSecondary
            )
        }
    }
}

/**
 * Previews wrap each component in ZmThemeLocal, the same wrapper used by every preview here,
 * before the component reads ZmComposeTheme or CaptionTheme colours.
 */
@Preview(showBackground = true)
@Composable
private fun CaptionSettingsHeaderPreview() {
    ZmThemeLocal {
        ZmCaptionSettingsHeader(
            title = "Caption Settings"
        )
    }
}

/**
 * Feeds a single message built by CaptionPreviewStates from a sender, a time and one original
 * text, with no translation.
 */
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

/**
 * Same item as above with the message from CaptionPreviewStates.transcriptionWithTranslation(), so
 * both forms can be compared side by side.
 */
@Preview(showBackground = true)
@Composable
private fun TranscriptionMessageItemWithTranslationPreview() {
    ZmThemeLocal {
        TranscriptionMessageItem(
            message = CaptionPreviewStates.transcriptionWithTranslation()
        )
    }
}

/**
 * Calls the one-argument header overload, so only the start-aligned title is drawn.
 */
@Preview(showBackground = true)
@Composable
private fun ZmCaptionUIHeaderPreview() {
    ZmThemeLocal {
        ZmCaptionUIHeader(
            title = "CAPTION VIEW"
        )
    }
}

/**
 * Passing buttonText, buttonSubtitle and onButtonClick selects the overload with the centred
 * button.
 */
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

/**
 * isEnabled=false shows the Switch off and tappable; the no-op onToggle means the preview never
 * turns it on.
 */
@Preview(showBackground = true)
@Composable
private fun CaptionEnableSectionPreview() {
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

/**
 * isSelected=true shows the radio in its selected colour; the subtitle differs from the title so
 * the ifEmpty fallback is not used.
 */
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

/**
 * The subtitle has no spaces, so it shows how the toggle row handles a word that cannot be wrapped
 * at a space.
 */
@Preview(showBackground = true)
@Composable
private fun CaptionToggleOptionLongContentPreview() {
    ZmThemeLocal {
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

/**
 * A non-null onCloseClick makes the trailing icon appear.
 */
@Preview(showBackground = true)
@Composable
private fun LanguageItemUIPreview() {
    ZmThemeLocal {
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
 * An empty subtitle shows the single-line form with Normal title weight.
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

@Composable
@Preview(showBackground = true)
private fun CaptionLoadingUIPreview() {
    ZmThemeLocal {
        CaptionLoadingUI()
    }
}

/**
 * Builds the caption settings list. messages is only checked for emptiness here: when it is empty
 * and isCaptionEnabled is false the LazyColumn has no items. Otherwise it emits a header section
 * with a switch, and, only when captions are enabled, three more sections that open the caption,
 * spoken and translation language settings.
 */
@Composable
private fun buildMessageList(
    messages: List<CaptionData>,
    isCaptionEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    onLanguageSettings: () -> Unit,
    onSpokenLanguageSettings: () -> Unit,
    onTranslationSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The section labels are fetched once per composition and used for the header title below.
    val sectionLabels = ZmCaptionTextConstants.getSectionLabelsFull()

    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        // Example: messages=[], isCaptionEnabled=false → empty list; messages=[one], false → one
        // item (header with switch off); any messages, true → four items.
        if (messages.isNotEmpty() || isCaptionEnabled) {
            // The date string comes from System.currentTimeMillis() at composition time, so it is
            // recomputed on every recomposition of this function rather than fixed when the screen
            // first opened.
            val dateStr = CaptionDetailFormatter.formatDetailDateTime(
                timestamp = System.currentTimeMillis(),
                locale = when {
                    // API 24 and later read the first entry of the system locale list; older
                    // versions fall back to the single deprecated locale field, which is why the
                    // suppression is needed.
                    Build.VERSION.SDK_INT >= 24 -> Resources.getSystem().configuration.locales[0]
                    else -> @Suppress("DEPRECATION")
                    Resources.getSystem().configuration.locale
                }
            )

            // isEnabled is the same value as isCaptionEnabled; the header switch and the gate for
            // the language rows below both read it.
            val isEnabled = isCaptionEnabled

            // isExpanded is false and showSwitch is true; the switch reports its new value
            // straight to onToggle, and the date Text is the section's body content.
            item {
                CaptionDetailSection(
                    title = sectionLabels.usedCaptionText,
                    isExpanded = false,
                    showSwitch = true,
                    switchChecked = isEnabled,
                    onSwitchChange = { onToggle(it) }
                ) {
                    // Start and top/bottom padding come from ZmCaptionTextConstants so the date
                    // lines up with the section label.
                    Text(
                        text = dateStr,
                        color = CaptionTheme.colors.textSecondary,
                        modifier = Modifier.padding(
                            start = ZmCaptionTextConstants.ZmDetailSectionLabelFullStart,
                            top = ZmCaptionTextConstants.ZmDetailSectionLabelFullTopBottom,
                            bottom = ZmCaptionTextConstants.ZmDetailSectionLabelFullTopBottom
                        )
                    )
                }
            }

            // The three language sections are emitted only while captions are on; turning the
            // switch off drops them on the next recomposition.
            if (isEnabled) {
                // Title and value text both come from ZmaCaptionTextConstants; the action item
                // opens caption language settings through onLanguageSettings.
                item {
                    CaptionDetailSection(
                        title = ZmaCaptionTextConstants.getCaptionLanguagesLabelFull(),
                        isExpanded = false,
                        actionItem = CaptionDetailActionItem(
                            text = ZmaCaptionTextConstants.getCaptionLanguagesValue(),
                            onClick = { onLanguageSettings() }
                        )
                    )
                }
                // Same shape as the previous section, wired to onSpokenLanguageSettings.
                item {
                    CaptionDetailSection(
                        title = ZmaCaptionTextConstants.getSpokenLanguagesLabelFull(),
                        isExpanded = false,
                        actionItem = CaptionDetailActionItem(
                            text = ZmaCaptionTextConstants.getSpokenLanguagesValue(),
                            onClick = { onSpokenLanguageSettings() }
                        )
                    )
                }
                // Same shape again, wired to onTranslationSettings.
                item {
                    CaptionDetailSection(
                        title = ZmaCaptionTextConstants.getTranslationLanguagesLabelFull(),
                        isExpanded = false,
                        actionItem = CaptionDetailActionItem(
                            text = ZmaCaptionTextConstants.getTranslationLanguagesValue(),
                            onClick = { onTranslationSettings() }
                        )
                    )
                }
            }
        }
    }
}

/**
 * Fixed-height 56dp bar: a 48dp back button, a one-line centred title and either a text action or
 * an 8dp spacer. The title is centred within the width left between the two ends, so it is centred
 * on the screen only when both ends have the same width.
 */
@Composable
fun ZmCaptionUIHeader(
    title: String,
    onBackClick: () -> Unit,
    backIconRes: Int = R.drawable.zm_ic_btn_back_gray,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back icon is loaded as a vector from backIconRes, so the resource passed must be a
        // vector drawable; the content description comes from a string resource.
        ActionButton(
            modifier = Modifier.size(48.dp),
            icon = ImageVector.vectorResource(backIconRes),
            btnStyle = IconButtonStyle.Header,
            contentMode = ButtonContentMode.Icon,
            contentDescription = stringResource(R.string.zm_btn_back),
            onClick = onBackClick,
        )

        // weight(1f) gives the title all remaining width; maxLines=1 with an ellipsis keeps long
        // titles on one line.
        CaptionText(
            style = ZmTextStyle.HeaderTitle,
            text = title,
            color = CaptionTheme.colors.textPrimary,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = CaptionDimens.titleHorizontalPadding),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Only actionText decides whether the button is shown; a null onActionClick falls back to
        // an empty lambda, so the button is drawn but does nothing when tapped.
        if (actionText != null) {
            ActionTextButton(
                modifier = Modifier,
                btnStyle = ButtonTextStyle.Header,
                contentMode = ButtonIconSet.Text,
                text = actionText,
                onClick = onActionClick ?: {},
            )
        } else {
            // Without an action the end holds an 8dp spacer.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

/**
 * Row of two stacked texts and a trailing action label. isEnabled only changes colours: the click
 * handler is attached either way, so a disabled-looking row still calls onOptionClick.
 */
@Composable
private fun CaptionClickableOption(
    primaryText: String,
    secondaryText: String,
    isEnabled: Boolean,
    onOptionClick: () -> Unit,
    actionText: String,
    modifier: Modifier = Modifier
) {
    // padding is applied before clickable, so the padded margin lies outside the tap area and only
    // the inner content reacts.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(ZmCaptionTextConstants.ZmSubtitleFullOptionPadding)
            .clickable(onClick = onOptionClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(ZmCaptionTextConstants.ZmSubtitleFullOptionArrangement)
        ) {
            // Enabled primary text uses textPrimary, disabled uses textSecondary.
            CaptionText(
                modifier = Modifier,
                text = primaryText,
                style = settingsItemZmTextStyle,
                color = if (isEnabled) {
                    CaptionTheme.colors.textPrimary
                } else {
                    CaptionTheme.colors.textSecondary
                }
            )

            // The secondary line drops one level further: textSecondary when enabled, textDisabled
            // when not.
            CaptionText(
                modifier = Modifier,
                text = secondaryText,
                style = datetimeZmTextStyle,
                color = if (isEnabled) {
                    CaptionTheme.colors.textSecondary
                } else {
                    CaptionTheme.colors.textDisabled
                }
            )
        }

        // The trailing label uses textAction when enabled and textDisabled otherwise, matching the
        // secondary line's disabled colour.
        CaptionText(
            modifier = Modifier,
            text = actionText,
            style = captionActionTextZmTextStyle,
            color = if (isEnabled) CaptionTheme.colors.textAction else CaptionTheme.colors.textDisabled
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CaptionClickableOptionPreview() {
    ZmThemeLocal {
        CaptionClickableOption(
            primaryText = "Subtitle",
            secondaryText = "None",
            isEnabled = true,
            onOptionClick = {},
            actionText = "Edit"
        )
    }
}

/**
 * isEnabled=false shows the muted colour set while keeping the same texts, for comparison with the
 * enabled preview.
 */
@Composable
@Preview(showBackground = true)
private fun CaptionClickableOptionDisabledPreview() {
    ZmThemeLocal {
        CaptionClickableOption(
            primaryText = "Subtitle",
            secondaryText = "None",
            isEnabled = false,
            onOptionClick = {},
            actionText = "Edit"
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CaptionClickableOptionPreviewLong() {
    ZmThemeLocal {
        CaptionClickableOption(
            primaryText = "Subtitle",
            secondaryText = "None",
            isEnabled = true,
            onOptionClick = {},
            actionText = "Edit"
        )
    }
}

/**
 * Text column beside a toggle drawn from plain Boxes. Here isEnabled is the on/off value rather
 * than an interaction lock; tapping the track calls onToggle(!isEnabled), so true reports false
 * and false reports true. The caller must feed the new value back for the thumb to move.
 */
@Composable
private fun CaptionToggleOption(
    primaryText: String,
    secondaryText: String?,
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(ZmCaptionTextConstants.ZmSubtitleLessTogglePadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(ZmCaptionTextConstants.ZmSubtitleLessToggleArrangement)
        ) {
            CaptionText(
                modifier = Modifier,
                text = primaryText,
                style = primaryZmTextStyle,
                color = CaptionTheme.colors.textPrimary
            )
            // A null secondaryText drops the second line entirely; an empty string still adds an
            // empty line and its spacing.
            if (secondaryText != null) {
                CaptionText(
                    modifier = Modifier,
                    text = secondaryText,
                    style = secondaryZmTextStyle,
                    color = CaptionTheme.colors.textSecondary
                )
            }
        }

        // Toggle switch
        val toggleState = captionToggleUi(enabled = isEnabled)
        // Size, track colour, corner radius and thumb alignment all come from
        // captionToggleUi(enabled), so the on/off look changes there, not here.
        Box(
            modifier = Modifier
                .size(toggleState.width, toggleState.height)
                .background(
                    color = toggleState.trackColor,
                    shape = RoundedCornerShape(toggleState.cornerRadius)
                )
                .clickable { onToggle(!isEnabled) },
            contentAlignment = toggleState.trackAlignment
        ) {
            // The thumb is an empty Box sized and padded from the same toggle state; the track's
            // contentAlignment moves it between sides.
            Box(
                modifier = Modifier
                    .size(toggleState.thumbSize)
                    .padding(toggleState.thumbPadding)
            )
        }
    }
}

/**
 * Shows the on state; the matching preview below shows the off state.
 */
@Composable
@Preview(showBackground = true)
private fun CaptionToggleOptionPreview() {
    ZmThemeLocal {
        CaptionToggleOption(
            primaryText = "Live Transcript",
            secondaryText = "Enabled",
            isEnabled = true,
            onToggle = {}
        )
    }
}

/**
 * isEnabled=false shows the off state with a different secondary text for comparison.
 */
@Composable
@Preview(showBackground = true)
private fun CaptionToggleOptionDisabledPreview() {
    ZmThemeLocal {
        CaptionToggleOption(
            primaryText = "Live Transcript",
            secondaryText = "Disabled",
            isEnabled = false,
            onToggle = {}
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CaptionSpacerPreview() {
    ZmThemeLocal {
        // Two texts separated by CaptionSpacer, to show the gap it inserts.
        Column {
            CaptionText(text = "Option 1")
            CaptionSpacer()
            CaptionText(text = "Option 2")
        }
    }
}

/**
 * Box-centred spinner using the caption theme's progress colour, with no label beneath it.
 */
@Composable
fun CaptionLoadingUI(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The indicator is indeterminate because no progress value is passed, so it spins until
        // the caller stops showing this composable.
        CircularProgressIndicator(
            color = CaptionTheme.colors.progressIndicator
        )
    }
}

/**
 * Centred column of a title, a message and an optional primary button, padded and spaced by values
 * from ZmCaptionTextConstants.
 */
@Composable
private fun CaptionEmptyStateUI(
    title: String,
    message: String,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(ZmCaptionTextConstants.ZmEmptyStatePadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(ZmCaptionTextConstants.ZmEmptyStateArrangement)
    ) {
        Text(
            text = title,
            style = primaryZmTextStyle,
            color = CaptionTheme.colors.textPrimary
        )

        Text(
            text = message,
            style = secondaryZmTextStyle,
            color = CaptionTheme.colors.textSecondary,
            textAlign = TextAlign.Center
        )

        // The button needs both actionText and onActionClick; if either is null it is left out, so
        // text alone never gives a dead button.
        if (actionText != null && onActionClick != null) {
            CaptionButton(
                text = actionText,
                onClick = onActionClick,
                isPrimary = true
            )
        }
    }
}

/**
 * actionText is set but onActionClick is left at null, so this preview shows the title and message
 * without the button.
 */
@Composable
@Preview(showBackground = true)
private fun CaptionEmptyStateUIPreview() {
    ZmThemeLocal {
        CaptionEmptyStateUI(
            title = "No Transcripts",
            message = "Live transcripts will appear here when available",
            actionText = "Enable Transcripts"
        )
    }
}

/**
 * Chooses among three layouts: a spinner while isLoading, the settings list alone in less mode, or
 * the list with an overflow menu anchored on top. Loading is checked first, so isLoading=true
 * hides the list whatever lessMode is.
 */
@Composable
private fun CaptionDetailContentUI(
    messages: List<CaptionData>,
    isLoading: Boolean,
    subtitleState: Boolean,
    ttsEnabled: Boolean,
    lessMode: Boolean,
    detailLanguage: String,
    onToggleSubtitle: (Boolean) -> Unit,
    onToggleTts: (Boolean) -> Unit,
    onToggleLessMode: (Boolean) -> Unit,
    onLanguageSettings: () -> Unit,
    onSpokenLanguageSettings: () -> Unit,
    onTranslationSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the menu's open state across configuration changes, so an open menu
    // stays open after rotation.
    var isMenuExpanded by rememberSaveable { mutableStateOf(false) }
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        if (isLoading) {
            CaptionLoadingUI()
        } else if (lessMode) {
            // Less mode renders the same list as the full mode but adds no overflow menu.
            buildMessageList(
                messages = messages,
                isCaptionEnabled = subtitleState,
                onToggle = { enabled ->
                    onToggleSubtitle(enabled)
                },
                onLanguageSettings = onLanguageSettings,
                onSpokenLanguageSettings = onSpokenLanguageSettings,
                onTranslationSettings = onTranslationSettings
            )
        } else {
            // The menu button's content description is read here, outside the anchor lambda, and
            // captured by it.
            val menuButtonCd = stringResource(
                R.string.zm_btn_more_3943
            )
            // The list is drawn first so the menu host, drawn after it in the same Box, sits above
            // it.
            buildMessageList(
                messages = messages,
                isCaptionEnabled = subtitleState,
                onToggle = { enabled ->
                    onToggleSubtitle(enabled)
                },
                onLanguageSettings = onLanguageSettings,
                onSpokenLanguageSettings = onSpokenLanguageSettings,
                onTranslationSettings = onTranslationSettings
            )
            // The transcriptions-off entry calls onToggleSubtitle(false), the same callback the
            // header switch uses, so both paths turn captions off the same way. The host reports
            // open and close through onExpandedChange into isMenuExpanded.
            CaptionPopupMenuHost(
                items = listOf(
                    CaptionPopupMenuItem(label = stringResource(R.string.zm_caption_menu_print)),
                    CaptionPopupMenuItem(label = stringResource(R.string.zm_caption_menu_export_txt)),
                    CaptionPopupMenuItem(
                        label = stringResource(R.string.zm_caption_menu_transcriptions_off),
                        onClick = { onToggleSubtitle(false) }
                    ),
                    CaptionPopupMenuItem(label = stringResource(R.string.zm_mi_translation)),
                    CaptionPopupMenuItem(label = stringResource(R.string.zm_caption_menu_lessmode))
                ),
                expanded = isMenuExpanded,
                onExpandedChange = { isMenuExpanded = it },
                anchor = {
                    val menuIconSize = ZmCaptionTextConstants.ZmCaptionMenuIconSize
                    Box(
                        modifier = modifier
                            .size(menuIconSize)
                            .clickable {
                                // Tapping the anchor only sets the flag to true; closing is left
                                // to the menu host through onExpandedChange.
                                isMenuExpanded = true
                            }
                            .semantics(true) {},
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            modifier = Modifier
                                .fillMaxSize()
                                .scale(ZmCaptionTextConstants.ZmCaptionMenuIconScale),
                            painter = painterResource(R.drawable.zm_ic_more),
                            contentDescription = menuButtonCd,
                            tint = CaptionTheme.colors.textPrimary
                        )
                    }
                }
            )
        }
    }
}

/**
 * Not loading and not less mode, with captions on and no messages, so the list shows all four
 * sections and the menu anchor.
 */
@Composable
@Preview(showBackground = true)
private fun CaptionDetailContentUIPreview() {
    ZmThemeLocal {
        CaptionDetailContentUI(
            messages = emptyList(),
            isLoading = false,
            subtitleState = true,
            ttsEnabled = false,
            lessMode = false,
            detailLanguage = "English",
            onToggleSubtitle = {},
            onToggleTts = {},
            onToggleLessMode = {},
            onLanguageSettings = {},
            onSpokenLanguageSettings = {},
            onTranslationSettings = {}
        )
    }
}

/**
 * isLoading=true, so only the spinner appears even though the other values would otherwise build
 * the full list.
 */
@Composable
@Preview(showBackground = true)
private fun CaptionDetailContentUILoadingPreview() {
    ZmThemeLocal {
        CaptionDetailContentUI(
            messages = emptyList(),
            isLoading = true,
            subtitleState = true,
            ttsEnabled = false,
            lessMode = false,
            detailLanguage = "English",
            onToggleSubtitle = {},
            onToggleTts = {},
            onToggleLessMode = {},
            onLanguageSettings = {},
            onSpokenLanguageSettings = {},
            onTranslationSettings = {}
        )
    }
}

// Card content of the caption enable section: a "Show Captions" toggle row and an optional subtitle.
@Composable
private fun ColumnScope.enableSection(
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // ColumnScope receiver lets this be called only inside a Column; the content is padded with
    // CaptionDimens.contentPadding().
    Column(
        modifier = Modifier
            .padding(CaptionDimens.contentPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) keeps the toggle at the end; overflow Clip cuts long labels instead of
            // adding an ellipsis.
            CaptionText(
                text = "Show Captions",
                style = ZmTextStyle.BodyStyle,
                modifier = Modifier.weight(1f),
                color = CaptionTheme.colors().l2(),
                overflow = TextOverflow.Clip
            )
            // checked and onCheckedChange are passed straight through, so the toggle mirrors the
            // caller's value and reports changes without holding state here.
            CaptionToggle(
                checked,
                onCheckedChange,
                false,
                true
            )
        }

        // An empty subtitle skips both the small spacer and the text, so the section ends right
        // under the toggle row.
        if (subtitle.isNotEmpty()) {
            Spacer(modifier = Modifier.height(CaptionDimens.smallSpacing()))
            CaptionText(
                text = subtitle,
                color = CaptionTheme.colors().h2(),
                style = ZmTextStyle.DetailStyle,
                overflow = TextOverflow.Clip
            )
        }
    }
}

/**
 * Header above a body picked from CaptionSettingsState. The header back action is onHeaderClick;
 * the list's reset-search, enter-full-transcript and close events map to onAction4, onAction5 and
 * onAction6, and item events go to onItemAction.
 */
@Composable
fun FullTranscriptContentUI(
    uiState: CaptionSettingsState,
    onHeaderClick: () -> Unit = { },
    onHeaderAction: () -> Unit = { },
    onItemAction: (CaptionData, Boolean) -> Unit = { _, _ -> },
    onAction3: () -> Unit = { },
    onAction4: () -> Unit = { },
    onAction5: () -> Unit = { },
    onAction6: () -> Unit = { },
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two positional arguments pick the public header overload, so onHeaderClick becomes the
        // back button's handler.
        ZmCaptionUIHeader(
            "Full Transcript",
            onHeaderClick
        )

        // Branch order decides priority: an empty transcript wins over loading, so if both checks
        // are true the empty state is shown and the spinner is not.
        when {
            uiState.isTranscriptEmpty() -> {
                CaptionEmptyStateUI(
                    "No transcript available",
                    Modifier.fillMaxSize()
                )
            }

            // Reached only when the transcript is not empty and loading is still reported.
            uiState.isLoading() -> {
                CaptionLoadingUI(Modifier.fillMaxSize())
            }

            else -> {
                // The captions list and whether it shows its own header both come from uiState at
                // each recomposition.
                CaptionListPanel(
                    captions = uiState.transcripts(),
                    showHeader = uiState.showHeader(),
                    onItemAction = onItemAction,
                    onResetSearch = onAction4,
                    onEnterFullTranscript = onAction5,
                    onClose = onAction6,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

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
    // clip comes before clickable so the ripple follows the rounded corners; vertical padding
    // comes after clickable, so the padded area is part of the tap target.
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
        // Title and trailing group are weighted 1 and 0.5, splitting the row 2:1; e.g. in a 300dp
        // row the title gets 200dp and the trailing group 100dp, and the title is cut with an
        // ellipsis beyond that.
        CaptionText.StyledText(
            textStyle = ZmTextStyle.TitleStyle,
            text = title,
            modifier = Modifier.weight(1f),
            color = CaptionTheme.colors().textPrimary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Arrangement.End keeps the subtitle and arrow against the end edge inside their third of
        // the row.
        Row(
            modifier = Modifier.weight(0.5f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Null and empty subtitles are handled alike: the subtitle and its end spacer are
            // replaced by a weight(1f) spacer that pushes the arrow to the end. A present subtitle
            // uses weight(1f, fill=false), so it takes only the width it needs up to what the
            // arrow leaves.
            subtitle?.takeIf { it.isNotEmpty() }?.let {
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
            // The arrow is a fixed-size vector icon tinted from the caption theme, and it appears
            // whether or not a subtitle is shown.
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
    // Outer Column around a single row; the text column takes weight(1f), so the toggle keeps its
    // natural size at the end.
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
                // The spacer and the subtitle are added whenever subtitle is non-null, so an empty
                // string still adds the top gap and an empty line.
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
            // A fixed gap keeps the text from touching the toggle when the title is long enough to
            // fill its weight.
            Spacer(modifier = Modifier.width(CaptionDimens.toggleStartSpacing()))
            // checked and onToggle go straight to the switch, so this row holds no state; the
            // caller must pass the updated checked value back.
            CaptionToggle.ToggleSwitch(
                checked,
                onToggle,
                false,
                true,
            )
        }
    }
}

// Lambda entry points that forward to the caption composables, their restart callbacks and helpers.

fun captionFooterContentLambda(): Unit = captionFooterContent()

/**
 * Takes no arguments and returns what captionEmptyRowContent returns, so a reference to it fits
 * any () -> Unit slot.
 */
fun captionEmptyRowContentLambda(): Unit = captionEmptyRowContent()

/**
 * Takes modifier before text but forwards text first; the Composer and the integer arguments pass
 * through unchanged.
 */
fun captionLabelContentLambda(
    modifier: Modifier,
    text: String,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionLabelContent(text, modifier, changed, defaults, composer, force)

/**
 * Forwards all seventeen arguments in the order received; changed and changed1 are two separate
 * integers passed through untouched.
 */
fun captionMenuEntryContentLambda(
    title: String,
    onClick: () -> Unit,
    iconRes: Int,
    tintColor: Int,
    checked: Boolean,
    enabled: Boolean,
    selected: Boolean,
    expanded: Boolean,
    onSettingsClick: () -> Unit,
    onMoreClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionMenuEntryContent(
    title,
    onClick,
    iconRes,
    tintColor,
    checked,
    enabled,
    selected,
    expanded,
    onSettingsClick,
    onMoreClick,
    onCloseClick,
    modifier,
    changed,
    changed1,
    defaults,
    composer,
    force,
)

/**
 * Zero-argument forwarder to previewSaveAction.
 */
fun previewSaveActionLambda(): Unit = previewSaveAction()

/**
 * Passes changed, composer and force to captionDividerPreview in the same order.
 */
fun captionDividerPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionDividerPreview(changed, composer, force)

/**
 * Same three-argument pass-through, to captionIconPreview.
 */
fun captionIconPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionIconPreview(changed, composer, force)

/**
 * Forwards modifier followed by the composition arguments, unchanged, to captionBoxContent.
 */
fun captionBoxContentLambda(
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionBoxContent(modifier, changed, defaults, composer, force)

/**
 * Zero-argument forwarder to previewSelectAction.
 */
fun previewSelectActionLambda(): Unit = previewSelectAction()

/**
 * Three-argument pass-through to captionSubtitlePreview.
 */
fun captionSubtitlePreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionSubtitlePreview(changed, composer, force)

/**
 * Takes the ColumnScope as an ordinary parameter and passes it on, so a caller without a
 * ColumnScope receiver can still supply one.
 */
fun captionColumnContentLambda(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    scope: ColumnScope,
    composer: Composer,
    force: Int,
): Unit = captionColumnContent(title, checked, onCheckedChange, scope, composer, force)

/**
 * Order here is modifier, showSpeaker, message, unlike captionMessageItemLambda, which takes
 * message first; the arguments are forwarded as received.
 */
fun captionMessageBodyLambda(
    modifier: Modifier,
    showSpeaker: Boolean,
    message: CaptionData,
    composer: Composer,
    force: Int,
): Unit = captionMessageBody(modifier, showSpeaker, message, composer, force)

/**
 * Zero-argument forwarder to previewConfirmAction.
 */
fun previewConfirmActionLambda(): Unit = previewConfirmAction()

/**
 * Zero-argument forwarder to previewSettingsAction.
 */
fun previewSettingsActionLambda(): Unit = previewSettingsAction()

/**
 * Three-argument pass-through to captionBadgePreview.
 */
fun captionBadgePreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionBadgePreview(changed, composer, force)

/**
 * Forwards modifier and the composition arguments in order to captionSearchFieldContent.
 */
fun captionSearchFieldContentLambda(
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionSearchFieldContent(modifier, changed, defaults, composer, force)

/**
 * messages is List<*> and onItemClick is Function2<*, *, Unit>, so this function accepts any
 * element and callback types and only passes them along; it cannot call onItemClick with typed
 * arguments itself.
 */
fun captionListContentLambda(
    messages: List<*>,
    autoScroll: Boolean,
    onItemClick: Function2<*, *, Unit>,
    onScrollToEnd: () -> Unit,
    onSettingsClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionListContent(
    messages,
    autoScroll,
    onItemClick,
    onScrollToEnd,
    onSettingsClick,
    onCloseClick,
    modifier,
    changed,
    defaults,
    composer,
    force,
)

/**
 * Zero-argument forwarder to previewCancelAction.
 */
fun previewCancelActionLambda(): Unit = previewCancelAction()

/**
 * Three-argument pass-through to captionHintPreview.
 */
fun captionHintPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionHintPreview(changed, composer, force)

/**
 * Zero-argument forwarder to previewLanguageAction.
 */
fun previewLanguageActionLambda(): Unit = previewLanguageAction()

/**
 * Forwards thirteen arguments in order; onOptionChange is star-projected like the list callback
 * above.
 */
fun captionSettingsPanelContentLambda(
    state: CaptionSettingsState,
    onBackClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onOptionChange: Function2<*, *, Unit>,
    onSpeakerClick: () -> Unit,
    onTranslationClick: () -> Unit,
    onSaveClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionSettingsPanelContent(
    state,
    onBackClick,
    onLanguageClick,
    onOptionChange,
    onSpeakerClick,
    onTranslationClick,
    onSaveClick,
    onDismiss,
    modifier,
    changed,
    defaults,
    composer,
    force,
)

/**
 * Hands action to invokeAndReturnUnit without calling it here.
 */
fun invokeAndReturnUnitLambda(action: () -> Unit): Unit = invokeAndReturnUnit(action)

/**
 * Forwards two Booleans; the result is Unit whatever the values.
 */
fun ignoredResultLambda(first: Boolean, second: Boolean): Unit = ignoredResult(first, second)

/**
 * Eight arguments in order: text, checked, onClick, modifier, then the composition arguments.
 */
fun captionCheckRowContentLambda(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionCheckRowContent(text, checked, onClick, modifier, changed, defaults, composer, force)

/**
 * Three-argument pass-through to captionHeadingPreview.
 */
fun captionHeadingPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionHeadingPreview(changed, composer, force)

/**
 * Nine arguments forwarded in order, with subtitle as a non-null String.
 */
fun captionSwitchItemContentLambda(
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionSwitchItemContent(title, subtitle, checked, onCheckedChange, modifier, changed, defaults, composer, force)

/**
 * Same shape as ignoredResultLambda but forwards to noOpBooleanPair.
 */
fun noOpBooleanPairLambda(first: Boolean, second: Boolean): Unit = noOpBooleanPair(first, second)

/**
 * Three-argument pass-through to captionLanguageMenuPreview.
 */
fun captionLanguageMenuPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionLanguageMenuPreview(changed, composer, force)

/**
 * Zero-argument forwarder to previewMoreAction.
 */
fun previewMoreActionLambda(): Unit = previewMoreAction()

/**
 * Message comes first here, then showSpeaker and modifier; compare captionMessageBodyLambda, which
 * reverses that order.
 */
fun captionMessageItemLambda(
    message: CaptionData,
    showSpeaker: Boolean,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionMessageItem(message, showSpeaker, modifier, changed, defaults, composer, force)

/**
 * Zero-argument forwarder to previewToggleAction.
 */
fun previewToggleActionLambda(): Unit = previewToggleAction()

/**
 * Zero-argument forwarder to previewDismissAction.
 */
fun previewDismissActionLambda(): Unit = previewDismissAction()

/**
 * size is a Float and is forwarded before the modifier and composition arguments.
 */
fun madeSpacerLambda(
    size: Float,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = madeSpacer(size, modifier, changed, defaults, composer, force)

/**
 * Hands action to invokeCallback; whether it runs is left to that function.
 */
fun invokeCallbackLambda(action: () -> Unit): Unit = invokeCallback(action)

/**
 * Ten arguments in order; the parameter list matches captionEntryFieldImplLambda, but the target
 * function differs.
 */
fun captionDialogFieldImplLambda(
    title: String,
    value: String,
    enabled: Boolean,
    onClick: () -> Unit,
    hint: String,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionDialogFieldImpl(title, value, enabled, onClick, hint, modifier, changed, defaults, composer, force)

/**
 * Resolves to a two-argument buildMessageList that takes a LazyListScope, not the composable
 * buildMessageList above, which takes callbacks.
 */
fun buildMessageListLambda(messages: List<*>, scope: LazyListScope): Unit = buildMessageList(messages, scope)

/**
 * Returns the key as Any, so callers can use it where a LazyColumn item key is expected.
 */
fun getMessageKeyLambda(message: CaptionData): Any = getMessageKey(message)

/**
 * Returns the Boolean from isLastItemVisible for the given list state.
 */
fun isLastItemVisibleLambda(state: LazyListState): Boolean = isLastItemVisible(state)

/**
 * Three-argument pass-through to captionHelpContent.
 */
fun captionHelpContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionHelpContent(changed, composer, force)

/**
 * Three-argument pass-through to captionNoticeContent.
 */
fun captionNoticeContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionNoticeContent(changed, composer, force)

/**
 * Three-argument pass-through to captionAvatarContent.
 */
fun captionAvatarContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionAvatarContent(changed, composer, force)

/**
 * Zero-argument forwarder to emptyResult.
 */
fun emptyResultLambda(): Unit = emptyResult()

/**
 * Zero-argument forwarder to captionMessageContent.
 */
fun captionMessageContentLambda(): Unit = captionMessageContent()

/**
 * Hands action to invokeAction unchanged.
 */
fun invokeActionLambda(action: () -> Unit): Unit = invokeAction(action)

/**
 * Three-argument pass-through to captionLegendContent.
 */
fun captionLegendContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionLegendContent(changed, composer, force)

/**
 * Three-argument pass-through to captionTooltipContent.
 */
fun captionTooltipContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionTooltipContent(changed, composer, force)

/**
 * Zero-argument forwarder to captionCloseContent.
 */
fun captionCloseContentLambda(): Unit = captionCloseContent()

/**
 * Takes the ColumnScope as a parameter, like captionColumnContentLambda, with expanded and title
 * before it.
 */
fun captionSectionContentLambda(
    expanded: Boolean,
    title: String,
    scope: ColumnScope,
    composer: Composer,
    force: Int,
): Unit = captionSectionContent(expanded, title, scope, composer, force)

/**
 * Same ten parameters as captionDialogFieldImplLambda, forwarded in order to
 * captionEntryFieldImpl.
 */
fun captionEntryFieldImplLambda(
    title: String,
    value: String,
    enabled: Boolean,
    onClick: () -> Unit,
    hint: String,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionEntryFieldImpl(title, value, enabled, onClick, hint, modifier, changed, defaults, composer, force)

/**
 * Ten arguments in order, with two click callbacks: onClick for the row and onActionClick for the
 * action text.
 */
fun captionActionRowContentLambda(
    title: String,
    onClick: () -> Unit,
    iconRes: Int,
    actionText: String,
    onActionClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionActionRowContent(title, onClick, iconRes, actionText, onActionClick, modifier, changed, defaults, composer, force)

/**
 * Eight arguments in order; value is a non-null String.
 */
fun captionClickableOptionRowLambda(
    title: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionClickableOptionRow(title, value, onClick, modifier, changed, defaults, composer, force)

/**
 * Zero-argument forwarder to previewBackAction.
 */
fun previewBackActionLambda(): Unit = previewBackAction()

/**
 * Three-argument pass-through to captionOverlayContent.
 */
fun captionOverlayContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionOverlayContent(changed, composer, force)

/**
 * Returns the Int from getFirstMessageLength; the list is star-projected, so any element type is
 * accepted.
 */
fun getFirstMessageLengthLambda(messages: List<*>): Int = getFirstMessageLength(messages)

/**
 * Forwards sixteen arguments in order, including the dialog config and state and two separate
 * changed integers.
 */
fun captionSettingsDialogContentLambda(
    config: CaptionDialogConfig,
    state: CaptionDialogState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onOptionChange: Function2<*, *, Unit>,
    onLanguageClick: () -> Unit,
    onTranslationClick: () -> Unit,
    onSaveClick: () -> Unit,
    onViewClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionSettingsDialogContent(
    config,
    state,
    onDismiss,
    onConfirm,
    onCancel,
    onOptionChange,
    onLanguageClick,
    onTranslationClick,
    onSaveClick,
    onViewClick,
    modifier,
    changed,
    changed1,
    defaults,
    composer,
    force,
)

/**
 * Zero-argument forwarder to previewRetryAction.
 */
fun previewRetryActionLambda(): Unit = previewRetryAction()

/**
 * Zero-argument forwarder to captionCheckboxContent.
 */
fun captionCheckboxContentLambda(): Unit = captionCheckboxContent()

/**
 * Three-argument pass-through to captionPlaceholderContent.
 */
fun captionPlaceholderContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionPlaceholderContent(changed, composer, force)

/**
 * Zero-argument forwarder to previewCloseAction.
 */
fun previewCloseActionLambda(): Unit = previewCloseAction()

/**
 * Three-argument pass-through to captionScrollBarContent.
 */
fun captionScrollBarContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionScrollBarContent(changed, composer, force)

/**
 * Eight arguments in order, with enabled before title and onEnabledChange.
 */
fun captionEnableSectionContentLambda(
    enabled: Boolean,
    title: String,
    onEnabledChange: (Boolean) -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionEnableSectionContent(enabled, title, onEnabledChange, modifier, changed, defaults, composer, force)
