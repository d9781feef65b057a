/*
 * Lays out the pre-join preview as a stack of layers in a Box. The camera view fills the Box, the
 * leave and settings buttons sit at the top, and the name, name tag and audio and camera buttons
 * sit at the bottom. In a Box, later children draw over earlier ones, so every button sits above
 * the video. All state arrives through parameters, and each click is forwarded unchanged to its
 * callback. Only PreviewVideo touches a platform view, and it restarts the camera just when the
 * selected id changes.
 */
package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belrozo.videobox.confapp.CmmUserNameTag
import us.zoom.component.features.joinflow.avpreview.ui.ZmPreviewCameraRenderView
import us.zoom.videomeetings.R

/**
 * The video preview before joining: my camera while my video is on (and the camera is allowed), my name with its
 * name tag and the edit button, leave and settings, and the audio/camera buttons the audio state offers.
 */
@Composable
fun ZmPreviewContent(
    modifier: Modifier,
    userNameTag: CmmUserNameTag,
    previewState: VideoPreviewSettings,
    audioState: PreviewAudioState,
    onEditNameClicked: () -> Unit,
    onLeaveClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
) {
    // The themed background is what shows while PreviewVideo draws nothing, that is, while video
    // is off or not permitted.
    Box(modifier = modifier.background(ZmThemeLocal.current.backgroundColor())) {
        // Composed first so that it lies beneath every other layer.
        PreviewVideo(audioState, Modifier.fillMaxSize())
        // Leave comes first and settings second, from the start edge.
        Row(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.TopCenter)) {
            TextButton(onClick = onLeaveClicked) {
                CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_leave))
            }
            TextButton(onClick = onSettingsClicked) {
                CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_settings))
            }
        }
        // The column sits at the bottom start with 8dp of padding on every side.
        Column(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomStart)
            .padding(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The name comes from the preview settings; the name tag below it is a separate
                // value.
                CaptionText(
                    style = ZmTextStyle.Body,
                    text = previewState.displayName(),
                    color = ZmThemeLocal.current.textPrimary(),
                )
                TextButton(onClick = onEditNameClicked) {
                    CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_edit))
                }
            }
            // An invalid tag leaves out the whole line, so the buttons move up under the name.
            if (userNameTag.isValid()) {
                CaptionText(style = ZmTextStyle.Caption, text = userNameTag.getName(), color = ZmThemeLocal.current.t2())
            }
            Row {
                // The join-audio button appears only when the audio state enables audio selection.
                if (audioState.isAudioSelectInDialogEnabled) {
                    TextButton(onClick = audioState.onAudioJoinClicked) {
                        CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_join_audio_98431))
                    }
                }
                // The switch-camera button appears only when the audio state offers more than one
                // camera.
                if (audioState.canSwitchCamera) {
                    TextButton(onClick = audioState.onSwitchCamera) {
                        CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_video_effects_btn_switch_camera_327545))
                    }
                }
            }
        }
    }
}

/**
 * My camera (the preview's selected camera) while my video is on and allowed; nothing otherwise. The camera is
 * restarted only when another camera is selected, not on every change of the audio state.
 */
@Composable
internal fun PreviewVideo(audioState: PreviewAudioState, modifier: Modifier) {
    // If either flag turns false, the AndroidView leaves the composition and its view is dropped.
    // When both are true again, a new view is built from the factory.
    if (audioState.isVideoOn && audioState.hasVideoPermission) {
        // The id is read here, so a change of the selected camera recomposes the view and reruns
        // update.
        val cameraId = audioState.selectedCameraId
        // update runs once right after factory and again on each recomposition that reaches it.
        AndroidView(
            factory = { ZmPreviewCameraRenderView(it) },
            modifier = modifier,
            update = { view ->
                if (view.tag != cameraId) {
                    // The tag holds the id the camera last started with. A new view's tag starts
                    // null, so the first update starts the camera. For example, an id of "1" again
                    // does nothing, while "0" restarts the camera with "0".
                    view.tag = cameraId
                    view.restartCamera(cameraId)
                }
            },
        )
    }
}
