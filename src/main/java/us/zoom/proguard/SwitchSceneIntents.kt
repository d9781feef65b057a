package us.zoom.proguard

import us.zoom.switchscene.data.GalleryInsideSceneSwitchedReason
import us.zoom.switchscene.data.MainInsideSceneLeavedReason
import us.zoom.switchscene.data.MainInsideSceneSwitchedReason
import us.zoom.switchscene.data.PrincipleSceneLeavedReason
import us.zoom.switchscene.data.PrincipleSceneSwitchedReason
import us.zoom.switchscene.data.SignLanguageInsideSceneSwitchedReason
import us.zoom.switchscene.data.SwitchPrincipleSceneReason
import us.zoom.switchscene.ui.data.GalleryInsideScene
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.switchscene.ui.data.SignLanguageInsideScene
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent

/** A principle scene is shown. */
class SwitchPrincipleSceneIntent(val principleScene: PrincipleScene, val reason: PrincipleSceneSwitchedReason) :
    ISwitchSceneIntent

/** A principle scene is no longer shown. */
class LeavePrincipleSceneIntent(val principleScene: PrincipleScene, val reason: PrincipleSceneLeavedReason) :
    ISwitchSceneIntent

/** A main-page scene is shown. */
class SwitchMainInsideSceneIntent(val scene: MainInsideScene, val reason: MainInsideSceneSwitchedReason) :
    ISwitchSceneIntent

/** A main-page scene is no longer shown. */
class LeaveMainInsideSceneIntent(val scene: MainInsideScene, val reason: MainInsideSceneLeavedReason) :
    ISwitchSceneIntent

/** The sign-language scene is shown. */
class SwitchSignLanguageSceneIntent(val scene: SignLanguageInsideScene, val reason: SignLanguageInsideSceneSwitchedReason) :
    ISwitchSceneIntent

/** A gallery scene is shown. */
class SwitchGallerySceneIntent(val scene: GalleryInsideScene, val reason: GalleryInsideSceneSwitchedReason) :
    ISwitchSceneIntent

/** A request to show a principle scene. */
class SwitchSceneRequest(val principleScene: PrincipleScene, val reason: SwitchPrincipleSceneReason)

/** What the meeting's pager is asked to show: the principle scene and why. */
class SwitchPrincipleSceneUiState(
    @JvmField val principleScene: PrincipleScene,
    @JvmField val reason: SwitchPrincipleSceneReason
) {
    override fun toString(): String = "SwitchPrincipleSceneUiState(principleScene=$principleScene, reason=$reason)"
}

/** The scene a switch lands on, and why. */
class SceneSwitchResult<T, R>(@JvmField val scene: T, @JvmField val reason: R)

/** Told which scene is shown now: the principle scene and the scene inside it. */
fun interface BaseSceneChangeListener {
    fun onSceneChanged(scene: PrincipleScene, subScene: BaseInsideScene)
}
