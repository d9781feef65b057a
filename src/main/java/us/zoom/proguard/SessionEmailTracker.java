package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Keyed telemetry of the session email page: the user created, copied or deleted a chat's email address. */
public class SessionEmailTracker {
    public static void trackCreate(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "session_email_create");
    }

    public static void trackCopy(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "session_email_copy");
    }

    public static void trackDelete(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "session_email_delete");
    }
}
