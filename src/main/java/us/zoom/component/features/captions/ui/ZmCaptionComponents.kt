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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import us.zoom.proguard.ActionButtonSize
import us.zoom.proguard.ActionButtonStyle
import us.zoom.proguard.ZmIconConverter
import us.zoom.proguard.ZmIcons
import us.zoom.proguard.ZmThemedContent
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.AvatarView
import androidx.compose.ui.unit.Dp
import us.zoom.proguard.CaptionDividers
import us.zoom.proguard.CaptionIcons
import us.zoom.proguard.IconVectors
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.TranscriptionMessage
import us.zoom.proguard.ZmDimens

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

/**
 * Builds the caption settings list. Messages only decide whether anything is shown; their content
 * is never rendered here.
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
    val sectionLabels = ZmCaptionTextConstants.getSectionLabelsFull()

    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        // With no messages and captions off the list has no items. If either is true, the switch
        // row always appears.
        if (messages.isNotEmpty() || isCaptionEnabled) {
            // Formatted from the current time when this block composes, so the shown time only
            // changes on a later recomposition.
            val dateStr = CaptionDetailFormatter.formatDetailDateTime(
                timestamp = System.currentTimeMillis(),
                locale = when {
                    // Reads the system configuration, not the app's own resources, so an app-level
                    // locale override does not apply. API 24+ takes the first entry of the locale
                    // list; older releases only expose the single deprecated locale.
                    Build.VERSION.SDK_INT >= 24 -> Resources.getSystem().configuration.locales[0]
                    else -> @Suppress("DEPRECATION")
                    Resources.getSystem().configuration.locale
                }
            )

            // One value drives both the switch and the language rows below, so the two always
            // agree within a composition.
            val isEnabled = isCaptionEnabled

            item {
                CaptionDetailSection(
                    title = sectionLabels.usedCaptionText,
                    isExpanded = false,
                    showSwitch = true,
                    switchChecked = isEnabled,
                    onSwitchChange = { onToggle(it) }
                ) {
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

            // The three language rows exist only while captions are on. Turning the switch off
            // removes them from the list.
            if (isEnabled) {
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
 * Fixed 56dp header row: back button on the left, centred single-line title in the middle,
 * optional text action on the right.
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
        ActionButton(
            modifier = Modifier.size(48.dp),
            icon = ImageVector.vectorResource(backIconRes),
            btnStyle = IconButtonStyle.Header,
            contentMode = ButtonContentMode.Icon,
            contentDescription = stringResource(R.string.zm_btn_back),
            onClick = onBackClick,
        )

        // The title takes all width left after the 48dp back button and the trailing element. Long
        // titles are cut to one line with an ellipsis.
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

        // The action button is shown whenever actionText is set. A null onActionClick gives a
        // button that does nothing, not a hidden one.
        if (actionText != null) {
            ActionTextButton(
                modifier = Modifier,
                btnStyle = ButtonTextStyle.Header,
                contentMode = ButtonIconSet.Text,
                text = actionText,
                onClick = onActionClick ?: {},
            )
        } else {
            // Stands in for the action so the row still has a trailing element beside the weighted
            // title.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

/**
 * Settings row with two text lines and an action label. isEnabled only changes the colours; the
 * row stays clickable either way.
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
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(ZmCaptionTextConstants.ZmSubtitleFullOptionPadding)
            .clickable(onClick = onOptionClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Weighted so long text wraps within the space left after the action label, not pushing it
        // off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(ZmCaptionTextConstants.ZmSubtitleFullOptionArrangement)
        ) {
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
private fun CaptionToggleOptionDisabledPreview() {
    ZmThemeLocal {
        CaptionToggleOption(
            title = "Live Transcript",
            subtitle = "Disabled",
            checked = false,
            onToggle = {}
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CaptionSpacerPreview() {
    ZmThemeLocal {
        Column {
            CaptionText(text = "Option 1")
            CaptionSpacer()
            CaptionText(text = "Option 2")
        }
    }
}

/**
 * Centred title and message for an empty list, with an optional button.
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

        // The button needs both text and a handler. The preview passes actionText without
        // onActionClick, so it shows no button.
        if (actionText != null && onActionClick != null) {
            CaptionButton(
                text = actionText,
                onClick = onActionClick,
                isPrimary = true
            )
        }
    }
}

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
 * Picks one of three layouts. Loading shows the spinner. lessMode shows only the settings list.
 * Otherwise the list is shown with an overflow menu on top.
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
    // Saved state, so an open menu stays open across configuration changes such as rotation.
    var isMenuExpanded by rememberSaveable { mutableStateOf(false) }
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Loading wins over lessMode: while isLoading is true the mode flag has no visible effect.
        if (isLoading) {
            CaptionLoadingUI()
        } else if (lessMode) {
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
            // Resolved in this composable scope and captured by the anchor below as the icon's
            // content description.
            val menuButtonCd = stringResource(
                R.string.zm_btn_more_3943
            )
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
            // Only the transcriptions-off item carries an action. It turns subtitles off through
            // the same callback the list switch uses.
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
                                // Opens the menu; closing is reported back through
                                // onExpandedChange.
                                isMenuExpanded = true
                            }
                            .semantics(true) {},
                        contentAlignment = Alignment.Center
                    ) {
                        // Fills the anchor box and is then scaled, so the drawn glyph size is the
                        // menu icon size times the scale factor.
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
            // weight(1f) gives the label all width left after the toggle, keeping the toggle at
            // the row's end; long labels are clipped instead of pushing it out.
            CaptionText(
                text = "Show Captions",
                style = ZmTextStyle.BodyStyle,
                modifier = Modifier.weight(1f),
                color = CaptionTheme.colors().l2(),
                overflow = TextOverflow.Clip
            )
            CaptionToggle(
                checked,
                onCheckedChange,
                false,
                true
            )
        }

        // An empty subtitle draws neither the spacer nor the text, so no blank gap follows the
        // toggle row.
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
 * Full transcript view: a header, then exactly one of empty state, loading indicator or caption
 * list, chosen from uiState.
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
        ZmCaptionUIHeader(
            "Full Transcript",
            onHeaderClick
        )

        when {
            // Branch order matters: the empty check runs before the loading check, so an empty
            // transcript shows the empty state even while isLoading() is true, and only a
            // non-empty, loaded state reaches the list.
            uiState.isTranscriptEmpty() -> {
                CaptionEmptyStateUI(
                    "No transcript available",
                    Modifier.fillMaxSize()
                )
            }

            uiState.isLoading() -> {
                CaptionLoadingUI(Modifier.fillMaxSize())
            }

            else -> {
                // onAction4, onAction5 and onAction6 are passed on as the reset-search,
                // enter-full-transcript and close handlers.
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

// Lambda entry points that forward to the caption composables, their restart callbacks and helpers.

fun captionFooterContentLambda(): Unit = captionFooterContent()

fun captionEmptyRowContentLambda(): Unit = captionEmptyRowContent()

/**
 * The first two arguments are swapped on the way through: this entry takes modifier before text,
 * while captionLabelContent expects text first. Callers must keep this order, and anyone changing
 * either signature must keep the swap in step.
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
 * changed and changed1 are two separate Int arguments passed on in the same order. Swapping them
 * would hand each flag word to the wrong slot of captionMenuEntryContent without any type error.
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

fun previewSaveActionLambda(): Unit = previewSaveAction()

fun captionDividerPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionDividerPreview(changed, composer, force)

fun captionIconPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionIconPreview(changed, composer, force)

fun captionBoxContentLambda(
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionBoxContent(modifier, changed, defaults, composer, force)

fun previewSelectActionLambda(): Unit = previewSelectAction()

fun captionSubtitlePreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionSubtitlePreview(changed, composer, force)

fun captionColumnContentLambda(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    scope: ColumnScope,
    composer: Composer,
    force: Int,
): Unit = captionColumnContent(title, checked, onCheckedChange, scope, composer, force)

fun captionMessageBodyLambda(
    modifier: Modifier,
    showSpeaker: Boolean,
    message: CaptionData,
    composer: Composer,
    force: Int,
): Unit = captionMessageBody(modifier, showSpeaker, message, composer, force)

fun previewConfirmActionLambda(): Unit = previewConfirmAction()

fun previewSettingsActionLambda(): Unit = previewSettingsAction()

fun captionBadgePreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionBadgePreview(changed, composer, force)

fun captionSearchFieldContentLambda(
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionSearchFieldContent(modifier, changed, defaults, composer, force)

/**
 * messages and onItemClick are star-projected, so nothing here can read typed items or call the
 * callback with arguments. They are only relayed, and their element and argument types are
 * whatever captionListContent expects.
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

fun previewCancelActionLambda(): Unit = previewCancelAction()

fun captionHintPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionHintPreview(changed, composer, force)

fun previewLanguageActionLambda(): Unit = previewLanguageAction()

/**
 * onOptionChange is star-projected as well, so its argument types are fixed by
 * captionSettingsPanelContent, not here. The many () -> Unit callbacks share one type, so a
 * reordering mistake would still compile.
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
 * invokeAndReturnUnitLambda, invokeCallbackLambda and invokeActionLambda all take one () -> Unit
 * and forward it. Which of them a caller uses decides only which helper runs.
 */
