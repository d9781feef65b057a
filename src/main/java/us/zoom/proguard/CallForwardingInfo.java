package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/** The call forwarding set for the user's phone: the number calls are forwarded to. */
public class CallForwardingInfo {
    @Nullable
    private final String forwardNumber;

    public CallForwardingInfo(@Nullable String forwardNumber) {
        this.forwardNumber = forwardNumber;
    }

    public CallForwardingInfo(@NonNull PhoneProtos.CmmPBXCallForwardingConfigDataProto proto) {
        this(proto.getForwardNumber());
    }

    @Nullable
    public String getForwardNumber() {
        return forwardNumber;
    }

    @NonNull
    public PhoneProtos.CmmPBXCallForwardingConfigDataProto toProto() {
        return PhoneProtos.CmmPBXCallForwardingConfigDataProto.newBuilder()
            .setForwardNumber(StringUtils.safeString(forwardNumber))
            .build();
    }
}
