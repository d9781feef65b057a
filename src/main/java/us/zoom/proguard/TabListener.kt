package us.zoom.proguard

/** Hears the back action of a tab page (its Cancel button or the system back). */
interface TabListener {
    /** Handles back; false when the page did not use it. */
    fun onBack(): Boolean
}
