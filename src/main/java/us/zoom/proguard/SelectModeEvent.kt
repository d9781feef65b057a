package us.zoom.proguard

/**
 * The selection of a phone list in select mode, as its page's select bar shows it: how many rows are
 * selected, the selection state (0 some, 2 all, 3 none) and whether the list is empty.
 */
class SelectModeEvent {
    var selectedCount: Int = 0
    var state: Int = 0
    var isListEmpty: Boolean = false

    override fun toString(): String =
        "SelectModeEvent(selectedCount=$selectedCount, state=$state, isListEmpty=$isListEmpty)"
}
