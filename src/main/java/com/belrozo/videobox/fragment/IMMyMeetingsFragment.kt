package com.belrozo.videobox.fragment

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.PathReplaceInterceptor

/** The user's meeting list as the main screen's home: the alias HOME opens the main screen's meetings tab. */
class IMMyMeetingsFragment {
    /** Maps the page alias "home" onto the main screen's meetings tab (the list of the user's meetings). */
    @ZmRoute(path = "/zschedule/service/pathReplaceForIMMyMeeting")
    class IMMyMeetingPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            pathReplaceInterceptorMap[ALIAS] = IMMeetingFragment.meetingsTabReplacer(ALIAS)
        }
    }

    companion object {
        val ALIAS = ExportablePageEnum.HOME.uiVal
    }
}
