package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Asks the chat list in front to show the post-meeting tip for the meeting's chat (sessionId). */
public class PickUpEvent {
    @NonNull
    private final String sessionId;

    public PickUpEvent(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }
}
