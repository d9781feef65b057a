/*
 * Hosts child pages behind Compose navigation, one per route, kept in the inherited childPages
 * map. MainPage opens the start route's page once and builds a NavHost whose destinations draw the
 * matching child page. It also collects routeFlow through RouteCollector to drive navigation, and
 * registers a listener that reports route changes until disposal. createPage makes a child page on
 * its first open, later opens reuse it, and closing clears and removes it. Removal from screen
 * closes every route's page.
 */
package us.zoom.component.clientbase.uicore.compose

import androidx.annotation.CallSuper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.Flow
import us.zoom.proguard.PageHost

abstract class ZmAbsNavComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmAbsNavComposePage"
    }

    @CallSuper
    @Composable
    override fun MainPage() {
        super.MainPage()
        val navController = rememberNavController()

        // remember keeps recomposition from reopening the start page: openPage runs once, and the
        // route itself becomes the start destination.
        val startDest = remember {
            startRoute.apply {
                openPage(this)
            }
        }

        Box(contentAlignment = Alignment.TopStart) {
            NavHost(
                navController = navController,
                startDestination = startDest
            ) {
                // Only the listed routes get a destination, and one with no page in the map draws
                // nothing.
                registerRoutes(this@ZmAbsNavComposePage)
            }

            FloatingContent()
        }

        // The key is constant, so the flow is collected once for the composition's lifetime and
        // cancelled when it leaves.
        LaunchedEffect(true) {
            routeFlow.collect(RouteCollector(navController, this@ZmAbsNavComposePage))
        }

        // This re-runs if navController changes; the returned remover resets the route and
        // detaches the listener.
        DisposableEffect(navController) {
            listenToDestinations(navController, this@ZmAbsNavComposePage, this)
        }
    }

    // Drawn above the navigation host; empty unless a subclass overrides it.
    @Composable
    open fun BoxScope.FloatingContent() {
    }

    private fun NavGraphBuilder.registerRoutes(baseNavigationPage: ZmAbsNavComposePage) {
        baseNavigationPage.routes.forEach { route ->
            composable(route) {
                val page = baseNavigationPage.childPages?.get(route)
                page?.MainPage()
            }
        }
    }

    private fun listenToDestinations(
        navController: NavHostController,
        baseNavigationPage: ZmAbsNavComposePage,
        scope: DisposableEffectScope
    ): DisposableEffectResult {
        val listener = DestinationListener(baseNavigationPage)
        navController.addOnDestinationChangedListener(listener)

        return ListenerRemover(baseNavigationPage, navController, listener)
    }

    abstract val startRoute: String

    abstract val routes: List<String>

    abstract val routeFlow: Flow<String>

    /**
     * This may return null, in which case openPage neither stores nor prepares anything.
     */
    abstract fun createPage(route: String): ZmAbsComposePage?

    abstract fun onRouteChanged(route: String?)

    /**
     * closePage calls this after the child page is cleared and before it leaves the map.
     */
    abstract fun onRouteRemoved(route: String)

    private fun closeAllPages() {
        // closePage skips routes that have no open page.
        routes.forEach { closePage(it) }
    }

    // Clears the child page of the route and drops it from the page map.
    internal fun closePage(route: String) {
        childPages?.get(route)?.apply {
            clear()
            onRouteRemoved(route)
            // The qualifier is needed because inside apply the receiver is the child page.
            this@ZmAbsNavComposePage.childPages?.remove(route)
        }
    }

    // Reuses or creates the child page of the route and prepares it.
    internal fun openPage(route: String) {
        // The map is created on the first open.
        val pages = childPages ?: mutableMapOf<String, ZmAbsComposePage>().also { childPages = it }
        (pages[route] ?: createPage(route))?.apply {
            pages[route] = this
            prepare()
        }
    }

    @CallSuper
    override fun onRemoveFromScreen() {
        super.onRemoveFromScreen()
        closeAllPages()
    }
}
