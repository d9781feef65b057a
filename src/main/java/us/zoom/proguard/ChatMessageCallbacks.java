package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Opens a chat session, or a message in it, from outside the chat screens (the AI Companion panel). */
public interface ChatMessageCallbacks {

    void openChat(@Nullable String sessionId);

    void openMessage(@Nullable String sessionId, @Nullable String msgId, @Nullable String mainMsgId,
            long msgServerTimestamp, long threadServerTimestamp);
}
