package us.zoom.zphone.zpbx.ptt

import us.zoom.proguard.EventListener2
import us.zoom.proguard.ListenerList

/**
 * The push-to-talk events CmmPttManager reports to the screens (addPttEventListener): talk
 * start/stop, microphone grant results and the countdown of the speak time. Listeners are called on
 * the thread that reports the event.
 */
object PttEventNotifier {

    interface Listener : EventListener2 {
        fun onSpeakStart() {}

        /** Remaining speak time before the talk is cut (the speak timer's tick). */
        fun onSpeakTick(millisUntilFinished: Long) {}

        fun onSpeakTimeout() {}

        fun onGetMicFailed() {}

        fun onMicUnavailable() {}

        fun onMicReleased() {}

        fun onPressSoundPlayed() {}

        /** The talk key (screen button or hardware key) went down or up. */
        fun onActionDown() {}

        fun onActionUp() {}
    }

    private val listeners = ListenerList()

    fun addListener(listener: Listener) = listeners.add(listener)

    fun removeListener(listener: Listener) = listeners.remove(listener)

    private inline fun notifyAll(event: (Listener) -> Unit) {
        for (listener in listeners.all) {
            event(listener as Listener)
        }
    }

    fun notifySpeakStart() = notifyAll { it.onSpeakStart() }

    fun notifyTick(millisUntilFinished: Long) = notifyAll { it.onSpeakTick(millisUntilFinished) }

    fun notifySpeakTimeout() = notifyAll { it.onSpeakTimeout() }

    fun notifyGetMicFailed() = notifyAll { it.onGetMicFailed() }

    fun notifyMicUnavailable() = notifyAll { it.onMicUnavailable() }

    fun notifyMicReleased() = notifyAll { it.onMicReleased() }

    fun notifyPressSoundPlayed() = notifyAll { it.onPressSoundPlayed() }

    fun notifyActionDown() = notifyAll { it.onActionDown() }

    fun notifyActionUp() = notifyAll { it.onActionUp() }
}
