/*
 * Drives a native move-meeting flow through MoveMeetingHelperApi. setEventSink2 triggers the
 * native event-sink setup, start2 and end2 log their arguments and pass them through, and stop
 * forwards with no logging. The int-returning calls hand back the native result unchanged. The
 * class keeps no state and imposes no call order of its own.
 */
package us.zoom.component.sdk.premeetingsdk.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.MoveMeetingHelperApi;

public class ZmMoveMeetingHelperNativeAPI implements MoveMeetingHelperApi {

    public static final String TAG = "ZmMoveMeetingHelper";

    @Override
    public void setEventSink2() {
        Logger2.debug(TAG,"setEventSink() called ");
        setEventSinkImpl();
    }

    @Override
    public int start2(long meetingNumber, @NonNull String paringCode, String psw, String vanityMeetingName, boolean fromUltrasoundDetect) {
        // the password itself is never written to the log
        Logger2.debug(TAG,"start() called with: meetingNumber = [" + meetingNumber + "], paringCode = [" + paringCode + "], psw = [" + (psw == null ? "null" : "***") + "], vanityMeetingName = [" + vanityMeetingName + "], fromUltrasoundDetect = [" + fromUltrasoundDetect + "]");
        return startImpl(meetingNumber,paringCode,psw,vanityMeetingName,fromUltrasoundDetect);
    }

    @Override
    public int end2(boolean endMeeting, @NonNull String paringCode, @Nullable String roomJid) {
        // roomJid may be null and is forwarded to native code as is.
        Logger2.debug(TAG,"end() called with: endMeeting = [" + endMeeting + "], paringCode = [" + paringCode + "], roomJid = [" + roomJid + "]");
        return endImpl(endMeeting,paringCode,roomJid);
    }

    /**
     * Unlike the other calls, stop writes no log line before reaching native code.
     */
    @Override
    public int stop() {
        return stopImpl();
    }

    private native void setEventSinkImpl();

    private native int startImpl(long meetingNumber,@NonNull String paringCode,String psw,String vanityMeetingName,boolean fromUltrasoundDetect);

    private native int endImpl(boolean endMeeting,@NonNull String paringCode,@Nullable String roomJid);
    private native int stopImpl();


}
