/*
 * Groups a menu's action states into four ordered lists.
 */
package us.zoom.proguard

/** A participant list menu's four sections of actions. */
data class PListActionSections(
    val primarySection: List<PListActionItemState>,
    val handsSection: List<PListActionItemState>,
    val checkSection: List<PListActionItemState>,
    val menuSection: List<PListActionItemState>,
) {
    /**
     * True only when none of the four sections holds an action.
     */
    fun isEmpty(): Boolean =
        primarySection.isEmpty() && handsSection.isEmpty() && checkSection.isEmpty() && menuSection.isEmpty()
}
