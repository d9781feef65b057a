/*
 * Each navigate call looks up the navigation service from the router again and hands it the path
 * and parameters unchanged.
 */
package us.zoom.proguard

import us.zoom.bridge.core.BridgeRouter
import us.zoom.module.api.navigation.IUiNavigationService

/** Opens a page through the router's navigation executor (route /exportApi/service/uiRouterExecutor). */
object NavigationManager {

    @JvmStatic
    val instance: NavigationManager
        get() = this

    fun navigate(path: String, param: NavParam) {
        val service = BridgeRouter.getService<IUiNavigationService>(IUiNavigationService::class.java)
        // With no service registered, the optional callback is the only sign of failure; without a
        // callback nothing is reported.
        if (service == null) {
            param.callback?.onError("no navigation service for $path")
            return
        }
        service.navigate(path, param)
    }
}
