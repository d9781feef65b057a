package us.zoom.proguard

/** A part of the main screen's navigation that works in one [NavigationContext]. */
interface NavigationContainer {
    fun getNavigationContext(): NavigationContext
}
