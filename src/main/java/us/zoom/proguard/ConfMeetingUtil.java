package us.zoom.proguard;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

/** The meeting in progress: its number, and leaving it. */
public class ConfMeetingUtil {
    private static final String TAG = "ConfMeetingUtil";

    /** The meeting number of the default conference, 0 when the user is in none. */
    public static long getMeetingNumber() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context == null ? 0 : context.getConfNumber();
    }

    /** Leaves the conference instance the user is in. */
    public static void leaveMeeting() {
        boolean ret = ConfContext2.getInstance().getCurrentConfInst().leaveConference();
        Logger2.info(TAG, "leaveMeeting: " + ret);
    }
}
