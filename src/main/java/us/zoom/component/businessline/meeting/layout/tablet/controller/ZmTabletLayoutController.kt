/*
 * Tracks which feature fills the tablet layout's bottom slot and which fills its right slot, and
 * exposes both through one read-only state flow. Once onPrepare2 runs, two event-bus subscriptions
 * receive every feature display event. Each subscription maps the event to a route for its own
 * slot and ignores it when that route is empty. SHOW, HIDE and TOGGLE then rewrite only that slot
 * by copying the current state, so the other slot is kept. An empty string marks a slot as closed.
 */
package us.zoom.component.businessline.meeting.layout.tablet.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.FeatureRoutes
import us.zoom.proguard.FeatureState
import us.zoom.proguard.MeetingSdk

class ZmTabletLayoutController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appContext: Context,
) : ZmAbsComposePageController() {
    companion object {
        private const val TAG = "ZmTabletLayoutController"
    }

    /**
     * Starts from a default FeatureState; featureState exposes it read-only, so only this
     * controller writes it.
     */
    private val mutableFeatureState = MutableStateFlow(FeatureState())
    val featureState: StateFlow<FeatureState> = mutableFeatureState
    override fun getContext(): Context = appContext

    /**
     * Copies the latest state with a new bottom route and leaves rightRoute unchanged. It reads
     * value at call time, so each write builds on the most recent state.
     */
    private fun withBottomRoute(route: String) = featureState.value.copy(bottomRoute = route)

    private fun withRightRoute(route: String) = featureState.value.copy(rightRoute = route)

    private fun listenToBottomFeatureDisplayEvents() {
        eventBus.subscribe<ZmFeatureDisplayEvent>(scope = clearScope) { event ->
            val route = FeatureRoutes.bottomRoute(event).takeIf { it.isNotEmpty() } ?: return@subscribe
            val prevRoute = featureState.value.bottomRoute
            when {
                event.action == ZmFeatureDisplayEvent.Action.SHOW -> {
                    mutableFeatureState.value = withBottomRoute(route)
                }
                event.action == ZmFeatureDisplayEvent.Action.HIDE -> {
                    // HIDE clears the slot only when the hidden feature is the one showing: if the
                    // bottom slot shows A and the event maps to B, the state stays A.
                    if (prevRoute == route) {
                        mutableFeatureState.value = withBottomRoute("")
                    }
                }
                event.action == ZmFeatureDisplayEvent.Action.TOGGLE -> {
                    // TOGGLE closes the slot when this route is showing and otherwise opens it,
                    // replacing any other route. With A showing, toggling A gives "" and toggling
                    // B gives B.
                    if (prevRoute == route) {
                        mutableFeatureState.value = withBottomRoute("")
                    } else {
                        mutableFeatureState.value = withBottomRoute(route)
                    }
                }
            }
        }
    }

    private fun listenToRightFeatureDisplayEvents() {
        eventBus.subscribe<ZmFeatureDisplayEvent>(scope = clearScope) { event ->
            val route = FeatureRoutes.rightRoute(event).takeIf { it.isNotEmpty() } ?: return@subscribe
            val prevRoute = featureState.value.rightRoute
            when {
                event.action == ZmFeatureDisplayEvent.Action.SHOW -> {
                    mutableFeatureState.value = withRightRoute(route)
                }
                event.action == ZmFeatureDisplayEvent.Action.HIDE -> {
                    if (prevRoute == route) {
                        mutableFeatureState.value = withRightRoute("")
                    }
                }
                event.action == ZmFeatureDisplayEvent.Action.TOGGLE -> {
                    if (prevRoute == route) {
                        mutableFeatureState.value = withRightRoute("")
                    } else {
                        mutableFeatureState.value = withRightRoute(route)
                    }
                }
            }
        }
    }

    override fun onPrepare2() {
        super.onPrepare2()
        // Both subscriptions are tied to clearScope, so they stop when that scope is cancelled.
        listenToRightFeatureDisplayEvents()
        listenToBottomFeatureDisplayEvents()
    }
}
