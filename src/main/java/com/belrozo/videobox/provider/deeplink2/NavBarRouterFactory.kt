package com.belrozo.videobox.provider.deeplink2

import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.profile.MyProfileV2Fragment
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
 * through the main screen's tabs. It also serves the profile editor (the tablet bar's profile and the
 * profile page's My profile row).
 */
@ZmRoute(path = "/zmsg/service/NavBarServiceFactory")
class NavBarRouterFactory : INavBarRouterFactoryService {

    init {
        registerPageServices(ZmDeviceUtils.isTabletNew())
    }

    private val service: INavBarRouterService by lazy {
        if (ZmDeviceUtils.isTabletNew()) {
            PageNavProviderForNavBarTablet()
        } else {
            PageNavProviderForNavBar()
        }
    }

    override fun getNavBarService(): INavBarRouterService = service

    /**
     * The settings page the tablet's bar opens and the profile editor (a dialog on tablets, a screen of its own on
     * phones), unless a module registered its own.
     */
    private fun registerPageServices(tablet: Boolean) {
        if (tablet && ServiceRegistry.get(SettingsNavigationService::class.java) == null) {
            ServiceRegistry.register(SettingsNavigationService::class.java,
                SettingsNavigationService { PageNavigation(ROUTE_SETTINGS, it.key.getHost()) })
        }
        if (ServiceRegistry.get(MyProfileNavigationService::class.java) == null) {
            ServiceRegistry.register(MyProfileNavigationService::class.java,
                MyProfileNavigationService {
                    if (tablet) {
                        PageNavigation(ROUTE_MY_PROFILE_DIALOG, it.key.getHost())
                    } else {
                        PageNavigation(it.key.getHost()) { activity ->
                            SimpleActivity.show(activity, MyProfileV2Fragment::class.java.name, Bundle(), 0, 3, false, 0)
                        }
                    }
                })
        }
    }

    companion object {
        private const val ROUTE_SETTINGS = "/videobox/fragment/settingsV2"
        private const val ROUTE_MY_PROFILE_DIALOG = "/videobox/fragment/myprofile_v2_dialog"
    }
}
