package com.belrozo.videobox.provider.utils

import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.PathReplaceInterceptor

/**
 * The main app's pages that no page's own path-replace service maps (page value -> route), put into
 * the router's path replacers when this object is first used.
 */
object ZmUiMapperRepo {

    private val mappers = mapOf(ExportablePageEnum.WHITEBOARD.uiVal to "/videobox/fragment/whiteboard")

    init {
        for ((page, route) in mappers) {
            PathReplaceRegistry.register(page, object : PathReplaceInterceptor() {
                override fun watch(path: String): Boolean = path == page

                override fun replace(path: String): String = route
            })
        }
    }
}
