package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;

/**
 * The comments of one thread a comments list holds, oldest first (by server time), and the rows they take:
 * the thread's own message, when the list shows it, is row 0 and the comments follow it.
 */
public class CommentIndex {
    @NonNull
    private final String sessionId;
    /** How the user sorts threads (the core's thread sort type; 1: by the latest reply). */
    public int sortType;
    @Nullable
    private ChatMessageData threadItem;
    @NonNull
    private final List<ChatMessageData> items = new ArrayList<>();
    @NonNull
    private final Set<String> commentIds = new HashSet<>();

    public CommentIndex(@NonNull String sessionId) {
        this.sessionId = sessionId;
        this.sortType = ZmMessageSDKMgr.INSTANCE.getChatDataSource().getThreadDataProvider().getThreadSortType();
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public ChatMessageData getThreadItem() {
        return threadItem;
    }

    public void setThreadItem(@Nullable ChatMessageData threadItem) {
        this.threadItem = threadItem;
    }

    /** The rows before the first comment (the thread's message). */
    public int getFirstCommentRow() {
        return threadItem == null ? 0 : 1;
    }

    @NonNull
    public List<ChatMessageData> getAllItems() {
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    @Nullable
    public ChatMessageData get(int index) {
        return index < 0 || index >= items.size() ? null : items.get(index);
    }

    @Nullable
    public ChatMessageData findMessageById(@Nullable String messageId) {
        int index = indexOf(messageId);
        return index < 0 ? null : items.get(index);
    }

    @Nullable
    public ChatMessageData findByServerTime(long serverTime) {
        for (ChatMessageData item : items) {
            if (item.serverSideTime == serverTime) {
                return item;
            }
        }
        return null;
    }

    /** The comment's index among the comments; -1 when it is not held. */
    public int indexOf(@Nullable String messageId) {
        if (messageId == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (messageId.equals(items.get(i).messageId)) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the comment sent at serverTime; -1 when none is held. */
    public int indexOfServerTime(long serverTime) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).serverSideTime == serverTime) {
                return getFirstCommentRow() + i;
            }
        }
        return -1;
    }

    /** The ids of the messages shown in rows start to end. */
    @NonNull
    public List<String> getMessageIds(int start, int end) {
        List<String> ids = new ArrayList<>();
        for (int row = Math.max(start, 0); row <= end; row++) {
            ChatMessageData item = row == 0 && threadItem != null ? threadItem : get(row - getFirstCommentRow());
            if (item != null && item.messageId != null) {
                ids.add(item.messageId);
            }
        }
        return ids;
    }

    /** Remembers the comments the core reported for the thread (loaded or still to come). */
    public void updateCommentIds(@NonNull Collection<String> ids) {
        commentIds.addAll(ids);
    }

    /** Puts the comment in its place by server time, replacing the one with its id. */
    public void addOrUpdate(@NonNull ChatMessageData item) {
        int index = indexOf(item.messageId);
        if (index >= 0) {
            items.set(index, item);
            return;
        }
        int at = items.size();
        while (at > 0 && items.get(at - 1).serverSideTime > item.serverSideTime) {
            at--;
        }
        items.add(at, item);
    }

    public boolean removeByServerTime(long serverTime) {
        ChatMessageData item = findByServerTime(serverTime);
        return item != null && items.remove(item);
    }

    public void clear() {
        items.clear();
        commentIds.clear();
    }
}
