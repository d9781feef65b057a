package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatSessionNativeApi;

/**
 * A chat session (one-to-one chat, group chat or channel) as the native core holds it, named by its
 * session id. Every property is read through the session JNI facade.
 */
public class ZoomChatSession {
    @NonNull
    private final String sessionId;

    public ZoomChatSession(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    @NonNull
    private static ChatSessionNativeApi api() {
        return ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatSessionApi();
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    /** Who of the session has read the message (their jids), as the core holds it now; null when it holds none. */
    @Nullable
    public List<String> getReadReceiptList(@Nullable String messageId) {
        return messageId == null ? null : api().getReadReceiptList(sessionId, messageId);
    }

    public boolean isGroup() {
        return api().isGroup(sessionId);
    }

    /** The group of a group session; null for a one-to-one chat. */
    @Nullable
    public ZoomGroup getSessionGroup() {
        return isGroup() ? new ZoomGroup(sessionId) : null;
    }

    /** The other person of a one-to-one chat; null for a group session or when the core has none. */
    @Nullable
    public ZoomBuddy getSessionBuddy() {
        long handle = api().getSessionBuddy(sessionId);
        return handle == 0 ? null : new ZoomBuddy(handle);
    }

    /** The id of the session's message sent at serverTime (strictMatching: that time exactly); null when the core holds none. */
    @Nullable
    public String getMessageIdByServerTime(long serverTime, boolean strictMatching) {
        String messageId = api().getMessageByServerTime(sessionId, serverTime, strictMatching);
        return messageId == null || messageId.isEmpty() ? null : messageId;
    }

    /** The session's message sent at serverTime (strictMatching: that time exactly); null when the core holds none. */
    @Nullable
    public ChatMessage getMessageByServerTime(long serverTime, boolean strictMatching) {
        return getMessageById(getMessageIdByServerTime(serverTime, strictMatching));
    }

    /** The session's message with this id; null when the core holds none. */
    @Nullable
    public ChatMessage getMessageById(@Nullable String messageId) {
        if (messageId == null || messageId.isEmpty() || api().getMessageById(sessionId, messageId) == 0) {
            return null;
        }
        return new ChatMessage(sessionId, messageId);
    }

    /**
     * Downloads a file of the session's message to path; progress comes to FT_OnProgress and the end to
     * onConfirmFileDownloaded.
     */
    public boolean downloadFileForMessage(@NonNull String messageId, @NonNull String path, long fileSize,
            boolean thumbnail, boolean originalIfNoThumbnail) {
        return api().downloadFileForMessage(sessionId, messageId, path, fileSize, thumbnail, originalIfNoThumbnail);
    }

    /** Deletes the session's message with this id; false when the core refused. */
    public boolean deleteMessage(@NonNull String messageId) {
        return api().deleteMessage(sessionId, messageId);
    }

    /** Stars (bookmarks) the session's message; false when the core refused. */
    public boolean starMessageWithMsgId(@NonNull String messageId) {
        return api().starMessageWithMsgId(sessionId, messageId);
    }

    /** Takes the star (bookmark) off the session's message with this server id; false when the core refused. */
    public boolean discardStarMessageWithMsgId(@NonNull String guid) {
        return api().discardStarMessageWithMsgId(sessionId, guid);
    }

    /** Pins the session's message sent at createdTime to the top of the chat; the request id, or null. */
    @Nullable
    public String topPinMessage(long createdTime) {
        return api().topPinMessage(sessionId, createdTime);
    }

    /** Takes the pin sent at createdTime off the top of the chat; the request id, or null. */
    @Nullable
    public String unTopPinMessage(long createdTime) {
        return api().unTopPinMessage(sessionId, createdTime);
    }

    /** Removes the pin of the message sent at createdTime from the chat's pin history; the request id, or null. */
    @Nullable
    public String removePinMessage(long createdTime) {
        return api().removePinMessage(sessionId, createdTime);
    }

    /** Sends again a message of the session that failed to go out (filePath: its file, empty for none). */
    public boolean resendPendingMessage(@NonNull String filePath, @NonNull String msgGuid, boolean preCheck) {
        return api().resendPendingMessage(sessionId, filePath, msgGuid, preCheck);
    }

    /** The session's message with this server id (its XMPP guid); null when the core holds none. */
    @Nullable
    public ChatMessage getMessageByXMPPGuid(@Nullable String guid) {
        if (guid == null || guid.isEmpty()) {
            return null;
        }
        String messageId = api().getMessageByXMPPGuid(sessionId, guid);
        return messageId == null || messageId.isEmpty() ? null : new ChatMessage(sessionId, messageId);
    }

    /** The message pinned on top of this session; null when none is (or the core's answer can't be read). */
    @Nullable
    public IMProtos.PinMessageInfo getTopPinMessage() {
        byte[] data = api().getTopPinMessage(sessionId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.PinMessageInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Unread messages of this session (all of them, muted or not). */
    public int getTotalUnreadMessageCount() {
        return api().getTotalUnreadMessageCount(sessionId);
    }

    /** Unread messages that mention me. */
    public int getUnreadAtMeMessageCount() {
        return api().getUnreadAtMeMessageCount(sessionId);
    }

    /** Clears the unread marks the user put on the session's messages; false when the core refused. */
    public boolean clearAllMarkedUnreadMessage() {
        return api().clearAllMarkedUnreadMessage(sessionId);
    }

    /** Marks the session's messages read (onlyCleanMsgInMainScreen: only those of the main chat, not of threads). */
    public void cleanUnreadMessageCount(boolean onlyCleanMsgInMainScreen) {
        api().cleanUnreadMessageCount(sessionId, onlyCleanMsgInMainScreen);
    }

    /** The message that "mark as unread" marks (the session's last one the core allows); null when there is none. */
    @Nullable
    public ChatMessage getLastMessageForMarkAsUnread() {
        return getMessageById(api().getLastMessageForMarkAsUnread(sessionId));
    }

    /** How many of the session's messages the user marked unread: its mark-as-unread message, when marked. */
    public int getMarkUnreadMessageCount() {
        String messageId = api().getLastMessageForMarkAsUnread(sessionId);
        return messageId != null && api().isMessageMarkUnread(sessionId, messageId) ? 1 : 0;
    }

    /** Marks the session's message unread from it on; false when the core refused. */
    public boolean markMessageAsUnread(@Nullable String messageId) {
        return messageId != null && api().markMessageAsUnread(sessionId, messageId);
    }

    /**
     * Clears the session's history on this device: every message the core holds for it is deleted
     * locally, newest first. True when all of them went.
     */
    public boolean clearAllMessages() {
        ChatSessionNativeApi api = api();
        boolean allDeleted = true;
        for (int i = api.getMessageCount(sessionId) - 1; i >= 0; i--) {
            String messageId = api.getMessageByIndex(sessionId, i);
            if (messageId == null || messageId.isEmpty() || !api.deleteLocalMessage(sessionId, messageId)) {
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    /** The read time and unread comment count of each of the session's threads; null when the core gave none. */
    @Nullable
    public IMProtos.ThrCommentStates getThrCommentStates() {
        byte[] data = api().getSessionUnreadCommentCount(sessionId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.ThrCommentStates.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }
}
