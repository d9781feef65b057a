package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Posted on the app's event bus when a chat session's history changed (type 1: it was cleared). */
public class ChatHistoryEvent {
    public static final int TYPE_CLEARED = 1;

    @Nullable
    private final String sessionId;
    private final int type;

    public ChatHistoryEvent(@Nullable String sessionId, int type) {
        this.sessionId = sessionId;
        this.type = type;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public int getType() {
        return type;
    }
}
