/*
 * Draws a Material3 AlertDialog whose checkbox starts unticked and is held in remembered state.
 * Each button reports the current tick to its own callback. Dismissing the dialog by back or
 * outside tap counts as the negative choice. Nothing here hides the dialog: it stays as long as
 * Content is composed, so the callbacks' owner must stop composing it.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import us.zoom.videomeetings.R

/** The caption page's confirmation with a "don't ask again" box: both buttons report whether it is ticked. */
object CaptionConfirmDialog {
    @Composable
    fun Content(
        title: String,
        message: String,
        positiveButtonText: String,
        onPositiveClick: (Boolean) -> Unit,
        negativeButtonText: String,
        onNegativeClick: (Boolean) -> Unit,
    ) {
        // remember keeps the tick across recompositions, but it resets to unticked when the dialog
        // leaves composition and is shown again.
        var doNotAskAgain by remember { mutableStateOf(false) }
        // A back press or outside tap reports the same way as the negative button, with the box's
        // current state.
        AlertDialog(
            onDismissRequest = { onNegativeClick(doNotAskAgain) },
            confirmButton = {
                TextButton(onClick = { onPositiveClick(doNotAskAgain) }) {
                    Text(text = positiveButtonText)
                }
            },
            dismissButton = {
                TextButton(onClick = { onNegativeClick(doNotAskAgain) }) {
                    Text(text = negativeButtonText)
                }
            },
            title = { Text(text = title) },
            text = {
                Column {
                    Text(text = message)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Ticking writes the state, which recomposes the dialog, so the next click
                        // reports the new value.
                        Checkbox(checked = doNotAskAgain, onCheckedChange = { doNotAskAgain = it })
                        Text(text = stringResource(R.string.zm_caption_do_not_ask_again))
                    }
                }
            },
        )
    }
}
