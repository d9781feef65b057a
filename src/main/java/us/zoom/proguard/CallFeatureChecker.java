package us.zoom.proguard;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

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

    /** Stops the meeting summary (the AI Companion's feature 1) of the meeting the screen hosts. */
    public static void stopSummary(@androidx.annotation.NonNull ConfActivityHost host) {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        sdkMgr.getNativeBridge().getAicUniversalUi().stopAicFeature(
                sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo(), java.util.Collections.singletonList(1));
    }

    private static native boolean isEnabledImpl();
}
