package us.zoom.proguard

/** A tab page that hands the navigation bar's more menu to another object (its root page). */
interface NavigationBarMenuProvider {
    fun getNavigationBarMenuHandler(): MoreMenuProvider?
}
