/*
 * Broadcasts one-shot UI events for the AI Companion pages. Each public method launches a
 * coroutine in viewModelScope that emits into a private MutableSharedFlow, and screens observe the
 * matching read-only SharedFlow or LiveData. These flows have no replay and no buffer, so an event
 * emitted while nothing collects is dropped. When collectors exist, emit suspends until each has
 * taken the event, but callers never wait because emission runs in the launched coroutine.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.ActivityHolder
import us.zoom.proguard.ViewModelInstance

open class AicPlusUniversalUiViewModel : ViewModelInstance() {

    private val summaryInfoFlow = MutableSharedFlow<Boolean>()

    val summaryInfoSharedFlow: SharedFlow<Boolean> = summaryInfoFlow.asSharedFlow()

    /**
     * The LiveData is its own collector of the flow, separate from SharedFlow subscribers, and
     * receives events only while it is being observed.
     */
    val summaryInfoLiveData: LiveData<Boolean> = summaryInfoFlow.asLiveData()

    private val aicPlusPageFlow = MutableSharedFlow<Boolean>()

    val aicPlusPageSharedFlow: SharedFlow<Boolean> = aicPlusPageFlow.asSharedFlow()

    private val forceShowFlow = MutableSharedFlow<Boolean>()

    val forceShowSharedFlow: SharedFlow<Boolean> = forceShowFlow.asSharedFlow()

    private val aiCompanionRefreshFlow = MutableSharedFlow<Boolean>()

    val aiCompanionRefreshSharedFlow: SharedFlow<Boolean> = aiCompanionRefreshFlow.asSharedFlow()

    val aiCompanionRefreshLiveData: LiveData<Boolean> = aiCompanionRefreshFlow.asLiveData()

    private val hideDialogsFlow = MutableSharedFlow<Boolean>()

    val hideDialogsSharedFlow: SharedFlow<Boolean> = hideDialogsFlow.asSharedFlow()

    val hideDialogsLiveData: LiveData<Boolean> = hideDialogsFlow.asLiveData()

    private val aicIconStatusFlow = MutableSharedFlow<Boolean>()

    val aicIconStatusSharedFlow: SharedFlow<Boolean> = aicIconStatusFlow.asSharedFlow()

    val aicIconStatusLiveData: LiveData<Boolean> = aicIconStatusFlow.asLiveData()

    private val attendeeRequestFlow = MutableSharedFlow<Boolean>()

    val attendeeRequestSharedFlow: SharedFlow<Boolean> = attendeeRequestFlow.asSharedFlow()

    val attendeeRequestLiveData: LiveData<Boolean> = attendeeRequestFlow.asLiveData()

    fun showOrHideAicPlusPage(show: Boolean) {
        viewModelScope.launch {
            // Passes the caller's value through, so collectors must handle both show and hide,
            // unlike the other events, which always send true.
            aicPlusPageFlow.emit(show)
        }
    }

    fun forceShowAicPlusPage() {
        // Close the activity held by the holder before showing the page
        if (!ActivityHolder.isFinishing) {
            // Finishing happens at once on the calling thread, while the force-show event is
            // emitted later from the launched coroutine.
            ActivityHolder.getFrontActivity()?.finish()
        }
        viewModelScope.launch {
            forceShowFlow.emit(true)
        }
    }

    fun allowAttendeeRequestAicChanged() {
        viewModelScope.launch {
            attendeeRequestFlow.emit(true)
        }
    }

    fun hideAICompanionDialogs() {
        viewModelScope.launch {
            hideDialogsFlow.emit(true)
        }
    }

    fun onAiCompanionPageRefreshed() {
        viewModelScope.launch {
            aiCompanionRefreshFlow.emit(true)
        }
    }

    fun showSummaryInfo() {
        viewModelScope.launch {
            summaryInfoFlow.emit(true)
        }
    }

    fun updateAicIconInMeetingStatus() {
        viewModelScope.launch {
            // The value is always true, so it only signals that the status should be refreshed.
            aicIconStatusFlow.emit(true)
        }
    }
}
