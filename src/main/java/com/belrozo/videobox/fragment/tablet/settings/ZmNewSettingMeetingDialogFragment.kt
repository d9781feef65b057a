package com.belrozo.videobox.fragment.tablet.settings

import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.proguard.PathReplaceInterceptor

/** Tablets open the meeting settings inside the settings page: the alias settingMeeting goes there. */
class ZmNewSettingMeetingDialogFragment {
    /** Maps the page alias "settingMeeting" onto the route "/videobox/fragment/settingsV2". */
    class ZmNewSettingMeetingDialogPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            val interceptor = object : PathReplaceInterceptor() {
                override fun watch(path: String): Boolean = path == ALIAS

                override fun replace(path: String): String = TARGET
            }
            pathReplaceInterceptorMap[ALIAS] = interceptor
            PathReplaceRegistry.register(ALIAS, interceptor)
        }
    }

    companion object {
        const val ALIAS = "settingMeeting"
        const val TARGET = "/videobox/fragment/settingsV2"
    }
}
