package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.component.features.transcription.data.StopTranscriptionUIState
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * Which stop-transcription dialog shows (stop confirmation, a request to the host, a request
 * received) and what its buttons do in the meeting. Each action closes the dialog.
 */
class DialogController {
    private val state = MutableStateFlow(StopTranscriptionUIState.Default)
    val uiState: StateFlow<StopTranscriptionUIState> = state.asStateFlow()

    private fun confInstInfo(): ConfInstInfo = ZmMeetingSDKMgr.config.getConfModule().getConfInstInfo()

    private fun transcriptionApi(): AicUniversalUi = ZmMeetingSDKMgr.config.getFeatureApi().getTranscriptionApi()

    /** The host's confirmation before stopping the meeting's transcription. */
    fun showStopConfirmDialog() {
        state.value = StopTranscriptionUIState(
            isVisible = true,
            dialogType = StopTranscriptionUIState.StopDialogType.STOP_CONFIRM,
            isDeleteAssetsHidden = transcriptionApi().getTranscriptPageInfo(confInstInfo())?.isDeleteAssetsHidden ?: false,
            isTranscribing = transcriptionApi().isTranscriptionStarted(confInstInfo()),
        )
    }

    /** Asks whether to send the host a request to stop the transcription. */
    fun showAskHostDialog() {
        state.value = StopTranscriptionUIState(
            isVisible = true,
            dialogType = StopTranscriptionUIState.StopDialogType.ASK_HOST,
        )
    }

    /** Stops the meeting's transcription, deleting its assets when that option is ticked. */
    fun stop() {
        transcriptionApi().stopTranscription(confInstInfo(), false, 0L, state.value.isCheckboxChecked)
        dismiss()
    }

    /** Sends the host the request to stop the transcription. */
    fun askHost() {
        transcriptionApi().askHostToStopTranscription(confInstInfo())
        dismiss()
    }

    fun dismiss() {
        state.value = StopTranscriptionUIState.Default
    }

    fun dismissStopConfirm() {
        dismiss()
    }

    fun dismissRequest() {
        dismiss()
    }

    fun cancelAskHost() {
        dismiss()
    }
}
