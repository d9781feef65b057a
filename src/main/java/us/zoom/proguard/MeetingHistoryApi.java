package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The calls that ZmMeetingHistoryNativeAPI answers for the rest of the app; it is the one implementation.
 */
public interface MeetingHistoryApi {
    long getItemID2();

    long getJoinedTime2();

    int getDurationInMinutes2();

    int getCallType();

    long getMeetingNumber();

    int getParticipantCount();

    @Nullable String getMeetingTopic();

    @Nullable byte[] getParticipantDataAtIndex2(int idx);
}
