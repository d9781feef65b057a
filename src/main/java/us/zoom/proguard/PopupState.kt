package us.zoom.proguard

/** The popup the meeting shows over its layout: the route of its content ([info]), or null while none is shown. */
data class PopupState(val info: String? = null) {
    fun getRoute(): String? = info
}
