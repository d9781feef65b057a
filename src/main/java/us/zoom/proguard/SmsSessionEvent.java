package us.zoom.proguard;

import androidx.annotation.Nullable;

/** An SMS session to bring to the top of the SMS list once the list reports it updated. */
public class SmsSessionEvent {
    @Nullable
    private final String sessionId;

    public SmsSessionEvent(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }
}
