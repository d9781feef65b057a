/*
 * Draws no layout of its own: each recomposition re-reads the state's two flags, so the toast and
 * the dialog follow whatever the state's callbacks change.
 */
package us.zoom.proguard

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/**
 * What the join-flow preview's audio state asks of the screen: the audio choice dialog while
 * [PreviewAudioState.showAudioSelectDialog] is set (a choice goes to onAudioChoiceSelected, closing it to
 * onDismissAudioSelect), and the camera permission notice while showCameraPermissionToast is set (then
 * onPermissionFinish).
 */
@Composable
fun MicAlertEffect(state: PreviewAudioState) {
    // Read here in composable scope, because the LaunchedEffect coroutine cannot read a
    // CompositionLocal.
    val context = LocalContext.current
    if (state.showCameraPermissionToast) {
        // Keyed on true, so the block runs once when the flag turns on and again only after the
        // flag leaves and re-enters composition.
        LaunchedEffect(true) {
            Toast.makeText(context, R.string.zm_msg_video_preview_camera_permission, Toast.LENGTH_SHORT).show()
            // Runs after the toast is shown; while the flag stays set the effect does not repeat.
            state.onPermissionFinish()
        }
    }
    if (state.showAudioSelectDialog) {
        // Outside taps, back and the Cancel button all end in onDismissAudioSelect.
        AlertDialog(
            onDismissRequest = state.onDismissAudioSelect,
            confirmButton = {
                TextButton(onClick = state.onDismissAudioSelect) {
                    Text(stringResource(R.string.zm_btn_cancel))
                }
            },
            title = { Text(stringResource(R.string.zm_btn_join_audio_98431)) },
            text = {
                Column {
                    // Each entry is destructured as (type, label); the index, not the type, goes
                    // back to the state.
                    state.audioTypeList.forEachIndexed { index, (type, label) ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { state.onAudioChoiceSelected(index) }
                                .padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Marks every entry whose type equals selectedAudioType, so two
                            // entries of the same type would both show selected.
                            RadioButton(
                                selected = type == state.selectedAudioType,
                                onClick = { state.onAudioChoiceSelected(index) },
                            )
                            // A null label shows as empty text.
                            Text(label ?: "")
                        }
                    }
                }
            },
        )
    }
}
