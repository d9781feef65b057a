/*
 * Holds the Flutter event sink while a listener is attached; it is null before listen and after
 * cancel.
 */
package flutter.bridge

import io.flutter.plugin.common.EventChannel

internal class EventStreamHandler : EventChannel.StreamHandler, EventSinkHolder {

    override var eventSink: EventChannel.EventSink? = null

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        eventSink = events
    }
}
