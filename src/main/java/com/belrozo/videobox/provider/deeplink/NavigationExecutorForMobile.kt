/*
 * Phone-side executor. Simple pages go straight to SimpleActivityLauncher. Tab requests become a
 * BridgeRouter navigation to the home chat activity route, carrying the encoded tab code and the
 * caller's extras, and the router callbacks are mapped back onto the request's onFound and onError
 * lambdas.
 */
package com.belrozo.videobox.provider.deeplink

import android.app.Application
import androidx.fragment.app.FragmentActivity
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.BridgeRouter
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback
import us.zoom.proguard.NavActivityTarget
import us.zoom.proguard.NavTabRequest
import us.zoom.proguard.SimpleActivityLauncher
import us.zoom.proguard.TabCodeEncoder
import us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile

@ZmRoute(path = "/zmsg/service/navigationExecutorForMobile")
class NavigationExecutorForMobile : INavigationExecutorForMobile {

    override fun gotoSimpleActivity(param: NavActivityTarget) {
        SimpleActivityLauncher.launch(param)
    }

    override fun gotoTabInHome(param: NavTabRequest) {
        // Only a FragmentActivity or an Application context is accepted. Any other context returns
        // silently, so neither onFound nor onError fires.
        if (param.context !is FragmentActivity && param.context !is Application) {
            return
        }
        val context = param.context
        val fiche: Fiche =
            BridgeRouter
                .build("/videobox/activity/mmChatInIM")
                .withTaskRecordFlags(param.taskRecordFlags)
        // When frontCheck is set, the named custom interceptor is attached before navigating, and
        // any interception comes back through onIntercept.
        if (param.frontCheck) {
            fiche.withCustomInterceptor("main_interface_front_check")
        }

        // Null extras or a missing tab code key both fall back to an empty string, which is still
        // passed through TabCodeEncoder.encode.
        val tabCodeInHome = param.extras?.getString("mInitTabCodeInHome") ?: ""
        fiche.withString(
            "mInitTabCodeInHome",
            TabCodeEncoder.encode(tabCodeInHome)
        ).withBundle("mInitTabExtraInHome", param.extras)
            .navigate(
                context,
                param.requestCode,
                object : SimpleNavigationCallback() {
                    override fun onFound(fiche: Fiche) {
                        param.onFound?.invoke()
                    }

                    override fun onIntercept(
                        fiche: Fiche,
                        t: Throwable
                    ) {
                        // Intercepted and lost routes both end in onError. A fixed fallback text
                        // is used when the throwable or error tag has no message.
                        param.onError?.invoke(t.message ?: "route intercepted.")
                    }

                    override fun onLost(fiche: Fiche) {
                        param.onError?.invoke(fiche.errTag.message ?: "route loss.")
                    }
                })
    }
}
