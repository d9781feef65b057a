package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A relay number pushed for a cellular companion call: the phone dials the relay number, which
 * connects to the caller number from the outbound DID. The push ids (sid, set, siplb, serverId,
 * traceId, clientToken) go back in the reply to the push server.
 */
public class RelayNumberInfo {
    @Nullable
    private String siplb;
    @Nullable
    private String callerNumber;
    @Nullable
    private String set;
    @Nullable
    private String sid;
    @Nullable
    private String clientToken;
    @Nullable
    private String relayNumber;
    @Nullable
    private String serverId;
    @Nullable
    private String traceId;
    @Nullable
    private String outboundDid;
    private int relayNumberType;

    public String getSiplb() {
        return siplb;
    }

    public void setSiplb(@Nullable String siplb) {
        this.siplb = siplb;
    }

    /** The number the relayed call connects to. */
    public String getCallerNumber() {
        return callerNumber;
    }

    public void setCallerNumber(@Nullable String callerNumber) {
        this.callerNumber = callerNumber;
    }

    /** The push server's session set, echoed in the reply. */
    public String getSet() {
        return set;
    }

    public void setSet(@Nullable String set) {
        this.set = set;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(@Nullable String sid) {
        this.sid = sid;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(@Nullable String clientToken) {
        this.clientToken = clientToken;
    }

    public String getRelayNumber() {
        return relayNumber;
    }

    public void setRelayNumber(@Nullable String relayNumber) {
        this.relayNumber = relayNumber;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(@Nullable String serverId) {
        this.serverId = serverId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(@Nullable String traceId) {
        this.traceId = traceId;
    }

    public String getOutboundDid() {
        return outboundDid;
    }

    public void setOutboundDid(@Nullable String outboundDid) {
        this.outboundDid = outboundDid;
    }

    /** 1 = a stable relay number (kept in the contacts), else one for this call only. */
    public int getRelayNumberType() {
        return relayNumberType;
    }

    public void setRelayNumberType(int relayNumberType) {
        this.relayNumberType = relayNumberType;
    }

    @NonNull
    @Override
    public String toString() {
        return "RelayNumberInfo{sid=" + sid + ", traceId=" + traceId + ", serverId=" + serverId + ", relayNumberType="
                + relayNumberType + "}";
    }
}
