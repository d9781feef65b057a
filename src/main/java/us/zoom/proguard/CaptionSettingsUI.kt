/*
 * Draws the caption settings page from a CaptionPanelState and reports each tap through the
 * callbacks it is given. It keeps only one value of its own, the original-beside-translation
 * switch. The caption switch follows isCaptionFlagEnabled and is disabled while isLocked. Each
 * optional row appears only when its flag in the state is set. Both language rows pass a
 * LanguageType to one shared callback, so the caller decides which selector opens. Every settings
 * entry below the title row is drawn with SwitchRow or OptionRow.
 */
package us.zoom.proguard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.features.captions.data.LanguageType
import us.zoom.videomeetings.R

/**
 * The caption settings page: captions on or off (not while the host locked them), my speaking
 * language and my caption language, translation, the original line beside the translation, and
 * the host settings and the full transcript.
 */
object CaptionSettingsUI {
    @Composable
    fun Content(
        uiState: CaptionPanelState,
        onBackClick: () -> Unit,
        onEnableCaptions: (Boolean) -> Unit,
        onLanguageClick: (LanguageType) -> Unit,
        onEnableTranslation: () -> Unit,
        onEnableOriginalAndTranslation: (Boolean) -> Unit,
        onHostSettingsClick: () -> Unit,
        onViewFullTranscriptClick: () -> Unit,
    ) {
        // This value is held in composition, not in uiState. It starts off each time the page
        // enters composition and is never read from the state, so it can differ from what the
        // caller last applied.
        var showOriginalAndTranslated by remember { mutableStateOf(false) }
        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBackClick) {
                    Text(text = stringResource(R.string.zm_btn_back))
                }
                Text(text = stringResource(R.string.zm_caption_setting_478812))
            }
            // checked comes from the state, so this switch moves only when the caller supplies a
            // new isCaptionFlagEnabled. onEnableCaptions receives the requested value.
            SwitchRow(stringResource(R.string.zm_btn_captions_378194), uiState.isCaptionFlagEnabled, !uiState.isLocked, onEnableCaptions)
            if (uiState.isMySpokenLanguageVisible) {
                // The row is clickable unless isMySpokenLanguageDisabled is set. A null
                // speakingLanguageName shows the label with no value.
                OptionRow(
                    stringResource(R.string.zm_multi_my_speaking_language_478812),
                    uiState.speakingLanguageName,
                    !uiState.isMySpokenLanguageDisabled,
                ) { onLanguageClick(LanguageType.SPEAKING) }
            }
            if (uiState.isTranslateLangVisible) {
                // The value shown here is isReboundScreenMesg, and the row is always clickable.
                OptionRow(stringResource(R.string.zm_cc_item_my_caption_language_561470), uiState.isReboundScreenMesg, true) {
                    onLanguageClick(LanguageType.TRANSLATION)
                }
            }
            // Both translation rows appear together, and only while isTranslationAvailable is set.
            if (uiState.isTranslationAvailable) {
                OptionRow(stringResource(R.string.zm_caption_enable_translation_title_940554), null, true, onEnableTranslation)
                SwitchRow(stringResource(R.string.zm_caption_translations_setting_877437), showOriginalAndTranslated, true) {
                    // The local value is set before the callback runs, so the switch flips at once
                    // whatever the caller does with the change.
                    showOriginalAndTranslated = it
                    onEnableOriginalAndTranslation(it)
                }
            }
            // Only isMeetingHost controls whether the host settings entry shows.
            if (uiState.isMeetingHost) {
                OptionRow(stringResource(R.string.zm_host_captions_allow_478812), null, true, onHostSettingsClick)
            }
            if (uiState.isLiveTranscriptionVisible) {
                OptionRow(stringResource(R.string.zm_meeting_transcripts_647125), null, true, onViewFullTranscriptClick)
            }
        }
    }

    @Composable
    private fun SwitchRow(label: String, checked: Boolean, enabled: Boolean, onChange: (Boolean) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all the remaining width, which pushes the switch to the
            // end of the row.
            Text(text = label, modifier = Modifier.weight(1f))
            Switch(checked = checked, onCheckedChange = onChange, enabled = enabled)
        }
    }

    @Composable
    private fun OptionRow(label: String, value: String?, enabled: Boolean, onClick: () -> Unit) {
        // clickable is applied before padding, so the padding is part of the touch area. With
        // enabled false the row ignores taps, but its text looks the same.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = label, modifier = Modifier.weight(1f))
            // A null value draws nothing after the label.
            value?.let { Text(text = it) }
        }
    }
}
