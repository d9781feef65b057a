package us.zoom.proguard

/**
 * A main-navigation page that hands its work to a presenter (a unite logic): besides the top bar's
 * handler it names itself as the host and lets go of the presenter's view when it drops its own.
 * T is the kind of row the page's menus list.
 */
interface PresenterHost<T> : HybridNavigationHost {
    fun getPresenterHost(): PresenterHost<T>

    /** The page's view is gone; the presenter releases the web view it put there. */
    fun onViewReleased()
}
