package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * An agent the user may monitor (call queue supervision, CmmSIPMonitorAgentProto): a person, a
 * group, or a line whose users are its sub-agents. Agents are listed by priority.
 */
public class MonitorAgent {
    @NonNull
    private PhoneProtos.CmmSIPMonitorAgentProto proto;

    public MonitorAgent(@NonNull PhoneProtos.CmmSIPMonitorAgentProto proto) {
        this.proto = proto;
    }

    /** The core sent the agent again: its data is replaced. */
    public void update(@NonNull PhoneProtos.CmmSIPMonitorAgentProto proto) {
        this.proto = proto;
    }

    @Nullable
    public String getId() {
        return proto.getId();
    }

    @Nullable
    public String getJid() {
        return proto.getJid();
    }

    @Nullable
    public String getName() {
        return proto.getName();
    }

    @Nullable
    public String getNumber() {
        return proto.getNumber();
    }

    public boolean isGroup() {
        return proto.getIsGroup();
    }

    public boolean isLine() {
        return proto.getIsLine();
    }

    public int getPriority() {
        return proto.getPriority();
    }
}
