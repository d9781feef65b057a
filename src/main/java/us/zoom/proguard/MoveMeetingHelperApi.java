package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmMoveMeetingHelperNativeAPI answers for the rest of the app; it is the one implementation.
 */
public interface MoveMeetingHelperApi {
    void setEventSink2();

    int start2(long meetingNumber, @NonNull String paringCode, String psw, String vanityMeetingName, boolean fromUltrasoundDetect);

    int end2(boolean endMeeting, @NonNull String paringCode, @Nullable String roomJid);

    int stop();
}
