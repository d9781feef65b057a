package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfChatMessage;

/** One in-meeting chat message as the chat list holds it: the core's message and what its row shows. */
public class ChatMessageWrapper {
    @Nullable
    private final ConfChatMessage message;
    @Nullable
    private final String senderName;
    @Nullable
    private final String content;
    private final long time;
    private final boolean privateMessage;

    /**
     * @param time           when it was sent (epoch milliseconds)
     * @param privateMessage it went to one user, not to a group (everyone, hosts and panelists, ...)
     */
    public ChatMessageWrapper(@Nullable ConfChatMessage message, @Nullable String senderName, @Nullable String content,
        long time, boolean privateMessage) {
        this.message = message;
        this.senderName = senderName;
        this.content = content;
        this.time = time;
        this.privateMessage = privateMessage;
    }

    @Nullable
    public ConfChatMessage getMessage() {
        return message;
    }

    @Nullable
    public String getSenderName() {
        return senderName;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public boolean isPrivateMessage() {
        return privateMessage;
    }
}
