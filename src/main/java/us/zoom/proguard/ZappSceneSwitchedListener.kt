package us.zoom.proguard

import us.zoom.switchscene.ui.data.PrincipleScene

/** The meeting's app page is told when the meeting switches scenes (the page logs the scene it switched to). */
class ZappSceneSwitchedListener : BaseSceneChangeListener {
    override fun onSceneChanged(scene: PrincipleScene, subScene: BaseInsideScene) {
        Logger2.info(TAG, "scene switched to $scene / $subScene")
    }

    companion object {
        private const val TAG = "ZappSceneSwitchedListener"
    }
}
