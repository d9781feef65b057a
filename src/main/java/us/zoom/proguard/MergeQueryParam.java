package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The call whose merge candidates are asked for: a call id (type 0) or a line-call id (type 1). */
public class MergeQueryParam {
    @Nullable
    private final String callId;
    private final int type;

    public MergeQueryParam(@Nullable String callId, int type) {
        this.callId = callId;
        this.type = type;
    }

    @Nullable
    public String getCallId() {
        return callId;
    }

    public int getType() {
        return type;
    }
}
