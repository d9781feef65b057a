/*
 * Tablet executor that forwards every call to a RealTabletNavigationExecutor, adding only a
 * NavGuard check in front of go2.
 */
package com.belrozo.videobox.provider.deeplink

import us.zoom.annotation.ZmRoute
import us.zoom.proguard.NavActivityTarget
import us.zoom.proguard.NavGuard
import us.zoom.proguard.NavPageRequest
import us.zoom.proguard.NavTabRequest
import us.zoom.module.api.navigation.IUiPageNavigationService as TabletNavigator
import us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet

@ZmRoute(path = "/zmsg/service/navigationExecutorForTablet")
class NavigationExecutorForTablet : INavigationExecutorForTablet, TabletNavigator {

    /**
     * Created on first use, then reused for all later calls on this instance.
     */
    private val mService: TabletNavigator by lazy { RealTabletNavigationExecutor() }

    override fun go2(param: NavPageRequest) {
        // Blocked page requests are dropped without any callback. The other two entry points skip
        // this check.
        if (!NavGuard.isBlocked(param)) {
            mService.go2(param)
        }
    }

    override fun gotoSimpleActivity(param: NavActivityTarget) {
        mService.gotoSimpleActivity(param)
    }

    override fun gotoTabInHome(param: NavTabRequest) {
        mService.gotoTabInHome(param)
    }
}
