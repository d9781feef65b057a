package us.zoom.proguard

/** Told when the set of tabs shown (bar or more sheet) changes. */
fun interface TabChangeListener {
    fun onTabsChanged()
}

/** A listener of the navigation's tab changes. */
typealias NavigationListener = TabChangeListener
