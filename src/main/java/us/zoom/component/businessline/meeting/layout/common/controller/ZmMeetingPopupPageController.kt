/*
 * Tracks which meeting popup is shown, driven by popup events from the meeting event bus. Once
 * prepared, it collects those events in the clear scope, maps each through the popup route lookup
 * and publishes the result as popup state.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.FeatureRoutes
import us.zoom.proguard.PopupState

class ZmMeetingPopupPageController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appContext: Context
) : ZmAbsComposePageController() {

    override fun getContext(): Context = appContext

    override fun onPrepare2() {
        super.onPrepare2()
        listenToPopupEvents(clearScope)
    }

    private val mutablePopupState = MutableStateFlow(PopupState())
    val popupState: StateFlow<PopupState> get() = mutablePopupState

    private val popupEvents = MutableSharedFlow<ZmMeetingPopupEvent>()
    val sharedPopupEvents: SharedFlow<ZmMeetingPopupEvent> get() = popupEvents

    /**
     * Collection runs in the given scope, so it stops when that scope ends.
     */
    fun listenToPopupEvents(scope: CoroutineScope) = eventBus.collectPopupEvents(scope) { event ->
        val popupEvent = FeatureRoutes.popupRoute(event)
        when (event.action) {
            ZmMeetingPopupEvent.Action.SHOW -> {
                // A new show replaces any popup already shown, with no queue.
                mutablePopupState.value = PopupState(popupEvent)
            }

            ZmMeetingPopupEvent.Action.DISMISS -> {
                // A dismiss clears the state only when its mapped route equals the popup now
                // shown, so a late dismiss for an earlier popup leaves a newer one in place.
                if( popupState.value.info == popupEvent  ){
                    mutablePopupState.value = PopupState()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ZmMeetingPopupPageController"
    }
}
