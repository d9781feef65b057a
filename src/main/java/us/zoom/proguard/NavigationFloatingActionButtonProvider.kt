package us.zoom.proguard

/** A page that hands its floating action button to another object (e.g. a tablet page to its main fragment). */
interface NavigationFloatingActionButtonProvider {
    fun getNavigationFloatingActionButtonHandler(): FloatingActionProvider?
}
