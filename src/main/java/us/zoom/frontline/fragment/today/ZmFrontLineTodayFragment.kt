package us.zoom.frontline.fragment.today

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.frontline.fragment.ZmFrontLineBaseFragment
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.proguard.UniteFragmentLogic

/**
 * The frontline "today" tab: the frontline web page (home URL from the fragment's arguments) in the
 * unite container. The path-replace service maps the page alias onto ROUTE.
 */
@ZmRoute(path = ZmFrontLineTodayFragment.ROUTE)
class ZmFrontLineTodayFragment : ZmFrontLineBaseFragment() {

    companion object {
        const val ROUTE = "/frontline/fragment/today"
        const val PAGE_ALIAS = "frontlineToday"
    }

    override fun initUniteLogic(): UniteFragmentLogic = UniteFragmentLogic(this)

    override fun getModule(): String = PAGE_ALIAS

    @ZmRoute(path = "/frontline/service/pathReplaceForToday")
    class ZmTodayPathReplaceService : PathReplaceInterceptorRegisterService {

        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            pathReplaceInterceptorMap[PAGE_ALIAS] = object : PathReplaceInterceptor() {
                override fun replace(path: String): String = ROUTE

                override fun watch(path: String): Boolean = PAGE_ALIAS == path
            }
        }
    }
}
