/*
 * Tablet implementation behind the forwarding executor. Simple pages are launched through
 * SimpleActivityLauncher. Home-tab requests resolve the fragment path stored in the extras through
 * PageRouteRegistry, then navigate to the home chat activity route. That navigation carries the
 * resolved tab code, or, when nothing resolves, only the front-check interceptor.
 */
package com.belrozo.videobox.provider.deeplink

import android.app.Application
import androidx.fragment.app.FragmentActivity
import us.zoom.bridge.core.BridgeRouter
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavActivityTarget
import us.zoom.proguard.NavTabRequest
import us.zoom.proguard.PageRouteRegistry
import us.zoom.proguard.SimpleActivityLauncher
import us.zoom.module.api.navigation.IUiPageNavigationService as TabletNavigator

class RealTabletNavigationExecutor : TabletNavigator {
    companion object {
        private const val TAG = "RealTabletNavigationExecutor"
    }

    override fun gotoSimpleActivity(param: NavActivityTarget) {
        SimpleActivityLauncher.launch(param)
    }

    override fun gotoTabInHome(param: NavTabRequest) {
        // Only a FragmentActivity or an Application context proceeds. Any other context returns
        // with no callback.
        if (param.context !is FragmentActivity && param.context !is Application) {
            return
        }

        val extras = param.extras
        // The path comes from the bridgeCore/fragmentPath extra, not from the tab code key. Null
        // extras or a missing key give an empty string, which is still resolved.
        val path = extras?.getString("bridgeCore/fragmentPath") ?: ""
        val ctx = param.context
        val routePath = PageRouteRegistry.instance.resolvePath(path)
        // A null or empty resolution logs and falls back to the main page without task flags,
        // request code or callback. In that case neither onFound nor onError runs for this
        // request.
        if (routePath == null || routePath.isEmpty()) {
            Logger2.info(TAG, "[gotoTabInHome] no permission to jump to $path. Return to Main Page.")
            BridgeRouter.build("/videobox/activity/mmChatInIM")
                .withCustomInterceptor("main_interface_front_check")
                .navigate(ctx)
            return
        }

        // The resolved path is passed unencoded as the tab code, unlike the phone executor.
        // Callbacks map the same way there: intercept and loss both end in onError with a fallback
        // text.
        BridgeRouter.build("/videobox/activity/mmChatInIM")
            .withString("mInitTabCodeInHome", routePath)
            .withTaskRecordFlags(param.taskRecordFlags)
            .withBundle("mInitTabExtraInHome", param.extras)
            .navigate(
                ctx,
                param.requestCode,
                object : SimpleNavigationCallback() {
                    override fun onFound(fiche: Fiche) {
                        param.onFound?.invoke()
                    }

                    override fun onIntercept(
                        fiche: Fiche,
                        t: Throwable
                    ) {
                        param.onError?.invoke(t.message ?: "route intercepted.")
                    }

                    override fun onLost(fiche: Fiche) {
                        param.onError?.invoke(fiche.errTag.message ?: "route loss.")
                    }
                })
    }
}
