package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

/**
 * A container page over a [PageStackController]: it shows the route its controller gives, back leaves the page on
 * top, and on the first page the host closes the container.
 */
abstract class PageStackPage(
    private val controller: PageStackController,
    private val host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsNavComposePage(controller, host, parent) {

    override val routeFlow: Flow<String> = controller.routes

    override fun onRouteChanged(route: String?) {
        Logger2.info(javaClass.simpleName, "onRouteChanged, route=$route")
    }

    override fun onRouteRemoved(route: String) {
        Logger2.info(javaClass.simpleName, "onRouteRemoved, route=$route")
    }

    /** Back pressed on the container's screen: true when a page of it was left, false on the first page. */
    fun handleBackPressed(): Boolean = controller.navigateBackInside()

    @Composable
    override fun MainPage() {
        super.MainPage()
        LaunchedEffect(true) {
            controller.closeRequests.collect { host.requestClosePage() }
        }
    }
}
