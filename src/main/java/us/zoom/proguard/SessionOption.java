package us.zoom.proguard;

/**
 * What the signed-in user may do in one chat session, read when asked (see
 * {@link ChatOption#getSessionOption}).
 */
public class SessionOption {
    private final boolean canSendMessage;
    private final boolean canReplyThread;
    private final boolean forwardEnabled;
    private final boolean deleteFileEnabled;

    public SessionOption(boolean canSendMessage, boolean canReplyThread, boolean forwardEnabled,
                         boolean deleteFileEnabled) {
        this.canSendMessage = canSendMessage;
        this.canReplyThread = canReplyThread;
        this.forwardEnabled = forwardEnabled;
        this.deleteFileEnabled = deleteFileEnabled;
    }

    /** New messages may be posted to the session. */
    public boolean canSendMessage() {
        return canSendMessage;
    }

    /** Replies may be posted in the session's threads. */
    public boolean canReplyThread() {
        return canReplyThread;
    }

    public boolean isForwardEnabled() {
        return forwardEnabled;
    }

    public boolean isDeleteFileEnabled() {
        return deleteFileEnabled;
    }
}
