package us.zoom.zimmsg.fragment

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.proguard.PathReplaceInterceptor

/**
 * The team chat's comments page of one thread. Its path-replace service is the one the route table
 * registers; no page path of the comments is named yet, so it maps none.
 */
class IMCommentsFragment {

    /** The team chat comments' path-replace service of the route table. */
    @ZmRoute(path = "/zmsg/service/pathReplaceForCommentsInIm")
    class IMCommentsPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
        }
    }
}
