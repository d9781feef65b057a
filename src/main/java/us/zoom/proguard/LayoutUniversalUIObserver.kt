package us.zoom.proguard

/**
 * Receives the callbacks that ZmLayoutUniversalUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface LayoutUniversalUIObserver {
    fun OnVideoOrderUpdated(confInstInfo: ConfInstInfo) {}
}
