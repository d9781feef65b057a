/*
 * Publishes the meeting scene route that the tablet root page shows and the state of its panels.
 * onPrepare2 registers a conference status listener, subscribes to feature display events, derives
 * the first route from the lifecycle state and the current scene, and resets the panel state.
 * onClear2 removes the listener before the base class clears. After prepare, the route changes
 * only through SHOW events, which overwrite it with the event's scene route. The panel state is
 * rebuilt whenever status command 250 arrives.
 */
package us.zoom.component.businessline.meeting.layout.tablet.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.FeatureRoutes
import us.zoom.proguard.LifecycleManager
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.PanelState
import us.zoom.proguard.ReactionIcons
import us.zoom.proguard.SceneManager
import us.zoom.proguard.SceneRoutes

class ZmTabletRootPageController(
    private val lifecycleManager: LifecycleManager,
    private val sdk: MeetingSdk,
    private val sceneManager: SceneManager,
    private val eventBus: ZmMeetingEventBus,
    private val appContext: Context,
) : ZmAbsComposePageController() {
    companion object {
        private const val TAG = "ZmTabletRootPageController"
    }

    /**
     * Starts at the none route, so collectors have a value before syncRouteState runs.
     */
    private val mutableRouteState = MutableStateFlow(SceneRoutes.routeNone())
    val routeState: StateFlow<String?> = mutableRouteState
    private val mutablePanelState = MutableStateFlow(PanelState())
    val panelState: StateFlow<PanelState?> = mutablePanelState
    override fun getContext(): Context = appContext

    private var route: String? = null

    /**
     * The when is exhaustive over the scenes, so a new scene value needs its own branch here.
     */
    private fun routeForScene(scene: IZmMeetingScene): String {
        return when (scene) {
            IZmMeetingScene.None -> SceneRoutes.routeNone()
            IZmMeetingScene.Speaker -> SceneRoutes.routeSpeaker()
            IZmMeetingScene.Gallery -> SceneRoutes.routeGallery()
            IZmMeetingScene.ShareViewer -> SceneRoutes.routeShareViewer()
        }
    }

    private val confStatusListener: ConfStatusListener = object : ConfStatusListener {
        // Only cmd 250 is acted on; every other command, and ret, is ignored.
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            when (cmd) {
                250 -> {
                    resetPanelState()
                }
            }
        }
    }

    private fun listenToFeatureDisplayEvents() {
        eventBus.subscribe<ZmFeatureDisplayEvent>(scope = clearScope) { event ->
            val route = FeatureRoutes.sceneRoute(event).takeIf { it.isNotEmpty() } ?: return@subscribe
            when {
                // Only SHOW changes the route. HIDE and TOGGLE leave it as it is, so a scene stays
                // until another SHOW arrives.
                event.action === ZmFeatureDisplayEvent.Action.SHOW -> {
                    mutableRouteState.value = route
                }
            }
        }
    }

    private fun resetPanelState() {
        // Both flags are set to false, and the third value comes from ReactionIcons.isDefault()
        // each time the state is reset.
        mutablePanelState.value = PanelState(false, false, ReactionIcons.isDefault())
    }

    /**
     * Reads the current conference info from ZmMeetingSDKMgr. Any lifecycle state other than
     * Ready, for example before the meeting is ready, gives the none route.
     */
    private fun syncRouteState() {
        val confInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        if (lifecycleManager.getState(confInfo) == IZmMeetingState.Ready) {
            mutableRouteState.value = routeForScene(sceneManager.currentScene)
        } else {
            mutableRouteState.value = SceneRoutes.routeNone()
        }
    }

    override fun onPrepare2() {
        super.onPrepare2()
        sdk.getMeetingServices().confStatusEvents().observe(confStatusListener)
        listenToFeatureDisplayEvents()
        syncRouteState()
        resetPanelState()
    }

    override fun onClear2() {
        // Removing the listener first stops it from calling resetPanelState once clearing is under
        // way.
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatusListener)
        super.onClear2()
    }

    /**
     * Stores the value only in the private route field; routeState is not changed.
     */
    fun setRoute(route: String) {
        this.route = route
    }
}
