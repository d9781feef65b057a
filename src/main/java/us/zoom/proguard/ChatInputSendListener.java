package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Told by a chat box of its send: when a draft it was given is in the box, and what became of the send. */
public interface ChatInputSendListener {
    /** The box holds the draft it was given (send-draft mode) and can send it. */
    void onInputReady();

    void onMessageSent(@Nullable String sessionId, @Nullable String messageId);

    /** A reply in the thread threadId was sent as messageId. */
    void onCommentSent(@Nullable String sessionId, @Nullable String threadId, @Nullable String messageId);

    void onSendFailed(@Nullable String sessionId, @Nullable String messageId);

    /** True when the listener sends the box's content itself, so the box sends nothing. */
    boolean shouldInterceptSend();
}
