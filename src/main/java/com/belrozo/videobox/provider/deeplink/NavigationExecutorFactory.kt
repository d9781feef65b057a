/*
 * Picks the navigation executor for the current device. On a tablet it looks up the service bound
 * to INavigationExecutorForTablet, and on other devices the one bound to
 * INavigationExecutorForMobile, both through BridgeRouter.
 */
package com.belrozo.videobox.provider.deeplink

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.BridgeRouter
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.navigation.INavigationExecutorFactory
import us.zoom.module.api.navigation.IUiPageNavigationService
import us.zoom.proguard.ErrorReporter
import us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile
import us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet

@ZmRoute(path = "/zmsg/service/navigationExecutorFactory")
class NavigationExecutorFactory : INavigationExecutorFactory {

    /**
     * A failed lookup is reported through ErrorReporter, and the method then returns null, so
     * getExecutor can return null as well.
     */
    private fun checkService(clz: Class<out IUiPageNavigationService>): IUiPageNavigationService? {
        return BridgeRouter.getService<IUiPageNavigationService?>(clz)
            ?: run {
                ErrorReporter.report("")
                null
            }
    }

    override fun getExecutor(): IUiPageNavigationService? {
        return if (ZmDeviceUtils.isTabletNew()) {
            checkService(INavigationExecutorForTablet::class.java)
        } else {
            checkService(INavigationExecutorForMobile::class.java)
        }
    }
}
