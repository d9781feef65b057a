package us.zoom.proguard

import us.zoom.bridge.core.BridgeRouter
import us.zoom.module.api.navigation.INavBarRouterFactoryService

/** The router's navigation-bar factory, when a module serves one. */
object NavBarRouterHolder {

    @JvmStatic
    fun getFactoryService(): INavBarRouterFactoryService? =
        BridgeRouter.getService<INavBarRouterFactoryService>(INavBarRouterFactoryService::class.java)
}
