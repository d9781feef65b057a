package us.zoom.zmsg.eventbus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Posted on the app's event bus by the chat's "more send options" sheet: the user asked to schedule the message
 * being written, or to send it to several chats. It names the conversation (and thread) the sheet was opened from.
 */
public class ZMMoreSendEvent {

    public enum Command {
        OPEN_SCHEDULER,
        OPEN_SEND_MULTIPLE
    }

    @NonNull
    public final Command command;
    @Nullable
    public final String sessionId;
    /** The thread replied to; null when the message goes to the chat itself. */
    @Nullable
    public final String threadId;

    public ZMMoreSendEvent(@NonNull Command command, @Nullable String sessionId, @Nullable String threadId) {
        this.command = command;
        this.sessionId = sessionId;
        this.threadId = threadId;
    }
}
