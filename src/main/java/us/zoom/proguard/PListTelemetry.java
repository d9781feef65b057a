/*
 * Sends the participant list's click events to the telemetry helper; every event uses the same
 * feature, source and click type.
 */
package us.zoom.proguard;

import us.zoom.telemetry.jni.TelemetryHelper;

/** The participant list's usage events, sent as meeting interaction events of the list (feature 23). */
public final class PListTelemetry {
    private static final int FEATURE_PLIST = 23;
    private static final int SOURCE_PLIST = 120;
    private static final int TYPE_CLICK = 2;
    private static final int EVENT_INVITE = 147;
    private static final int EVENT_MUTE_ALL = 199;
    private static final int EVENT_UNMUTE_ALL = 20;
    private static final int LOCATION_PLIST = 88;

    private PListTelemetry() {
    }

    /**
     * Callers pick the event and location; the other three values are fixed by the constants
     * above.
     */
    public static void trackEvent(int eventName, int eventLocation) {
        TelemetryHelper.getInstance().sendMeetingInteractEvent(eventName, FEATURE_PLIST, SOURCE_PLIST, eventLocation,
                TYPE_CLICK);
    }

    public static void trackInvite() {
        trackEvent(EVENT_INVITE, LOCATION_PLIST);
    }

    /**
     * true records the mute-all event, false the unmute-all event.
     */
    public static void trackMuteAll(boolean mute) {
        trackEvent(mute ? EVENT_MUTE_ALL : EVENT_UNMUTE_ALL, LOCATION_PLIST);
    }
}
