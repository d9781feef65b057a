package us.zoom.proguard

/** Told when the user's phone (PBX) status changes (IPBXModuleListenerUI's onPBXUserStatusChange). */
fun interface StateCallback {
    fun onStateChanged(state: Int)
}
