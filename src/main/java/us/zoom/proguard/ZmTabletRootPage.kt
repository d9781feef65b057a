package us.zoom.proguard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRootPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

/**
 * The tablet layout's main area: the page of the scene its controller routes to (speaker, gallery, shared content; the
 * empty route until the meeting is ready). The scene pages come from SceneRoutes' page registry.
 */
class ZmTabletRootPage(
    private val controller: ZmTabletRootPageController,
    private val host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsNavComposePage(controller, host, parent) {

    override val startRoute: String = SceneRoutes.routeNone()

    override val routes: List<String> = SceneRoutes.routes()

    override val routeFlow: Flow<String> = controller.routeState.filterNotNull()

    override fun createPage(route: String): ZmAbsComposePage? = SceneRoutes.createPage(route, host, this)

    /** The controller keeps the route on screen. */
    override fun onRouteChanged(route: String?) {
        Logger2.info(TAG, "onRouteChanged, route=$route")
        route?.let { controller.setRoute(it) }
    }

    override fun onRouteRemoved(route: String) {
        Logger2.info(TAG, "onRouteRemoved, route=$route")
    }
}

private const val TAG = "ZmTabletRootPage"
