package us.zoom.proguard

import android.content.Context

/** The tablet's right panel: the layout hands it the right route of the feature on screen. */
class ZmTabletRightSideController(appCtx: Context) : RoutedPageStore(appCtx) {
    fun setRoute(route: String) {
        navigateTo(route)
    }
}
