/*
 * Declares the chat session calls the app makes on the native layer, all keyed by session id:
 * every method takes the session's id string as its first argument, so a caller needs no session
 * object and each call stands alone. The calls read and change one session's messages, drafts,
 * unread and mention counts, stars, pins, read receipts, reminders and downloads. Several results
 * come back as byte arrays or plain strings rather than typed objects, so the caller turns them
 * into typed data itself. Depending on the method, a message is named either by a string id or
 * guid or by a long time value.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

/**
 * The calls that ZmChatSessionNative answers for the rest of the app; it is the one implementation.
 */
public interface ChatSessionNativeApi {
    boolean isGroup(@NonNull String sessionId);

    boolean deleteMessage(@NonNull String sessionId, @NonNull String msgGuid);

    long getLastMessageTime(@NonNull String sessionId, boolean includeSystemCard);

    @NonNull String getLastMessageForMarkAsUnread(@NonNull String sessionId);

    void checkAudioDownloadForMessage( @NonNull String sessionId, @NonNull String guid );

    boolean isLastMessageUnreadedAtAllMembers(@NonNull String sessionId);

    long getUnreadCommentCount(@NonNull String sessionId, long threadTime);

    boolean deleteLocalMessage( @NonNull String sessionId, @NonNull String msgGuid );

    /**
     * Returns the draft as a byte array, the same form storeMessageDraft takes; the draft's time
     * goes through the separate storeMessageDraftTime and getMessageDraftTime calls.
     */
    byte[] getMessageDraft(@NonNull String sessionId);

    long getSessionBuddy(@NonNull String sessionId);

    boolean storeMessageDraftTime(@NonNull String sessionId, long draftTime);

    /**
     * Names the message by a long time value, while starMessageWithMsgId names it by message id;
     * discardStarMessage and discardStarMessageWithMsgId mirror the same two forms.
     */
    boolean starMessage(@NonNull String sessionId, long time);

    List<String> getLastMessage(@NonNull String sessionId, boolean forReply);

    void cleanUnreadMessageCount( @NonNull String sessionId, boolean onlyCleanMsgInMainScreen );

    String getMessageByIndex(@NonNull String sessionId, int index);

    boolean starMessageWithMsgId(@NonNull String sessionId, @NonNull String messageID);

    int getUnreadAtMeMentionGroupMessageCount(@NonNull String sessionId);

    /**
     * Names the message by its id, while markMessageAsUnreadBySvrTime names it by server time;
     * unmarkMessageAsUnread and unmarkUnreadMessageBySvrTime mirror the two forms.
     */
    boolean markMessageAsUnread( @NonNull String sessionId, @NonNull String messageId );

    String getReadReceiptCount( @NonNull String sessionId, @NonNull String messageId );

    /**
     * Like topPinMessage and removePinMessage, this takes a long time value and returns a String
     * rather than a boolean.
     */
    String unTopPinMessage(@NonNull String sessionId, long createdTime);

    boolean isMessageMarkUnread( @NonNull String sessionId, @NonNull String messageId );

    boolean unmarkMessageAsUnread( @NonNull String sessionId, @NonNull String messageID );

    boolean discardStarMessageWithMsgId( @NonNull String sessionId, @NonNull String guid );

    int getUnreadMessageCountBySetting(@NonNull String sessionId);

    String getMessageByXMPPGuid( @NonNull String sessionId, @NonNull String messageId );

    int getUnreadThreadsCount(@NonNull String sessionId, long threadTime);

    boolean cleanUnreadCommentsForThread(@NonNull String sessionId, long messageId);

    boolean storeLastSearchAndOpenSessionTime(@NonNull String sessionId, long time);

    int getTotalUnreadMessageCount(@NonNull String sessionId);

    boolean isNeedRefreshTopPinMessage(@NonNull String sessionId);

    /** Asks the core to load the session's messages anew (after a reconnect). */
    boolean refreshSession(@NonNull String sessionId, boolean arg1, boolean arg2);

    String topPinMessage(@NonNull String sessionId, long createdTime);

    boolean discardStarMessage(@NonNull String sessionId, long createdTime);

    /**
     * Unlike the int and long unread getters, this returns its counts as a byte array.
     */
    byte[] getSessionUnreadCommentCount(@NonNull String sessionId);

    ArrayList<String> getReadReceiptList( @NonNull String sessionId, @NonNull String messageId );

    boolean markMessageAsUnreadBySvrTime(@NonNull String sessionId, long svrTime);

