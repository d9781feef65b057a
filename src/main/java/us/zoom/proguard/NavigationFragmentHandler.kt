package us.zoom.proguard

/**
 * A navigation page told by the host when the user signs in or out while the page exists; as the
 * page's [ActivityProvider] it also takes the top bar's back action.
 */
interface NavigationFragmentHandler : ActivityProvider {
    fun onLoggedIn()
    fun onLoggedOut()
}
