package us.zoom.proguard

/** Breakout-room features the core enables for this meeting. */
object BoFeatureHelper {
    /** Whether webinar attendees can be put in breakout rooms. */
    @JvmStatic
    external fun isAttendeeSupported(): Boolean
}
