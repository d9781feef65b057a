package us.zoom.proguard

/** A page that hands its top bar handling to another object. */
interface NavigationTopBarHandlerProvider {
    fun getNavigationTopBarHandler(): ActivityProvider?
}
