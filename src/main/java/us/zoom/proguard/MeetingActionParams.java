package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.io.Serializable;

/** The parameters of an action sent to the meeting process: whether leaving ends the meeting for all. */
public final class MeetingActionParams implements Serializable {

    private final boolean endMeeting;

    private MeetingActionParams(boolean endMeeting) {
        this.endMeeting = endMeeting;
    }

    @NonNull
    public static MeetingActionParams of(boolean endMeeting) {
        return new MeetingActionParams(endMeeting);
    }

    public boolean isEndMeeting() {
        return endMeeting;
    }
}
