/*
 * Two stateless composables of the same name offer to ask the host to stop transcription: one lays
 * out a column with the message and two buttons, the other shows a Material 3 AlertDialog. Both
 * show the same string as message and as the ask button, and the callbacks are the only way a
 * choice leaves them.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/** Asks whether to send the host a request to stop transcription: the request (confirm) or cancel. */
@Composable
fun AskHostDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
    // The 16dp padding frames the inline version, which has no dialog window of its own.
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = stringResource(R.string.zm_ask_host_to_stop_transcription_1121770))
        // End arrangement keeps both buttons at the right, cancel first and the ask button last.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCancel) {
                Text(text = stringResource(R.string.zm_btn_cancel))
            }
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(R.string.zm_ask_host_to_stop_transcription_1121770))
            }
        }
    }
}

/** The request to the host as a dialog window: send it ([onAskHost]) or leave ([onLeave], also on a tap outside). */
@Composable
fun AskHostDialog(onLeave: () -> Unit, onAskHost: () -> Unit, modifier: Modifier = Modifier) {
    // onDismissRequest is onLeave, so the back key or a tap outside counts the same as cancel and
    // no request is sent.
    AlertDialog(
        onDismissRequest = onLeave,
        confirmButton = {
            TextButton(onClick = onAskHost) {
                // Same string as the title, so the confirm button repeats the question's wording.
                Text(text = stringResource(R.string.zm_ask_host_to_stop_transcription_1121770))
            }
        },
        dismissButton = {
            TextButton(onClick = onLeave) {
                Text(text = stringResource(R.string.zm_btn_cancel))
            }
        },
        title = { Text(text = stringResource(R.string.zm_ask_host_to_stop_transcription_1121770)) },
        modifier = modifier,
    )
}
