package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One call of a monitored agent (CmmSIPAgentStatusItemProto): who calls (the customer), its status
 * (3 = in talk), since when, and which monitor actions (listen, whisper, barge, take over) the user
 * may take on it.
 */
public class MonitorCallInfo {
    @NonNull
    private PhoneProtos.CmmSIPAgentStatusItemProto proto;

    public MonitorCallInfo(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto proto) {
        this.proto = proto;
    }

    /** Both describe the same monitored call. */
    public boolean isSameItem(@Nullable PhoneProtos.CmmSIPAgentStatusItemProto other) {
        return other != null && StringUtils.isSameString(proto.getMonitorId(), other.getMonitorId());
    }

    public void update(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto proto) {
        this.proto = proto;
    }

    @Nullable
    public String getMonitorId() {
        return proto.getMonitorId();
    }

    @Nullable
    public String getAgentId() {
        return proto.getAgentId();
    }

    @Nullable
    public String getOwnerAgentId() {
        return proto.getOwnerAgentId();
    }

    @Nullable
    public String getSid() {
        return proto.getSid();
    }

    @Nullable
    public String getUserId() {
        return proto.getUserId();
    }

    /** The customer's name, else the customer's number. */
    @Nullable
    public String getCallerName() {
        return StringUtils.isEmpty(proto.getCustomerName()) ? proto.getCustomerNumber() : proto.getCustomerName();
    }

    @Nullable
    public String getMonitoredId() {
        return proto.getMonitoredId();
    }

    @Nullable
    public String getMonitoredName() {
        return proto.getMonitoredName();
    }

    @Nullable
    public String getMonitoredNumber() {
        return proto.getMonitoredNumber();
    }

    public int getStatus() {
        return proto.getBlfStatus();
    }

    /** Call start in seconds since the epoch. */
    public long getStartTime() {
        return proto.getCallBeginTime();
    }

    /** The monitor types the user may use on the call. */
    @NonNull
    public int[] getPermissions() {
        int[] result = new int[proto.getPermissionsCount()];
        for (int i = 0; i < result.length; i++) {
            result[i] = proto.getPermissions(i);
        }
        return result;
    }

    /** How the monitoring was started (3 and 4: from a line call). */
    public int getInitType() {
        return proto.getInitType();
    }
}
