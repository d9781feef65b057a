package us.zoom.proguard

/**
 * Receives the callbacks that ZmCNoteUUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface CNoteUiObserver {
    fun onHidePatientDataWnd(confInstInfo: ConfInstInfo) {}
    fun onUpdatePatientDataMenuItem(confInstInfo: ConfInstInfo) {}
}
