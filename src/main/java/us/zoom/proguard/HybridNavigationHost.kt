package us.zoom.proguard

/** A page of the main navigation whose top bar is driven by its web page's navigation handler. */
interface HybridNavigationHost {
    /** The handler of the top bar (null while the page has none). */
    fun getHybridNavigationHandler(): NavigationBarProvider?
}
