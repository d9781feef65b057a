/*
 * Routes the meeting's apps page to the launcher page's behavior. It changes only which apps
 * instance is shown when no start arguments arrive: the meeting instance replaces the launcher's
 * default. A nested registration service maps the page name the meeting requests onto this page's
 * route.
 */
package us.zoom.zapp.fragment

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.zapp.data.ZappAppInst

/** The meeting's apps page: the launcher of the meeting's apps instance. */
@ZmRoute(path = ZappFragment.ROUTE)
class ZappFragment : ZappLauncherFragment() {

    companion object {
        const val ROUTE = "/zapp/fragment/ZappFragment"

        /** The page name the meeting asks for. */
        const val PAGE_ALIAS = "confApps"
    }

    override fun getDefaultAppInst(): ZappAppInst = ZappAppInst.CONF_INST

    @ZmRoute(path = "/zapp/service/pathReplaceForConfZapp")
    class ZappPathReplaceService : PathReplaceInterceptorRegisterService {

        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            pathReplaceInterceptorMap[PAGE_ALIAS] = object : PathReplaceInterceptor() {
                override fun replace(path: String): String = ROUTE

                // watch matches only the exact alias, and replace then returns this page's route
                // whatever path it was given.
                override fun watch(path: String): Boolean = PAGE_ALIAS == path
            }
        }
    }
}