fun invokeAndReturnUnitLambda(action: () -> Unit): Unit = invokeAndReturnUnit(action)

/**
 * Both Boolean arguments go to ignoredResult, and this entry returns Unit whatever that call
 * computes.
 */
fun ignoredResultLambda(first: Boolean, second: Boolean): Unit = ignoredResult(first, second)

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

fun captionHeadingPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionHeadingPreview(changed, composer, force)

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
 * Same shape as ignoredResultLambda. Both flags are forwarded, and nothing comes back.
 */
fun noOpBooleanPairLambda(first: Boolean, second: Boolean): Unit = noOpBooleanPair(first, second)

fun captionLanguageMenuPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionLanguageMenuPreview(changed, composer, force)

fun previewMoreActionLambda(): Unit = previewMoreAction()

fun captionMessageItemLambda(
    message: CaptionData,
    showSpeaker: Boolean,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionMessageItem(message, showSpeaker, modifier, changed, defaults, composer, force)

fun previewToggleActionLambda(): Unit = previewToggleAction()

fun previewDismissActionLambda(): Unit = previewDismissAction()

/**
 * size is a plain Float passed straight through. Any unit or range rule belongs to madeSpacer.
 */
fun madeSpacerLambda(
    size: Float,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = madeSpacer(size, modifier, changed, defaults, composer, force)

fun invokeCallbackLambda(action: () -> Unit): Unit = invokeCallback(action)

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
 * scope is the LazyListScope of the caller's list. This entry therefore only makes sense while
 * that list's content block is being built.
 */
fun buildMessageListLambda(messages: List<*>, scope: LazyListScope): Unit = buildMessageList(messages, scope)

/**
 * The key is typed Any, so whatever value getMessageKey picks is returned as is. Lazy lists expect
 * item keys to be unique within one list.
 */
fun getMessageKeyLambda(message: CaptionData): Any = getMessageKey(message)

/**
 * This entry only reads the given LazyListState and returns the callee's answer. The result can
 * change on every scroll.
 */
fun isLastItemVisibleLambda(state: LazyListState): Boolean = isLastItemVisible(state)

fun captionHelpContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionHelpContent(changed, composer, force)

fun captionNoticeContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionNoticeContent(changed, composer, force)

fun captionAvatarContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionAvatarContent(changed, composer, force)

fun emptyResultLambda(): Unit = emptyResult()

fun captionMessageContentLambda(): Unit = captionMessageContent()

fun invokeActionLambda(action: () -> Unit): Unit = invokeAction(action)

fun captionLegendContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionLegendContent(changed, composer, force)

fun captionTooltipContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionTooltipContent(changed, composer, force)

fun captionCloseContentLambda(): Unit = captionCloseContent()

fun captionSectionContentLambda(
    expanded: Boolean,
    title: String,
    scope: ColumnScope,
    composer: Composer,
    force: Int,
): Unit = captionSectionContent(expanded, title, scope, composer, force)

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

fun previewBackActionLambda(): Unit = previewBackAction()

fun captionOverlayContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionOverlayContent(changed, composer, force)

/**
 * The list is star-projected, so its element type is not checked here. Behaviour on an empty list
 * is whatever getFirstMessageLength does.
 */
fun getFirstMessageLengthLambda(messages: List<*>): Int = getFirstMessageLength(messages)

/**
 * config and state are passed together with a matching changed and changed1 pair. As with the
 * other wide entries, all ten callbacks are positional, and most are () -> Unit, so the compiler
 * cannot catch a transposed pair.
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

fun previewRetryActionLambda(): Unit = previewRetryAction()

fun captionCheckboxContentLambda(): Unit = captionCheckboxContent()

fun captionPlaceholderContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionPlaceholderContent(changed, composer, force)

fun previewCloseActionLambda(): Unit = previewCloseAction()

fun captionScrollBarContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionScrollBarContent(changed, composer, force)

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

@Composable
fun ZmCaptionAdvancedHeader(
    title: String,
    onBackClick: () -> Unit,
    backButtonIconRes: Int = R.drawable.zm_ic_btn_back_gray,
    closeButtonIconRes: Int = R.drawable.zm_ic_btn_close_gray,
    showBackButton: Boolean = true,
    showCloseButton: Boolean = false,
    showEditButton: Boolean = false,
    showConfigFullButton: Boolean = false,
    onCloseButtonEvent: (() -> Unit)? = null,
    onEditButtonEvent: (() -> Unit)? = null,
    onShareConfigEvent: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val dimens = CaptionDimens
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(dimens.headerPadding()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Back takes priority, so when both flags are set only the back button is shown.
        if (showBackButton) {
            ActionButton(
                modifier = Modifier.size(48.dp),
                icon = ImageVector.vectorResource(id = backButtonIconRes),
                contentDescription = stringResource(R.string.zm_btn_back),
                style = ActionButtonStyle.Plain,
                size = ActionButtonSize.Regular,
                onClick = onBackClick
            )
        } else if (showCloseButton) {
            ActionButton(
                modifier = Modifier.size(48.dp),
                onClick = onCloseButtonEvent ?: onBackClick,
                icon = ImageVector.vectorResource(id = closeButtonIconRes),
                contentDescription = "Close",
                style = ActionButtonStyle.Plain,
                size = ActionButtonSize.Regular
            )
        } else {
            // Fills the 48dp leading slot so the title keeps the same position when no button is
            // shown.
            Spacer(modifier = Modifier.size(48.dp))
        }

        CaptionText(
            text = title,
            style = ZmTextStyle.HeaderTitle,
            color = ZmThemeLocal.colors().primaryText(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimens.titleHorizontalPadding())
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            if (showEditButton) {
                ActionButton(
                    modifier = Modifier.size(48.dp),
                    onClick = onEditButtonEvent ?: {},
                    icon = ZmIconConverter.toImageVector(ZmIcons.Settings.icon()),
                    contentDescription = "Settings",
                    style = ActionButtonStyle.Plain,
                    size = ActionButtonSize.Regular
                )
            }
            if (showConfigFullButton) {
                TextButton(
                    onClick = onShareConfigEvent ?: {},
                    content = CaptionTheme.headerButtonContent()
                )
            }
        }
    }
}

private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// True when the list is empty or its last item is fully visible (15 px tolerance).
private fun checkScrollPosition(listState: LazyListState): Boolean {
    val isAtBottom = listState.layoutInfo.let { info ->
        val lastVisibleItem = info.visibleItemsInfo.lastOrNull()
        // -1 when nothing is visible, which can never reach totalCount - 1 for a non-empty list.
        val lastIndex = lastVisibleItem?.index ?: -1
        val totalCount = info.totalItemsCount
        // && binds tighter than ||, so an empty list returns true before any item is read.
        // Otherwise the last visible item must be the final item, and its bottom edge may overrun
        // the viewport end by at most 15 px. Example: offset 900 + size 120 = 1020 against
        // viewport end 1000 fails, since 1020 > 1015.
        totalCount == 0 || lastIndex >= totalCount - 1 &&
            lastVisibleItem != null &&
            (lastVisibleItem.offset + lastVisibleItem.size) <= info.viewportEndOffset + 15 &&
            lastIndex == totalCount - 1
    }
    return isAtBottom
}

private fun lastMessageTextLength(messages: List<CaptionData>): Int {
    // Returns 0 for an empty list or when the last message has null text.
    return messages.lastOrNull()?.text?.length ?: 0
}

private fun buildCaptionMessageList(messages: List<CaptionData>, scope: LazyListScope) {
    // Keys come from id, so ids must be unique within the list; LazyList rejects duplicate keys.
    // Stable keys keep each row's state attached to the same message across updates.
    scope.items(messages, key = { getCaptionMessageKey(it) }) { message ->
        TranscriptionMessageItem(message = message)
    }
    // The footer is added after the messages, so it is always the list's final item.
    scope.item(content = CaptionTheme.listFooterContent())
}

private fun getCaptionMessageKey(msg: CaptionData): Any {
    return msg.id
}

@Composable
fun TranscriptionMessageItem(
    message: CaptionData,
    showTopDivider: Boolean = true,
    modifier: Modifier = Modifier
) {
    ZmThemedContent {
        Column(modifier = modifier) {
            if (showTopDivider) {
                HorizontalDivider()
            }
            // Null text is rendered as an empty line rather than skipped.
            Text(text = message.text ?: "")
        }
    }
}

private fun noOp() {
}

private fun ignoreFlags(first: Boolean, second: Boolean) {
}

/**
 * Composable function responsible for rendering a stateful caption detail screen UI.
 * This component supports header rendering, empty state, loading state, and a list of captions.
 * It also handles event callbacks for user interactions like search, copy, etc.
 *
 * Used for displaying detailed caption content with advanced customization options.
 *
 * @param headerUIState Configuration for the caption header UI (title, icons, etc.)
 * @param uiState Current UI state for captions (empty, loading, messages, etc.)
 * @param onBackClick Callback for back button click
 * @param onLanguageSelected Callback for language selection, dropdown click
 * @param onSearchClick Callback for search button click
 * @param onOptionsClick Callback for options menu button click
 * @param onTranscriptClick Callback for transcript button click
 * @param onCopyClick Callback for copy message button click
 * @param onExportClick Callback for export message button click
 * @param onCloseClick Callback for close session button click
 * @param modifier Optional modifier for styling and positioning
 * @return Unit
 */
@Composable
fun CaptionDetailContentUI(
    headerUIState: CaptionDialogConfig,
    uiState: CaptionDialogState,
    onBackClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onOptionsClick: () -> Unit = {},
    onLanguageSelected: (String, String) -> Unit = { _, _ -> },
    onTranscriptClick: () -> Unit = {},
    onCopyClick: () -> Unit = {},
    onExportClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The column takes the caller's modifier and fills all available space, so the content branch
    // below can stretch into the height left under the header.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- Header Section ---
        ZmCaptionAdvancedHeader(
            title = headerUIState.title,
            onBackClick = onBackClick,
            showSearchIcon = headerUIState.isSearchVisible,
            showSettingsIcon = headerUIState.isSettingsVisible,
            showLanguageIcon = headerUIState.isLanguageVisible,
            showCloseIcon = headerUIState.isCloseVisible,
            onSettingsClick = onOptionsClick,
            onSearchClick = onSearchClick,
            modifier = modifier,
        )
        // --- Content Section ---
        when {
            // Branch order decides precedence: the first matching condition wins, so a state that
            // reports both empty and loading shows the empty UI, not the loading indicator.
            uiState.isEmpty() -> {
                // The empty-state title is a fixed literal, so it does not follow the header title
                // or any language selection.
                CaptionEmptyStateUI(
                    title = "No captions available",
                    modifier = Modifier.fillMaxSize()
                )
            }
            // Reached only when the state is not empty, so the loading indicator never replaces an
            // empty state.
            uiState.isLoading() -> {
                // A fresh Modifier is used here rather than the caller's, so any padding or size
                // passed in is not applied twice to the content.
                captionLoadingUI(modifier = Modifier.fillMaxSize())
            }
            else -> {
                // Any state that is neither empty nor loading renders the message list, including
                // whatever uiState.messages holds at that moment. Language selection reaches the
                // list as its translate callback, so picking a language is reported with two
                // strings.
                captionMessageList(
                    messages = uiState.messages,
                    isAutoScrollEnabled = uiState.isAutoScrollEnabled,
                    onTransClick = onLanguageSelected,
                    onCopyClick = onCopyClick,
                    onExportClick = onExportClick,
                    onCloseClick = onCloseClick,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Composable function responsible for rendering a header within the caption settings screen.
 *
 * This function displays a UI header with a title, icon, and a back navigation button.
 *
 * @param title The title string to be displayed in the header.
 * @param icon Drawable resource ID for the leading icon (e.g., back arrow).
 * @param onBackClick Callback invoked when the back button is clicked.
 * @param modifier Optional modifier for styling and positioning the header.
 * @return Unit
 */
@Composable
@result.TrackedMethod
fun CaptionSettingsHeader(
    title: String,
    icon: Int,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // --- Header Component ---
    ZmCaptionUIHeader(
        leadingIcon = icon,
        title = title,
        onBackClick = onBackClick,
        modifier = modifier
    )
}

//endregion

//region ENABLE SECTION COMPONENT

/**
 * Composable function responsible for rendering a toggle UI section for enabling a caption setting.
 *
 * This function displays a checkbox row with associated hint text,
 * allowing the user to enable or disable a specific caption feature.
 *
 * @param isChecked Boolean value representing the current enabled state of the caption setting.
 * @param hint String hint shown next to the toggle.
 * @param onToggleEnabled Callback invoked when the toggle state changes.
 * @param modifier Optional modifier for styling and positioning the component.
 */
@Composable
fun CaptionEnableSection(
    isChecked: Boolean,
    hint: String,
    onToggleEnabled: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // --- Compute card modifier and elevation ---
    val cardModifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(CaptionDimens.instance.cornerRadius()))

    // Elevation, like the corner radius above, is read from the shared CaptionDimens instance on
    // every recomposition instead of being a fixed value.
    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = CaptionDimens.instance.elevation(),
    )

    // --- Render enable section card ---
    Card(
        modifier = cardModifier,
        colors = CardDefaults.cardColors(
            containerColor = CaptionTheme.instance.colors().containerColor()
        ),
        elevation = cardElevation
    ) {
        // --- Toggle checkbox with hint ---
        ZmCaptionCheckboxRowWithHint(
            label = hint,
            checked = isChecked,
            onCheckedChange = onToggleEnabled,
            iconPainter = null
        )
    }
}

//endregion

@Composable
public fun CaptionLanguageOption(
  title: String,
  subtitle: String,
  visible: Boolean,
  onClick: Function0<Unit>,
  description: String? = null,
  modifier: Modifier = Modifier
) {
  // When hidden, nothing is emitted, so the row takes no space at all.
  if (!visible) {
    return
  }
  // The clip comes before clickable so the press ripple stays inside the rounded corners, and the
  // padding comes after it so the padded area also takes clicks.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(CaptionDimens.cornerRadius()))
      .clickable {
        onClick()
      }
      .padding(horizontal = CaptionDimens.horizontalPadding(), vertical = CaptionDimens.verticalPadding()),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The weight takes all width the arrow icon does not need, which keeps the icon at the end of
    // the row.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      CaptionText(text = title, style = ZmTextStyle.TitleStyle, color = CaptionTheme.colors().primaryColor(),
        overflow = TextOverflow.Clip)
      // An empty subtitle skips its spacer as well, so no gap is left under the title.
      if (subtitle.length > 0) {
        Spacer(modifier = Modifier.height(CaptionDimens.spacerHeight()))
        CaptionText(text = subtitle, style = ZmTextStyle.SubtitleStyle, color = CaptionTheme.colors().secondaryColor(),
          overflow = TextOverflow.Clip)
      }
      // A null or empty description is dropped along with its spacer.
      if (description != null && description.length > 0) {
        Spacer(modifier = Modifier.height(CaptionDimens.spacerHeight()))
        CaptionText(text = description, style = ZmTextStyle.SubtitleStyle, color = CaptionTheme.colors().secondaryColor(),
          overflow = TextOverflow.Clip)
      }
    }
    Icon(
      imageVector = ImageVector.vectorResource(id = R.drawable.zm_next_arrow_v2),
      contentDescription = "Select",
      modifier = Modifier.size(CaptionDimens.iconSize()),
      tint = CaptionTheme.colors().iconColor()
    )
  }
}

private fun readFlag(state: MutableState<Boolean>): Boolean {
  return state.value
}

private fun readFlag(state: State<Boolean>): Boolean {
  return state.value
}

// Content of a transcription message item: optional sender header, the sentence and an optional tag.
@Composable
private fun TranscriptionMessageItemContent(
  modifier: Modifier,
  showSender: Boolean,
  message: CaptionData
) {
  Column(modifier, verticalArrangement =
    Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // The avatar, name and detail header is drawn only when showSender is true.
    if (showSender) {
      Column(modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.padding(vertical = CaptionDimens.verticalPadding()),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically) {
          AvatarView(
            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(12)),
            sp = 20.sp,
            info = remember(message.avatarText()) {
              // Remembered per avatar text, so the info is rebuilt only when that text changes.
              // Null or empty text gives null info.
              val avatarText: String? = message.avatarText()
              if (avatarText != null && avatarText.length > 0) AvatarInfo(avatarText) else null
            }
          , onClick = message.avatarAction())
          Spacer(modifier = Modifier.width(CaptionDimens.spacerWidth()))
          CaptionText(modifier = Modifier.padding(CaptionDimens.contentPadding()), text =
            message.name(), style = ZmTextStyle.NameStyle, color = CaptionTheme.colors().primaryColor(),
            overflow = TextOverflow.Clip)
          Spacer(modifier = Modifier.width(CaptionDimens.spacerWidth()))
        }
        CaptionText(modifier = Modifier.padding(vertical = CaptionDimens.verticalPadding()),
          text = message.detail(), style = ZmTextStyle.DetailStyle, color = CaptionTheme.colors().secondaryColor(),
          overflow = TextOverflow.Clip)
      }

    }
    val sentence: String? = message.footer()
    // Only null skips the sentence, so an empty footer still takes its label padding.
    if (sentence != null) {
      CaptionText(modifier = Modifier.padding(CaptionDimens.labelPadding()), text = sentence, style =
        ZmTextStyle.TitleStyle, color = CaptionTheme.colors().primaryColor(), overflow = TextOverflow.Clip)
    }
    // The tag is read only when hasTag() is true. An empty tag is skipped together with its
    // spacer.
    val tag: String? = if (message.hasTag()) message.tag() else null
    if (tag != null && tag.length > 0) {
      Spacer(modifier = Modifier.height(CaptionDimens.spacerHeight()))
      CaptionText(modifier = Modifier.padding(CaptionDimens.labelPadding()), text = tag, style =
        ZmTextStyle.SubtitleStyle, color = CaptionTheme.colors().secondaryColor(), overflow = TextOverflow.Clip)
    }
  }
}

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

