package us.zoom.proguard

/**
 * Receives the callbacks that ZmASRRecognizerUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface AsrRecognizerListener {
    fun Indicate_OnASREvent(type: Int, level: Int, status: Int, content: String?, languageId: Int) {}
}
