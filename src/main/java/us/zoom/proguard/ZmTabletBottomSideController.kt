package us.zoom.proguard

import android.content.Context

/** The tablet's bottom panel: the layout hands it the bottom route of the feature on screen. */
class ZmTabletBottomSideController(appCtx: Context) : RoutedPageStore(appCtx) {
    fun setRoute(route: String) {
        navigateTo(route)
    }
}