@Composable
fun CaptionListPanel(
    messages: List<TranscriptionMessage>,
    enabled: Boolean,
    onScrollPositionChanged: (Int, Boolean) -> Unit,
    onScrollToBottomProcessed: () -> Unit,
    onUserStartScrolling: () -> Unit = {},
    onUserStopScrolling: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    var isAutoScrolling by remember { mutableStateOf(false) }

    var hasUserScrolled by remember { mutableStateOf(false) }

    // Also true when all items fit or the list is empty, since nothing can scroll forward.
    val isAtListBottom by remember {
        derivedStateOf {
            !lazyListState.canScrollForward
        }
    }


    LaunchedEffect(lazyListState) {
        var wasScrolling = false
        snapshotFlow {
            Triple(
                lazyListState.isScrollInProgress,
                lazyListState.firstVisibleItemIndex,
                isAtListBottom
            )
        }.collect { (isScrolling, firstVisibleIndex, atBottom) ->
            // A scroll that starts while no auto-scroll runs comes from the user
            if (isScrolling && !wasScrolling && !isAutoScrolling) {
                hasUserScrolled = true
                onUserStartScrolling()
            } else if (!isScrolling && wasScrolling) {
                onUserStopScrolling()
                // A user scroll that ends at the bottom resumes auto-follow.
                if (atBottom) {
                    hasUserScrolled = false
                }
            }
            wasScrolling = isScrolling
            // Reports on every change of scrolling, first visible index or bottom state.
            onScrollPositionChanged(firstVisibleIndex, atBottom)
        }
    }

    LaunchedEffect(messages.size, isAutoScrolling) {
        if (messages.isEmpty() || isAutoScrolling) return@LaunchedEffect

        // Waits 100 ms for layout to settle after new messages before checking the bottom; a newer
        // change restarts the effect and drops this check.
        delay(100L)
        if (isAtListBottom) {
            if (!isAutoScrolling) {
                hasUserScrolled = false
            }
        }
    }

    LaunchedEffect(messages.size, hasUserScrolled, isAutoScrolling) {
        if (!hasUserScrolled && !isAutoScrolling && messages.isNotEmpty()) {
            // Set before scrolling starts so the collector does not count this programmatic scroll
            // as a user scroll.
            isAutoScrolling = true

            // The scroll runs in the composition's scope, not the effect's, because setting
            // isAutoScrolling restarts this effect and would cancel a scroll launched inside it.
            coroutineScope.launch {
                // The isNotEmpty guard keeps this index at 0 or above.
                lazyListState.scrollToItem(messages.size - 1)
                onScrollToBottomProcessed()
                isAutoScrolling = false
            }
        }
    }

    // Also follows changes of the latest message, not only of the list size
    val lastMessage by remember(messages) {
        derivedStateOf {
            messages.lastOrNull()
        }
    }

    LaunchedEffect(lastMessage, hasUserScrolled, isAutoScrolling) {
        if (!hasUserScrolled && !isAutoScrolling && messages.isNotEmpty()) {
            isAutoScrolling = true

            coroutineScope.launch {
                lazyListState.scrollToItem(messages.size - 1)
                onScrollToBottomProcessed()
                isAutoScrolling = false

            }
        }
    }



    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(ZmDimens.instance.listItemSpacing()),
        ) {
            buildMessageList(messages, this)
        }
    }
}
