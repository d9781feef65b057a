package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/**
 * The phone's primary scene: the active speaker, or the shared content while the meeting shows it (the scene manager's
 * scene; the gallery is a scene of its own on a phone).
 */
class PrimarySceneController(
    private val sceneManager: SceneManager,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    private val mutableRouteState = MutableStateFlow(SceneRoutes.routeSpeaker())
    val routeState: StateFlow<String> = mutableRouteState

    override fun getContext(): Context = appCtx

    override fun onPrepare2() {
        super.onPrepare2()
        showScene(sceneManager.currentScene())
        eventBus.subscribe<ZmFeatureDisplayEvent.SceneEvent>(clearScope) { event ->
            if (event.action === ZmFeatureDisplayEvent.Action.SHOW) {
                showScene(event.scene)
            }
        }
    }

    private fun showScene(scene: IZmMeetingScene) {
        when (scene) {
            IZmMeetingScene.Speaker, IZmMeetingScene.ShareViewer -> mutableRouteState.value = SceneRoutes.route(scene)
            else -> {}
        }
    }
}
