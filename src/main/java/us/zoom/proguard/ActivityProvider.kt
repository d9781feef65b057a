package us.zoom.proguard

/**
 * A page's handler of the main screen's top bar. The navigation host hands it the bar's back action
 * and asks it to refresh after the page's state changed; pages override what they act on.
 */
interface ActivityProvider {
    fun onBackRequested() {}

    fun refreshActivity() {}
}
