/*
 * Shows the full caption transcript by feeding a controller's state and callbacks into the shared
 * CaptionsContentUI. The state is collected from the controller's uiState flow, and each user
 * action is routed back to a controller method. The controller is prepared when the screen enters
 * composition and sent back when it leaves. The previews render the same content from sample
 * states, with no controller.
 */
package us.zoom.component.features.captions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.features.captions.controller.ZmFullTranscriptionController
import us.zoom.proguard.CaptionSettingsState
import us.zoom.proguard.TranscriptPreviewSamples
import us.zoom.proguard.ZmTheme

@Composable
fun FullTranscriptUI(
    controller: ZmFullTranscriptionController,
    modifier: Modifier = Modifier
) {
    // Collects only while the lifecycle is at least STARTED, and recomposes the screen on each new
    // state.
    val settings by controller.uiState.collectAsStateWithLifecycle()
    val onPrimaryClick = { controller.navigateBack() }
    // The secondary action does nothing on this screen.
    val onSecondaryClick: () -> Unit = {}
    val onScrollChanged = controller::onScrollPositionChanged
    val onScrollToBottom = controller::scrollToBottom
    val onScrollButtonHide = controller::hideScrollButton
    val onScrollStart = controller::onUserScrollStarted
    val onScrollStop = controller::resetState

    CaptionsContentUI(
        settings,
        onPrimaryClick,
        onSecondaryClick,
        onScrollChanged,
        onScrollToBottom,
        onScrollButtonHide,
        onScrollStart,
        onScrollStop,
        modifier,
    )

    // The Unit key runs this once per entry into composition, not on recomposition, so preparation
    // and the back navigation on disposal are paired with the screen's lifetime.
    DisposableEffect(Unit) {
        controller.ensurePrepared()
        onDispose {
            controller.navigateBack()
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewEmpty() {
    ZmTheme { MockTranscriptUI(TranscriptPreviewSamples.empty()) }
}

@Composable
@Preview(showBackground = true)
private fun PreviewLoading() {
    ZmTheme { MockTranscriptUI(TranscriptPreviewSamples.loading()) }
}

@Composable
@Preview(showBackground = true)
private fun PreviewTranscript() {
    ZmTheme { MockTranscriptUI(TranscriptPreviewSamples.transcript()) }
}

@Composable
@Preview(showBackground = true)
private fun PreviewTranslation() {
    ZmTheme { MockTranscriptUI(TranscriptPreviewSamples.translation()) }
}

/**
 * Takes the same parameters as CaptionsContentUI, with no-op defaults, so previews need only a
 * settings state.
 */
@Composable
private fun MockTranscriptUI(
    settings: CaptionSettingsState,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onScrollChanged: (Boolean, Boolean) -> Unit = { _, _ -> },
    onScrollToBottom: () -> Unit = {},
    onScrollButtonHide: () -> Unit = {},
    onScrollStart: () -> Unit = {},
    onScrollStop: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    CaptionsContentUI(
        settings,
        onPrimaryClick,
        onSecondaryClick,
        onScrollChanged,
        onScrollToBottom,
        onScrollButtonHide,
        onScrollStart,
        onScrollStop,
        modifier,
    )
}
