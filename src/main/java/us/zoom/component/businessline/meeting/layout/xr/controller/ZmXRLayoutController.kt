/*
 * Holds the XR meeting layout state, made of three route strings for the right panel, the bottom
 * panel and the popup, and updates it from meeting event bus events. onPrepare2 starts three
 * listeners on clearScope. Each listener maps an event to a route through FeatureRoutes and writes
 * a new copy of the state into a private MutableStateFlow, which is exposed read-only as state.
 * Each listener changes only its own field, so the three slots change independently.
 */
package us.zoom.component.businessline.meeting.layout.xr.controller

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.FeatureRoutes
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.XrLayoutState

@StabilityInferred(parameters = 0)
class ZmXRLayoutController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmXRLayoutController"
    }

    /**
     * Only this class writes the flow, and it starts from a default XrLayoutState.
     */
    private val _state: MutableStateFlow<XrLayoutState> = MutableStateFlow(XrLayoutState())
    val state: StateFlow<XrLayoutState> = _state

    /**
     * Listens to feature display events for the right panel.
     */
    private fun listenToRightFeatureDisplayEvents() {
        eventBus.subscribeFeatureDisplayEvents(clearScope) { event ->
            val route = FeatureRoutes.rightRoute(event).takeIf { it.isNotEmpty() } ?: return@subscribeFeatureDisplayEvents
            // The route that was showing is read before the switch, so HIDE and TOGGLE compare the
            // event against it.
            val oldRoute = state.value.rightRoute
            when (event.action) {
                ZmFeatureDisplayEvent.Action.SHOW -> {
                    _state.value = state.value.withRightRoute(route)
                }

                ZmFeatureDisplayEvent.Action.HIDE -> {
                    // HIDE clears the slot only if the event's route is the one showing. For
                    // example, hiding "b" while "a" is open leaves "a" in place.
                    if (oldRoute == route) {
                        _state.value = state.value.withRightRoute("")
                    }
                }

                // With "x" showing, TOGGLE for "x" clears the slot. With "y" or nothing showing,
                // it puts "x" in the slot.
                ZmFeatureDisplayEvent.Action.TOGGLE -> {
                    if (oldRoute == route) {
                        _state.value = state.value.withRightRoute("")
                    } else {
                        _state.value = state.value.withRightRoute(route)
                    }
                }

                else -> Unit
            }
        }
    }

    private fun listenToBottomFeatureDisplayEvents() {
        eventBus.subscribeFeatureDisplayEvents(clearScope) { event ->
            val route = FeatureRoutes.bottomRoute(event).takeIf { it.isNotEmpty() } ?: return@subscribeFeatureDisplayEvents
            val oldRoute = state.value.bottomRoute
            when (event.action) {
                ZmFeatureDisplayEvent.Action.SHOW -> {
                    _state.value = state.value.withBottomRoute(route)
                }

                ZmFeatureDisplayEvent.Action.HIDE -> {
                    if (oldRoute == route) {
                        _state.value = state.value.withBottomRoute("")
                    }
                }

                ZmFeatureDisplayEvent.Action.TOGGLE -> {
                    if (oldRoute == route) {
                        _state.value = state.value.withBottomRoute("")
                    } else {
                        _state.value = state.value.withBottomRoute(route)
                    }
                }

                else -> Unit
            }
        }
    }

    private fun listenToPopupEvents() {
        eventBus.subscribePopupEvents(clearScope) { event ->
            when (event.action) {
                ZmMeetingPopupEvent.Action.SHOW -> {
                    // Popup routes are not checked for emptiness, so a SHOW event can store
                    // whatever popupRoute returns.
                    _state.value = state.value.withPopupRoute(FeatureRoutes.popupRoute(event))
                }

                ZmMeetingPopupEvent.Action.DISMISS -> {
                    // DISMISS clears the popup only when the event's route equals the one showing.
                    if (state.value.popupRoute == FeatureRoutes.popupRoute(event)) {
                        _state.value = state.value.withPopupRoute("")
                    }
                }
            }
        }
    }

    override fun getContext(): Context = appCtx

    /**
     * The subscriptions start only here, so state keeps its defaults until onPrepare2 runs.
     */
    override fun onPrepare2() {
        super.onPrepare2()
        listenToRightFeatureDisplayEvents()
        listenToBottomFeatureDisplayEvents()
        listenToPopupEvents()
    }

    /**
     * These helpers return copies, so each update replaces the whole value that the StateFlow
     * holds.
     */
    private fun XrLayoutState.withRightRoute(route: String): XrLayoutState {
        return copy(rightRoute = route)
    }

    private fun XrLayoutState.withBottomRoute(route: String): XrLayoutState {
        return copy(bottomRoute = route)
    }

    private fun XrLayoutState.withPopupRoute(route: String): XrLayoutState {
        return copy(popupRoute = route)
    }
}
