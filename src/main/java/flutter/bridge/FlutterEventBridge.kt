package flutter.bridge

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

/**
 * The plugin's event streams to Dart: one event channel per name, each with its own
 * EventStreamHandler. An event sent while Dart does not listen on its channel is dropped.
 */
object FlutterEventBridge {

    /** The event channels the plugin serves, by the names the senders use. */
    @JvmField
    val EVENT_CHANNELS = listOf(
        "contus.ixvodor/onMissedCall",
        "contus.ixvodor/onCallStatusUpdated",
        "contus.ixvodor/onCallAction",
        "contus.ixvodor/onIncomingCallReceived",
        "contus.ixvodor/onChatMuteStatusUpdated",
        "contus.ixvodor/onBackupProgressChanged",
        "contus.ixvodor/onBackupSuccess",
        "contus.ixvodor/onBackupFailed",
        "contus.ixvodor/onRestoreProgressChanged",
        "contus.ixvodor/onRestoreSuccess",
        "contus.ixvodor/onRestoreFailed"
    )

    private val handlers = HashMap<String, EventStreamHandler>()
    private val channels = ArrayList<EventChannel>()

    fun attach(messenger: BinaryMessenger) {
        detach()
        for (name in EVENT_CHANNELS) {
            val handler = EventStreamHandler()
            val channel = EventChannel(messenger, name)
            channel.setStreamHandler(handler)
            handlers[name] = handler
            channels.add(channel)
        }
    }

    fun detach() {
        channels.forEach { it.setStreamHandler(null) }
        channels.clear()
        handlers.clear()
    }

    @JvmStatic
    fun updateCallSink(channel: String, payload: String) {
        send(channel, payload)
    }

    @JvmStatic
    fun updateChatSink(progress: Int, channel: String) {
        send(channel, progress)
    }

    @JvmStatic
    fun sendEvent(payload: String, channel: String) {
        send(channel, payload)
    }

    private fun send(channel: String, event: Any) {
        handlers[channel]?.eventSink?.success(event)
    }
}
