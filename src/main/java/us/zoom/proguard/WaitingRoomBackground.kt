/*
 * Two composables share this name and differ only in their parameters. One draws the join controls
 * under the preview; the other fills the screen with the themed backdrop and camera preview, then
 * adds the audio state's alert effect. Neither keeps state of its own: each shows only what the
 * passed state objects hold, and each tap goes to a callback, so nothing on screen changes until
 * the caller updates that state.
 */
package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/**
 * The join part under the video preview: the host's virtual background download (its text and stop), the audio
 * choices, "always show video preview" and the join button (enabled while the name is not blank).
 */
@Composable
fun WaitingRoomBackground(
    uiState: VideoPreviewUiState,
    previewState: VideoPreviewSettings,
    onCheckedChange: (Boolean) -> Unit,
    onStop: () -> Unit,
    onJoin: () -> Unit,
    onOptionSelected: (Int) -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)) {
        // The download row appears only while isVBDownloadShown is true. Its caption takes weight
        // 1f, so the stop button stays at the row's end however long the text is.
        if (uiState.isVBDownloadShown) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CaptionText(
                    style = ZmTextStyle.Caption,
                    text = uiState.vbDownloadDesc,
                    color = ZmThemeLocal.current.t2(),
                    modifier = Modifier.weight(1f),
                )
                TextButton(onClick = onStop) {
                    CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_stop_245134))
                }
            }
        }
        // Each option gets one row. Both the row's click and its radio button report the option's
        // index, so a tap anywhere on the row selects it.
        uiState.options.forEachIndexed { index, option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOptionSelected(index) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A radio is checked only when its index equals selectedOption. For example,
                // selectedOption 1 checks the second row, and a value outside the list's range
                // checks none.
                RadioButton(selected = index == uiState.selectedOption, onClick = { onOptionSelected(index) })
                CaptionText(style = ZmTextStyle.Body, text = option, color = ZmThemeLocal.current.textPrimary())
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox passes the new value to onCheckedChange without keeping it, so it
            // changes on screen only after the caller updates isAlwaysShowPreview.
            Checkbox(checked = uiState.isAlwaysShowPreview, onCheckedChange = onCheckedChange)
            CaptionText(
                style = ZmTextStyle.Body,
                text = stringResource(R.string.zm_lbl_video_preview_always_show),
                color = ZmThemeLocal.current.textPrimary(),
            )
        }
        // Join is disabled when the display name is empty or only whitespace; a name of "  " keeps
        // it off.
        Button(
            onClick = onJoin,
            enabled = previewState.displayName().isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_join))
        }
    }
}

/** The waiting room's backdrop: my camera while my video is on, under the page; and the audio state's dialogs. */
@Composable
fun WaitingRoomBackground(audioState: PreviewAudioState) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(ZmThemeLocal.current.backgroundColor())) {
        // The preview is drawn inside the Box, so it sits over the theme's background colour and
        // fills the same area.
        PreviewVideo(audioState, Modifier.fillMaxSize())
    }
    // MicAlertEffect is called after the Box rather than inside it, so it is not a child of the
    // backdrop's layout.
    MicAlertEffect(audioState)
}
