package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

/**
 * What a message menu is built for: the page and its session, the message, and the page's state the entries depend
 * on (group chat, editing, starred, pinned, opened at no anchor), the filter of messages the page may act on and
 * whether the message's actions are on.
 */
public class MenuConfig {
    @Nullable
    public final String sessionId;
    @NonNull
    public final ChatContext2 page;
    @NonNull
    public final MessageMenuHost host;
    @NonNull
    public final ChatMessageItem message;
    public boolean groupChat;
    public boolean canEdit;
    public boolean starred;
    public boolean pinned;
    public boolean withoutAnchor;
    @Nullable
    public Function1<ChatMessageItem, Boolean> actionFilter;
    public boolean actionsEnabled = true;

    public <P extends ChatContext2 & MessageMenuHost> MenuConfig(@Nullable String sessionId, @NonNull P page,
            @NonNull ChatMessageItem message) {
        this.sessionId = sessionId;
        this.page = page;
        this.host = page;
        this.message = message;
    }

    @NonNull
    public MenuConfig setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
        return this;
    }

    @NonNull
    public MenuConfig setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        return this;
    }

    @NonNull
    public MenuConfig setStarred(boolean starred) {
        this.starred = starred;
        return this;
    }

    @NonNull
    public MenuConfig setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    @NonNull
    public MenuConfig setWithoutAnchor(boolean withoutAnchor) {
        this.withoutAnchor = withoutAnchor;
        return this;
    }

    @NonNull
    public MenuConfig setActionFilter(@Nullable Function1<ChatMessageItem, Boolean> actionFilter) {
        this.actionFilter = actionFilter;
        return this;
    }

    @NonNull
    public MenuConfig setActionsEnabled(boolean actionsEnabled) {
        this.actionsEnabled = actionsEnabled;
        return this;
    }

    /** Whether the page may act on the message (no filter: it may). */
    public boolean accepts() {
        return actionFilter == null || Boolean.TRUE.equals(actionFilter.invoke(message));
    }

    @NonNull
    public MessageMenuProvider getProvider() {
        return page.getNavContext().getMenuProvider(host);
    }
}
