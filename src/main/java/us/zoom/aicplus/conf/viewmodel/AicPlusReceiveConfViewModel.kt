/*
 * Relays one-shot conference signals from callers to observers through a single view model. Each
 * signal has a private MutableSharedFlow, a read-only SharedFlow view for coroutine collectors and
 * a LiveData view for lifecycle observers. A trigger method launches a coroutine in viewModelScope
 * that emits into the matching flow. Most signals carry the constant true as a bare "something
 * changed" tick; only the keyboard height and regulated-users signals carry a real value.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.ViewModelInstance

internal class AicPlusReceiveConfViewModel : ViewModelInstance() {

    /**
     * Built with no replay and no extra buffer. An emit suspends until every current collector has
     * taken the value, and with no collectors the value is dropped at once. A collector that
     * subscribes later never sees earlier signals. Unlike a StateFlow, equal values are not
     * merged, so three calls that each emit true reach a collector three times.
     */
    private val hostChangeFlow = MutableSharedFlow<Boolean>()
    val hostChangeState: SharedFlow<Boolean> = hostChangeFlow.asSharedFlow()
    /**
     * asLiveData collects the flow only while the LiveData has active observers. It stops a few
     * seconds after the last observer leaves. Emissions during that gap are lost. The LiveData
     * still holds its last value, so an observer that attaches later is handed that stale value at
     * once.
     */
    val hostChangeLiveData = hostChangeFlow.asLiveData()

    private val assignCoHostFlow = MutableSharedFlow<Boolean>()
    val assignCoHostState: SharedFlow<Boolean> = assignCoHostFlow.asSharedFlow()
    val assignCoHostLiveData = assignCoHostFlow.asLiveData()

    private val meetingStatusRefreshSummaryFlow = MutableSharedFlow<Boolean>()
    val meetingStatusRefreshSummaryState: SharedFlow<Boolean> = meetingStatusRefreshSummaryFlow.asSharedFlow()
    val meetingStatusRefreshSummaryLiveData = meetingStatusRefreshSummaryFlow.asLiveData()

    private val meetingStatusRefreshQueryFlow = MutableSharedFlow<Boolean>()
    val meetingStatusRefreshQueryState: SharedFlow<Boolean> = meetingStatusRefreshQueryFlow.asSharedFlow()
    val meetingStatusRefreshQueryLiveData = meetingStatusRefreshQueryFlow.asLiveData()

    private val meetingStatusQuerySettingFlow = MutableSharedFlow<Boolean>()
    val meetingStatusQuerySettingState: SharedFlow<Boolean> = meetingStatusQuerySettingFlow.asSharedFlow()
    val meetingStatusQuerySettingLiveData = meetingStatusQuerySettingFlow.asLiveData()

    private val aiCompanionNoticeFlow = MutableSharedFlow<Boolean>()
    val aiCompanionNoticeState: SharedFlow<Boolean> = aiCompanionNoticeFlow.asSharedFlow()
    val aiCompanionNoticeLiveData = aiCompanionNoticeFlow.asLiveData()

    /**
     * Carries the reported height as is. No range check is made here, so zero or negative values
     * pass through unchanged.
     */
    private val keyboardDetectorHeightFlow = MutableSharedFlow<Int>()
    val keyboardDetectorHeightState: SharedFlow<Int> = keyboardDetectorHeightFlow.asSharedFlow()
    val keyboardDetectorHeightLiveData = keyboardDetectorHeightFlow.asLiveData()

    private val practiceSessionStatusFlow = MutableSharedFlow<Boolean>()
    val practiceSessionStatusState: SharedFlow<Boolean> = practiceSessionStatusFlow.asSharedFlow()
    val practiceSessionStatusLiveData = practiceSessionStatusFlow.asLiveData()

    /**
     * Unlike the tick signals, this one may emit false, so observers must read the value rather
     * than treat each emission as an event.
     */
    private val regulatedUsersStatusFlow = MutableSharedFlow<Boolean>()
    val regulatedUsersStatusState: SharedFlow<Boolean> = regulatedUsersStatusFlow.asSharedFlow()
    val regulatedUsersStatusLiveData = regulatedUsersStatusFlow.asLiveData()

    private val notesTranscriptionStatusFlow = MutableSharedFlow<Boolean>()
    val notesTranscriptionStatusState: SharedFlow<Boolean> = notesTranscriptionStatusFlow.asSharedFlow()
    val notesTranscriptionStatusLiveData = notesTranscriptionStatusFlow.asLiveData()

    private val assetsStatusFlow = MutableSharedFlow<Boolean>()
    val assetsStatusState: SharedFlow<Boolean> = assetsStatusFlow.asSharedFlow()
    val assetsStatusLiveData = assetsStatusFlow.asLiveData()

    private val aicAvailableFlow = MutableSharedFlow<Boolean>()
    val aicAvailableState: SharedFlow<Boolean> = aicAvailableFlow.asSharedFlow()
    val aicAvailableLiveData = aicAvailableFlow.asLiveData()

    private val featureStateFlow = MutableSharedFlow<Boolean>()
    val featureStateState: SharedFlow<Boolean> = featureStateFlow.asSharedFlow()
    val featureStateLiveData = featureStateFlow.asLiveData()

    private val promptItemFlow = MutableSharedFlow<Boolean>()
    val promptItemState: SharedFlow<Boolean> = promptItemFlow.asSharedFlow()
    val promptItemLiveData = promptItemFlow.asLiveData()

    private val requestFlow = MutableSharedFlow<Boolean>()
    val requestState: SharedFlow<Boolean> = requestFlow.asSharedFlow()
    val requestLiveData = requestFlow.asLiveData()

    private val policyFlow = MutableSharedFlow<Boolean>()
    val policyState: SharedFlow<Boolean> = policyFlow.asSharedFlow()
    val policyLiveData = policyFlow.asLiveData()

    /**
     * Emitting inside a launched coroutine lets callers fire from non-suspending code. Once the
     * view model is cleared, viewModelScope is cancelled, and later calls emit nothing.
     */
    fun hostChange() {
        viewModelScope.launch {
            hostChangeFlow.emit(true)
        }
    }

    fun assignCoHost() {
        viewModelScope.launch {
            assignCoHostFlow.emit(true)
        }
    }

    fun meetingStatusRefreshSummary() {
        viewModelScope.launch {
            meetingStatusRefreshSummaryFlow.emit(true)
        }
    }

    fun meetingStatusRefreshQuery() {
        viewModelScope.launch {
            meetingStatusRefreshQueryFlow.emit(true)
        }
    }

    fun meetingStatusQuerySettingChange() {
        viewModelScope.launch {
            meetingStatusQuerySettingFlow.emit(true)
        }
    }

    fun aiCompanionNoticeChange() {
        viewModelScope.launch {
            aiCompanionNoticeFlow.emit(true)
        }
    }

    /**
     * A keyboard that opens and closes sends each height in turn. Collectors receive every value,
     * e.g. 0, 812, 0, not just the latest.
     */
    fun keyboardDetectorHeight(height: Int) {
        viewModelScope.launch {
            keyboardDetectorHeightFlow.emit(height)
        }
    }

    fun practiceSessionStatusChanged() {
        viewModelScope.launch {
            practiceSessionStatusFlow.emit(true)
        }
    }

    /**
     * The argument is forwarded unchanged. Calling it with true and then false gives collectors
     * both values in order of emission.
     */
    fun regulatedUsersStatusChanged(hasRegulatedUsers: Boolean) {
        viewModelScope.launch {
            regulatedUsersStatusFlow.emit(hasRegulatedUsers)
        }
    }

    fun notesTranscriptionStatusChanged() {
        viewModelScope.launch {
            notesTranscriptionStatusFlow.emit(true)
        }
    }

    fun assetsStatusChange() {
        viewModelScope.launch {
            assetsStatusFlow.emit(true)
        }
    }

    fun aicAvailableChanged() {
        viewModelScope.launch {
            aicAvailableFlow.emit(true)
        }
    }

    fun featureStateChanged() {
        viewModelScope.launch {
            featureStateFlow.emit(true)
        }
    }

    fun promptItemChanged() {
        viewModelScope.launch {
            promptItemFlow.emit(true)
        }
    }

    fun requestChanged() {
        viewModelScope.launch {
            requestFlow.emit(true)
        }
    }

    /**
     * Like the other tick triggers, this emits true regardless of what changed. Observers must
     * re-query the current state themselves.
     */
    fun policyChanged() {
        viewModelScope.launch {
            policyFlow.emit(true)
        }
    }

}
