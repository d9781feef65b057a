/*
 * Answers whether a path is shown as a home tab or inside a simple activity by delegating to
 * TabStatusChecker. These are the two IUiPageTabStatusService checks NavigationServiceProcessor
 * makes, home tab first.
 */
package com.belrozo.videobox.provider.deeplink

import android.content.Context
import us.zoom.annotation.ZmRoute
import us.zoom.module.api.navigation.IUiPageTabStatusService
import us.zoom.proguard.NavParam
import us.zoom.proguard.TabStatusChecker

@ZmRoute(path = "/exportApi/service/uiPageDisplayStatus")
class UiPageTabStatusProvider : IUiPageTabStatusService {

    /**
     * The context argument is unused here, while isExistingInSimpleActivity passes it on.
     */
    override fun isExistingAsHomeTab(
        path: String,
        param: NavParam,
        context: Context
    ): Boolean {
        return TabStatusChecker.hasHomeTab(path, param)
    }

    override fun isExistingInSimpleActivity(
        path: String,
        param: NavParam,
        context: Context
    ): Boolean {
        return TabStatusChecker.hasSimpleActivity(path, param, context)
    }
}
