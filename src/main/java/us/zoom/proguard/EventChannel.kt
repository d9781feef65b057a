package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

/** A list of receivers of one event type; dispatch hands the event to each receiver in order. */
class EventChannel<T> {
    private val receivers = CopyOnWriteArrayList<T>()

    fun add(receiver: T) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver)
        }
    }

    fun remove(receiver: T) {
        receivers.remove(receiver)
    }

    fun dispatch(event: (T) -> Unit) {
        for (receiver in receivers) {
            event(receiver)
        }
    }
}
