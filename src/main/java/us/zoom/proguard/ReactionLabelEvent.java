package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * A tap on one of a message's reaction labels: the message and the label's emoji.
 */
public class ReactionLabelEvent implements MessageEvent3 {
    @NonNull
    private final ChatMessageData message;
    @NonNull
    private final String emoji;

    public ReactionLabelEvent(@NonNull ChatMessageData message, @NonNull String emoji) {
        this.message = message;
        this.emoji = emoji;
    }

    @NonNull
    public ChatMessageData getMessage() {
        return message;
    }

    @NonNull
    public String getEmoji() {
        return emoji;
    }
}
