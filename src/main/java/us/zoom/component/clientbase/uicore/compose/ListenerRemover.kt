/*
 * Undoes the destination listening when its Compose effect is disposed: the page's current route
 * is reset to null and the listener is detached from the controller.
 */
package us.zoom.component.clientbase.uicore.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavHostController

internal class ListenerRemover(
    private val baseNavigationPage: ZmAbsNavComposePage,
    private val navController: NavHostController,
    private val listener: DestinationListener
) : DisposableEffectResult {

    override fun dispose() {
        baseNavigationPage.onRouteChanged(null)
        navController.removeOnDestinationChangedListener(listener)
    }
}
