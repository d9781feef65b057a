package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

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
}
