package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.module.ZmModules;

/**
 * What the meeting's policies allow (offline transcripts of a face-to-face meeting), messages from the
 * meeting to the main app, and the calendar link of a face-to-face meeting.
 */
public class ZmConfPolicyManager {
    private static final String TAG = "ZmConfPolicyManager";
    private static final ZmConfPolicyManager INSTANCE = new ZmConfPolicyManager();

    @NonNull
    public static ZmConfPolicyManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnableF2FOfflineTranscript() {
        return MainboardGate.isLoaded() && isEnableF2FOfflineTranscriptImpl();
    }

    /** Whether the user may decline another meeting's call with a message. */
    public boolean isSendDeclineMsgEnabled() {
        return MainboardGate.isLoaded() && isSendDeclineMsgEnabledImpl();
    }

    /**
     * Sends the main app (its module services) a message of the meeting: {@code what} is the message
     * kind (an IZmPTAwareMessage ordinal) and {@code payload} its data.
     */
    public void sendMessage(int what, @Nullable Object payload) {
        Logger2.info(TAG, "sendMessage " + what);
        ServiceLocator2.getInstance().sendMessage(new MessageEvent<>(ZmModules.MODULE_MAIN.ordinal(), what, payload));
    }

    /** Detaches the face-to-face meeting from the calendar event it was started from. */
    public void disassociateEvent(long eventId) {
        Logger2.info(TAG, "disassociateEvent " + eventId);
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getCalendarNativeApi().disassociateEventForF2F(eventId);
    }

    private native boolean isEnableF2FOfflineTranscriptImpl();

    private native boolean isSendDeclineMsgEnabledImpl();
}
