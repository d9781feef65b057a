package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

/** The monitoring endpoints (listen, whisper, barge) the core reports for a PBX call. */
public class CallMonitorEndpoints {
    @NonNull
    private final PhoneProtos.CmmSIPCallMonitorEndpointsProto proto;

    public CallMonitorEndpoints(@NonNull PhoneProtos.CmmSIPCallMonitorEndpointsProto proto) {
        this.proto = proto;
    }

    @NonNull
    public PhoneProtos.CmmSIPCallMonitorEndpointsProto getProto() {
        return proto;
    }

    /** The kind of monitoring (5: a conference barge). */
    public int getType() {
        return proto.getType();
    }

    public boolean isActive() {
        return proto.getActive();
    }

    /** The people on the monitored call, in the core's order. */
    @NonNull
    public List<CallAicSummaryItem> getParticipants() {
        List<CallAicSummaryItem> list = new ArrayList<>();
        for (PhoneProtos.CmmPbxCBargeEntityProto entity : proto.getParticipantsList()) {
            list.add(new BargeEntityItem(entity));
        }
        return list;
    }
}
