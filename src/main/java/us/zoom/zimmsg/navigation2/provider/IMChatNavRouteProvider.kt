package us.zoom.zimmsg.navigation2.provider

import us.zoom.annotation.ZmRoute
import us.zoom.proguard.Logger2
import us.zoom.zmsg.navigation2.base.ZmChatNavRouteService

/**
 * The team chat's part of the chat navigation, served to the router under "/zimmsg/service/imNavRouteInitialize".
 * The team chat's one page alias (the chats list) is mapped by ImTeamChatRouterReplaceProvider's path
 * replace, so there is no page provider left to register here.
 */
@ZmRoute(path = "/zimmsg/service/imNavRouteInitialize")
class IMChatNavRouteProvider : ZmChatNavRouteService {

    override fun registerProviders() {
        Logger2.info(TAG, "[registerProviders] team chat pages map through ImTeamChatRouterReplaceProvider")
    }

    companion object {
        private const val TAG = "IMChatNavRouteProvider"
    }
}
