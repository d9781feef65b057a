package us.zoom.zimmsg.fragment

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.proguard.PathReplaceInterceptor

/**
 * The team chat's comments page of one thread. A thread's comments open under the page alias
 * [PATH_COMMENTS]; the path-replace service maps that alias onto [ROUTE].
 */
class IMCommentsFragment {

    /** Maps the comments alias onto the team chat's comments page. */
    @ZmRoute(path = "/zmsg/service/pathReplaceForCommentsInIm")
    class IMCommentsPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            pathReplaceInterceptorMap[PATH_COMMENTS] = object : PathReplaceInterceptor() {
                override fun watch(path: String): Boolean = PATH_COMMENTS == path

                override fun replace(path: String): String = ROUTE
            }
        }
    }

    companion object {
        /** Page alias of a thread's comments. */
        const val PATH_COMMENTS = "imComments"
        const val ROUTE = "/zimmsg/fragment/imComments"
    }
}
