package us.zoom.proguard

/**
 * Receives the callbacks that ZmWebWbEventSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface WebWbEventSinkObserver {
    fun onWebviewSinkRegistered(confInstInfo: ConfInstInfo, type: Int, sink: Long) {}
    fun onWebviewSinkUnRegistered(confInstInfo: ConfInstInfo, type: Int) {}
    fun onSinkLoadUrl(confInstInfo: ConfInstInfo, type: Int, url: String?) {}
    fun onSinkPostJSMessageTo(confInstInfo: ConfInstInfo, type: Int, json: String?) {}
}
