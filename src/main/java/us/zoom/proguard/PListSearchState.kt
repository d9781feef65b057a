package us.zoom.proguard

/** The participant list's search bar: whether it shows and the text typed. */
data class PListSearchState(
    val searchText: String = "",
    val isVisible: Boolean = true,
)
