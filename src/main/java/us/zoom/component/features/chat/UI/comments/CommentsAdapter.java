/*
 * Adapts a thread's messages, held in a CommentIndex, to RecyclerView rows. getItem maps a row to
 * its data: position 0 is the thread message when the index has one, and other positions are
 * offset by the index's first comment row. A row past the comments yields null, which
 * getItemViewType turns into the loading row. With no index set, lookups return null, -1 or 0 and
 * the mutators do nothing. The adapter notifies only in refreshThreadItem, hideLoadingFooter and
 * removeItemByServerTime, so changes made through the other mutators show only after the caller
 * notifies it.
 */
package us.zoom.component.features.chat.UI.comments;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.message.messageview.ReceiveMessageView;
import us.zoom.component.features.chat.UI.message.messageview.SendMessageView;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.CommentIndex;
import us.zoom.proguard.UiCallback;

/**
 * The rows of a thread's comments list: the thread's message, then its comments oldest first (the user's own
 * drawn as sent rows, the others' as received rows), then a spinner while newer comments load.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type ids are returned by getItemViewType and checked in onCreateViewHolder. The
     * loading type is picked whenever getItem yields null, not by position.
     */
    private static final int TYPE_RECEIVE = 0;
    private static final int TYPE_SEND = 1;
    private static final int TYPE_LOADING = 2;

    @NonNull
    private final Context context;
    @Nullable
    private final String sessionId;
    @Nullable
    private CommentIndex commentIndex;
    @Nullable
    private AbsMessageView.OnMessageActionListener messageActionListener;
    @Nullable
    private UiCallback uiCallback;
    @Nullable
    private String anchorMessageId;
    private long readTime;
    /**
     * Set by setCommentHistoryReady and reset only by clearData.
     */
    private boolean historyReady;
    private boolean showHistoryLoading;
    private boolean showLoadingFooter;

    public CommentsAdapter(@NonNull Context context, @Nullable String sessionId) {
        this.context = context;
        this.sessionId = sessionId;
    }

    @Nullable
    public CommentIndex getCommentIndex() {
        return commentIndex;
    }

    public void setCommentIndex(@Nullable CommentIndex commentIndex) {
        this.commentIndex = commentIndex;
    }

    public void setThreadItem(@Nullable ChatMessageData threadItem) {
        if (commentIndex != null) {
            commentIndex.setThreadItem(threadItem);
        }
    }

    public void refreshThreadItem() {
        if (commentIndex != null && commentIndex.getThreadItem() != null) {
            // Row 0 holds the thread message only when one is set, so it is refreshed only then.
            notifyItemChanged(0);
        }
    }

    public void setOnMessageActionListener(@Nullable AbsMessageView.OnMessageActionListener listener) {
        this.messageActionListener = listener;
    }

    public void setUICallBack(@Nullable UiCallback callback) {
        this.uiCallback = callback;
    }

    /** The message the list jumped to; its row is drawn highlighted. */
    public void setAnchorMessageId(@Nullable String messageId) {
        this.anchorMessageId = messageId;
    }

    /** When the user last read the thread; later comments are the unread ones. */
    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public boolean isCommentHistoryReady() {
        return historyReady;
    }

    /** The oldest comments are loaded: nothing more to fetch upwards. */
    public void setCommentHistoryReady() {
        historyReady = true;
        showHistoryLoading = false;
    }

    public void setShowHistoryLoading(boolean show) {
        showHistoryLoading = show;
    }

    public void showLoadingFooter() {
        showLoadingFooter = true;
    }

    public void hideLoadingFooter() {
        if (showLoadingFooter) {
            showLoadingFooter = false;
            // Notifies only when the footer was actually shown, since hiding it removes the last
            // row. showLoadingFooter sets the flag without notifying.
            notifyDataSetChanged();
        }
    }

    public boolean isDataEmpty() {
        return commentIndex == null || commentIndex.size() == 0;
    }

    public int getLocalCommentsCount() {
        return commentIndex == null ? 0 : commentIndex.size();
    }

    @Nullable
    public ChatMessageData getFirstComment() {
        return commentIndex == null ? null : commentIndex.get(0);
    }

    @Nullable
    public ChatMessageData getLastComment() {
        return commentIndex == null ? null : commentIndex.get(commentIndex.size() - 1);
    }

    @Nullable
    public ChatMessageData findMessageItem(@Nullable String messageId) {
        return commentIndex == null ? null : commentIndex.findMessageById(messageId);
    }

    /** The row of the message (the thread's or a comment); -1 when the list does not show it. */
    public int findPosition(@Nullable String messageId) {
        if (commentIndex == null || messageId == null) {
            return -1;
        }
        // The thread message is checked first because it lives outside the comment list and sits
        // at row 0 whenever it is set.
        ChatMessageData thread = commentIndex.getThreadItem();
        if (thread != null && messageId.equals(thread.messageId)) {
            return 0;
        }
        int index = commentIndex.indexOf(messageId);
        // A comment's row is its index in the list plus the first comment row. For example, if
        // getFirstCommentRow returns 1, the comment at index 3 sits at row 4.
        return index < 0 ? -1 : commentIndex.getFirstCommentRow() + index;
    }

    public boolean containsServerTime(long serverTime) {
        return commentIndex != null && commentIndex.findByServerTime(serverTime) != null;
    }

    /** Adds the message, or replaces the one with its id (the thread's message replaces the thread row). */
    public void addOrUpdateItem(@NonNull ChatMessageData item, boolean validate) {
        if (commentIndex == null) {
            return;
        }
        ChatMessageData thread = commentIndex.getThreadItem();
        // A message whose id matches the thread's replaces the thread item, so it is not also
        // added among the comments.
        if (thread != null && thread.messageId != null && thread.messageId.equals(item.messageId)) {
            commentIndex.setThreadItem(item);
            return;
        }
        commentIndex.addOrUpdate(item);
    }

    /** Adds a page of comments (dir 1: older, 2: newer); each goes to its place by time. */
    public void addItems(@NonNull List<ChatMessageData> items, int dir) {
        // Each item takes the same path as a single add, so a page that contains the thread
        // message updates the thread row.
        for (ChatMessageData item : items) {
            addOrUpdateItem(item, false);
        }
    }

    public void removeItemByServerTime(long serverTime) {
        if (commentIndex != null && commentIndex.removeByServerTime(serverTime)) {
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (commentIndex != null) {
            commentIndex.clear();
        }
        // After a clear, isCommentHistoryReady reports false again until setCommentHistoryReady is
        // called.
        historyReady = false;
    }

    public void release() {
        // Views bound after this get a null action listener in onBindViewHolder.
        messageActionListener = null;
        uiCallback = null;
    }

    /** The message of the row; null for the loading row. */
    @Nullable
    public ChatMessageData getItem(int position) {
        if (commentIndex == null || position < 0) {
            return null;
        }
        // When no thread message is set, position 0 goes through the offset below like any comment
        // row.
        if (position == 0 && commentIndex.getThreadItem() != null) {
            return commentIndex.getThreadItem();
        }
        // Subtracting the first comment row gives the comment index. For the footer row this is
        // one past the last comment, and a null result there makes getItemViewType pick the
        // loading type.
        return commentIndex.get(position - commentIndex.getFirstCommentRow());
    }

    @Override
    public int getItemCount() {
        if (commentIndex == null) {
            return 0;
        }
        // The row count is the rows before the first comment, plus the comments, plus one for a
        // visible footer. For example, a first comment row of 1, five comments and a visible
        // footer give 7 rows.
        return commentIndex.getFirstCommentRow() + commentIndex.size() + (showLoadingFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageData item = getItem(position);
        if (item == null) {
            return TYPE_LOADING;
        }
        // Messages from the user become sent rows, and all others become received rows.
        return item.isFromSelf() ? TYPE_SEND : TYPE_RECEIVE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            // The loading row is a bare ProgressBar in an anonymous holder, since it needs no
            // binding.
            return new RecyclerView.ViewHolder(new ProgressBar(context)) {
            };
        }
        AbsMessageView view = viewType == TYPE_SEND ? new SendMessageView(context) : new ReceiveMessageView(context);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatMessageData item = getItem(position);
        // The loading row has no message and its view is not an AbsMessageView, so binding stops
        // here for it.
        if (item == null || !(holder.itemView instanceof AbsMessageView)) {
            return;
        }
        // The highlight is recomputed on every bind, so a recycled row or a changed anchor drops
        // the old highlight. The flag is written onto the message object itself.
        item.isHighlighted = anchorMessageId != null && anchorMessageId.equals(item.messageId);
        AbsMessageView view = (AbsMessageView) holder.itemView;
        view.setOnMessageActionListener(messageActionListener);
        view.setMessageItem(item);
    }
}
