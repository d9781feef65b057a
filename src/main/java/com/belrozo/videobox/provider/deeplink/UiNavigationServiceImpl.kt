/*
 * Entry point for UI navigation by path. It fetches the factory service from NavBarRouterHolder,
 * takes its navBarService, and hands path and param to a new NavigationServiceProcessorV2 wrapping
 * that service.
 */
package com.belrozo.videobox.provider.deeplink

import com.belrozo.videobox.provider.deeplink2.NavigationServiceProcessorV2
import us.zoom.annotation.ZmRoute
import us.zoom.module.api.navigation.IUiNavigationService
import us.zoom.proguard.NavBarRouterHolder
import us.zoom.proguard.NavParam

@ZmRoute(path = "/exportApi/service/uiRouterExecutor")
class UiNavigationServiceImpl : IUiNavigationService {

    override fun navigate(path: String, param: NavParam) {
        val factoryService = NavBarRouterHolder.getFactoryService()
        // A null factory or a null navBarService ends the call with nothing navigated and no
        // callback invoked.
        factoryService?.let {
            val navService = it.navBarService

            navService?.let { service ->
                NavigationServiceProcessorV2(service).navigate(path, param)
            }
        }
    }
}
