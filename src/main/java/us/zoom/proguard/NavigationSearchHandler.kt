package us.zoom.proguard

/** The search of a page's top bar: its config from the page, and the user's search events back to the page. */
interface NavigationSearchHandler {
    /** A local (in-page) search bar is shown. */
    fun canShowSearchBar(): Boolean

    /** A tap-to-search bar (the app's global search) is shown. */
    fun canStartSearch(): Boolean

    fun setSearchConfig(show: Boolean, sourceType: String, isLocalSearch: Boolean)

    /** Enters search mode with text (the page's request). */
    fun activateSearch(text: String)

    fun openGlobalSearch(uniqueId: String)

    /** Leaves search mode; block: the page is not told about the leaving. */
    fun cancelSearch(block: Boolean)

    fun onSearchBegin()

    fun onSearchCancel()

    fun onSearchDone(searchText: CharSequence)

    fun onSearchTextChanged(searchText: CharSequence)
}
