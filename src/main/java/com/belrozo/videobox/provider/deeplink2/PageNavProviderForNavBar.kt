/*
 * Phone-layout router for navigation-bar pages. go2Other and jump both read the target path from
 * the bundle's bridgeCore/fragmentPath entry and require a FragmentActivity or Application
 * context. Both then resolve the path through PageRouteRegistry before building a BridgeRouter
 * request. go2Other navigates to the resolved path itself, while jump always opens the mmChatInIM
 * activity with the resolved path as its initial tab code. openNewActivity hands activity targets
 * to the simple activity launcher.
 */
package com.belrozo.videobox.provider.deeplink2

import android.app.Application

import androidx.fragment.app.FragmentActivity

import us.zoom.bridge.core.BridgeRouter
import us.zoom.module.api.navigation.INavBarRouterService
import us.zoom.proguard.Logger2
import us.zoom.proguard.SimpleActivityLauncher as NavActivityLauncher
import us.zoom.proguard.NavActivityTarget
import us.zoom.proguard.NavRouteTarget
import us.zoom.proguard.PageRouteRegistry

class PageNavProviderForNavBar : INavBarRouterService {

    companion object {
        private const val TAG = "PageNavProviderForNavBar"
    }

    override fun go2Other(param: NavRouteTarget) {
        val path = param.bundle()?.getString("bridgeCore/fragmentPath")
        // A null bundle and a missing key both leave path null, so this single check covers either
        // case.
        if (path.isNullOrEmpty()) {
            Logger2.warn(TAG, "[go2Other] path is empty, so exit navigation process.")
            return
        }
        Logger2.error(TAG, "[go2Other] target path[$path]")
        val context = param.context()
        // Any other Context type stops here without calling onError, so the caller gets no
        // callback.
        if (context !is FragmentActivity && context !is Application) {
            Logger2.error(TAG, "[go2Other] context is not inherited from fragment activity or application.")
            return
        }
        // A null or empty result from resolvePath is treated as no permission for this path.
        val targetPath = PageRouteRegistry.instance.resolvePath(path)
        if (targetPath.isNullOrEmpty()) {
            Logger2.warn(TAG, "[go2Other] no permission to jump to $path")
            return
        }
        Logger2.error(TAG, "[go2Other] start to jump to $path")
        // The resolved path is also sent as mInitTabCodeInHome, and the whole original bundle,
        // still holding the fragment path, as mInitTabExtraInHome. Outcomes come back through
        // Go2OtherNavigationCallback.
        BridgeRouter
            .build(targetPath)
            .also {
                // Both interceptors are chained only when the target asks for a front check.
                if (param.isFrontCheck()) {
                    it.withCustomInterceptor("main_interface_front_check")
                        .withCustomInterceptor("finish_background_simple_activity")
                }
            }
            .withString("mInitTabCodeInHome", targetPath)
            .withBundle("mInitTabExtraInHome", param.bundle())
            .navigate(context, param.requestCode(), Go2OtherNavigationCallback(param))
    }

    override fun jump(param: NavRouteTarget) {
        val path = param.bundle()?.getString("bridgeCore/fragmentPath")
        if (path.isNullOrEmpty()) {
            Logger2.warn(TAG, "[jump] path is empty, so exit navigation process.")
            return
        }
        Logger2.error(TAG, "[jump] target path[$path]")
        val context = param.context()
        if (context !is FragmentActivity && context !is Application) {
            Logger2.error(TAG, "[jump] context is not inherited from fragment activity or application.")
            return
        }
        val targetPath = PageRouteRegistry.instance.resolvePath(path)
        // An unresolved path does not simply stop here as in go2Other. The user is sent to
        // mmChatInIM with only the front-check interceptor, no request code and no callback, so
        // the target's lambdas are never called.
        if (targetPath.isNullOrEmpty()) {
            Logger2.warn(TAG, "[jump] no permission to jump to ${path}. Return to Main Page.")
            BridgeRouter
                .build("/videobox/activity/mmChatInIM")
                .withCustomInterceptor("main_interface_front_check").navigate(context)
            return
        }
        // Success opens the same activity as the fallback, but passes the resolved path as the
        // initial tab code, the original bundle as tab extras, and JumpNavigationCallback for
        // outcomes.
        BridgeRouter
            .build("/videobox/activity/mmChatInIM")
            .also {
                if (param.isFrontCheck()) {
                    it.withCustomInterceptor("main_interface_front_check")
                        .withCustomInterceptor("finish_background_simple_activity")
                }
            }
            .withString("mInitTabCodeInHome", targetPath)
            .withBundle("mInitTabExtraInHome", param.bundle())
            .navigate(context, param.requestCode(), JumpNavigationCallback(param))
    }

    override fun openNewActivity(param: NavActivityTarget) {
        NavActivityLauncher.launch(param)
    }
}
