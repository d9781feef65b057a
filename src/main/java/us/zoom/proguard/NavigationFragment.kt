package us.zoom.proguard

/** A navigation page fragment that hands its sign-in/out and top bar back handling to a handler. */
interface NavigationFragment {
    val navigationFragmentHandler: NavigationFragmentHandler?
}
