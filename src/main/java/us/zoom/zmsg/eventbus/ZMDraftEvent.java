package us.zoom.zmsg.eventbus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Posted on the app's event bus about drafts and scheduled messages: a session's draft changed or was
 * deleted (the chat lists show it again), the scheduled messages tab should open, or a draft could not be
 * read (its encryption key is missing).
 */
public class ZMDraftEvent {

    public enum EventType {
        UPDATE_CHAT_LIST,
        UPDATE_CHAT_LIST_FOR_DELETE,
        OPEN_SCHEDULE_TAB,
        ERROR_CMK
    }

    @NonNull
    public final EventType type;
    /** The session whose draft changed; null for events about no one session. */
    @Nullable
    public final String sessionId;
    /** ERROR_CMK: the detail shown in the error message; null otherwise. */
    @Nullable
    public final String extra;

    public ZMDraftEvent(@NonNull EventType type) {
        this(type, null);
    }

    public ZMDraftEvent(@NonNull EventType type, @Nullable String sessionId) {
        this(type, sessionId, null);
    }

    public ZMDraftEvent(@NonNull EventType type, @Nullable String sessionId, @Nullable String extra) {
        this.type = type;
        this.sessionId = sessionId;
        this.extra = extra;
    }
}
