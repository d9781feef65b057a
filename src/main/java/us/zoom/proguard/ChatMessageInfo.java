package us.zoom.proguard;

/** One chat message the meeting received (CHAT_MESSAGES_RECEIVED): who sent it and to whom (user ids in the meeting). */
public class ChatMessageInfo {
    private final long senderId;
    private final long receiverId;

    public ChatMessageInfo(long senderId, long receiverId) {
        this.senderId = senderId;
        this.receiverId = receiverId;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getReceiverId() {
        return receiverId;
    }
}
