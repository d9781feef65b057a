package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The verification code the user typed, and how it was sent (1: phone call, otherwise text message). */
public class SaveRequestEvent {
    @NonNull
    private final String verifyCode;
    private final int requestType;

    public SaveRequestEvent(@NonNull String verifyCode, int requestType) {
        this.verifyCode = verifyCode;
        this.requestType = requestType;
    }

    @NonNull
    public String getVerifyCode() {
        return verifyCode;
    }

    public int getRequestType() {
        return requestType;
    }
}