    String removePinMessage(@NonNull String sessionId, long unpinTime);

    boolean downloadFileForMessage( @NonNull String sessionId, @NonNull String msgGuid, @NonNull String path, long ileSize, boolean thumbnail, boolean originalIfNoThumbnail );

    long getReadedMsgTime(@NonNull String sessionId);

    int getTotalUnreadAtMeMessageCount(@NonNull String sessionId);

    boolean downloadPreviewAttachmentForMessage( @NonNull String sessionId, @NonNull String msgGuid, long attachmentId );

    boolean setInputState(@NonNull String sessionId, int state);

    long getMessageById(@NonNull String sessionId, @NonNull String guid);

    /**
     * Both resend calls take a preCheck flag. This form also carries a JSON byte array and a
     * second path beside the message guid.
     */
    boolean resendPendingE2EImageMessage( @NonNull String sessionId, @NonNull String infologPath, @NonNull String msgGuid, @NonNull byte[] jsonData, boolean preCheck );

    boolean resendPendingMessage( @NonNull String sessionId, @NonNull String filePath, @NonNull String msgGuid, boolean preCheck );

    boolean revokeMessageByXMPPGuid( @NonNull String sessionId, @NonNull String messageId, boolean forAll );

    boolean storeMessageDraft(@NonNull String sessionId, @NonNull byte[] draft);

    String sendAddonCommand( @NonNull String sessionId, @NonNull String toJid, @NonNull String botJid, @NonNull String cmd, @NonNull String parm );

    boolean editMessageByXMPPGuid( @NonNull String sessionId, @NonNull String msgID, @NonNull byte[] json, int msgType );

    boolean unmarkUnreadMessageBySvrTime(@NonNull String sessionId, long svrTime);

    /**
     * Unlike the other count getters, this takes a count argument and returns a byte array.
     */
    byte[] getMarkUnreadMessageCount(@NonNull String sessionId, int count);

    int setReminder( @NonNull String sessionId, long remindTime, int type, @NonNull String messageId );

    /**
     * This is one of several message lookups that return a String: by server time here, by index
     * in getMessageByIndex and by XMPP guid in getMessageByXMPPGuid. getMessageById instead
     * returns a long for its guid.
     */
    String getMessageByServerTime( @NonNull String sessionId, long serverTime, boolean strictMatching );

    String getMyLastMessageId(@NonNull String sessionId);

    long getLastSearchAndOpenSessionTime(@NonNull String sessionId);

    long getMessageDraftTime(@NonNull String sessionId);

    boolean clearAllMarkedUnreadMessage(@NonNull String sessionId);

    int getMessageCount(@NonNull String sessionId);

    ArrayList<String> getUnreadAllMentionedMessages(@NonNull String sessionId);

    void resetReadedTimeOnPreXmppLoginMessageDrag(@NonNull String sessionId);

    int getUnreadAtAllMessageCount(@NonNull String sessionId);

    int getUnreadAtMeMessageCount(@NonNull String sessionId);

    byte[] getTopPinMessage(@NonNull String sessionId);

    byte[] getMarkUnreadMessages(@NonNull String sessionId);

    /**
     * Takes a session id and returns a String, so the caller gets the result as text rather than a
     * session object.
     */
    String getSessionId(@NonNull String sessionId);

    int hasUnreadMentionGroupMessageAtMe(@NonNull String sessionId);

    boolean hasUnreadMessageAtMe(@NonNull String sessionId);

    ArrayList<String> getUnreadAtAllMessages(@NonNull String sessionId);

    ArrayList<String> getUnreadMentionGroupAtMeMessages(@NonNull String sessionId);

    boolean hasUnreadedMessageAtAllMembers(@NonNull String sessionId);

    boolean isNeedHideTopPinMessage(@NonNull String sessionId);

    ArrayList<String> getAllSubCMCGroups(@NonNull String sessionId);

    String getSessionGroup(@NonNull String sessionId);

    int getUnreadMessageCount(@NonNull String sessionId);

    byte[] getUnreadSubSessionMessagesAndInfo(@NonNull String sessionId);

    /**
     * Returns a long handle rather than an object, as getSessionBuddy does.
     */
    long getNativeHandle(@NonNull String sessionId);

    boolean setHideTopPinMessage(@NonNull String sessionId);

    ArrayList<String> getUnreadAtMeMessages(@NonNull String sessionId);

    boolean isClosedByUser(@NonNull String sessionId);
}
