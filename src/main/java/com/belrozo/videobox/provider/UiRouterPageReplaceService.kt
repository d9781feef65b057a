/*
 * When ZmDeviceUtils.isTabletNew is false, a request for the HOME page is swapped for MEETINGS;
 * every other case returns the page unchanged.
 */
package com.belrozo.videobox.provider

import us.zoom.annotation.ZmRoute
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.IUiRouterPageReplaceService

@ZmRoute(path = "/videobox/service/uiRouterPageReplace")
class UiRouterPageReplaceService : IUiRouterPageReplaceService{

    override fun replacePage(page: String): String {
        if(!ZmDeviceUtils.isTabletNew()&&page==ExportablePageEnum.HOME.uiVal){
            return ExportablePageEnum.MEETINGS.uiVal
        }
        return page
    }
}
