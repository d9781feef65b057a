package com.norroria.xmpp.chat.listener;

import org.jivesoftware.smack.packet.Message;
import com.norroria.xmpp.chat.iqresponse.ResponseMuteDetails;

import java.util.List;

/**
 * Callbacks for incoming messages, receipts and chat-setting sync. Many flags arrive as String
 * rather than boolean (busy, archived, isBlockedByAdmin, isChatDeleted), so implementations must
 * compare text, not truth values.
 */
public interface MessageListener {

    /**
     * This method will notify if the message received.
     *
     * @param message message
     */

    void onMessageReceived(Message message);

    /**
     * This method will notify if the carbon received.
     *
     * @param message message
     */
    void onCarbonMessageReceived(Message message, boolean isSender, String broadcastMessageId, String broadcastId);

    /**
     * This method will notify if the group message received
     *
     * @param groupJid groupJid
     * @param msgId    msgId
     * @param message  message
     */
    void onGroupMessageReceived(String groupJid, String msgId, Message message);

    /**
     * This method will notify if the carbon group message received
     *
     * @param groupJid groupJid
     * @param msgId    msgId
     * @param message  message
     */
    void onCarbonGroupMessageReceived(String groupJid, String msgId, Message message);

    /**
     * This method will notify if the message acknowledgement received
     *
     * @param fromRoomId      fromRoomId
     * @param msgId           msgId
     * @param acknowledgement acknowledgement
     * @param from            from
     * @param feature         feature
     */
    void onMsgAcknowledgementReceived(String fromRoomId, String msgId, String acknowledgement, String from, String feature);

    /**
     * This method will notify if delivery status received for user message
     *
     * @param fromRoomId
     * @param msgId
     * @param from
     * @param userJid
     */
    void onMsgDeliveryReceived(String fromRoomId, String msgId, String from, String userJid);

    /**
     * This method will notify if delivery status received for user message
     *
     * @param fromRoomId
     * @param msgId
     * @param from
     */
    void onMsgDeliveryOnWeb(String fromRoomId, String msgId, String from);

    /**
     * This method will notify if seen status received for user message
     *
     * @param fromRoomId
     * @param msgId
     * @param from
     * @param userJid
     */
    void onMsgSeenReceived(String fromRoomId, String msgId, String from, String userJid);

    /**
     * This method will notify if seen status received for user message
     *
     * @param fromRoomId
     * @param msgId
     * @param from
     */
    void onMsgSeenOnWeb(String fromRoomId, String msgId, String from);

    /**
     * This method will notify when the messages are cleared
     *
     * @param jid            jid
     * @param msgIds         msgIds
     * @param deleteReceived deleteReceived
     */
    void onMessagesCleared(String jid, String msgIds, String deleteReceived);

    /**
     * This method will notify when all of the chat messages are cleared
     */
    void onAllMessagesCleared();

    /**
     * This method will notify if user is block or admin was block them
     *
     * @param roomId roomId
     * @param user   user
     * @param szData szData
     */
    void onAdminBlockedStatus(String roomId, String user, String szData);

    /**
     * This method will notify the channel status
     *
     * @param jid              jid
     * @param isBlockedByAdmin isBlockedByAdmin
     * @param messageId        msgId
     */
    void onChannelStatus(String jid, String isBlockedByAdmin, String messageId);

    /**
     * jid is a list, so one call may carry more than one jid alongside a single msgId and
     * szContent.
     */
    void onLogOutCalled(List<String> jid, String msgId, String szContent);

    /**
     * This method will notify if the message is Recalled
     *
     * @param fromJid jid
     * @param msgId   msgId
     */
    void onMsgRecall(String fromJid, String msgId);


    /**
     * This method gives call back for recent chat deletion which was made from another device
     *
     * @param jid            id
     * @param isChatDeleted  deleted message
     */
    void onRecentChatDeleted(String jid, String isChatDeleted);

    /**
     * Notifies that the given user has registered
     *
     * @param jid    jid
     */
    void onNotifyUserRegister(String jid);

    /**
     * Indicates if user has passed the busy status
     *
     * @param jid
     * @param busy:       true-> busy, false ->not-busy
     * @param t:          timestamp
     */
    void onBusySettings(String jid, String busy, String t);

    /**
     * Indicates if user has passed the archived status settings
     *
     * @param jid
     * @param archived:   true-> archived , false ->unarchived
     */
    void onArchivedSettings(String jid, String archived);

    /**
     * archived and timestamp are both passed as strings; unlike onArchivedSettings this also
     * carries a timestamp.
     */
    void onArchiveOrUnArchiveChat(String jid, String archived, String timestamp);

    void onClearUnseenMessage(String jid);

    /**
     * Indicates if user has passed the mute status setting to his cotacts
     *
     * @param muteStatusObject: Mute status object
     * @param jid
     * @param muted
     * @param mutedUntil
     */
    void onMuteStatusReceived(ResponseMuteDetails muteStatusObject, String jid, String muted, boolean mutedUntil);

    /**
     * delete msg list from other device
     *
     * @param jid   id
     * @param msgId msgId
     */
    void onMessagesDeleted(String jid, String msgId);

    /**
     * delete call msg from other device
     *
     * @param jid          id
     * @param selectedUser selectedUser
     */
    void onDeleteCallLog(String jid, String selectedUser);


    /**
     * delete All conversation from other device
     */
    void onDeleteAllConversation();

    /**
     * Notifies that a user has been blocked or unblocked
     */
    void onUserBlockedOrUnblocked(String jid, String szData);

    /**
     * addtoStar is a String, not a boolean, so its value has to be compared as text.
     */
    void onSetOrUpdateFavouriteMessage(String msgId, String addtoStar,String chatType);


    /**
     * status is the only boolean here; message is a plain String that the implementation has to
     * interpret itself.
     */
    void onFavouriteMessageListReceived(boolean status,String message);
}
