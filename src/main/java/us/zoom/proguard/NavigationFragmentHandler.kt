package us.zoom.proguard

/** A navigation page told by the host when the user signs in or out while the page exists. */
interface NavigationFragmentHandler {
    fun onLoggedIn()

    fun onLoggedOut()
}
