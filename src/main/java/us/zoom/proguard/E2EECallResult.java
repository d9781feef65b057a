package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

/** The outcome of starting end-to-end encryption on a phone call: code 0 is success; then the security code both sides compare. */
public class E2EECallResult {
    private final int code;
    @NonNull
    private final String securityCode;

    public E2EECallResult(@NonNull PhoneProtos.CmmSIPCallE2EEResultProto proto) {
        this.code = proto.getResult();
        this.securityCode = proto.getSecurityCode();
    }

    @NonNull
    public String getSecurityCode() {
        return securityCode;
    }

    public int getCode() {
        return code;
    }
}
