package us.zoom.proguard

/**
 * The native core's face-to-face (in-person) meeting start for a calendar event. The core answers on the
 * callback sink whose native handle is passed (ZmQuickStartF2FMeetingCallback.NotifyStartF2FMeetingResult).
 */
class F2FMeetingHelper private constructor() {

    /** Asks the core to start the face-to-face meeting of [eventId]; false when the core is not loaded or refuses. */
    fun startF2FMeeting(eventId: String, callbackHandle: Long): Boolean {
        if (!MainboardGate.isLoaded()) {
            return false
        }
        return startF2FMeetingImpl(eventId, callbackHandle)
    }

    private external fun startF2FMeetingImpl(eventId: String, callbackHandle: Long): Boolean

    companion object {
        private val instance = F2FMeetingHelper()

        fun getInstance(): F2FMeetingHelper = instance
    }
}
