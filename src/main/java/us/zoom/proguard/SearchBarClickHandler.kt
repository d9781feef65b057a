package us.zoom.proguard

/** A team chat tab page that handles a tap on the team chat's search bar itself. */
interface SearchBarClickHandler {
    /** True when the page took the tap (the team chat then opens no search of its own). */
    fun onClickSearchBar(): Boolean
}
