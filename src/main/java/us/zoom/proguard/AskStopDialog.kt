/*
 * Stop-transcription confirmations: an inline column with an optional delete-assets checkbox, and
 * a window version that maps its states onto StopTranscriptionAlertDialog, which builds the
 * AlertDialog. The checkbox is controlled by the caller: its state comes only from
 * isDeleteAssetsChecked, and a tap only calls onDeleteAssetsToggled, so the box changes only when
 * the caller flips the value and recomposes. In the window version the stop button works only
 * while transcription runs or is paused; cancel and dismissal have separate callbacks.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/** Confirms stopping transcription; unless hidden, a checkbox also deletes the meeting's assets. */
@Composable
fun AskStopDialog(
    isDeleteAssetsChecked: Boolean,
    onStopClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDeleteAssetsToggled: () -> Unit,
    isDeleteAssetsHidden: Boolean
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = stringResource(R.string.zm_stop_transcription_btn_1121770))
        // With isDeleteAssetsHidden true the checkbox row is left out entirely, not just disabled.
        if (!isDeleteAssetsHidden) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The new checked value is ignored; the caller decides the next state through
                // onDeleteAssetsToggled.
                Checkbox(checked = isDeleteAssetsChecked, onCheckedChange = { onDeleteAssetsToggled() })
                Text(text = stringResource(R.string.zm_aic_plus_delete_meeting_assets_1144291))
            }
        }
        // Cancel comes before stop, both pushed to the right edge.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCancelClick) {
                Text(text = stringResource(R.string.zm_btn_cancel))
            }
            TextButton(onClick = onStopClick) {
                Text(text = stringResource(R.string.zm_stop_transcription_btn_1121770))
            }
        }
    }
}

/**
 * The stop confirmation as a dialog window: stopping is offered while the transcription runs or is
 * paused; a tap outside the dialog calls [onDismissRequest].
 */
@Composable
fun AskStopDialog(
    isTranscribing: Boolean,
    onStop: () -> Unit,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit,
    isPaused: Boolean,
    modifier: Modifier = Modifier,
) {
    // canStop is true when either flag is: running gives true, paused but not running also gives
    // true, and neither gives a stop button that is shown but disabled; text null leaves the
    // dialog without a body.
    StopTranscriptionAlertDialog(
        title = stringResource(R.string.zm_stop_transcription_btn_1121770),
        text = null,
        canStop = isTranscribing || isPaused,
        onStop = onStop,
        dismissLabel = stringResource(R.string.zm_btn_cancel),
        onDismissClick = onCancel,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    )
}

/** A dialog window offering to stop the transcription ([canStop]) or not ([dismissLabel]). */
@Composable
internal fun StopTranscriptionAlertDialog(
    title: String,
    text: String?,
    canStop: Boolean,
    onStop: () -> Unit,
    dismissLabel: String,
    onDismissClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onStop, enabled = canStop) {
                Text(text = stringResource(R.string.zm_stop_transcription_btn_1121770))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissClick) {
                // The dismiss label comes from the caller, while the stop label is fixed here.
                Text(text = dismissLabel)
            }
        },
        title = { Text(text = title) },
        text = text?.let { { Text(text = it) } },
        modifier = modifier,
    )
}
