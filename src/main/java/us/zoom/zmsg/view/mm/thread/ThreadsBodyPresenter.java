package us.zoom.zmsg.view.mm.thread;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.component.features.chat.UI.model.ThreadUnreadInfo;
import us.zoom.component.features.chat.UI.thread.MMContentMessageAnchorInfo;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.ThreadsPresenter;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A threads page's presenter: the page's session (its model), what the page asks about a message (starred, pinned,
 * acted on), the message being edited and the reaction taps per session; the page's list is read again through the
 * reloader the page gives. T: the session part it drives.
 */
public class ThreadsBodyPresenter<T extends SessionBaseController> implements ThreadsPresenter {
    @NonNull
    protected final SessionModel sessionModel;
    @NonNull
    protected final Context context;
    @NonNull
    protected final ThreadsPresenter host;
    @Nullable
    protected String sessionId;
    @Nullable
    private Runnable reloader;
    @NonNull
    private final Map<String, Map<CharSequence, Long>> reactionTaps = new HashMap<>();
    @NonNull
    private final Map<String, ChatMessageItem> editedMessages = new HashMap<>();

    public ThreadsBodyPresenter(@NonNull SessionModel sessionModel, @NonNull Context context, @NonNull ThreadsPresenter host) {
        this.sessionModel = sessionModel;
        this.context = context;
        this.host = host;
    }

    /** The page's session; the other values: PLACEHOLDER, no line says what they hold (kept unread). */
    public void init(@Nullable String sessionId, boolean flag, @Nullable String value1, @Nullable String value2,
            @Nullable String value3, @Nullable String value4) {
        this.sessionId = sessionId;
        sessionModel.setSessionId(sessionId);
    }

    /** How the page reads its list again. */
    public void setReloader(@Nullable Runnable reloader) {
        this.reloader = reloader;
    }

    @NonNull
    @Override
    public ChatContext2 getChatContext() {
        return host.getChatContext();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return host.getNavContext();
    }

    @NonNull
    public SessionModel w() {
        return sessionModel;
    }

    /** The message the page was opened at (none: the page opens at the newest). */
    @Nullable
    public MMContentMessageAnchorInfo getAnchorInfo(@NonNull String... sessionIds) {
        return null;
    }

    /** Where the user stopped reading the thread's comments: PLACEHOLDER, no line says where it is read (unknown: 0). */
    @NonNull
    public ThreadUnreadInfo getUnreadInfo(@Nullable String sessionId, @Nullable String threadId, long threadTime) {
        return new ThreadUnreadInfo();
    }

    /** The message is starred (bookmarked). */
    public boolean h(@NonNull ChatMessageItem item) {
        ZoomMessenger messenger = getChatContext().getMessengerInst().getZoomMessenger();
        return messenger != null && item.sessionId != null && item.messageId != null
                && messenger.isStarMessageWithMsgId(item.sessionId, item.messageId);
    }

    /** The message is pinned in its session. */
    public boolean g(@NonNull ChatMessageItem item) {
        return item.isPinned;
    }

    /** The page acts on the message (it is of the page's session). */
    public boolean j(@Nullable ChatMessageItem item) {
        return item != null && StringUtils.isSameString(sessionId, item.sessionId);
    }

    /** When each reaction was last tapped in the session. */
    @NonNull
    public Map<CharSequence, Long> u(@NonNull String... sessionIds) {
        String id = sessionIds.length > 0 ? sessionIds[0] : sessionId;
        Map<CharSequence, Long> taps = reactionTaps.get(id);
        if (taps == null) {
            taps = new HashMap<>();
            reactionTaps.put(id, taps);
        }
        return taps;
    }

    /** The message being edited in the session's message box, null when none is. */
    @Nullable
    public ChatMessageItem m(@NonNull String... sessionIds) {
        return editedMessages.get(sessionIds.length > 0 ? sessionIds[0] : sessionId);
    }

    public void a(@NonNull ChatMessageItem item, @NonNull String... sessionIds) {
        editedMessages.put(sessionIds.length > 0 ? sessionIds[0] : sessionId, item);
    }

    /** The message's row is drawn again. */
    public void r(@NonNull ChatMessageItem item) {
        reload();
    }

    /** The message's row is drawn again (a reaction was sent); scroll: PLACEHOLDER, no line says what it does. */
    public void b(@NonNull ChatMessageItem item, boolean scroll) {
        reload();
    }

    /** The page shows the message (after editing starts on it). */
    public void M(@Nullable String messageId) {
        reload();
    }

    /** The list is read again; animate: PLACEHOLDER, no line says what it does. */
    public void d(boolean animate) {
        reload();
    }

    /** The session's threads are read again (after the team chat check-in answered). */
    public void reloadThreads() {
        reload();
    }

    /** Some users read messages: their read receipts are drawn again. */
    public void onMessagesRead(int result, boolean isLargeGroup, @NonNull List<Long> userIds) {
        reload();
    }

    private void reload() {
        if (reloader != null) {
            reloader.run();
        }
    }
}
