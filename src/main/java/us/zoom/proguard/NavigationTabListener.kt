package us.zoom.proguard

/** Told when a tab of the navigation bar becomes the selected one. */
fun interface NavigationTabListener {
    fun onTabSelected(tab: NavigationTabData)
}
