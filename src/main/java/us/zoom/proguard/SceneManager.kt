package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus

/**
 * Which scene the meeting's main area shows: the active speaker, the gallery, or shared content. The user picks speaker
 * or gallery (the layout menu); shared content takes over when a share starts, and when it ends the area goes back to
 * the user's last pick (the speaker until the user picks). Each change is posted on the meeting's event bus as a
 * [ZmFeatureDisplayEvent.SceneEvent].
 */
class SceneManager(private val eventBus: ZmMeetingEventBus, private val scope: CoroutineScope) {
    var currentScene: IZmMeetingScene = IZmMeetingScene.Speaker
        private set

    private var userScene: IZmMeetingScene = IZmMeetingScene.Speaker

    fun currentScene(): IZmMeetingScene = currentScene

    /** Shows [scene]; a pick of the user ([byUser]) is also the scene to go back to after a share. */
    fun switchScene(scene: IZmMeetingScene, byUser: Boolean = false) {
        if (byUser && scene != IZmMeetingScene.ShareViewer) {
            userScene = scene
        }
        if (scene == currentScene) {
            return
        }
        currentScene = scene
        eventBus.post(scope, ZmFeatureDisplayEvent.SceneEvent(ZmFeatureDisplayEvent.Action.SHOW, scene))
    }

    fun switchToDefaultScene() {
        switchScene(userScene)
    }

    fun onShareSourceStarted() {
        switchScene(IZmMeetingScene.ShareViewer)
    }
}
