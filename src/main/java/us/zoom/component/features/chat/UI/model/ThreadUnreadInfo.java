package us.zoom.component.features.chat.UI.model;

/** Where the user stopped reading a thread's comments: the read time (0: unknown) and how many came after it. */
public class ThreadUnreadInfo {
    public long readTime;
    public int unreadCount;
}
