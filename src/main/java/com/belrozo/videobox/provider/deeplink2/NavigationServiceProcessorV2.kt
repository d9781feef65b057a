/*
 * Decides how a path string is opened and passes the resulting request to a wrapped
 * INavBarRouterService. navigate() checks TabStatusChecker in order: a simple-activity path opens
 * a new activity, a home-tab path goes through jump(), and anything else goes through go2Other().
 * Each branch repacks the caller's NavParam into a target whose success and error lambdas call
 * param.callback and whose request code is copied over. go2Other, jump and openNewActivity only
 * forward to the delegate.
 */
package com.belrozo.videobox.provider.deeplink2

import android.os.Bundle

import us.zoom.module.api.navigation.INavBarRouterService
import us.zoom.module.api.navigation.IUiNavigationService
import us.zoom.proguard.NavActivityTarget
import us.zoom.proguard.NavRouteTarget
import us.zoom.proguard.NavParam
import us.zoom.proguard.TabStatusChecker

class NavigationServiceProcessorV2(newNavigationService: INavBarRouterService) :
    IUiNavigationService, INavBarRouterService {

    /**
     * All INavBarRouterService calls end at this delegate; this class adds only the routing
     * decision in navigate().
     */
    private val delegate = newNavigationService

    override fun go2Other(param: NavRouteTarget) {
        delegate.go2Other(param)
    }

    override fun jump(param: NavRouteTarget) {
        delegate.jump(param)
    }

    override fun navigate(path: String, param: NavParam) {
        // The simple-activity check comes first, so a path that also has a home tab is still
        // opened as an activity.
        if (TabStatusChecker.hasSimpleActivity(path, param, param.context)) {
            // On a page stack, the path is written into the intent extras under the bridgeCore
            // keys and the target's second argument is an empty string. The last argument is true
            // here and false in the non-stack branch.
            if (param.isPageStack) {
                val intent = param.intent
                intent?.let {
                    it.putExtra("bridgeCore/fragmentPath", path)
                    it.putExtra("bridgeCore/fragmentArgument", it.extras)
                }
                // The extras are read after the putExtra calls above, so this bundle includes the
                // bridgeCore path entry. A missing extras bundle becomes an empty Bundle.
                openNewActivity(
                    NavActivityTarget(
                        param.context,
                        "",
                        path,
                        param.intent.extras?: Bundle(),
                        param.enterAnim,
                        param.exitAnim,
                        {
                            param.callback?.onArrival()
                        },
                        {
                            param.callback?.onError(it)
                        },
                        true
                    ).also {
                        it.setRequestCode(param.requestCode)
                    }
                )
            } else {
                // Without a page stack, no extras are added, and the path is given as both the
                // second and third arguments.
                openNewActivity(
                    NavActivityTarget(
                        param.context,
                        path,
                        path,
                        param.intent.extras?: Bundle(),
                        param.enterAnim,
                        param.exitAnim,
                        {
                            param.callback?.onArrival()
                        },
                        {
                            param.callback?.onError(it)
                        },
                        false
                    ).also {
                        it.setRequestCode(param.requestCode)
                    }
                )
            }
        } else if (TabStatusChecker.hasHomeTab(path, param)) {
            jump(
                NavRouteTarget(
                    param.context,
                    Bundle().also {
                        // putString runs before putAll, so a caller extra already keyed
                        // bridgeCore/fragmentPath replaces this path in the bundle.
                        it.putString("bridgeCore/fragmentPath", path)
                        param.intent.extras?.let { bundle ->
                            it.putAll(bundle)
                        }
                    },
                    param.enterAnim,
                    param.exitAnim,
                    {
                        param.callback?.onArrival()
                    },
                    {
                        param.callback?.onError(it)
                    },
                    param.isPageStack
                ).also {
                    it.setRequestCode(param.requestCode)
                }
            )
        } else {
            // Fallback for paths with neither a simple activity nor a home tab. The target is
            // built exactly as in the jump branch; only the receiving method differs.
            go2Other(
                NavRouteTarget(
                    param.context,
                    Bundle().also {
                        it.putString("bridgeCore/fragmentPath", path)
                        param.intent.extras?.let { bundle ->
                            it.putAll(bundle)
                        }
                    },
                    param.enterAnim,
                    param.exitAnim,
                    {
                        param.callback?.onArrival()
                    },
                    {
                        param.callback?.onError(it)
                    },
                    param.isPageStack
                ).also {
                    it.setRequestCode(param.requestCode)
                }
            )
        }
    }

    /**
     * Forwards unchanged. Both activity branches of navigate() reach the delegate through this
     * method.
     */
    override fun openNewActivity(param: NavActivityTarget) {
        delegate.openNewActivity(param)
    }
}
