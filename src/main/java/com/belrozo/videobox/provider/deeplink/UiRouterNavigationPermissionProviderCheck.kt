/*
 * Gates navigation by page type. Only whiteboard requests are checked, using the messenger
 * instance and the request's session id through E2EManager.
 */
package com.belrozo.videobox.provider.deeplink

import android.content.Context
import us.zoom.annotation.ZmRoute
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.IUiRouterNavigationPermissionCheckService
import us.zoom.proguard.E2EManager
import us.zoom.proguard.NavPermissionRequest
import us.zoom.zimmsg.module.ZoomMessengerHolder

@ZmRoute(path = "/exportApi/service/uiRouterNavigationPermissionCheck")
class UiRouterNavigationPermissionProviderCheck :
    IUiRouterNavigationPermissionCheckService {

    override fun hasPermission(
        params: NavPermissionRequest,
        context: Context
    ): Boolean {
        val messenger = ZoomMessengerHolder.getInstance()
        // A whiteboard request is allowed when getRank returns zero or more, so a negative rank
        // denies it. Every other page type is permitted, and the context is never consulted.
        return if (params.pageType == ExportablePageEnum.WHITEBOARD.uiVal) {
            E2EManager.getRank(messenger, params.sessionId) >= 0
        } else {
            true
        }
    }
}
