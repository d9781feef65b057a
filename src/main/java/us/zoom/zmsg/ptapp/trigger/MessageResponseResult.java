package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.Nullable;

/** What a send answered: the core's result code and, on success, the sent message's id. */
public class MessageResponseResult {
    private int xmppCode;
    @Nullable
    private String messageId;

    public int getXmppCode() {
        return xmppCode;
    }

    public void setXmppCode(int xmppCode) {
        this.xmppCode = xmppCode;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(@Nullable String messageId) {
        this.messageId = messageId;
    }
}
