package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The transcription detail page's state: it shows while the meeting is transcribed, until the user
 * closes it.
 */
class DetailController {
    private val state = MutableStateFlow(TranscriptionDetailState.createDefault())
    val uiState: StateFlow<TranscriptionDetailState> = state.asStateFlow()

    /** Shows the page again if the meeting is being transcribed, hides it if not. */
    fun refresh() {
        val confInstInfo = ZmMeetingSDKMgr.config.getConfModule().getConfInstInfo()
        val transcribing = ZmMeetingSDKMgr.config.getFeatureApi().getTranscriptionApi().isTranscriptionStarted(confInstInfo)
        state.value = state.value.copy(shouldShow = transcribing)
    }

    fun close() {
        state.value = state.value.copy(shouldShow = false)
    }

    /** Whether I may stop the meeting's transcription myself, rather than ask the host. */
    fun hasStopPermission(): Boolean =
        ZmMeetingSDKMgr.config.getConfModule().getStatusApi().isStopAllowed(ZmMeetingSDKMgr.config.getConfModule().getConfInstInfo())
}
