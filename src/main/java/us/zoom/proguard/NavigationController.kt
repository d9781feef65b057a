package us.zoom.proguard

/** The holder of a main screen's navigation entries (the supervisor), as its context sees it. */
interface NavigationController {
    val container: NavigationContext

    fun findItem(uniqueId: String): NavigationItem?

    /** Adds the "More" tab, which opens the sheet of the entries the tab bar has no room for. */
    fun addMoreItem(moreTitle: Int, moreIcon: Int)
}
