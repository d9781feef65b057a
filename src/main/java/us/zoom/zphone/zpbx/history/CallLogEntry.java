package us.zoom.zphone.zpbx.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One call history row as the core sends it (CmmCallLogProto): a value, unlike CmmCallLog which
 * wraps the live native entry.
 */
public class CallLogEntry {
    @NonNull
    private final PhoneProtos.CmmCallLogProto proto;

    public CallLogEntry(@NonNull PhoneProtos.CmmCallLogProto proto) {
        this.proto = proto;
    }

    public String getId() {
        return proto.getId();
    }

    public String getDisplayName() {
        return proto.getDisplayName();
    }

    public String getPeerNumber() {
        return proto.getPeerNumber();
    }

    /** Start of the call in milliseconds since the epoch. */
    public long getCallStartTime() {
        return proto.getCallStartTime();
    }

    /** The trace id of the call in the phone system. */
    public String getTraceId() {
        return proto.getTraceId();
    }

    /** Length of the call in seconds. */
    public long getDuration() {
        return proto.getDuration();
    }

    /** The row cannot be opened. */
    public boolean isClickDisabled() {
        return proto.getIsClickDisabled();
    }

    @NonNull
    @Override
    public String toString() {
        return "CallLogEntry{id=" + getId() + ", start=" + getCallStartTime() + "}";
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return other instanceof CallLogEntry && proto.equals(((CallLogEntry) other).proto);
    }

    @Override
    public int hashCode() {
        return proto.hashCode();
    }
}
