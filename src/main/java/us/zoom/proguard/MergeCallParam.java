package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Two calls to merge (the core's MergeCallParamProto): the call the conference runs on and the peer
 * added to it. A type of 0 marks a call id, 1 a line-call id (a shared line's call). The flag is
 * the proto's need-hold bit (ConferenceManager sets it for a meeting call).
 */
public class MergeCallParam {
    @Nullable
    private final String callId;
    private final int callType;
    @Nullable
    private final String peerId;
    private final int peerType;
    private final boolean flag;

    public MergeCallParam(@Nullable String callId, int callType, @Nullable String peerId, int peerType, boolean flag) {
        this.callId = callId;
        this.callType = callType;
        this.peerId = peerId;
        this.peerType = peerType;
        this.flag = flag;
    }

    @Nullable
    public String getCallId() {
        return callId;
    }

    public int getCallType() {
        return callType;
    }

    @Nullable
    public String getPeerId() {
        return peerId;
    }

    public int getPeerType() {
        return peerType;
    }

    public boolean getFlag() {
        return flag;
    }

    @NonNull
    @Override
    public String toString() {
        return "MergeCallParam{callId=" + callId + ", callType=" + callType + ", peerId=" + peerId + ", peerType="
                + peerType + ", flag=" + flag + "}";
    }
}
