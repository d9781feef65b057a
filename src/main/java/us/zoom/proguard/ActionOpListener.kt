package us.zoom.proguard

/** Told when the user changed a reorderable list (moved or re-pinned a row) and when the list was replaced. */
interface ActionOpListener {
    fun onActionChanged()

    fun onActionReset()
}
