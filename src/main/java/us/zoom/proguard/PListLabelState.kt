package us.zoom.proguard

/** A participant list group's label as drawn: its title and whether it can and does collapse the group. */
data class PListLabelState(
    val title: String,
    val collapsible: Boolean = false,
    val collapsed: Boolean = false,
)
