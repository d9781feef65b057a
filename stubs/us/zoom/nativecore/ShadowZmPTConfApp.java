package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.belrozo.videobox.ptapp.ZmPTConfApp;

/**
 * Stand-in for the native core's meeting start in the main app (ZmPTConfApp's JNI methods): a join by number or
 * a start of the user's meeting has the platform's meeting controller start the meeting process.
 */
@Implements(ZmPTConfApp.class)
public class ShadowZmPTConfApp {
    @Implementation
    protected static boolean joinMeetingByNumberImpl(long meetingNo, String screenName, String vanityUrl, String password,
            boolean audioOff, boolean videoOff) {
        String meeting = meetingNo != 0 ? String.valueOf(meetingNo) : vanityUrl;
        return meeting != null && !meeting.isEmpty() && NativeCore.requestMeeting(meeting, screenName);
    }

    @Implementation
    protected static boolean startMeetingImpl(boolean audioOff, boolean videoOff, int scene) {
        return NativeCore.requestMeeting(null, null);
    }
}
