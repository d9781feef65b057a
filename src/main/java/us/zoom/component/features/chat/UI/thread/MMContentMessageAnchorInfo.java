package us.zoom.component.features.chat.UI.thread;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The message a thread or comment list opens at: its id and send time, its thread (id and server time), and, when
 * opened from a mark-unread, the read time and unread count to show.
 */
public class MMContentMessageAnchorInfo implements Serializable {
    @Nullable
    private final String msgGuid;
    private final long sendTime;
    @Nullable
    private final String thrId;
    private final long thrSvr;
    private boolean fromMarkUnread;
    public long readTime;
    public int unreadCount;

    public MMContentMessageAnchorInfo(@Nullable String msgGuid, long sendTime, @Nullable String thrId, long thrSvr) {
        this.msgGuid = msgGuid;
        this.sendTime = sendTime;
        this.thrId = thrId;
        this.thrSvr = thrSvr;
    }

    @Nullable
    public String getMsgGuid() {
        return msgGuid;
    }

    public long getSendTime() {
        return sendTime;
    }

    @Nullable
    public String getThrId() {
        return thrId;
    }

    public long getThrSvr() {
        return thrSvr;
    }

    public boolean isFromMarkUnread() {
        return fromMarkUnread;
    }

    public void setFromMarkUnread(boolean fromMarkUnread) {
        this.fromMarkUnread = fromMarkUnread;
    }
}
