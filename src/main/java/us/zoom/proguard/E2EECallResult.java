package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

/** The outcome of starting end-to-end encryption on a phone call: code 0 is success. */
public class E2EECallResult {
    private final int code;

    public E2EECallResult(@NonNull PhoneProtos.CmmSIPCallE2EEResultProto proto) {
        this.code = proto.getResult();
    }

    public int getCode() {
        return code;
    }
}
