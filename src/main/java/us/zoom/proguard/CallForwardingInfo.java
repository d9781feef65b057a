package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * The call forwarding set for the user's phone: the number calls are forwarded to, and the whole
 * setting as the core holds it (toProto).
 */
public class CallForwardingInfo {
    @Nullable
    private final String forwardNumber;
    @Nullable
    private final PhoneProtos.CmmPBXCallForwardingConfigDataProto proto;

    public CallForwardingInfo(@Nullable String forwardNumber) {
        this.forwardNumber = forwardNumber;
        this.proto = null;
    }

    public CallForwardingInfo(@NonNull PhoneProtos.CmmPBXCallForwardingConfigDataProto proto) {
        this.forwardNumber = proto.getForwardNumber();
        this.proto = proto;
    }

    @Nullable
    public String getForwardNumber() {
        return forwardNumber;
    }

    @NonNull
    public PhoneProtos.CmmPBXCallForwardingConfigDataProto toProto() {
        if (proto != null) {
            return proto;
        }
        return PhoneProtos.CmmPBXCallForwardingConfigDataProto.newBuilder()
            .setForwardNumber(StringUtils.safeString(forwardNumber))
            .build();
    }
}
