package flutter.bridge

import io.flutter.plugin.common.EventChannel

/** Something that holds the sink of the Dart listener of one event channel, or null. */
internal interface EventSinkHolder {
    var eventSink: EventChannel.EventSink?
}
