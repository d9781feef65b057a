package us.zoom.proguard;

/**
 * Whether the meeting screen answers calls of other meetings itself (its IncomingCallHandler), as
 * the native core configures the meeting UI.
 */
public class CallFeatureChecker {

    public static boolean isEnabled() {
        return MainboardGate.isLoaded() && isEnabledImpl();
    }

    /** Leaves the meeting from the screen that hosts it. */
    public static void leaveMeeting(@androidx.annotation.NonNull ConfActivityHost host) {
        ConfIntegrationHelper.leaveConference(host);
    }

    private static native boolean isEnabledImpl();
}
