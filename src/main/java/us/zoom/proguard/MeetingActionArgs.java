package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

/** What a meeting card hands on with an action it reports: the meeting, and the card's message when the action needs it. */
public class MeetingActionArgs implements MessageEvent3 {
    @Nullable
    public final IMProtos.ScheduleMeetingInfo meetingInfo;
    @Nullable
    public final String messageId;

    public MeetingActionArgs(@Nullable IMProtos.ScheduleMeetingInfo meetingInfo) {
        this(meetingInfo, null);
    }

    public MeetingActionArgs(@Nullable IMProtos.ScheduleMeetingInfo meetingInfo, @Nullable String messageId) {
        this.meetingInfo = meetingInfo;
        this.messageId = messageId;
    }
}
