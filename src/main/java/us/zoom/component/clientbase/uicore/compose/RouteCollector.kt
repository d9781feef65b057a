/*
 * Turns each route emitted by the page's route flow into navigation. When the route differs from
 * the current destination, the old child page is closed, the new one is opened, and only then does
 * the controller navigate.
 */
package us.zoom.component.clientbase.uicore.compose

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class RouteCollector(
    private val navController: NavHostController,
    private val baseNavigationPage: ZmAbsNavComposePage
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        navigateToRoute(value)
    }

    private suspend fun navigateToRoute(route: String) {
        val currentRoute = navController.currentDestination?.route
        // Emitting the route already shown does nothing, so that page is not reopened.
        if (currentRoute != route) {
            currentRoute?.run { baseNavigationPage.closePage(this) }
            baseNavigationPage.openPage(route)
            navController.navigate(route)
        }
    }
}
