package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/**
 * The content of a routed area of the meeting screen (the popup, the tablet's side panels): the route to show and, per
 * route, how its page is made. The page of a route is registered by whoever sets up the area's features; a route without
 * a registered page shows nothing.
 */
open class RoutedPageStore(private val appCtx: Context) : ZmAbsComposePageController() {
    private val routeEvents = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 8)
    val routes: SharedFlow<String> = routeEvents

    private val factories = HashMap<String, (PageHost, ZmAbsComposePage?) -> ZmAbsComposePage>()

    override fun getContext(): Context = appCtx

    fun navigateTo(route: String) {
        routeEvents.tryEmit(route)
    }

    fun registerPage(route: String, factory: (PageHost, ZmAbsComposePage?) -> ZmAbsComposePage) {
        factories[route] = factory
    }

    fun createPage(route: String, host: PageHost, parent: ZmAbsComposePage?): ZmAbsComposePage? =
        factories[route]?.invoke(host, parent)
}

/** The content of the meeting's popup: the popup layer navigates it to the route of the current popup event. */
class PopupStore(appCtx: Context) : RoutedPageStore(appCtx)
