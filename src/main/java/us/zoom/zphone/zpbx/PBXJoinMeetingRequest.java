package us.zoom.zphone.zpbx;

import androidx.annotation.Nullable;

/** A call's peer asks the user into a meeting: by number or link, with its password; type is the core's kind of request. */
public class PBXJoinMeetingRequest {
    private final String callId;
    private final long meetingNumber;
    @Nullable
    private final String meetingUrl;
    @Nullable
    private final String password;
    private final int type;

    public PBXJoinMeetingRequest(String callId, long meetingNumber, @Nullable String meetingUrl, @Nullable String password, int type) {
        this.callId = callId;
        this.meetingNumber = meetingNumber;
        this.meetingUrl = meetingUrl;
        this.password = password;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getMeetingNumber() {
        return meetingNumber;
    }

    @Nullable
    public String getMeetingUrl() {
        return meetingUrl;
    }

    @Nullable
    public String getPassword() {
        return password;
    }
}
