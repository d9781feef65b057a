package us.zoom.proguard;

/**
 * How far the user has read a chat session: the server time of the last message read.
 */
public class SessionReadState {
    private final long readTime;

    public SessionReadState(long readTime) {
        this.readTime = readTime;
    }

    /** A message sent (server time) after the last one read. */
    public boolean isNewMessage(long serverSideTime) {
        return serverSideTime > readTime;
    }
}
