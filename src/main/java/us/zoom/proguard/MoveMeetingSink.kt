package us.zoom.proguard

/**
 * Receives the callbacks that ZmMoveMeetingUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface MoveMeetingSink {
    fun notifyStateChange(state: Int, webReturnCode: Int) {}
}
