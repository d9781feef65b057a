package us.zoom.proguard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/**
 * The transcription detail sheet: its title, what is being transcribed, and its two actions, closing
 * the sheet ([onDismissClick]) and stopping or asking the host to stop ([onActionClick]). An empty
 * title or action label shows the default one.
 */
@Composable
fun TranscriptionDetailScreen(
    uiState: TranscriptionDetailState,
    onDismissClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = uiState.title.ifEmpty { stringResource(R.string.zm_meeting_transcripts_647125) })
        uiState.items.forEach { item ->
            Text(text = item.title, modifier = Modifier.padding(top = 8.dp))
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismissClick) {
                Text(text = stringResource(R.string.zm_btn_cancel))
            }
            TextButton(onClick = onActionClick) {
                Text(text = uiState.actionButtonTitle.ifEmpty { stringResource(R.string.zm_stop_transcription_btn_1121770) })
            }
        }
    }
}
