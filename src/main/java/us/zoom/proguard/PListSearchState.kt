package us.zoom.proguard

/** The participant list's search bar: the text typed. */
data class PListSearchState(
    val searchText: String = "",
)
