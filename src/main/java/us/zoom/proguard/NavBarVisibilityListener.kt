package us.zoom.proguard

/** Told when a page shows or hides its (detail) navigation bar. */
interface NavBarVisibilityListener {
    fun setNavBarVisible(show: Boolean)
}
