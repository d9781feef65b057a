/*
 * Two Compose forms of the dialog a host sees when a participant asks to stop transcription. The
 * first lays out its own column: the name, the request text, an optional delete-assets checkbox,
 * then decline and stop buttons. The second passes the same text and decline label to
 * StopTranscriptionAlertDialog, along with a tap-outside callback. Neither keeps state: the caller
 * holds the checkbox value and handles every callback.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/** A participant ([name]) asked the host to stop transcription: stop (confirm) or decline (cancel). */
@Composable
fun RequestReceivedDialog(
    name: String,
    isDeleteAssets: Boolean,
    onConfirm: () -> Unit,
    onToggleDeleteAssets: () -> Unit,
    onCancel: () -> Unit,
    isAssetsDeleteHidden: Boolean
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = name)
        Text(text = stringResource(R.string.zm_ask_host_to_stop_transcription_1121770))
        // When hidden, the checkbox is not drawn and isDeleteAssets has no effect on the dialog.
        if (!isAssetsDeleteHidden) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The new checked value is dropped; the caller flips its own state, and the box
                // shows isDeleteAssets as passed on the next recomposition.
                Checkbox(checked = isDeleteAssets, onCheckedChange = { onToggleDeleteAssets() })
                Text(text = stringResource(R.string.zm_aic_plus_delete_meeting_assets_1144291))
            }
        }
        // End-aligned with decline first, so stop is the rightmost button.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCancel) {
                Text(text = stringResource(R.string.zm_btn_decline))
            }
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(R.string.zm_stop_transcription_btn_1121770))
            }
        }
    }
}

/**
 * A participant's request to stop transcription as a dialog window: stop (offered while the
 * transcription runs or is paused) or leave it running ([onLeave]); a tap outside calls
 * [onDismissRequest].
 */
@Composable
fun RequestReceivedDialog(
    hostName: String,
    isTranscribing: Boolean,
    onStop: () -> Unit,
    onLeave: () -> Unit,
    onDismissRequest: () -> Unit,
    isPaused: Boolean,
    modifier: Modifier = Modifier,
) {
    // canStop is true when either flag is set, e.g. paused but not transcribing still passes true.
    StopTranscriptionAlertDialog(
        title = hostName,
        text = stringResource(R.string.zm_ask_host_to_stop_transcription_1121770),
        canStop = isTranscribing || isPaused,
        onStop = onStop,
        dismissLabel = stringResource(R.string.zm_btn_decline),
        onDismissClick = onLeave,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    )
}
