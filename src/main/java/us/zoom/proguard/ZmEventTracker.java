package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.telemetry.jni.TelemetryHelper;

/**
 * Records what the user does in a meeting (telemetry events). The meeting list and meeting detail actions
 * (join, invite, delete, the other-voice-app confirm) carry no event codes in this program: each is recorded
 * under its action name through the keyed telemetry call.
 */
public class ZmEventTracker {

    /** Records event {@code eventName} in the meeting, of no feature. */
    public static void trackEvent(int eventName) {
        trackEvent(eventName, 0);
    }

    /** Records event {@code eventName} of feature {@code featureName} in the meeting. */
    public static void trackEvent(int eventName, int featureName) {
        TelemetryHelper.getInstance().sendMeetingInteractEvent(eventName, featureName, 0, 0, 0);
    }

    /** Records event {@code eventName} of feature {@code featureName}, started from {@code eventSource}. */
    public static void trackEvent(int eventName, int featureName, int eventSource) {
        TelemetryHelper.getInstance().sendMeetingInteractEvent(eventName, featureName, eventSource, 0, 0);
    }

    /** Records event {@code eventName} of feature {@code featureName}, started from {@code eventSource} at {@code eventLocation}. */
    public static void trackEvent(int eventName, int featureName, int eventSource, int eventLocation) {
        TelemetryHelper.getInstance().sendMeetingInteractEvent(eventName, featureName, eventSource, eventLocation, 0);
    }

    /**
     * Records event {@code eventName} of feature {@code featureName}, started from {@code eventSource}, about
     * {@code target} (e.g. the chat receiver group picked); the interact event has no text field, so the target is
     * logged only.
     */
    public static void trackEvent(int eventName, int featureName, @Nullable String target, int eventSource) {
        Logger2.info("ZmEventTracker", "trackEvent " + eventName + "/" + featureName + ": " + target);
        TelemetryHelper.getInstance().sendMeetingInteractEvent(eventName, featureName, eventSource, 0, 0);
    }

    /** The user picked a cloud-drive source (the share sheet's code for it) to share from. */
    public static void trackShareEvent(int shareActionId) {
        trackAction("share_source_" + shareActionId);
    }

    public static void trackJoinMeeting() {
        trackAction("join_meeting");
    }

    public static void trackJoinExtendMeeting() {
        trackAction("join_extend_meeting");
    }

    public static void trackDeleteMeeting() {
        trackAction("delete_meeting");
    }

    public static void trackInvitationSend() {
        trackAction("invitation_send");
    }

    public static void trackInvitationMessage() {
        trackAction("invitation_message");
    }

    public static void trackVoiceAppConfirm() {
        trackAction("voice_app_confirm");
    }

    public static void trackDisconnectAudio() {
        trackAction("disconnect_audio");
    }

    public static void trackChatOpen() {
        trackAction("chat_open");
    }

    private static void trackAction(String action) {
        TelemetryHelper.getInstance().trackConsistentTelemetryEvent(action);
    }
}
