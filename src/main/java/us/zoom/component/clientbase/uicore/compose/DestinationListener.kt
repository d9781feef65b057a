/*
 * Passes each destination change of a navigation controller to the owning page as its new route,
 * logging the route first.
 */
package us.zoom.component.clientbase.uicore.compose

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import us.zoom.proguard.Logger2

internal class DestinationListener(
    private val baseNavigationPage: ZmAbsNavComposePage
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        Logger2.log("ZmAbsNavComposePage", "onDestinationChanged called, route=${destination.route}")
        // The route is passed on as is, so a destination without a route reports null.
        baseNavigationPage.onRouteChanged(destination.route)
    }
}
