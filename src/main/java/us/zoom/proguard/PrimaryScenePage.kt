/*
 * A navigation page that follows the controller's route flow, switching between the speaker and
 * share-viewer routes. It builds each route's page through SceneRoutes with itself as the parent.
 * Route changes and removals are only logged.
 */
package us.zoom.proguard

import kotlinx.coroutines.flow.Flow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

/** The phone's primary scene: the page of the speaker or of the shared content (SceneRoutes' page registry). */
class PrimaryScenePage(
    private val controller: PrimarySceneController,
    private val host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsNavComposePage(controller, host, parent) {

    /**
     * The controller's state also starts at the speaker route, so the start route and the flow's
     * first value agree.
     */
    override val startRoute: String = SceneRoutes.routeSpeaker()

    /**
     * These are the only two routes the controller ever sets.
     */
    override val routes: List<String> = listOf(SceneRoutes.routeSpeaker(), SceneRoutes.routeShareViewer())

    override val routeFlow: Flow<String> = controller.routeState

    override fun createPage(route: String): ZmAbsComposePage? = SceneRoutes.createPage(route, host, this)

    override fun onRouteChanged(route: String?) {
        Logger2.info(TAG, "onRouteChanged, route=$route")
    }

    override fun onRouteRemoved(route: String) {
        Logger2.info(TAG, "onRouteRemoved, route=$route")
    }
}

private const val TAG = "PrimaryScenePage"
