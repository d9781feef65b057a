package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Told of each message a chat box sent. */
public interface ChatSendCallback {
    void onMessageSent(@Nullable String sessionId, @Nullable String messageId);

    void onReplySent(@Nullable String sessionId, @Nullable String threadId, @Nullable String messageId);
}
