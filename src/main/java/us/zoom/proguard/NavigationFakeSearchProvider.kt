package us.zoom.proguard

/** A tab page that hands the navigation bar's search box to another object (its root page). */
interface NavigationFakeSearchProvider {
    fun getNavigationFakeSearchHandler(): SearchBarOwner?
}
