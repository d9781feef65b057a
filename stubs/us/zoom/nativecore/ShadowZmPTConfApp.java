package us.zoom.nativecore;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZmQuickStartF2FMeetingCallback;
import com.belrozo.videobox.ptapp.ZmPTCommonApp;
import com.belrozo.videobox.ptapp.ZmPTConfApp;

import us.zoom.proguard.F2FMeetingHelper;
import us.zoom.proguard.ZmPersonalMeetingHelper;

/**
 * Stand-in for the native core's meeting start in the main app (ZmPTConfApp's JNI methods): a join by number or
 * a start of the user's meeting has the platform's meeting controller start the meeting process; an in-person
 * meeting's start (the voice recorder) starts its meeting process as a start does and is reported started on its
 * callback. The account may hold in-person meetings (ZmPTCommonApp).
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

    /** The core's in-person meeting start (F2FMeetingHelper): it starts, and the core says so on the quick start's callback. */
    @Implements(F2FMeetingHelper.class)
    public static class ShadowF2FMeetingHelper {
        @Implementation
        protected boolean startF2FMeetingImpl(String eventId, long callbackHandle) {
            if (!NativeCore.requestInPersonMeeting()) {
                return false;
            }
            new Handler(Looper.getMainLooper()).post(
                    () -> ZmQuickStartF2FMeetingCallback.getInstance().NotifyStartF2FMeetingResult(0, eventId, ""));
            return true;
        }
    }

    /** The account may hold in-person meetings (the voice recorder), as the main tabs' switches are on. */
    @Implements(ZmPTCommonApp.class)
    public static class ShadowInPersonCapability {
        @Implementation
        protected boolean isSupportFace2FaceMeetingImpl() {
            return true;
        }
    }

    /** The core's answer whether the meeting it holds is an in-person one (ZmPersonalMeetingHelper). */
    @Implements(ZmPersonalMeetingHelper.class)
    public static class ShadowPersonalMeetingHelper {
        @Implementation
        protected static boolean isF2FMeetingImpl(byte[] confInstInfo) {
            return NativeCore.isInPersonMeeting();
        }
    }
}
