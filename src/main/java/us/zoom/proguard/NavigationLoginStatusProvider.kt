package us.zoom.proguard

/** A page that hands its sign-in/out handling to another object (e.g. a tablet page to its main fragment). */
interface NavigationLoginStatusProvider {
    fun getNavigationLoginStatusHandler(): NavigationFragmentHandler?
}
