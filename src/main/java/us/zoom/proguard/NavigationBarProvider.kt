package us.zoom.proguard

/**
 * A page's handler of the main navigation's top bar: its more menu (MoreMenuProvider), its search bar
 * (the real bar or the fake one that starts a search, and the search events) and its floating action
 * button (FloatingActionProvider). A web page (unite NavigationHandler) answers from what the page configured; EmptyPageHandler
 * shows none of them.
 */
interface NavigationBarProvider : MoreMenuProvider, FloatingActionProvider {
    fun shouldShowSearchBar(): Boolean

    /** A bar that only starts a search when tapped. */
    fun shouldShowFakeSearchBar(): Boolean

    /** Whether the page's search is available now; off by default. */
    fun isSearchEnabled(): Boolean = false

    fun onSearchBegin()

    fun onSearchDone(searchText: CharSequence)

    fun onSearchCancel()

    fun onSearchTextChanged(searchText: CharSequence)

    /** A search started for the item with this id. */
    fun onSearch(uniqueId: String)

    /** The user's avatar on the top bar was tapped; nothing by default. */
    fun onAvatarViewClick() {
    }
}
