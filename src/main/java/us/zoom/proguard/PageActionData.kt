package us.zoom.proguard

/** A confirmation the in-person meeting page asks of the user: its title and description. */
data class PageActionData(
    val title: String = "",
    val description: String = ""
)
