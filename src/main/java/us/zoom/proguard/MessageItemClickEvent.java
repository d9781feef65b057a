package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tap on a message row: the message tapped, or, for a tap on a bubble of its own (a "No" answer), that bubble's id.
 */
public class MessageItemClickEvent implements MessageEvent3 {
    @Nullable
    private final ChatMessageData message;
    @Nullable
    private final String bubbleId;

    public MessageItemClickEvent(@NonNull ChatMessageData message) {
        this.message = message;
        this.bubbleId = null;
    }

    public MessageItemClickEvent(@NonNull String bubbleId) {
        this.message = null;
        this.bubbleId = bubbleId;
    }

    @Nullable
    public ChatMessageData getMessage() {
        return message;
    }

    @Nullable
    public String getBubbleId() {
        return bubbleId;
    }
}
