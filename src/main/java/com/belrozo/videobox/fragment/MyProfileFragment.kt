package com.belrozo.videobox.fragment

import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.proguard.PathReplaceInterceptor

/** The profile page of the main screen's navigation: the alias MYPROFILE opens the profile (MainProfileFragment). */
class MyProfileFragment {
    /** Maps the page alias "myProfile" onto the route "/videobox/fragment/mainProfile". */
    class MyProfilePathReplaceService : PathReplaceInterceptorRegisterService {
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
        const val ALIAS = "myProfile"
        const val TARGET = "/videobox/fragment/mainProfile"
    }
}
