/*
 * Resolves UI navigation requests in two ways. The alias overload maps a path alias through the
 * page-replace service and hands the result to NavigationManager with a rebuilt NavParam. The
 * NavigationUri overload turns the built URI into a UriRequest for the UriNavigationService. Both
 * call ServiceRegistry.instance.refresh() before navigating, and both report results back through
 * param.callback, so callers get onArrival or onError the same way on either path.
 */
package com.belrozo.videobox.provider.deeplink

import android.content.Intent

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.BridgeRouter
import us.zoom.bridge.core.interfaces.service.navigation.NavigationUri
import us.zoom.bridge.core.interfaces.service.navigation.UriNavigationService
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.navigation.IUiRouterPageReplaceService
import us.zoom.module.api.navigation.IUiRouterService
import us.zoom.proguard.NavListener
import us.zoom.proguard.NavParam
import us.zoom.proguard.NavigationManager
import us.zoom.proguard.ServiceRegistry
import us.zoom.proguard.UriRequest

@ZmRoute(path = "/exportApi/service/uiRouter")
class UiRouterServiceImpl : IUiRouterService {

    companion object {
        private const val TAG = "UiRouterServiceImpl"
    }

    /**
     * The caller's NavParam is copied rather than forwarded, so the callback slot can hold a
     * RouteCallbackWrapper that relays to the original param.callback. A null context falls back
     * to the application instance. The !! calls throw NullPointerException if the page-replace
     * service is not registered or the application instance is null.
     */
    override fun go(pathAlias: String, param: NavParam) {
        val path = BridgeRouter.getService(IUiRouterPageReplaceService::class.java)!!
            .replacePage(pathAlias)
        ServiceRegistry.instance.refresh()
        NavigationManager.instance.navigate(
            path,
            NavParam(
                param.context ?: ZmBaseApplication.getInstance()!!,
                param.isNewTask,
                param.enterAnim,
                param.exitAnim,
                RouteCallbackWrapper(param)
            ).also {
                // Intent(param.intent) builds a new Intent from the caller's one, so the
                // navigation gets its own Intent object rather than the caller's.
                it.intent = Intent(param.intent)
                it.fragment = param.fragment
                it.requestCode = param.requestCode
                it.isPageStack = param.isPageStack
                it.pageTag = param.pageTag
            }
        )
    }

    /**
     * A missing UriNavigationService ends this call at once, with no callback at all. The context
     * is passed through as given, possibly null, with no application fallback, unlike the alias
     * overload.
     */
    override fun go(navigationUri: NavigationUri, param: NavParam) {
        ServiceRegistry.instance.refresh()
        ((BridgeRouter.getService(UriNavigationService::class.java)) ?: return).navigate(
            UriRequest(
                param.context,
                param.fragment,
                param.isPageStack,
                navigationUri.build(),
                param.pageTag,
                param.intent.extras,
                param.enterAnim,
                param.exitAnim,
                object : NavListener {
                    override fun onError(errMsg: String) {
                        param.callback?.onError(errMsg)
                    }

                    override fun onArrival() {
                        param.callback?.onArrival()
                    }
                }
            ).also {
                it.setRequestCode(param.requestCode)
            }
        )
    }

    /**
     * Relays both navigation outcomes to the callback held in the original NavParam. When that
     * callback is null, both outcomes are dropped.
     */
    class RouteCallbackWrapper(private val param: NavParam) : NavListener {
        override fun onError(errMsg: String) {
            param.callback?.onError(errMsg)
        }

        override fun onArrival() {
            param.callback?.onArrival()
        }
    }
}
