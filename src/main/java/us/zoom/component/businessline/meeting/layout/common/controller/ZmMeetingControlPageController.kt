package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.ControlState
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk

/**
 * Controller for managing the meeting control panel state and interactions.
 */
class ZmMeetingControlPageController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appContext: Context
) : ZmAbsComposePageController() {

    private var delayHideJob: Job? = null

    private val mutableControlState = MutableStateFlow(ControlState())

    val controlState: StateFlow<ControlState> = mutableControlState

    private val confStatusListener = object : ConfStatusListener {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            when (cmd) {
                // Only command 8 is handled; every other command is ignored.
                8 -> {
                    handleConfInstInfo(confInstInfo)
                }
            }
        }
    }


    override fun onPrepare2() {
        super.onPrepare2()
        // Register listener to meeting conference status changes.
        sdk.getMeetingServices().confStatusEvents().observe(confStatusListener)
        // Observe incoming custom events from the event bus.
        observeCustomEvents()
    }

    override fun onClear2() {
        super.onClear2()
        // Clean up listeners and reset transient UI state.
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatusListener)
        // Only visibility is reset; copy keeps every other field of the state.
        mutableControlState.value = controlState.value.copy(
            isVisible = false
        )
    }

    override fun getContext(): Context = appContext

    /**
     * Start a coroutine that automatically hides the control panel after [DELAY_HIDE_MS] ms.
     */
    private fun startDelayHideTimer() {
        // Cancel any previously running timer to avoid duplicate executions.
        delayHideJob?.cancel()
        // Each call replaces the job, so at most one hide timer is pending and showing again
        // restarts the full 5000 ms window.
        delayHideJob = activeScope.launch {
            delay(DELAY_HIDE_MS)
            // Hide the control panel.
            mutableControlState.value = controlState.value.copy(
                isVisible = false
            )
        }
    }

    /**
     * Handle [ConfInstInfo] data coming from the conference status listener.
     * Currently does nothing.
     */
    private fun handleConfInstInfo(confInstInfo: ConfInstInfo) {
    }

    /**
     * Observe events dispatched by the [EventBus] and act on them.
     */
    private fun observeCustomEvents() {
        eventBus.subscribe<CustomEvent>(clearScope) { event ->
            if( event is CustomEvent.ClickGlobalArea ){
                toggleControlPanel()
            }else if( event is CustomEvent.MenuVisibility ){
                // The flag is inverted: a true value cancels any pending hide, while false starts
                // a fresh 5000 ms timer even if the panel is already hidden. A menu or sheet that opens
                // as the controls hide (the hide not drawn yet) brings them back: its rows act through them.
                if (event.visible) mutableControlState.value = controlState.value.copy(isVisible = true)
                scheduleAutoHide(event.visible.not())
            }
        }
    }

    /**
     * Toggle visibility and optionally schedule auto-hide.
     */
    private fun toggleControlPanel() {
        Logger2.info(TAG,"toggleControlPanel called")
        val currentVisibility = controlState.value.isVisible

        val newVisibility = !currentVisibility
        // Showing restarts the auto-hide timer; hiding cancels it.
        setControlPanelVisible(newVisibility)

    }

    /**
     * Show or hide the control panel.
     * @param show the control panel will be shown if true or hidden if false
     */
    private fun setControlPanelVisible(show: Boolean) {
        // State is written before the timer is touched, so a hide that fires later always
        // overwrites this value.
        mutableControlState.value = controlState.value.copy(
            isVisible = show
        )
        // Start the auto-hide timer when showing the panel
        // and cancel any existing timer when hiding.
        scheduleAutoHide(show)
    }

    /**
     * Cancel existing [delayHideJob] and reschedule auto-hide if needed.
     */
    private fun scheduleAutoHide(trigger: Boolean) {
        if( trigger ){
            startDelayHideTimer(
            )
        }else {
            delayHideJob?.cancel()
            // Cleared so a later cancel is a no-op rather than acting on a finished job.
            delayHideJob = null
        }
    }

    companion object {
        private const val TAG = "ZmMeetingControlPageController"
        /**
         * Auto-hide delay of 5 seconds.
         */
        private const val DELAY_HIDE_MS = 5000L
    }
}
