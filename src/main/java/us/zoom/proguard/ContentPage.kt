package us.zoom.proguard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

/**
 * The page of a routed area (the popup by default; the tablet's side panels): it navigates to the route its store names
 * and shows that route's page.
 */
open class ContentPage(
    private val store: RoutedPageStore,
    private val host: PageHost,
    parent: ZmAbsComposePage?,
    areaRoutes: List<String> = FeatureRoutes.popupRoutes(),
) : ZmAbsNavComposePage(store, host, parent) {

    companion object {
        const val ROUTE_NONE = "route_none"
    }

    override val startRoute: String = ROUTE_NONE

    override val routes: List<String> = listOf(ROUTE_NONE) + areaRoutes

    override val routeFlow: Flow<String> = store.routes.filter { it in routes }

    override fun createPage(route: String): ZmAbsComposePage? = store.createPage(route, host, this)

    override fun onRouteChanged(route: String?) {
        Logger2.info(TAG, "onRouteChanged, route=$route")
    }

    override fun onRouteRemoved(route: String) {
        Logger2.info(TAG, "onRouteRemoved, route=$route")
    }

    /** The area closed: its pages are cleared and it starts again from the empty route. */
    fun reset() {
        routes.forEach { closePage(it) }
        store.navigateTo(ROUTE_NONE)
    }
}

private const val TAG = "ContentPage"
