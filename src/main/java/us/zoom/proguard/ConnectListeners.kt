package us.zoom.proguard

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder

/**
 * The messenger's connect listeners: while any is added they hear the messenger sink's begin-connect and
 * connect-return events (with the meeting chat's messenger instance).
 */
class ConnectListeners {
    private val listeners = mutableListOf<ConnectCallback>()

    private val observer = object : MessengerUIObserver {
        override fun On_BeginConnect() {
            listeners.toList().forEach { it.onBeginConnect() }
        }

        override fun On_ConnectReturn(error: Int) {
            listeners.toList().forEach { it.onConnectFinished(error, MeetingMessengerHolder.getInstance()) }
        }
    }

    fun addListener(listener: ConnectCallback) {
        if (listener in listeners) return
        if (listeners.isEmpty()) {
            ZmMessengerUISink.observe(observer)
        }
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectCallback) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            ZmMessengerUISink.unobserve(observer)
        }
    }
}
