package us.zoom.proguard

/**
 * Receives the callbacks that ZmRaiseHandUniversalUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface RaiseHandUniversalUIObserver {
    fun OnRaiseHandIndexArrayChanged(confInstInfo: ConfInstInfo) {}
}
