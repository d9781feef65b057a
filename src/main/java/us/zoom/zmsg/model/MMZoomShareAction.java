package us.zoom.zmsg.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * One share of a chat file: the session it was shared to (the sharee), the message that carries it
 * there, when, and whether that message was a forward.
 */
public class MMZoomShareAction implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private final String sharee;
    @Nullable
    private final String messageId;
    private final long shareTime;
    private final boolean forwardedMsg;

    public MMZoomShareAction(@Nullable String sharee, @Nullable String messageId, long shareTime, boolean forwardedMsg) {
        this.sharee = sharee;
        this.messageId = messageId;
        this.shareTime = shareTime;
        this.forwardedMsg = forwardedMsg;
    }

    /** The session (a contact's jid or a channel id) the file was shared to. */
    @Nullable
    public String getSharee() {
        return sharee;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    public long getShareTime() {
        return shareTime;
    }

    public boolean isForwardedMsg() {
        return forwardedMsg;
    }
}
