package com.belrozo.videobox.provider.deeplink2

import us.zoom.annotation.ZmRoute
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.navigation.INavBarRouterFactoryService
import us.zoom.module.api.navigation.INavBarRouterService
import us.zoom.proguard.MyProfileNavigationService
import us.zoom.proguard.PageNavigation
import us.zoom.proguard.ServiceRegistry
import us.zoom.proguard.SettingsNavigationService

/**
 * The navigation bar's router: tablets open settings and the profile in the current screen, phones
 * through the main screen's tabs.
 */
@ZmRoute(path = "/zmsg/service/NavBarServiceFactory")
class NavBarRouterFactory : INavBarRouterFactoryService {

    private val service: INavBarRouterService by lazy {
        if (ZmDeviceUtils.isTabletNew()) {
            registerPageServices()
            PageNavProviderForNavBarTablet()
        } else {
            PageNavProviderForNavBar()
        }
    }

    override fun getNavBarService(): INavBarRouterService = service

    /** The settings and profile pages the tablet's bar opens, unless a module registered its own. */
    private fun registerPageServices() {
        if (ServiceRegistry.get(SettingsNavigationService::class.java) == null) {
            ServiceRegistry.register(SettingsNavigationService::class.java,
                SettingsNavigationService { PageNavigation(ROUTE_SETTINGS, it.key.getHost()) })
        }
        if (ServiceRegistry.get(MyProfileNavigationService::class.java) == null) {
            ServiceRegistry.register(MyProfileNavigationService::class.java,
                MyProfileNavigationService { PageNavigation(ROUTE_MY_PROFILE, it.key.getHost()) })
        }
    }

    companion object {
        private const val ROUTE_SETTINGS = "/videobox/fragment/settingsV2"
        private const val ROUTE_MY_PROFILE = "/videobox/fragment/mainProfile"
    }
}
