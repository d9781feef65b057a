package us.zoom.proguard

/**
 * Receives the callbacks that ZmCustomMessageUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface CustomMessageUIObserver {
    fun onUnreadMessageCountCleaned() {}
}
