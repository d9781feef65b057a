package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the views that show the meeting's title (the top bars, the meeting info) that it was refreshed. */
class MeetingTitleNotifier {
    fun interface Listener {
        fun onMeetingTitleChanged()
    }

    companion object {
        private val listeners = CopyOnWriteArrayList<Listener>()

        fun addListener(listener: Listener) {
            listeners.addIfAbsent(listener)
        }

        fun removeListener(listener: Listener) {
            listeners.remove(listener)
        }

        fun notifyTitleChanged() {
            for (listener in listeners) {
                listener.onMeetingTitleChanged()
            }
        }
    }
}
