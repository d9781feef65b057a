package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/**
 * The phone layout's controller: the feature route on screen (the route a tablet shows in its right panel; on a phone it
 * opens over the whole screen, "" = none). Its child pages' controllers keep the rest.
 */
class ZmPhoneLayoutController @JvmOverloads constructor(
    private val appCtx: Context,
    private val eventBus: ZmMeetingEventBus = AppContextProvider.eventBus,
) : ZmAbsComposePageController() {
    private val mutableFeatureState = MutableStateFlow(FeatureState())
    val featureState: StateFlow<FeatureState> = mutableFeatureState

    override fun getContext(): Context = appCtx

    /** The same rules as the tablet's right panel: SHOW opens, HIDE closes its own route, TOGGLE switches. */
    private fun listenToFeatureDisplayEvents() {
        eventBus.subscribe<ZmFeatureDisplayEvent>(scope = clearScope) { event ->
            val route = FeatureRoutes.rightRoute(event).takeIf { it.isNotEmpty() } ?: return@subscribe
            val prevRoute = featureState.value.rightRoute
            val newRoute = when (event.action) {
                ZmFeatureDisplayEvent.Action.SHOW -> route
                ZmFeatureDisplayEvent.Action.HIDE -> if (prevRoute == route) "" else prevRoute
                ZmFeatureDisplayEvent.Action.TOGGLE -> if (prevRoute == route) "" else route
            }
            mutableFeatureState.value = featureState.value.copy(rightRoute = newRoute)
        }
    }

    override fun onPrepare2() {
        super.onPrepare2()
        listenToFeatureDisplayEvents()
    }
}
