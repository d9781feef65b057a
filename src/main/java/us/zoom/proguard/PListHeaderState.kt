package us.zoom.proguard

/** The participant list's header: which buttons are enabled and the "more" menu's sections while it is open. */
data class PListHeaderState(
    val showInvite: Boolean = false,
    val showMore: Boolean = false,
    val closeEnabled: Boolean = false,
    val menuSections: PListActionSections? = null,
) {
    val isMoreExpanded: Boolean
        get() = menuSections != null
}
