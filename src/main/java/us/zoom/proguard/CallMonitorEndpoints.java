package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

    /** The number the monitored call shows. */
    @NonNull
    public String getDisplayNumber() {
        return proto.getDisplayNumber();
    }

    /** The call's own parties (not barging), the first two: primary and secondary; null when missing. */
    @Nullable
    public CallAicSummaryItem getPrimaryItem() {
        List<CallAicSummaryItem> parties = getParties(false);
        return parties.isEmpty() ? null : parties.get(0);
    }

    @Nullable
    public CallAicSummaryItem getSecondaryItem() {
        List<CallAicSummaryItem> parties = getParties(false);
        return parties.size() < 2 ? null : parties.get(1);
    }

    /** Those who barge into (monitor) the call. */
    @NonNull
    public List<CallAicSummaryItem> getMonitors() {
        return getParties(true);
    }

    @NonNull
    private List<CallAicSummaryItem> getParties(boolean barging) {
        List<CallAicSummaryItem> list = new ArrayList<>();
        for (CallAicSummaryItem item : getParticipants()) {
            if (((BargeEntityItem) item).isBarging() == barging) {
                list.add(item);
            }
        }
        return list;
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
