/*
 * Registers a path replacement for the exportable chats-list page so navigation goes to the team
 * chat fragment. The router service calls registerPathReplaceInterceptor with its shared map, and
 * this provider adds one interceptor keyed by that page's value.
 */
package us.zoom.zimmsg.teamchat.router

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.PathReplaceInterceptor

@ZmRoute(path = "/zimmsg/service/imTeamChatRouterReplace")
class ImTeamChatRouterReplaceProvider : PathReplaceInterceptorRegisterService {

    override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
        pathReplaceInterceptorMap[ExportablePageEnum.CHATS_LIST.uiVal] = object : PathReplaceInterceptor() {
            override fun replace(path: String): String {
                return "/zimmsg/fragment/imTeamChat"
            }

            // Only an exact match with the chats-list value is claimed; every other path is left
            // to other interceptors.
            override fun watch(path: String): Boolean {
                return ExportablePageEnum.CHATS_LIST.uiVal == path
            }
        }
    }
}
