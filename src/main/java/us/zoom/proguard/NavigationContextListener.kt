package us.zoom.proguard

/** Whether a page shows its main screen or a detail screen, and the switch between them. */
interface NavigationContextListener {
    fun isInDetail(): Boolean

    fun onContextChange(isInDetail: Boolean)
}
