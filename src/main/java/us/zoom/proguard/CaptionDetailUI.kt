/*
 * Renders the caption detail page from the controller's captionStateFlow. A header row holds back,
 * the title and hide, and its buttons send CaptionAction values to handleAction. The lines in
 * state.messages show in a LazyColumn keyed by msgId. A DisposableEffect asks the controller to
 * prepare once for each controller instance.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.features.captions.controller.ZmCaptionDetailController
import us.zoom.component.features.captions.ui.CaptionLine
import us.zoom.videomeetings.R

/** The caption detail page: back (to the settings) and close on top, then the caption lines since it opened. */
object CaptionDetailUI {
    @Composable
    fun Content(controller: ZmCaptionDetailController) {
        // Collection follows the lifecycle and pauses while it is below STARTED, so the page may
        // miss updates until it resumes.
        val state by controller.captionStateFlow.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { controller.handleAction(CaptionAction.BackClicked) }) {
                    Text(text = stringResource(R.string.zm_btn_back))
                }
                // weight(1f) gives the title all leftover width, which pushes the hide button to
                // the far end.
                Text(text = stringResource(R.string.zm_btn_captions_378194), modifier = Modifier.weight(1f))
                TextButton(onClick = { controller.handleAction(CaptionAction.CloseRequested) }) {
                    Text(text = stringResource(R.string.zm_btn_hide_captions_877437))
                }
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // LazyColumn keys must be unique, so two messages with the same msgId would fail
                // at runtime.
                items(state.messages, key = { it.msgId }) { message -> CaptionLine(message) }
            }
        }
        // Runs on first composition and again only if a different controller is passed. The empty
        // onDispose means nothing is undone when the page leaves.
        DisposableEffect(controller) {
            controller.ensurePrepared()
            onDispose { }
        }
    }
}
