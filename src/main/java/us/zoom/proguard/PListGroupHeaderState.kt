package us.zoom.proguard

/** A participant list group's header: its key and whether the group is collapsed. */
data class PListGroupHeaderState(
    val key: String,
    val collapsed: Boolean,
)
