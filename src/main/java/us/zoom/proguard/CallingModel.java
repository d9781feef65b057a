package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A meeting screen's call: the meeting it is in. The screen registers it under this class's name. */
public class CallingModel {
    @Nullable
    private final MeetingItem meetingItem;

    public CallingModel(@Nullable MeetingItem meetingItem) {
        this.meetingItem = meetingItem;
    }

    @Nullable
    public MeetingItem getMeetingItem() {
        return meetingItem;
    }
}
