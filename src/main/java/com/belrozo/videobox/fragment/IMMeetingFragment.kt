package com.belrozo.videobox.fragment

import com.belrozo.videobox.IMActivity
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.PathReplaceInterceptor

/** The meetings page of the main screen: the alias MEETINGS opens the main screen's meetings tab. */
class IMMeetingFragment {
    /** Maps the page alias "meetings" onto the main screen's meetings tab. */
    @ZmRoute(path = "/zschedule/service/pathReplaceForIMMeeting")
    class IMMeetingPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            pathReplaceInterceptorMap[ALIAS] = meetingsTabReplacer(ALIAS)
        }
    }

    companion object {
        val ALIAS = ExportablePageEnum.MEETINGS.uiVal

        /** Replaces exactly [alias] by the main screen's meetings tab. */
        fun meetingsTabReplacer(alias: String): PathReplaceInterceptor = object : PathReplaceInterceptor() {
            override fun watch(path: String): Boolean = path == alias

            override fun replace(path: String): String = IMActivity.TAB_MEETINGS
        }
    }
}
