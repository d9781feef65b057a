/*
 * Acts as an event hub for disclaimer dialogs. Each show or close method launches a coroutine in
 * viewModelScope that emits onto a private MutableSharedFlow, and UI code collects the matching
 * read-only SharedFlow, or the LiveData view in the regulated-user case. The audio/video, smart
 * summary, meeting question and close-all flows have no replay, so a value emitted while nothing
 * collects is lost. The regulated-user flow replays its latest state to observers that attach
 * later.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.AicPlusEventState
import us.zoom.proguard.ViewModelInstance

class AicPlusDisclaimerViewModel : ViewModelInstance() {

    /**
     * With no replay and no buffer, emit suspends until current collectors take the value; with no
     * collectors the value is discarded.
     */
    private val audioVideoDisclaimerFlow = MutableSharedFlow<Boolean>()
    val audioVideoDisclaimerState: SharedFlow<Boolean> = audioVideoDisclaimerFlow.asSharedFlow()

    /**
     * replay = 1 keeps the last state, so a dialog host that subscribes after the emit still gets
     * it, and the LiveData below starts from that value once active.
     */
    private val regulatedUserDisclaimerFlow = MutableSharedFlow<AicPlusEventState>(replay = 1)
    val regulatedUserDisclaimerState: SharedFlow<AicPlusEventState> = regulatedUserDisclaimerFlow.asSharedFlow()
    val regulatedUserDisclaimerLiveData: LiveData<AicPlusEventState> = regulatedUserDisclaimerFlow.asLiveData()

    private val smartSummaryDisclaimerFlow = MutableSharedFlow<Boolean>()
    val smartSummaryDisclaimerState: SharedFlow<Boolean> = smartSummaryDisclaimerFlow.asSharedFlow()

    private val meetingQuestionDisclaimerFlow = MutableSharedFlow<Boolean>()
    val meetingQuestionDisclaimerState: SharedFlow<Boolean> = meetingQuestionDisclaimerFlow.asSharedFlow()

    private val closeAllDisclaimerFlow = MutableSharedFlow<Boolean>()
    val closeAllDisclaimerState: SharedFlow<Boolean> = closeAllDisclaimerFlow.asSharedFlow()

    /**
     * Controls Audio/Video disclaimer visibility; by default this function will set `show` to true
     */
    fun showAicCustomizedDisclaimerDialogInAudioVideoCase(show: Boolean = true) {
        // Launching lets non-suspending callers emit; a pending emit is cancelled when
        // viewModelScope is cleared.
        viewModelScope.launch {
            audioVideoDisclaimerFlow.emit(show)
        }
    }

    /**
     * Controls Regulated User disclaimer visibility
     */
    fun regulatedUserDisclaimerShowInHighPriority(model: AicPlusEventState) {
        viewModelScope.launch {
            regulatedUserDisclaimerFlow.emit(model)
        }
    }

    /**
     * Close any disclaimer active
     */
    fun closeAllAicPlusCustomizedDisclaimer() {
        viewModelScope.launch {
            closeAllDisclaimerFlow.emit(true)
        }
    }

    /**
     * Convenience wrapper function for `showAicCustomizedDisclaimerDialogInAudioVideoCase` with its default value
     */
    fun showAudioVideoDisclaimer() { showAicCustomizedDisclaimerDialogInAudioVideoCase() }

    fun showMeetingQuestionDisclaimer() {
        viewModelScope.launch {
            meetingQuestionDisclaimerFlow.emit(true)
        }
    }

    fun showSmartSummaryDisclaimer() {
        viewModelScope.launch {
            smartSummaryDisclaimerFlow.emit(true)
        }
    }
}
