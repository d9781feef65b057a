package us.zoom.proguard

/** Where a participant list page registers for the list's data changes. */
interface PListEventDispatcher {
    fun addListener(listener: PListDataListener)

    fun removeListener(listener: PListDataListener)
}
