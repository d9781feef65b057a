package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfChatMessage;

/** One in-meeting chat message as the chat list holds it. */
public class ChatMessageWrapper {
    @Nullable
    private final ConfChatMessage message;

    public ChatMessageWrapper(@Nullable ConfChatMessage message) {
        this.message = message;
    }

    @Nullable
    public ConfChatMessage getMessage() {
        return message;
    }
}
