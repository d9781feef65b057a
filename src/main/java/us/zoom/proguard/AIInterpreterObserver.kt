package us.zoom.proguard

/**
 * Receives the callbacks that ZmAIInterpreterSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface AIInterpreterObserver {
    fun onFirstFrame() {}
    fun onReady() {}
    fun onStart() {}
    fun onStop() {}
    fun onMeetingStart() {}
    fun onMeetingStop() {}
}
