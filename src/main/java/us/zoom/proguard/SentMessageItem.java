/*
 * An immutable record of where a sent message is. Every field is set once in the constructor and
 * only read through getters afterwards.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Where a sent message is: its chat, id and server time, and the thread it replies in (its root's id and time). */
public class SentMessageItem {
    @NonNull
    private final String sessionId;
    /**
     * Together with sessionId this identifies the message; SentMessageDataItem builds its unique
     * id as "message:" plus sessionId, ":" and messageId.
     */
    @NonNull
    private final String messageId;
    private final long serverTime;
    @Nullable
    private final String threadId;
    /**
     * Pairs with threadId and describes the thread's root.
     */
    private final long threadServerTime;

    public SentMessageItem(@NonNull String sessionId, @NonNull String messageId, long serverTime,
            @Nullable String threadId, long threadServerTime) {
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.serverTime = serverTime;
        this.threadId = threadId;
        this.threadServerTime = threadServerTime;
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public long getServerTime() {
        return serverTime;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    public long getThreadServerTime() {
        return threadServerTime;
    }
}
