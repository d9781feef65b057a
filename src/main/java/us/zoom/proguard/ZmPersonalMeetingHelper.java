package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * Tells whether this process runs an in-person (personal) meeting: the meeting the native core holds
 * for the main conference instance is a face-to-face meeting.
 */
public class ZmPersonalMeetingHelper {

    public static boolean isInPersonalMeeting() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        ConfInstInfo main = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
        return isF2FMeetingImpl(ConfInstInfoCodec.Encoder.encode(main));
    }

    /** Whether the meeting the native core holds for this conference instance is a face-to-face meeting. */
    public static boolean isF2FMeeting(@NonNull ConfInstInfo confInstInfo) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isF2FMeetingImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo));
    }

    private static native boolean isF2FMeetingImpl(@NonNull byte[] confInstInfo);
}
