package us.zoom.proguard

import android.content.Context
import us.zoom.model.ZmRouterType

/** Where a page lives: as a tab of the main screen, or as a page hosted by the simple activity. */
object TabStatusChecker {

    @JvmStatic
    fun hasHomeTab(path: String, param: NavParam): Boolean =
        PageRegistry.pages[path]?.tabCode != null && PageRegistry.isEnabled(path)

    @JvmStatic
    fun hasSimpleActivity(path: String, param: NavParam, context: Context): Boolean =
        !hasHomeTab(path, param) && PageRegistry.routeOf(path)?.type == ZmRouterType.FRAGMENT
}
