package us.zoom.proguard

/**
 * An entry of a list the user reorders (the team chat's tab bar customization): its stable key,
 * the name shown, whether it is shown, and the group it sorts into.
 */
interface ReorderableItem {
    val key: String

    fun isVisible(): Boolean

    /** True when the entry is hidden from the bar. */
    fun hide(): Boolean

    fun name(): String

    /** Entries sort by this first, so shown and hidden entries stay apart. */
    fun getSortOrder(): Int
}
