/*
 * Runs as a routed nav service whose registerProviders call refers to the ZmUiMapperRepo object,
 * so the object's initializer runs, and then logs that the repo was set up.
 */
package com.belrozo.videobox.provider.navigation

import com.belrozo.videobox.provider.utils.ZmUiMapperRepo
import us.zoom.annotation.ZmRoute
import us.zoom.proguard.Logger2
import us.zoom.zmsg.navigation2.base.ZmChatNavRouteService

@ZmRoute(path = "/videobox/service/uiMapperRepoInit")
class ZmUIMapperRepoInitProvider : ZmChatNavRouteService {

    companion object {

        private const val TAG = "ZmUIMapperRepoInitProvider"
    }

    override fun registerProviders() {
        // Referencing the object forces its initialization
        @Suppress("UNUSED_EXPRESSION")
        ZmUiMapperRepo
        Logger2.info(TAG, "[registerProviders] init ZmUiMapperRepo")
    }
}
