package us.zoom.zimmsg.chats

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.PathReplaceInterceptor

/**
 * The team chat's threads page of a session. A session opens under the page alias
 * [ChatNavigator.PATH_THREADS]; the path-replace service maps that alias onto [ROUTE], and the
 * router keeps the alias as the navigation's original path (CheckSupportNavigationInterceptor
 * checks it there).
 */
class IMThreadsFragment {

    /** Maps the threads alias onto the team chat's threads page. */
    @ZmRoute(path = "/zmsg/service/pathReplaceForThreadsInIm")
    class IMThreadsPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            pathReplaceInterceptorMap[ChatNavigator.PATH_THREADS] = object : PathReplaceInterceptor() {
                override fun watch(path: String): Boolean = ChatNavigator.PATH_THREADS == path

                override fun replace(path: String): String = ROUTE
            }
        }
    }

    companion object {
        const val ROUTE = "/zimmsg/fragment/imThreads"
    }
}
