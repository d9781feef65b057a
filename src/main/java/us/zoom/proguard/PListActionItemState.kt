package us.zoom.proguard

/** A participant list menu action as shown. */
data class PListActionItemState(
    val visible: Boolean,
    val text: String,
    val action: () -> Unit,
)
