package us.zoom.proguard;

import us.zoom.telemetry.jni.TelemetryHelper;

/** Records what the user does in a meeting (telemetry events). */
public class ZmEventTracker {

    /** Records event {@code eventName} of feature {@code featureName} in the meeting. */
    public static void trackEvent(int eventName, int featureName) {
        TelemetryHelper.getInstance().sendMeetingInteractEvent(eventName, featureName, 0, 0, 0);
    }
}
