package us.zoom.proguard

/**
 * A phone page that owns the fake search bar of the main screen's top bar (a bar that only starts a
 * search when tapped): whether the bar shows for it, and the search it starts. The tablet phone tab
 * hands the current page on as its search handler.
 */
interface SearchBarOwner {
    fun shouldShowFakeSearchBar(): Boolean

    /** A search was started from the bar (text: what the search starts with). */
    fun onSearch(text: String?)
}
