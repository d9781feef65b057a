package us.zoom.component.features.captions.ui

import android.content.res.Resources
import android.os.Build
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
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
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

@Composable
@Preview(showBackground = true)
private fun CaptionLoadingUIPreview() {
    ZmThemeLocal {
        CaptionLoadingUI()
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
 * Settings row with text on the left and a switch drawn from captionToggleUi on the right.
 */
@Composable
private fun CaptionToggleOption(
    primaryText: String,
    secondaryText: String?,
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The row itself is not clickable; only the track box toggles.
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
            // A null secondaryText drops the line and its spacing, so the primary text stands
            // alone.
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
        // Stateless toggle: a tap reports the opposite of isEnabled and nothing changes until the
        // caller passes the new value back in. trackAlignment places the thumb at one end of the
        // track.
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
            Box(
                modifier = Modifier
                    .size(toggleState.thumbSize)
                    .padding(toggleState.thumbPadding)
            )
        }
    }
}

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
        Column {
            CaptionText(text = "Option 1")
            CaptionSpacer()
            CaptionText(text = "Option 2")
        }
    }
}

/**
 * Full-size box with a centred progress indicator, used while caption data loads.
 */
@Composable
fun CaptionLoadingUI(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = CaptionTheme.colors.progressIndicator
        )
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
