/*
 * Routes a navigation request by path to one of three targets. A path known as a home tab becomes
 * a NavTabRequest. A path hosted in a simple activity becomes a NavActivityTarget. Anything else
 * becomes a NavPageRequest for the delegate's go2. Each request wraps the NavParam callback's
 * onArrival and onError in lambdas, and carries over the task flags, request code and page-stack
 * flag.
 */
package com.belrozo.videobox.provider.deeplink

import android.os.Bundle
import androidx.annotation.NonNull
import us.zoom.bridge.core.BridgeRouter
import us.zoom.module.api.navigation.IUiNavigationService
import us.zoom.module.api.navigation.IUiPageNavigationService
import us.zoom.module.api.navigation.IUiPageTabStatusService
import us.zoom.proguard.NavActivityTarget
import us.zoom.proguard.NavPageRequest
import us.zoom.proguard.NavParam
import us.zoom.proguard.NavTabRequest

class NavigationServiceProcessor(private val delegate: IUiPageNavigationService) :
    IUiNavigationService, IUiPageNavigationService {

    override fun gotoSimpleActivity(@NonNull param: NavActivityTarget) {
        delegate.gotoSimpleActivity(param)
    }

    override fun gotoTabInHome(@NonNull param: NavTabRequest) {
        delegate.gotoTabInHome(param)
    }

    override fun navigate(path: String, param: NavParam) {
        // When no IUiPageTabStatusService is found, navigate does nothing and the caller's
        // callback is never invoked.
        val service = BridgeRouter.getService<IUiPageTabStatusService>(IUiPageTabStatusService::class.java)
        service?.let {
            // Order matters: the home-tab check runs first, so a path that also qualifies for a
            // simple activity still opens as a tab.
            if (it.isExistingAsHomeTab(path, param, param.context)) {
                val ctx = param.context
                // Intent.getExtras returns a copy, so the tab code added below does not change the
                // caller's intent. A null intent or null extras gives a fresh Bundle instead.
                val extras: Bundle = param.intent?.extras ?: Bundle()
                // The raw path is stored under the tab code key. The phone executor later encodes
                // it before navigating.
                extras.putString("mInitTabCodeInHome", path)
                // A null param.callback makes both lambdas no-ops, so success and failure pass
                // silently.
                val tabReq = NavTabRequest(
                    ctx,
                    extras,
                    param.taskFlags,
                    param.requestCode,
                    { param.callback?.onArrival() },
                    { errMsg -> param.callback?.onError(errMsg) },
                    param.isPageStack
                )
                gotoTabInHome(tabReq)
            } else if (it.isExistingInSimpleActivity(path, param, param.context)) {
                if (param.isPageStack) {
                    // Carry the target fragment and its arguments on the intent itself
                    param.intent?.run {
                        putExtra("bridgeCore/fragmentPath", path)
                        putExtra("bridgeCore/fragmentArgument", extras)
                    }
                    val ctx = param.context
                    // This read happens after the puts above, so the bundle passed on contains
                    // both bridgeCore keys.
                    val extras: Bundle = param.intent?.extras ?: Bundle()
                    // Differs from the non-page-stack branch only in passing an empty string
                    // rather than path as the second argument.
                    val tabReq = NavActivityTarget(
                        ctx,
                        "",
                        path,
                        extras,
                        param.taskFlags,
                        param.requestCode,
                        { param.callback?.onArrival() },
                        { errMsg -> param.callback?.onError(errMsg) },
                        param.isPageStack
                    ).also { target ->
                        target.options = param.options
                    }
                    // This call goes through the class's own override, which forwards to delegate.
                    gotoSimpleActivity(tabReq)
                } else {
                    val ctx = param.context
                    val extras: Bundle = param.intent?.extras ?: Bundle()
                    val tabReq = NavActivityTarget(
                        ctx,
                        path,
                        path,
                        extras,
                        param.taskFlags,
                        param.requestCode,
                        { param.callback?.onArrival() },
                        { errMsg -> param.callback?.onError(errMsg) },
                        param.isPageStack
                    ).also { target ->
                        target.options = param.options
                    }
                    gotoSimpleActivity(tabReq)
                }
            } else {
                val ctx = param.context
                val intent = param.intent
                val tabReq = NavPageRequest(
                    path,
                    ctx,
                    intent,
                    param.taskFlags,
                    param.requestCode,
                    { param.callback?.onArrival() },
                    { errMsg -> param.callback?.onError(errMsg) },
                    param.isPageStack
                ).also { target ->
                    target.options = param.options
                }
                // Only this fallback branch calls delegate.go2 directly. It passes the original
                // intent rather than a copied extras bundle.
                delegate.go2(tabReq)
            }
        }
    }
}
