package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * One chat of a chat list (a one-to-one chat, group chat or channel): its id and title, what kind of chat
 * it is and, for list rows, its unread and mention counts and mute state, read from the messenger when the
 * item is made. A row that stands for no chat (a text row) has only a title.
 */
public class ChatListItem2 extends ListItem<String> {
    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final NavContext navContext;
    @Nullable
    private String sessionId;
    @Nullable
    private String title;
    private boolean isGroup;
    private boolean isChannel;
    private boolean isReadOnly;
    private boolean isRestricted;
    private boolean isSharedSpace;
    private boolean isMuted;
    /** Whether a list has shown this chat's row. */
    private boolean isShown;
    /** Whether a list with check marks shows this chat's row checked. */
    private boolean isChecked;
    private int unreadCount;
    private int mentionCount;
    @Nullable
    private ZmBuddyMetaInfo buddyMetaInfo;

    public ChatListItem2(@NonNull MessengerInstance messengerInst, @NonNull NavContext navContext) {
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }

    /** A chat row has no rows under it. */
    @Nullable
    @Override
    public ArrayList<ListItem<?>> getChildren() {
        return null;
    }

    /** The chat's id, title and kind (for search results and pickers). */
    @Nullable
    public static ChatListItem2 fromSession(@NonNull ZoomChatSession session, @NonNull ZoomMessenger messenger,
            @Nullable Context context, @NonNull MessengerInstance messengerInst, @NonNull NavContext navContext) {
        return fromSession(session, messenger, context, false, messengerInst, navContext);
    }

    /**
     * The chat as a list row; with {@code withCounts} also its unread and mention counts and mute state.
     * Null for a one-to-one chat whose contact the messenger no longer knows.
     */
    @Nullable
    public static ChatListItem2 fromSession(@NonNull ZoomChatSession session, @NonNull ZoomMessenger messenger,
            @Nullable Context context, boolean withCounts, @NonNull MessengerInstance messengerInst,
            @NonNull NavContext navContext) {
        ChatListItem2 item = new ChatListItem2(messengerInst, navContext);
        item.sessionId = session.getSessionId();
        item.isGroup = session.isGroup();
        if (item.isGroup) {
            ZoomGroup group = session.getSessionGroup();
            if (group == null) {
                return null;
            }
            item.title = group.getGroupName();
            item.isChannel = group.isRoom();
            item.isReadOnly = group.isArchiveChannel();
            item.isSharedSpace = group.isSharedSpaceChannel();
        } else {
            ZoomBuddy buddy = session.getSessionBuddy();
            if (buddy == null) {
                buddy = messenger.getBuddyWithJID(item.sessionId);
            }
            if (buddy == null) {
                return null;
            }
            item.buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
            item.title = buddy.getScreenName();
            item.isRestricted = buddy.isIMBlockedByIB();
        }
        if (withCounts) {
            item.unreadCount = session.getTotalUnreadMessageCount();
            item.mentionCount = session.getUnreadAtMeMessageCount();
            NotificationSettingMgr settings = navContext.getNotificationSettingMgr();
            item.isMuted = settings != null && settings.isMutedSession(item.sessionId);
        }
        return item;
    }

    @NonNull
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    @NonNull
    public NavContext getNavContext() {
        return navContext;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isChannel() {
        return isChannel;
    }

    /** An archived channel: shown, but nothing can be sent or changed in it. */
    public boolean isReadOnly() {
        return isReadOnly;
    }

    /** A one-to-one chat that an information barrier blocks. */
    public boolean isRestricted() {
        return isRestricted;
    }

    public boolean isSharedSpace() {
        return isSharedSpace;
    }

    /** A row that stands for no chat (a text row such as the empty-list note). */
    public boolean isSpecialSession() {
        return sessionId == null || sessionId.isEmpty();
    }

    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMentionCount() {
        return mentionCount;
    }

    public void setMentionCount(int mentionCount) {
        this.mentionCount = mentionCount;
    }

    /** The other person of a one-to-one chat; null for a group chat or channel. */
    @Nullable
    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return buddyMetaInfo;
    }
}
