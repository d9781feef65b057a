/*
 * Draws the waiting room as one padded column driven by a WaitingRoomState and a
 * PreviewAudioState. It changes no state itself; each tap goes to one of the callbacks. The video
 * area switches between a single play button and a pause-or-resume button plus a stop button,
 * depending on isVideoPlaying and isVideoPaused. The controller must therefore flip those flags
 * for the buttons to change.
 */
package us.zoom.proguard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/**
 * The waiting room over its backdrop: close and leave, the meeting's topic, time and waiting message, the waiting
 * room video's controls and download progress. Back goes to [onBackPressed]. The page's join, decline and skip
 * handlers ([onCancel], [onAccept], [onClosePage]) have no element here.
 */
@Composable
fun WaitingRoomContent(
    state: WaitingRoomState,
    onCancel: () -> Unit,
    onAccept: () -> Unit,
    onRetry: () -> Unit,
    onSettings: () -> Unit,
    onBack: () -> Unit,
    onOpenActivity: () -> Unit,
    onDismiss: () -> Unit,
    onLeave: () -> Unit,
    audioState: PreviewAudioState,
    onClosePage: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // While this composable is shown, back presses go to onBackPressed instead of the default back
    // handling.
    BackHandler(onBack = onBackPressed)
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        Row {
            // Close runs onDismiss and Leave runs onLeave; neither is asked about first here.
            TextButton(onClick = onDismiss) {
                CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_close))
            }
            TextButton(onClick = onLeave) {
                CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_leave))
            }
        }
        // The topic, time and message are drawn as given, and WaitingRoomState defaults each of
        // them to an empty string.
        CaptionText(style = ZmTextStyle.TitleStyle, text = state.topic, color = ZmThemeLocal.current.textPrimary())
        CaptionText(style = ZmTextStyle.Caption, text = state.meetingTime, color = ZmThemeLocal.current.t2())
        CaptionText(
            style = ZmTextStyle.Body,
            text = state.waitingMessage,
            color = ZmThemeLocal.current.textPrimary(),
            modifier = Modifier.padding(vertical = 8.dp),
        )
        if (state.isVideoPlaying) {
            // The bar shows only for values from 1 to 99, so 0, 100 and anything above 100 hide
            // it. A value of 45 fills 0.45 of the width.
            if (state.downloadProgress in 1..99) {
                LinearProgressIndicator(
                    progress = { state.downloadProgress / 100f },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Row {
                // While paused, this button reads resume and runs onOpenActivity; otherwise it
                // reads pause and runs onBack.
                TextButton(onClick = if (state.isVideoPaused) onOpenActivity else onBack) {
                    CaptionText(
                        style = ZmTextStyle.ButtonStyle,
                        text = stringResource(if (state.isVideoPaused) R.string.zm_btn_resume else R.string.zm_btn_pause),
                    )
                }
                // The stop label runs onSettings.
                TextButton(onClick = onSettings) {
                    CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_stop_245134))
                }
            }
        } else {
            // With no video playing, the play button runs onRetry.
            TextButton(onClick = onRetry) {
                CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_play))
            }
        }
        // Join audio is offered only while audio is off and audio may be chosen in a dialog; the
        // tap goes to audioState's own handler.
        if (!audioState.isAudioOn && audioState.isAudioSelectInDialogEnabled) {
            TextButton(onClick = audioState.onAudioJoinClicked) {
                CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_join_audio_98431))
            }
        }
    }
}
