/*
 * Tablet-layout router that handles jump itself and passes the remaining calls to a
 * RealTabletNavigationExecutor created on first use. jump needs a non-null bundle and a ZMActivity
 * context, then dispatches on the bundle's bridgeCore/fragmentPath value. The SETTINGS and
 * MYPROFILE values open through their navigation services from ServiceRegistry, with an activity
 * host built on that activity. Any other value becomes a NavTabTarget sent to gotoTabInHome, and
 * openNewActivity is routed to gotoSimpleActivity.
 */
package com.belrozo.videobox.provider.deeplink2

import com.belrozo.videobox.provider.deeplink.RealTabletNavigationExecutor

import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.INavBarRouterService
import us.zoom.proguard.Logger2
import us.zoom.proguard.MyProfileNavigationService
import us.zoom.proguard.MyProfileRequest
import us.zoom.proguard.NavActivityTarget
import us.zoom.proguard.NavRouteTarget
import us.zoom.proguard.NavTabRequest as NavTabTarget
import us.zoom.proguard.ServiceRegistry
import us.zoom.proguard.SettingsNavigationService
import us.zoom.proguard.SettingsRequest
import us.zoom.module.api.navigation.IUiPageNavigationService as TabletNavigationService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.NullKey

class PageNavProviderForNavBarTablet : INavBarRouterService, TabletNavigationService {

    private val TAG = "PageNavProviderForTablet"

    /**
     * Built only on first access; Kotlin's default lazy mode synchronizes that first creation.
     */
    private val mService: TabletNavigationService by lazy {
        RealTabletNavigationExecutor()
    }

    override fun go2Other(param: NavRouteTarget) {

    }

    override fun gotoSimpleActivity(param: NavActivityTarget) {
        mService.gotoSimpleActivity(param)
    }

    override fun gotoTabInHome(param: NavTabTarget) {
        mService.gotoTabInHome(param)
    }

    override fun jump(param: NavRouteTarget) {
        // Both guards return without calling onError, so an invalid request gives the caller no
        // callback.
        if (param.bundle() == null) {
            Logger2.warn(TAG, "[jump] invalid args.")
            return
        }
        if (param.context() !is ZMActivity) {
            Logger2.warn(TAG, "[jump] invalid context.")
            return
        }
        // A missing path key also ends the call, again with no callback.
        when (param.bundle()!!.getString("bridgeCore/fragmentPath") ?: return) {
            ExportablePageEnum.SETTINGS.uiVal -> {
                // If no SettingsNavigationService is registered, or navigateTo returns null, the
                // safe calls skip navigation and nothing is reported back.
                ServiceRegistry
                    .get(SettingsNavigationService::class.java)
                    ?.navigateTo(
                        SettingsRequest(
                            NullKey()
                                .setHost(
                                    Host.buildActivityHost(
                                        param.context() as ZMActivity
                                    )
                                )
                        )
                    )
                    ?.start(null)
            }
            // Same pattern as SETTINGS, using the profile service and request type. The cast
            // relies on the ZMActivity check above.
            ExportablePageEnum.MYPROFILE.uiVal -> {
                ServiceRegistry
                    .get(MyProfileNavigationService::class.java)
                    ?.navigateTo(
                        MyProfileRequest(
                            NullKey()
                                .setHost(
                                    Host.buildActivityHost(
                                        param.context() as ZMActivity
                                    )
                                )
                        )
                    )
                    ?.start(null)
            }
            else -> {
                // Every other path becomes a tab request. The bundle, still holding the path
                // entry, and the found and error lambdas are passed on as they are; only the enter
                // animation is carried over.
                gotoTabInHome(
                    NavTabTarget(
                        param.context(),
                        param.bundle(),
                        param.enterAnim(),
                        param.requestCode(),
                        param.onFound(),
                        param.onError(),
                        param.isFrontCheck()
                    )
                )
            }
        }
    }

    /**
     * Activity targets go to the executor's gotoSimpleActivity, the same call that
     * gotoSimpleActivity makes.
     */
    override fun openNewActivity(param: NavActivityTarget) {
        mService.gotoSimpleActivity(param)
    }

}
