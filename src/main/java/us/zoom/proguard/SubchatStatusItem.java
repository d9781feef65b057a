package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A subgroup session's status changed (a message came in or was read). */
public class SubchatStatusItem extends SessionLiveDataItem {
    @Nullable
    private final String sessionId;

    public SubchatStatusItem(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }
}
