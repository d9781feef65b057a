package us.zoom.proguard;

/**
 * One user of a meeting user-list event (a user joined, left or changed): the listeners of the meeting's UI commands
 * receive them in batches (onUserEvents: instance, whether the meeting is a large one, event type, the users).
 */
public class ChatMessageItem2 {
    private final long userId;
    private final long prevUserId;
    private final long uniqueUserId;

    /**
     * @param userId       the user's node id in the meeting
     * @param prevUserId   the node id the user had before the event (a rejoin or a room move gives a new one)
     * @param uniqueUserId the id that stays the user's for the whole meeting
     */
    public ChatMessageItem2(long userId, long prevUserId, long uniqueUserId) {
        this.userId = userId;
        this.prevUserId = prevUserId;
        this.uniqueUserId = uniqueUserId;
    }

    /** The user's node id in the meeting. */
    public long getUserId() {
        return userId;
    }

    /** The user's node id (the user list looks users up by it; the same id as {@link #getUserId()}). */
    public long getNodeId() {
        return userId;
    }

    public long getPrevUserId() {
        return prevUserId;
    }

    public long getUniqueUserId() {
        return uniqueUserId;
    }
}
