package us.zoom.proguard

/**
 * The chat list row menu's mute actions, recorded as keyed telemetry (as the other chat actions: ZmTrackingHelper)
 * with the menu's location and the action's event code.
 */
object ChatMenuTracker {
    fun trackMute(inst: MessengerInstance?, location: Int, event: Int) {
        ZmTrackingHelper.trackAction(inst, "mute_session_${location}_$event")
    }

    fun trackUnmute(inst: MessengerInstance?, location: Int, event: Int) {
        ZmTrackingHelper.trackAction(inst, "unmute_session_${location}_$event")
    }
}
