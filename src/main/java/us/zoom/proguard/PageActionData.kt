package us.zoom.proguard

/** A confirmation the in-person meeting page asks of the user: its title (primary) and description (secondary). */
data class PageActionData(
    val primary: String = "",
    val secondary: String = ""
)
