/*
 * Turns incoming XMPP chat stanzas into local Message records and stores them. It then drives the
 * follow-up work: delivery and read receipts, unread markers, recent-chat rows, notifications,
 * media auto download and busy-status replies. convertGroupSmackMessage and
 * convertSingleChatSmackMessage build a Message from a Smack stanza and parse its decrypted JSON
 * body through setMessageDetail, or through setEditMessageDetail when the stanza edits another
 * message. The result then goes to handleReceivedMessage for messages from others, or to
 * handleReceivedCarbonMessage for copies of messages this account sent elsewhere. Both handlers
 * hold the same object monitor, so only one message is stored at a time. An edit whose original is
 * not stored blocks the caller while the original is fetched from the server, while a reply parent
 * that is not held is fetched without waiting.
 */
package com.norroria.service

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils

import com.google.gson.JsonObject

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.ChatEventsManager
import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.api.FlyMessenger
import com.norroria.api.GroupManager
import com.norroria.api.UserBusyStatusHandler
import com.norroria.api.getMessageDetail
import com.norroria.api.isAutoMessage
import com.norroria.api.isGroupMessage
import com.norroria.api.getSenderJid
import com.norroria.api.chat.MessageEventsListener
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.Constants
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.BusyStatusModel
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.EditMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.OfflineReceipt
import com.norroria.flydatabase.model.ReplyParentMessage
import com.norroria.models.MediaAutoDownloadOption
import com.norroria.models.MediaDownloadSettingsModel
import com.norroria.utils.ChatUserUtils
import com.norroria.utils.ChatUtils
import com.norroria.utils.MediaChecker
import com.norroria.utils.Utils
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.ChatContentExtension
import com.norroria.xmpp.chat.iqresponse.ResponseGetMessage
import com.norroria.xmpp.chat.iqresponse.ResponseTimeStamp
import com.norroria.xmpp.chat.models.ReceivedEditData
import com.norroria.xmpp.chat.models.ReceivedEditedData
import com.norroria.xmpp.chat.utils.XmppUtils

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

/**
 * Singleton handler. Its only state is the job, scope and lock below, shared by every caller on
 * every thread.
 */
object ReceivedMessageHandler {

    /**
     * Parent of scope. Cancelling it cancels every coroutine started in scope.
     */
    private val job = Job()
    /**
     * Coroutine scope on the IO dispatcher, a child of job.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Guards the shared ReceivedEditData slot and the server request sent with it in
     * setEditMessageDetail. It is a separate monitor from the object lock that the two handle
     * methods hold.
     */
    private val lock = Any()

    /**
     * Hands out the shared job so a caller can cancel or join coroutines tied to scope.
     */
    fun getJob(): Job {
        return job
    }

    /**
     * Stores a message that this account sent from another device. It returns false when the id is
     * already stored, in which case it either applies an edit or syncs the time, and true when the
     * message is newly inserted. A non-null broadcastMessageId marks the copy as belonging to a
     * broadcast, and handleBroadcastMessage then also creates or links the broadcast copy.
     */
    fun handleReceivedCarbonMessage(message: Message, broadcastMessageId: String?, broadcastId: String?): Boolean {
        // Locks the object itself, the same monitor as the @Synchronized handleReceivedMessage, so
        // carbons and received messages never interleave their existence checks and inserts.
        synchronized(this) {
            LogMessage.d(
                "ReceivedMessageHandler",
                "#chat#group handleReceivedCarbonMessage() message: " + Utils.getGSONInstance()
                    .toJson(message)
            )
            // The check also counts rows marked deleted, so a late carbon of a deleted message
            // does not bring it back as a new row.
            if (FlyDatabaseManager.MESSAGE.isMessageExistWithDeleteIncluded(message.mid)) {
                LogMessage.i("ReceivedMessageHandler","update message from smack carbon-->")
                if (message.isEdited) {
                    //Remove existing message status in local and insert the updated status
                    FlyDatabaseManager.MESSAGE_STATUS.deleteMessageStatusList(message.mid)
                    // The update must come after the status rows are removed and before
                    // insertMessageStatus, so the edited message ends up with exactly one fresh
                    // set of status rows.
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                    // Recreates the rows: one for the peer in a one-to-one chat, or one per group
                    // member except the login user in a group.
                    insertMessageStatus(message, message.chatType)

                    // Only an edit built from an original fetched from the server
                    // (isOriginalMessageAvailable false) refreshes the recent chat or broadcast
                    // records here; an edit of a locally held original does not.
                    if (message.isEdited && !message.isOriginalMessageAvailable) {
                        handleBroadcastMessage(message, broadcastMessageId, broadcastId)
                    }

                    // Records the edit id against the message id with the new text and mentions,
                    // so the edit history follows the latest version.
                    FlyDatabaseManager.EDIT_MESSAGE.insertOrUpdateEditMessage(
                        EditMessage(
                            message.editMessageId,
                            message.mid,
                            message.msgBody.message,
                            message.msgBody.mentionedUsersIds
                        )
                    )

                } else {

                    // A repeat carbon that is not an edit only syncs the stored time with the
                    // carbon's time.
                    val messageObject = FlyDatabaseManager.MESSAGE.getMessage(message.mid)
                    if(messageObject != null ){
                        // Only one-to-one messages whose stored time is non-empty take the
                        // carbon's time; group messages keep their stored time.
                        if(!messageObject.msgTime.isNullOrEmpty() && !message.isGroupMessage()){
                            messageObject.msgTime = message.msgTime
                            FlyDatabaseManager.MESSAGE.updateMessage(messageObject)
                        }
                    }
                }
                // False tells the caller that nothing new was inserted.
                return false
            } else {
                // A temporary roster entry is made only when broadcastId is null or empty.
                if (TextUtils.isEmpty(broadcastId))
                    insertTempRosterIfNeeded(message)

                LogMessage.i("ReceivedMessageHandler","insert message from smack carbon-->")

                // The message row must exist before its status rows and the broadcast handling
                // that follows.
                FlyDatabaseManager.MESSAGE.insertMessage(message)
                insertMessageStatus(message, message.chatType)
                // broadcast
                handleBroadcastMessage(message, broadcastMessageId, broadcastId)
                // The busy-status bookkeeping runs only for one-to-one chats and only while the
                // preference is on.
                if (SharedPreferenceManager.instance.getBoolean("com.norroria.is_busy_status_enabled") && message.chatType == "chat") {
                    LogMessage.e("ReceivedMessageHandler", "#busy status enabled true-->")
                    // Busy-status records are kept per day. Deleting against the current date
                    // keeps only today's records before today's entry is checked.
                    FlyDatabaseManager.BUSY_STATUS.deleteAll(ChatUtils.currentDate)
                    val busyStatusModel = BusyStatusModel()
                    busyStatusModel.busyStatusSentDate = ChatUtils.currentDate
                    // The model lists just this chat user, so updateBusyStatusSentDetails or
                    // insertBusyStatusSentDetails records only this peer.
                    busyStatusModel.busyStatusSentUsers = (arrayListOf(message.chatUser))
                    // On the carbon path a busy reply is never sent. If the carbon is itself an
                    // auto message, the peer is only recorded as having had one today.
                    handleAutoBusyMessage(message, busyStatusModel)
                }
                // True tells the caller that the carbon was stored as a new message.
                return true
            }
        }
    }

    /**
     * Stores a received message and handles its receipts, unread state, notification,
     * media auto download and busy status reply.
     *
     * @param message
     * Used to receive the message from the another user
     * @param messageEventListener
     * Passed on when a busy status message is sent in reply
     * */
    @Synchronized
    fun handleReceivedMessage(message: Message, messageEventListener: MessageEventsListener? = null): Boolean {
        // The full message is logged as JSON via Gson before any database work.
        LogMessage.d(
            "ReceivedMessageHandler",
            "#chat#group handleReceivedMessage() message: " + Utils.getGSONInstance().toJson(message)
        )
        // Set to true once the message is written, on either the edit path or the insert path
        // below.
        var inserted = false
        // Read before the insert so the receipt step below knows whether this id was already
        // stored before this call.
        val isExist = FlyDatabaseManager.MESSAGE.isMessageExistWithDeleteIncluded(message.mid)
        // An edit counts only when its id is already stored; the stored row is then updated in
        // place instead of inserted.
        val isEdited = message.isEdited && FlyDatabaseManager.MESSAGE.isMessageExistWithDeleteIncluded(message.mid)
        if (isExist && isEdited) {
            if (isEdited){
                LogMessage.d("ReceivedMessageHandler","#handleReceivedMessage message is edited---> " + message.mid)

                // Overwrites the stored row with the edited content. The edit record follows, and
                // receipts run last so handleMessageReceipts can reset the flags of any existing
                // offline receipt for this edit.
                FlyDatabaseManager.MESSAGE.updateMessage(message)
                FlyDatabaseManager.EDIT_MESSAGE.insertOrUpdateEditMessage(
                    EditMessage(
                        message.editMessageId,
                        message.mid,
                        message.msgBody.message,
                        message.msgBody.mentionedUsersIds)
                )
                inserted = true
                handleMessageReceipts(message)
                return inserted
            }
            LogMessage.e(" #messagedelivery ", "#handleReceivedMessage message already there--->")
            if(message.chatUser == Prefs.getUserJID()){
                handleMessageReceipts(message = message)
            }
            return inserted
        }

        // Runs before the insert so the sender or group has a roster entry, or a group-created
        // notice, by the time the message shows.
        insertTempRosterIfNeeded(message)
        // An auto text is placed 100 ms after the last stored message of the sender
        if (!message.isGroupMessage() && message.msgType.equals("auto_text")) {
            // Takes the last entry of the sender's stored messages. When the sender has none, the
            // auto text keeps its own time.
            val localDbMessages = FlyDatabaseManager.MESSAGE.getMessagesForUser(message.getSenderJid()).lastOrNull()
            if (localDbMessages != null)
                // For example, a last stored time of "5000" gives the auto text "5100". A time
                // that is not a number makes toLong throw a NumberFormatException.
                message.msgTime = (localDbMessages.msgTime.toLong() + 100).toString()
        }

        LogMessage.i("ReceivedMessageHandler","insert message from smack-->")
        // From here on, inserted is true even if the id was stored before.
        FlyDatabaseManager.MESSAGE.insertMessage(message)
        inserted = true
        // Called after the insert so that, when the parent arrives, the reply row already exists
        // for the change notification.
        fetchReplyParentIfNotHeld(message)
        // A message id that was already stored (e.g. first stored from a push) comes through here
        // again: insertMessage keeps the stored row, and its delivery receipt is not resent.
        if(!isExist) {
            // The receipt step reads the message back from the database, so it must run after the
            // insert.
            handleMessageReceipts(message)
        } else {
            LogMessage.d("ReceivedMessageHandler","#chat#group handleReceivedMessage() Since its a older message, so skip to send delivered status message")
        }
        // Auto download is decided by the preference, the chat kind and the network; see
        // autoDownloadMedia.
        autoDownloadMedia(message)
        if (SharedPreferenceManager.instance.getBoolean("com.norroria.is_busy_status_enabled") && message.chatType == "chat") {
            //Delete the records from previous days
            LogMessage.e("ReceivedMessageHandler", "#busy status enabled true-->")
            // Keeps only today's records, so a user who got a busy reply yesterday can get one
            // again today.
            FlyDatabaseManager.BUSY_STATUS.deleteAll(ChatUtils.currentDate)
            val busyStatusModel = BusyStatusModel()
            busyStatusModel.busyStatusSentDate = ChatUtils.currentDate
            busyStatusModel.busyStatusSentUsers = (arrayListOf(message.chatUser))

            // Sends at most one busy reply per peer per day. The listener is passed through to the
            // send.
            sendAutoMessage(message, busyStatusModel, messageEventListener)
        }
        return inserted
    }

    /**
     * A reply whose parent is held neither as a message nor as a reply parent gets the parent from
     * the server, without waiting: it is stored as the reply's parent and the reply is reported
     * changed. A failed fetch is only logged.
     */
    private fun fetchReplyParentIfNotHeld(message: Message) {
        // No request is made when there is no reply id, or when the parent is held either as a
        // message (deleted ones included) or as a reply parent (deleted ones included).
        val replyTo = message.replyTo
        if (replyTo.isNullOrEmpty() || FlyDatabaseManager.MESSAGE.isMessageExistWithDeleteIncluded(replyTo)
            || FlyDatabaseManager.PARENTMESSAGE.getParentMessageIncludingDeleted(replyTo) != null) return
        // The request is asynchronous: this method returns at once, and the listener runs when the
        // server answers.
        FlyXMPP.getXMPPController().getMessageBy(replyTo, message.chatType, object : StanzaResponseListener {
            override fun onSuccess(resultData: Any?) {
                // The result is cast to ResponseGetMessage, so a result of another type throws
                // here.
                val getMessage = (resultData as ResponseGetMessage).messageModel
                val parentMessage = ReplyParentMessage(getMessage.messageId)
                // The parent's sender comes from replyFromUser and is turned into a jid with
                // FlyUtils.getJid.
                val senderJid = FlyUtils.getJid(getMessage.replyFromUser)
                parentMessage.parentMessageChatUser = message.chatUser
                parentMessage.parentMessageChatType = message.chatType
                // A group sender is set only for group chats; for one-to-one chats the chat user
                // identifies both sides.
                if (message.chatType == "groupchat") {
                    parentMessage.parentMessageGroupChatSender = senderJid
                }
                // The parent counts as sent by this account when its sender equals the login
                // user's jid.
                parentMessage.parentMessageIsSender = senderJid == Prefs.getUserJID()
                // A deletedStatus of "1" marks the parent as deleted; any other value leaves it
                // undeleted.
                parentMessage.isParentMessageDeleted = getMessage.deletedStatus == "1"
                parentMessage.parentMessageTopicId = getMessage.topicId ?: ""
                // The server time is converted to epoch form before it is stored.
                parentMessage.parentMessageMsgTime = Utils.getEpochTime(getMessage.messageTime)
                // The body goes through the same steps as in setMessageDetail: decrypt with the
                // message id, UTF-decode, then parse the JSON with Gson.
                val messageDetail = Utils.getGSONInstance().fromJson(
                    Utils.getUtfDecodedText(FlyUtils.decryptString(getMessage.messageBody, getMessage.messageId)),
                    MessageDetail::class.java
                )
                // The mid is taken from the response rather than from the parsed JSON.
                messageDetail.mid = getMessage.messageId
                // Builds the media, contact, location or meet part under the parent's id before it
                // is stored.
                setParentMessageDetail(messageDetail, parentMessage)
                FlyDatabaseManager.PARENTMESSAGE.insertMessage(parentMessage)
                // Reports the reply's own id, not the parent's, so listeners refresh the reply
                // that now has its parent.
                ChatEventsManager.notifyMessageStatusListener(message.mid)
            }

            // On failure the reply stays stored without its parent; nothing retries.
            override fun onFailure(message: String) {
                LogMessage.e("ReceivedMessageHandler", message)
            }
        })
    }

    /**
     * A null metaData in the response becomes an empty JSON object, "{}", so the stored metaData
     * is never null.
     */
    private fun insertMetaData(message: Message, getMessage: ResponseGetMessage) {
        message.metaData = if (getMessage.messageModel.metaData == null) JsonObject().toString() else getMessage.messageModel.metaData.toString()
    }

    /**
     * Passes the fetched original and the received edit to applyEditedMessage, reordering the
     * arguments.
     */
    private fun updateExistingMessage(existingMessage: Message? = null,messageDetail: MessageDetail,editMessageId:String?){
        applyEditedMessage(existingMessage,editMessageId,messageDetail)
    }

    /**
     * Auto download happens only outside private chats, with the preference on, for image, video,
     * audio or file messages. The per-network checks are left to downloadMediaTypeMessage.
     */
    private fun autoDownloadMedia(message: Message) {
        val isDownloadMediaOnReceivedMessage =
            SharedPreferenceManager.instance.getBoolean("com.norroria.media_auto_download")
        val isPrivateChat = ChatManager.isPrivateChat(message.chatUser)
        if (!isPrivateChat) {
            if (isDownloadMediaOnReceivedMessage && (message.msgBody.messageType == "image"
                        || message.msgBody.messageType == "video"
                        || message.msgBody.messageType == "audio"
                        || message.msgBody.messageType == "file")
            ) {
                downloadMediaTypeMessage(message)
            }
        }
    }

    /**
     * Queues the message's media for download when the current network's auto-download option for
     * that media type is on. It is also callable from outside this object.
     */
    fun downloadMediaTypeMessage(message: Message) {
        // On Android 13 (TIRAMISU) and later, it returns without downloading unless the
        // notification permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !FlyExtensions.isPermissionAllowed(ChatManager.applicationContext, Manifest.permission.POST_NOTIFICATIONS)) {
            return
        }
        val connectivityService =
            ChatManager.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityService.activeNetworkInfo
        // With no active network, or one that is neither connected nor connecting, nothing is
        // downloaded.
        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting) {
                val mediaDownloadSettingsModel = MediaDownloadSettingsModel()
                val mediaAutoDownloadOptions: MediaAutoDownloadOption = FlyMessenger.getMediaAutoDownloadOptions()
                // Mobile data uses the mobile-data options. Any other network type uses the Wi-Fi
                // options.
                if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
                    mediaDownloadSettingsModel.shouldAutoDownloadPhotos =
                        mediaAutoDownloadOptions.downloadPhotosOnMobileData
                    mediaDownloadSettingsModel.shouldAutoDownloadVideos =
                        mediaAutoDownloadOptions.downloadVideosOnMobileData
                    mediaDownloadSettingsModel.shouldAutoDownloadAudios =
                        mediaAutoDownloadOptions.downloadAudiosOnMobileData
                    mediaDownloadSettingsModel.shouldAutoDownloadDocuments =
                        mediaAutoDownloadOptions.downloadDocumentsOnMobileData
                } else {
                    mediaDownloadSettingsModel.shouldAutoDownloadPhotos =
                        mediaAutoDownloadOptions.downloadPhotosOnWifiData
                    mediaDownloadSettingsModel.shouldAutoDownloadVideos =
                        mediaAutoDownloadOptions.downloadVideosOnWifiData
                    mediaDownloadSettingsModel.shouldAutoDownloadAudios =
                        mediaAutoDownloadOptions.downloadAudiosOnWifiData
                    mediaDownloadSettingsModel.shouldAutoDownloadDocuments =
                        mediaAutoDownloadOptions.downloadDocumentsOnWifiData
                }

                // Each media type is matched only against its own option. Since messageType holds
                // one value, at most one download is started.
                val messageDetail = message.msgBody
                if (messageDetail.messageType == "image" && mediaDownloadSettingsModel.isShouldAutoDownloadPhotos) {
                    ChatUserUtils.mediaAutoDownload(message)
                }
                if (messageDetail.messageType == "video" && mediaDownloadSettingsModel.isShouldAutoDownloadVideos) {
                    ChatUserUtils.mediaAutoDownload(message)
                }
                if (messageDetail.messageType == "file" && mediaDownloadSettingsModel.isShouldAutoDownloadDocuments) {
                    ChatUserUtils.mediaAutoDownload(message)
                }
                if (messageDetail.messageType == "audio" && mediaDownloadSettingsModel.isShouldAutoDownloadAudios) {
                    ChatUserUtils.mediaAutoDownload(message)
                }
            }
        }
    }

    /**
     * Keeps the recent-chat and broadcast records in step with a carbon. A null broadcastMessageId
     * updates the chat's recent entry. A non-null one links this message to the broadcast id and
     * creates the broadcast copy if it is missing. The broadcast copy is made by changing the
     * passed message itself, so after this call the caller's object carries the broadcast
     * chatUser, mid and chatType.
     */
    private fun handleBroadcastMessage(
        message: Message,
        broadcastMessageId: String?,
        broadcastId: String?
    ) {
        if (broadcastMessageId == null) {
            // Passes 0 as the count argument for this chat's recent entry. handleMessageReceipts
            // passes 1 for a chat that is not open.
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                message.mid,
                message.msgTime,
                message.chatUser,
                0,
                message.metaData, message.topicId
            )
        }
        if (broadcastMessageId != null) {
            // Links the received mid to the broadcast message id under the "broadcast" type.
            FlyDatabaseManager.MESSAGE_STATUS.insertMessageStatus(
                message.mid,
                message.chatUser,
                "broadcast",
                broadcastMessageId
            )
        }
        if (broadcastMessageId != null) {
            // The copy is created only once per broadcast message id; later carbons of the same
            // broadcast only add their status rows above.
            if (!FlyDatabaseManager.MESSAGE.isMessageExist(broadcastMessageId)) {
                // For example, broadcastId "b1" becomes "b1@" followed by the domain from
                // Constants.getDomain().
                message.chatUser = broadcastId + "@" + Constants.getDomain()
                message.mid = broadcastMessageId
                message.chatType = "broadcast"
                FlyDatabaseManager.MESSAGE.insertMessage(message)

                FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                    message.mid,
                    message.msgTime,
                    broadcastId + "@" + Constants.getDomain(),
                    0,
                    message.metaData, message.topicId
                )
                // The broadcast copy's status is set to "A" with the current time.
                FlyDatabaseManager.MESSAGE_STATUS.updateGroupMsgAckStatus(
                    broadcastMessageId,
                    "A",
                    Utils.getCurrentTime()
                )
            }
        }
        // Any of the four media types is passed to ChatUserUtils.mediaAutoDownload here, without
        // the preference and network checks of downloadMediaTypeMessage.
        if (message.msgBody.messageType == "image" || message.msgBody.messageType == "video"
            || message.msgBody.messageType == "audio" || message.msgBody.messageType == "file"
        ) {
            ChatUserUtils.mediaAutoDownload(message)
        }
    }

    /**
     * Makes sure the chat of a message can be shown before the message is stored. For a group with
     * no roster entry, it may add a group-created notice and it requests the group profile and
     * participants. For any other chat, it adds a temporary roster entry when the roster entry or
     * its vcard is missing.
     */
    private fun insertTempRosterIfNeeded(message: Message) {
        val msgTime = message.msgTime
        val sender = message.chatUser
        val senderRoster = FlyDatabaseManager.ROSTER.getRoster(sender)
        if (message.chatType == "groupchat" && senderRoster == null) {
            // The group-created notice is added only when chat history is not available, either as
            // a feature or as a setting.
            if (!ChatManager.getAvailableFeatures().isChatHistoryEnabled || !ChatManager.chatHistoryEnabled()) {
                // Checked so that a message id seen before does not add the notice again.
                if (!FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    val notificationMessage: String =
                        ChatManager.applicationContext.resources.getString(R.string.fly_info_group_created)
                    // The notice id is "groupcreated" plus the group jid, and its time is 100
                    // below the message time. For example, "5000" gives "4900", which places the
                    // notice just before the message.
                    val chatMessage = Utils.getNotificationMessage(
                        "groupcreated" + sender,
                        sender,
                        notificationMessage, msgTime.toLongOrNull()
                            ?.minus(100).toString()
                    )
                    FlyDatabaseManager.MESSAGE.insertMessage(chatMessage)
                }
            }
            // The callback ignores its result. These requests run for every message from a group
            // that still has no roster entry.
            GroupManager.getGroupProfile(sender, true) { _, _, _ -> }
            FlyXMPP.getXMPPController().getParticipants(sender)
        } else {

            var senderDisplayString = ""
            // Covers one-to-one chats, and groups that have a roster entry but no vcard.
            if (senderRoster == null || senderRoster.vcard == null) {
                LogMessage.d("LOADRECENTCHATS","Recent chats-->received message with Temporary roster insert-->${sender} ")
                LogMessage.i("ReceivedMessageHandler","#chat Temp Roster inserted for unknown user: $sender")
                // One-to-one nick names are decrypted with the user's jid; for any other chat type
                // the nick name is used as received.
                if (message.chatType == "chat") {
                    val nickName = message.msgBody.nickName
                    val userJID = message.chatUser
                    senderDisplayString = FlyUtils.decryptProfileString(nickName, userJID)
                } else {
                    senderDisplayString = message.msgBody.nickName
                }
                // A blank name falls back to the user part of the jid, taken with
                // ChatUtils.getUserFromJid.
                if (senderDisplayString.isBlank()) {
                    senderDisplayString = ChatUtils.getUserFromJid(message.chatUser)
                }
                UserOperations.insertTempRoster(message.chatUser,  senderDisplayString,message.chatType)
                // The profile is requested only while connected; otherwise the temporary name
                // stays.
                if (FlyXMPP.isConnected())
                    FlyXMPP.getXMPPController().getProfile(sender, false, null)
            }

        }
    }


    /**
     * Records in the busy status table that an auto message was sent to the user of this carbon message.
     *
     * @param message
     * The carbon message which was sent from this account
     *
     **/
    private fun handleAutoBusyMessage(message: Message, busyStatusModel: BusyStatusModel) {
        // Only a carbon that is itself an auto message is recorded; any other carbon leaves the
        // busy table unchanged.
        if(message.isAutoMessage()){
            // If today's list exists, the user is added unless already present; if not, the first
            // record for today is inserted.
            if (FlyDatabaseManager.BUSY_STATUS.busyStatusListAvailable()) {
                if (!FlyDatabaseManager.BUSY_STATUS.userBusyStatusAlreadyAvailable(
                        message.chatUser,
                        ChatUtils.currentDate
                    )
                ) {
                    LogMessage.e(
                        "ReceivedMessageHandler",
                        "#busy #carbon update busy message sent user in table--->"
                    )
                    FlyDatabaseManager.BUSY_STATUS.updateBusyStatusSentDetails(busyStatusModel)
                } else {
                    LogMessage.e(
                        "ReceivedMessageHandler",
                        "#busy #carbon already busy message sent user in table--->"
                    )
                }
            } else {
                LogMessage.e(
                    "ReceivedMessageHandler",
                    "#busy #carbon insert busy message sent user in table--->"
                )
                FlyDatabaseManager.BUSY_STATUS.insertBusyStatusSentDetails(busyStatusModel)
            }
        }



    }

    /**
     * Sends a busy reply to the sender of a received message, at most once per sender per day, and
     * records the sender in the busy table first.
     */
    private fun sendAutoMessage(
        message: Message,
        busyStatusModel: BusyStatusModel,
        listener: MessageEventsListener? = null
    ) {
        // An incoming auto message never triggers a reply, so two busy accounts cannot keep
        // answering each other.
        if (message.isAutoMessage()) {
            return
        }

        if (FlyDatabaseManager.BUSY_STATUS.busyStatusListAvailable()) {
            // For example, if user X was already recorded today, a second message from X today
            // gets no reply; after the day's records are deleted, X can get one again.
            if (!FlyDatabaseManager.BUSY_STATUS.userBusyStatusAlreadyAvailable(
                    message.chatUser, ChatUtils.currentDate
                )
            ) {
                // The record is written before the reply is sent, so another message arriving
                // during the send finds X already recorded.
                FlyDatabaseManager.BUSY_STATUS.updateBusyStatusSentDetails(busyStatusModel)
                LogMessage.e(
                    "ReceivedMessageHandler",
                    "#busy update busy message sent user in table--->"
                )
                sendAutomatedMessage(
                    message.chatUser,
                    message.msgTime,
                    listener
                )
            } else {
                LogMessage.e(
                    "ReceivedMessageHandler",
                    "#busy already busy message sent user in table--->"
                )

            }
        } else {
            FlyDatabaseManager.BUSY_STATUS.insertBusyStatusSentDetails(busyStatusModel)
            LogMessage.e("ReceivedMessageHandler", "#busy insert busy message sent user in table--->")
            sendAutomatedMessage(
                message.chatUser,
                message.msgTime,
                listener
            )

        }

    }

    /**
     * A new UserBusyStatusHandler is made for each call. The message time and listener are passed
     * on unchanged.
     */
    private fun sendAutomatedMessage(toJid: String, msgTime: String, listener: MessageEventsListener? = null) {
        UserBusyStatusHandler().sendUserBusyStatus(toJid, msgTime, listener)
    }


    /**
     * this method is used to insert the message status as per the chat-type.
     * */
    private fun insertMessageStatus(message: Message, chatType: String) {
        LogMessage.v("ReceivedMessageHandler","#chat#group insertStatus() for message: ${message.mid}")
        // One timestamp is used for the "A" status, whichever branch runs.
        val msgTime = Utils.getCurrentTime()
        // Only "chat" and "groupchat" get status rows; any other chat type, such as "broadcast",
        // gets none here.
        if ("chat" == chatType) {
            FlyDatabaseManager.MESSAGE_STATUS.insertMessageStatus(
                message.mid, message.chatUser, chatType
            )
            // Sets the new rows of this message to "A" at the current time.
            FlyDatabaseManager.MESSAGE_STATUS.updateGroupMsgAckStatus(
                message.mid, "A", msgTime
            )
        } else if ("groupchat" == chatType) {
            LogMessage.v("ReceivedMessageHandler","#chat#group insertGroupMessageStatus() for message: ${message.mid}")
            // Every member except the login user gets a row, so each member's delivery can be
            // tracked separately.
            val groupUserList =
                FlyDatabaseManager.GROUP_USER.getGroupUsersExcludeLoginUser(message.chatUser)
            for (groupUser in groupUserList) {
                FlyDatabaseManager.MESSAGE_STATUS.insertMessageStatus(
                    message.mid, groupUser.userJid, chatType
                )
            }
            FlyDatabaseManager.MESSAGE_STATUS.updateGroupMsgAckStatus(
                message.mid, "A", msgTime
            )
        }
    }

    /**
     * this method is used to process the contact message via fetching the profile of the first active contact.
     * */
    private fun processContactMessage2(contact: ContactMessage) {
        // Logs the call before checking the statuses.
        LogMessage.d("ReceivedMessageHandler","#chat#group processContactMessage()")
        val activeStatuses = contact.getActiveStatus()
        // activeStatus and phoneNumber are read as parallel lists, where index i of one belongs to
        // index i of the other.
        if (activeStatuses != null && !activeStatuses.isEmpty()) {
            for (i in activeStatuses.indices) {
                if ("1" == activeStatuses[i]) {
                    // The phone number at the same index is turned into a jid using the stored
                    // country code; null means no jid could be made.
                    val userJid = Utils.getJidFromPhoneNumber(ChatManager.applicationContext, contact.getPhoneNumber().get(i) as String, SharedPreferenceManager.instance.getString("countryCode"))
                    if (userJid != null) {
                        val roster = FlyDatabaseManager.ROSTER.getRoster(userJid)
                        if (roster == null || roster.vcard == null) {
                            FlyXMPP.getXMPPController().getProfile(userJid, false, null)
                        }
                    }
                    // Stops at the first "1" status even when no jid came out or the profile was
                    // already held, so at most one profile is requested.
                    break
                }
            }
        }
    }

    /**
     * Builds a group Message from a Smack stanza. The chat user is the group jid, groupChatSender
     * is sentFrom, and the body is parsed from the decrypted stanza body. The timestamp extension
     * is cast to ResponseTimeStamp, so a stanza whose extension is missing or of another type
     * throws. When the stanza edits another message, it returns the result of setEditMessageDetail
     * instead.
     */
    fun convertGroupSmackMessage(messageId: String?, sentFrom: String?, isCarbon: Boolean, isSender: Boolean, smackMessage: org.jivesoftware.smack.packet.Message): Message {
        val timestamp = smackMessage.getExtensionElement("timestamp", "urn:xmpp:messagetime")
        val chatContentExtensionListener = smackMessage.getExtensionElement("chatcontent", "urn:xmpp:content")
        // Holds the chat content extension, or null when it is absent or of another type; every
        // later use of it is null-safe.
        val nickName = if (chatContentExtensionListener is ChatContentExtension) chatContentExtensionListener else null
        val timeStampString = (timestamp as ResponseTimeStamp).timeStamp
        val chatMessage = Message()
        chatMessage.isCarbon=isCarbon
        chatMessage.isSender=isSender
        chatMessage.isDeleted = false
        chatMessage.isTranslated = false
        chatMessage.isRecall = false
        chatMessage.chatType="groupchat"
        chatMessage.groupChatSender = sentFrom
        // The resource part is dropped, so every member's messages share the group's bare jid.
        chatMessage.chatUser = XmppUtils.getJidWithoutResource(smackMessage.from.toString())
        chatMessage.mid = messageId
        chatMessage.editMessageId = nickName?.editMessageId
        // Missing metaData becomes an empty JSON object, "{}".
        chatMessage.metaData = if (nickName?.metaData == null) JsonObject().toString() else nickName.metaData.toString()
        // An edit is a stanza whose editMessageId is set and differs from its own id. For example,
        // mid "m1" with editMessageId "e1" is an edit of m1, while editMessageId "m1" or none is a
        // normal message.
        if (!nickName?.editMessageId.isNullOrEmpty() && chatMessage.mid != nickName?.editMessageId) {
            return setEditMessageDetail(chatMessage, smackMessage.body)
        }
        // The stored time is the local receive time, not the stanza's timestamp.
        chatMessage.msgTime = Utils.getCurrentTime()
        setMessageDetail(smackMessage.body, chatMessage,isCarbon)
        return chatMessage
    }

    /**
     * Builds a one-to-one Message from a Smack stanza. Both the timestamp and chat content
     * extensions are cast without a null check, so a stanza missing either throws. Edits are
     * passed to setEditMessageDetail as in convertGroupSmackMessage.
     */
    fun convertSingleChatSmackMessage(smackMessage: org.jivesoftware.smack.packet.Message,isCarbon:Boolean,isSender:Boolean): Message {
        val timestamp = smackMessage.getExtensionElement("timestamp", "urn:xmpp:messagetime") as ResponseTimeStamp
        val timeStampString = timestamp.timeStamp
        val chatContentExtensionListener = smackMessage.getExtensionElement(
            "chatcontent",
            "urn:xmpp:content"
        ) as ChatContentExtension
        val chatMessage = Message()
        chatMessage.isCarbon=isCarbon
        chatMessage.isSender=isSender
        chatMessage.isDeleted = false
        chatMessage.isTranslated = false
        chatMessage.chatType="chat"
        // For a message this account sent, the peer is the "to" address; otherwise it is the
        // "from" address. The resource is dropped in both cases.
        if (isSender) {
            chatMessage.chatUser = XmppUtils.getJidWithoutResource(smackMessage.to.toString())
        }else {
            chatMessage.chatUser =
                XmppUtils.getJidWithoutResource(smackMessage.from.toString())
        }
        // The stanza id becomes the message id, which is also the key used to decrypt the body.
        chatMessage.mid = smackMessage.stanzaId
        chatMessage.broadcastMid = chatContentExtensionListener.broadcastMsgId
        // A missing topic id becomes "".
        chatMessage.topicId = chatContentExtensionListener.topicId ?: ""
        chatMessage.metaData = if (chatContentExtensionListener.metaData == null) JsonObject().toString() else chatContentExtensionListener.metaData.toString()
        chatMessage.editMessageId = chatContentExtensionListener.editMessageId
        // The same edit rule as in the group conversion: editMessageId set and different from the
        // stanza id.
        if (!chatContentExtensionListener.editMessageId.isNullOrEmpty() && chatMessage.mid != chatContentExtensionListener.editMessageId) {
            return setEditMessageDetail(chatMessage, smackMessage.body)
        }
        // Local receive time, as in the group conversion.
        chatMessage.msgTime = Utils.getCurrentTime()
        setMessageDetail(smackMessage.body, chatMessage, isCarbon)
        return chatMessage
    }

    /**
     * Fills message from an encrypted body. The body is decrypted with the message id, UTF-decoded
     * and parsed with Gson. msgType, msgBody, status, replyTo and mentions are then set, along
     * with the media, contact, location or meet part that matches the type. message.mid must be
     * set before the call, because it is used both to decrypt and to key the sub-records.
     */
    fun setMessageDetail(messageString: String, message: Message,isCarbon: Boolean) {
        val decodedMessageString = Utils.getUtfDecodedText(FlyUtils.decryptString(messageString, message.mid))
        LogMessage.v("ReceivedMessageHandler","#chat setMessageDetail: $decodedMessageString messageId:: ${message.mid}")
        CallLogger.speedTestLog("#MSG", "#chat setMessageDetail: ${decodedMessageString} messageId:: ${message.mid}")
        val messageDetail = Utils.getGSONInstance().fromJson(decodedMessageString, MessageDetail::class.java)
        messageDetail.mid = message.mid
        message.msgType = messageDetail.messageType
        // Media starts with download status 5 in both cases; the upload status is 2 for a carbon
        // and 0 otherwise.
        if (MediaChecker.isMediaType(messageDetail.messageType)) {
            val media = MediaDetail(message.mid)
            if(isCarbon){
                media.mediaDownloadStatus = 5
                media.mediaUploadStatus = 2
            }else{
                media.mediaDownloadStatus = 5
                media.mediaUploadStatus = 0
            }
            media.dataTransferred = 0
            media.downloadedDataTransferred = 0
            media.progressStatus = 0
            media.localPath = ""
            media.duration = messageDetail.mediaFromJson.duration
            media.audioType = messageDetail.mediaFromJson.audioType
            media.webWidth = messageDetail.mediaFromJson.webWidth
            media.webHeight = messageDetail.mediaFromJson.webHeight
            // A zero height or width falls back to 320 or 250, and the Android sizes fall back to
            // those. For example, height 0, width 0 and androidWidth 0 give androidWidth 250 and
            // androidHeight 320, while androidWidth 480 is kept as 480.
            val height =
                if (messageDetail.mediaFromJson.height == 0) 320 else messageDetail.mediaFromJson.height
            val width =
                if (messageDetail.mediaFromJson.width == 0) 250 else messageDetail.mediaFromJson.width
            media.androidWidth =
                if (messageDetail.mediaFromJson.androidWidth != 0) messageDetail.mediaFromJson.androidWidth else width
            media.androidHeight =
                if (messageDetail.mediaFromJson.androidHeight != 0) messageDetail.mediaFromJson.androidHeight else height
            // Null text fields become "" via Utils.returnEmptyStringIfNull.
            media.caption = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.caption)
            //Media Detail
            media.fileName = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileName)
            media.fileSize = messageDetail.mediaFromJson.fileSize
            media.fileType = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileType)
            media.fileKey = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileKey)
            media.fileUrl = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileUrl)
            media.thumbImage =
                Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.thumbImage)
            media.isLargeFile = messageDetail.mediaFromJson.isLargeFile
            messageDetail.media = media
        } else if (messageDetail.messageType == "contact") {
            val contact = ContactMessage(message.mid)
            contact.name = messageDetail.contactFromJson.name
            contact.phoneNumber = messageDetail.contactFromJson.phoneNumber
            contact.activeStatus = messageDetail.contactFromJson.activeStatus
            messageDetail.contact = contact
            // May request the profile of the contact's first active number.
            processContactMessage2(messageDetail.contact)
        } else if (messageDetail.messageType == "location") {
            val location = LocationMessage(message.mid)
            location.latitude = messageDetail.locationFromJson.latitude
            location.longitude = messageDetail.locationFromJson.longitude
            location.address = messageDetail.locationFromJson.address
            messageDetail.location = location
        } else if (messageDetail.messageType == "meet") {
            val meet = MeetingMessage(message.mid)
            meet.meetTitle = messageDetail.meetingFromJson?.meetTitle
            meet.meetScheduledDateTime = messageDetail.meetingFromJson?.meetScheduledDateTime
            meet.meetLink = messageDetail.meetingFromJson?.meetLink
            // For a meet, the message text becomes the meeting link, so text-based views show the
            // link.
            messageDetail.message = messageDetail.meetingFromJson?.meetLink
            messageDetail.meet = meet
        }
        message.msgBody = messageDetail
        message.status = "A"
        // A missing replyTo becomes "". fetchReplyParentIfNotHeld treats "" as no reply.
        message.replyTo = Utils.returnEmptyStringIfNull(messageDetail.replyTo)
        // Mentioned users get temporary roster entries. An absent or empty list is replaced by an
        // empty list, so mentionedUsersIds is never null afterwards.
        if (message.msgBody?.mentionedUsersIds != null && message.msgBody.mentionedUsersIds.size > 0) {
            messageDetail.mentionedUsersIds = message.msgBody.mentionedUsersIds
            LogMessage.d(
                "ReceivedMessageHandler",
                "#chat#group handleReceivedMessage() message: " + Utils.getGSONInstance()
                    .toJson(message.msgBody.mentionedUsersIds)
            )
            ChatUtils.insertTempRoster(messageDetail.mentionedUsersIds)
        }else {
            messageDetail.mentionedUsersIds = emptyList()
        }
    }
    /**
     * Like the string version but takes an already parsed detail, so there is no decryption. Media
     * always gets upload status 2. Each type builds its part only when the matching FromJson part
     * is present; if it is missing, the message keeps its type with no sub-record.
     */
    fun setMessageDetail(messageDetail: MessageDetail, message: Message) {
        message.msgType = messageDetail.messageType
        if (MediaChecker.isMediaType(messageDetail.messageType) && messageDetail.mediaFromJson != null) {
            val media = MediaDetail(message.mid)

            // The same starting states as a carbon in the string version: download 5, upload 2.
            media.mediaDownloadStatus = 5
            media.mediaUploadStatus = 2


            media.dataTransferred = 0
            media.downloadedDataTransferred = 0
            media.progressStatus = 0
            media.localPath = ""

            media.duration = messageDetail.mediaFromJson.duration
            media.audioType = messageDetail.mediaFromJson.audioType
            media.webWidth = messageDetail.mediaFromJson.webWidth
            media.webHeight = messageDetail.mediaFromJson.webHeight
            // The same size fallbacks as above: 320 for height and 250 for width when zero.
            val height =
                if (messageDetail.mediaFromJson.height == 0) 320 else messageDetail.mediaFromJson.height
            val width =
                if (messageDetail.mediaFromJson.width == 0) 250 else messageDetail.mediaFromJson.width
            media.androidWidth =
                if (messageDetail.mediaFromJson.androidWidth != 0) messageDetail.mediaFromJson.androidWidth else width
            media.androidHeight =
                if (messageDetail.mediaFromJson.androidHeight != 0) messageDetail.mediaFromJson.androidHeight else height
            media.caption = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.caption)
            //Media Detail
            media.fileName = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileName)
            media.fileSize = messageDetail.mediaFromJson.fileSize
            media.fileType = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileType)
            media.fileKey = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileKey)
            media.fileUrl = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileUrl)
            media.thumbImage =
                Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.thumbImage)
            media.isLargeFile = messageDetail.mediaFromJson.isLargeFile
            messageDetail.media = media
        } else if (messageDetail.messageType == "contact" && messageDetail.contactFromJson != null) {
            val contact = ContactMessage(message.mid)
            contact.name = messageDetail.contactFromJson.name
            contact.phoneNumber = messageDetail.contactFromJson.phoneNumber
            contact.activeStatus = messageDetail.contactFromJson.activeStatus
            messageDetail.contact = contact
            processContactMessage2(messageDetail.contact)
        } else if (messageDetail.messageType == "location" && messageDetail.locationFromJson != null) {
            val location = LocationMessage(message.mid)
            location.latitude = messageDetail.locationFromJson.latitude
            location.longitude = messageDetail.locationFromJson.longitude
            location.address = messageDetail.locationFromJson.address
            messageDetail.location = location
        } else if (messageDetail.messageType == "meet" && messageDetail.meetingFromJson != null) {
            val meet = MeetingMessage(message.mid)
            meet.meetTitle = messageDetail.meetingFromJson.meetTitle
            meet.meetScheduledDateTime = messageDetail.meetingFromJson.meetScheduledDateTime
            meet.meetLink = messageDetail.meetingFromJson.meetLink
            messageDetail.message = messageDetail.meetingFromJson.meetLink
            messageDetail.meet = meet
        }
        // The common fields are set the same way as in the string version.
        message.msgBody = messageDetail
        message.status = "A"
        message.replyTo = Utils.returnEmptyStringIfNull(messageDetail.replyTo)
        if (message.msgBody?.mentionedUsersIds != null && message.msgBody.mentionedUsersIds.size > 0) {
            messageDetail.mentionedUsersIds = message.msgBody.mentionedUsersIds
            LogMessage.d(
                "ReceivedMessageHandler",
                "#chat#group handleReceivedMessage() message: ${
                    Utils.getGSONInstance().toJson(message.msgBody.mentionedUsersIds)
                }"
            )
            ChatUtils.insertTempRoster(messageDetail.mentionedUsersIds)
        }else {
            messageDetail.mentionedUsersIds = emptyList()
        }
    }
    /**
     * Sends or skips the delivery receipt for a stored message, marks it "D", and then updates
     * unread state, recent chat, notification and archive state. The message must already be in
     * the database, because its stored status is read back with a non-null assertion.
     */
    private fun handleMessageReceipts(message: Message) {
        val senderJid = ChatUtils.getMessageSenderJid(message)
        val offlineReceipts: OfflineReceipt? =
            FlyDatabaseManager.OFFLINE_RECEIPTS.getOfflineReceipt(message.mid)
        var offlineReceipt: OfflineReceipt?
        if (message.isEdited && offlineReceipts != null) {
            offlineReceipt = offlineReceipts
            offlineReceipt.doesReceivedReceiptAcknowledged = false
            offlineReceipt.doesSeenReceiptAcknowledged = false
        } else {
            offlineReceipt = ChatUserUtils.getOfflineReceipt(
                message.mid,
                false,
                false,
                senderJid
            )
        }
        val messageData = FlyMessenger.getMessageOfId(message.mid)
        // The status read back here is the stored one. For an edited message it may already have
        // moved past delivery.
        val messageStatus1 = messageData!!.messageStatus.status
        // When the stored status is already "D" or "S", no offline receipt is written and no
        // delivery receipt is sent.
        if (messageStatus1 == "D" || messageStatus1 == "S") {
            //message already received
        } else {
            FlyDatabaseManager.OFFLINE_RECEIPTS.insertOfflineReceipts(offlineReceipt!!)
            FlyXMPP.getXMPPController().sendMessageDeliveredReceipt(
                message.mid,
                senderJid,
                if ("groupchat" == message.chatType) Constants.getGroupId(
                    message.chatUser
                ) else "",
                null
            )
            LogMessage.v(" #messagedelivery ","send delivery via xmpp")
        }
        // update the message delivery status in the message table
        FlyDatabaseManager.MESSAGE.updateMessageStatus(message.mid, "D")
        // Read here, before the branches below, so the archive check at the end uses this earlier
        // state of the recent chat.
        val messageRecentChat =
            FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(message.chatUser)
        // When the message's chat is the one currently open, it is treated as seen at once;
        // otherwise it adds to the unread state.
        val ongoingChatPerson = ChatManager.getOnGoingChatUser()
        LogMessage.d("ReceivedMessageHandler","#chat#group handleReceivedMessage() ongoingChatPerson: $ongoingChatPerson, messageChatUser:${message.chatUser}")
        when {
            ongoingChatPerson == message.chatUser -> {
                when {
                    else -> {
                        processNewUnreadMessages(message)
                    }
                }
            }
            else -> {
                when {
                    else -> {
                        // The unread separator and count of 1 are skipped only for an edit whose
                        // original was stored locally. A new message, or an edit built from an
                        // original fetched from the server, is counted.
                        if (message.isEdited.not() || message.isOriginalMessageAvailable.not()) {
                            FlyDatabaseManager.MESSAGE.insertUnreadMessageSeparator(
                                ChatManager.applicationContext,
                                message.chatUser,
                                message.msgTime,
                                1,
                                message.mid
                            )
                            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                                message.mid,
                                message.msgTime,
                                message.chatUser,
                                1,
                                message.metaData, message.topicId
                            )
                        }
                        var isNotificationCreated = false
                        // No notification is posted while the profile is blocked by the admin or
                        // the chat is archived, nor for messages in the login user's own chat.
                        if (FlyCore.getIsProfileBlockedByAdmin().not() && FlyCore.isUserUnArchived(message.chatUser)) {
                            if (message.chatUser != Prefs.getUserJID()) {
                                if (message.isEdited.not()) {
                                    createNotification(message)
                                    isNotificationCreated = true
                                } else {
                                    //Edit Message Validation
                                    val originalMessageData =
                                        FlyDatabaseManager.MESSAGE.getMessage(message.mid)
                                    // Reads the row stored under the id "M" plus the chat user.
                                    val editMessageData =
                                        FlyDatabaseManager.MESSAGE.getMessage("M" + message.chatUser)
                                    when {
                                        originalMessageData != null && editMessageData != null -> {
                                            // An edit notifies only when both the edited message
                                            // and that row are stored and the row's time is not
                                            // later than the edit's time.
                                            if (editMessageData.msgTime <= message.msgTime) {
                                                createNotification(message)
                                                isNotificationCreated = true
                                            }
                                        }
                                        else -> {

                                        }
                                    }

                                }
                            }
                        }
                        // When no notification was posted and the message is a reply to this
                        // account's own message, listeners get the reply as a chat message model
                        // instead.
                        if (!isNotificationCreated && FlyCore.isReplyMessageOfSender(message)) {
                            ChatEventsManager.messageEventListener
                                ?.updateGroupReplyNotificationForArchivedSettingsEnabled(FlyMessenger.convertMessageToChatMessageModel(message))
                        }

                    }
                }
            }
        }

        // A new, non-edit message takes its chat out of the archive when archived settings are
        // off. Edits leave the archive state unchanged.
        if (messageRecentChat != null && messageRecentChat.isArchive && !FlyCore.isArchivedSettingsEnabled() && !message.isEdited) {
            FlyCore.updateArchiveUnArchiveChat(messageRecentChat.getJid(), false) { _, _, _ -> }
        }
    }

    /**
     * Handles a message arriving in the chat that is open. Its read receipt is sent right away
     * only when the recent chat has no unread marker and the roster's messages were already
     * fetched from the server; otherwise the chat is counted as unread with 1.
     */
    private fun processNewUnreadMessages(message: Message) {
        LogMessage.d("ReceivedMessageHandler","#chat#group processNewUnreadMessages() user: ${message.chatUser}")
        val messageFromDB =
            FlyDatabaseManager.MESSAGE.getMessage("M" + message.chatUser)
        // The separator is inserted only when the row stored under "M" plus the chat user exists.
        if (messageFromDB != null) {
            FlyDatabaseManager.MESSAGE.insertUnreadMessageSeparator(
                ChatManager.applicationContext, message.chatUser,
                message.msgTime,
                1,
                message.mid
            )
        }
        val offlineReceipt: OfflineReceipt? =
            FlyDatabaseManager.OFFLINE_RECEIPTS.getOfflineReceipt(message.mid)
        // Resets the seen acknowledgement so the seen state of this message is sent again.
        if (offlineReceipt != null) {
            offlineReceipt.doesSeenReceiptAcknowledged = false
        }
        if (offlineReceipt != null) {
            FlyDatabaseManager.OFFLINE_RECEIPTS.insertOfflineReceipts(
                offlineReceipt
            )
        }
        val messageRecentChat =
            FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(message.chatUser)
        if (messageRecentChat != null && messageRecentChat.unreadMessageId == null && messageRecentChat.getRoster()
                .isMessageFetchedFromServer
        ) {
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                message.mid,
                message.msgTime,
                message.chatUser, 0, message.metaData,
                message.topicId
            )

            // The stored status becomes "S" before the read receipt goes out, with the group id
            // included only for group chats.
            FlyDatabaseManager.MESSAGE.updateMessageStatus(message.mid, "S")
            FlyXMPP.getXMPPController().sendMessageReadReceipt(
                message.mid,
                ChatUtils.getMessageSenderJid(message),
                if ("groupchat" == message.chatType) Constants.getGroupId(
                    message.chatUser
                ) else "",
                null
            )
        } else {
            // The read receipt is held back, and the recent chat gets 1 as its count argument.
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                message.mid,
                message.msgTime,
                message.chatUser, 1, message.metaData, message.topicId
            )
        }
    }
    /**
     * Posts the notification on the UI thread only when both roster and vcard of the chat are
     * stored. Otherwise it requests the group participants or the user profile instead, and no
     * notification is posted for this message.
     */
    fun createNotification(message: Message) {
        if (FlyDatabaseManager.ROSTER.isRosterAvailable(message.chatUser) && FlyDatabaseManager.VCARD.isVcardAvailable(message.chatUser)) {
            FlyExtensions.runOnUiThread(
                MessageNotificationAction(message)
            )
        } else {
            if ("groupchat" == message.chatType) {
                FlyXMPP.getXMPPController().getParticipants(message.chatUser)
            } else {
                FlyXMPP.getXMPPController().getProfile(message.chatUser, false, null)
            }
        }
    }
    /**
     * Builds the typed part of a reply parent under the parent's id, using the same media size
     * fallbacks, starting states and mention handling as setMessageDetail. Only the parent fields
     * of the ReplyParentMessage are set; nothing is stored here.
     */
    fun setParentMessageDetail(messageDetail: MessageDetail, message: ReplyParentMessage) {
        message.parentMessageMsgType = messageDetail.messageType
        when {
            MediaChecker.isMediaType(messageDetail.messageType) && messageDetail.mediaFromJson != null -> {
                val media = MediaDetail(message.parentMessageMid)
                media.duration = messageDetail.mediaFromJson.duration
                media.audioType = messageDetail.mediaFromJson.audioType
                media.webWidth = messageDetail.mediaFromJson.webWidth
                media.webHeight = messageDetail.mediaFromJson.webHeight
                // Parent media starts as download 5 and upload 2, the same as a carbon.
                media.mediaDownloadStatus = 5
                media.mediaUploadStatus = 2
                media.dataTransferred = 0
                media.downloadedDataTransferred = 0
                media.progressStatus = 0
                media.localPath = ""
                media.fileType = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileType)
                media.fileKey = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileKey)
                media.fileUrl = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileUrl)
                media.thumbImage =
                    Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.thumbImage)
                val height =
                    if (messageDetail.mediaFromJson.height == 0) 320 else messageDetail.mediaFromJson.height
                val width =
                    if (messageDetail.mediaFromJson.width == 0) 250 else messageDetail.mediaFromJson.width
                media.androidWidth =
                    if (messageDetail.mediaFromJson.androidWidth != 0) messageDetail.mediaFromJson.androidWidth else width
                media.androidHeight =
                    if (messageDetail.mediaFromJson.androidHeight != 0) messageDetail.mediaFromJson.androidHeight else height
                media.caption = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.caption)
                media.fileName = Utils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileName)
                media.fileSize = messageDetail.mediaFromJson.fileSize
                media.isLargeFile = messageDetail.mediaFromJson.isLargeFile
                messageDetail.media = media
            }
            messageDetail.messageType == "contact" && messageDetail.contactFromJson != null -> {
                val contact = ContactMessage(message.parentMessageMid)
                contact.phoneNumber = messageDetail.contactFromJson.phoneNumber
                contact.activeStatus = messageDetail.contactFromJson.activeStatus
                contact.name = messageDetail.contactFromJson.name
                messageDetail.contact = contact
                // The same contact profile lookup as for a received message.
                processContactMessage2(messageDetail.contact)
            }
            messageDetail.messageType == "location" && messageDetail.locationFromJson != null -> {
                val location = LocationMessage(message.parentMessageMid)
                location.longitude = messageDetail.locationFromJson.longitude
                location.latitude = messageDetail.locationFromJson.latitude
                location.address = messageDetail.locationFromJson.address
                messageDetail.location = location
            }
            messageDetail.messageType == "meet" && messageDetail.meetingFromJson != null -> {
                val meet = MeetingMessage(message.parentMessageMid)
                meet.meetTitle = messageDetail.meetingFromJson.meetTitle
                meet.meetLink = messageDetail.meetingFromJson.meetLink
                meet.meetScheduledDateTime = messageDetail.meetingFromJson.meetScheduledDateTime
                messageDetail.meet = meet
                // As for messages, the meet link becomes the parent's text.
                messageDetail.message = messageDetail.meetingFromJson.meetLink
            }
        }
        message.parentMessageMsgBody = messageDetail
        message.parentMessageStatus = "A"
        // A missing replyTo becomes "".
        message.parentMessageReplyTo = Utils.returnEmptyStringIfNull(messageDetail.replyTo)


        // Mentioned users get temporary roster entries; otherwise the list is set to empty rather
        // than null.
        if (message.parentMessageMsgBody?.mentionedUsersIds != null && message.parentMessageMsgBody.mentionedUsersIds.size > 0) {
            messageDetail.mentionedUsersIds = message.parentMessageMsgBody.mentionedUsersIds
            ChatUtils.insertTempRoster(messageDetail.mentionedUsersIds)
        }else {
            messageDetail.mentionedUsersIds = emptyList()
        }
    }

    /**
     * Applies an edit to the message with id chatMessage.mid and returns that message. If the
     * original is stored, it is updated in memory and returned without waiting. If it is not, the
     * original is fetched from the server and the calling thread blocks until the answer. A failed
     * fetch returns a new, empty Message.
     */
    private fun setEditMessageDetail(chatMessage: Message, editedMessage: String): Message {

        val message = Message()
        // The edit body is decrypted with the original message's id, which the stanza carries as
        // its id.
        val messageDetailAsString = Utils.getUtfDecodedText(FlyUtils.decryptString(editedMessage, chatMessage.mid))
        LogMessage.v(
            "ReceivedMessageHandler",
            "#chat setEditMessageDetail: $messageDetailAsString messageID: ${chatMessage.mid} editMessageId: ${chatMessage.editMessageId}"
        )
        CallLogger.speedTestLog("#MSG", "#chat setEditMessageDetail: ${messageDetailAsString} messageID: ${chatMessage.mid} editMessageId: ${chatMessage.editMessageId}")
        val messageDetail =
            Utils.getGSONInstance().fromJson(messageDetailAsString, MessageDetail::class.java)

        val existingMessage: Message? = FlyDatabaseManager.MESSAGE.getMessage(chatMessage.mid)
        val existingMessageDetail: MessageDetail? = FlyDatabaseManager.MESSAGE_DETAIL.getMessageDetail(chatMessage.mid)
        LogMessage.i("ReceivedMessageHandler", "existingMessageDetail is not null->${existingMessageDetail != null}")
        if (existingMessage != null) {
            // Marks that the original was stored locally. handleMessageReceipts and
            // handleReceivedCarbonMessage branch on this flag.
            existingMessage.isOriginalMessageAvailable = true
            var originalMessage: String? = null
            // For media, the caption counts as the text of the previous version; for other types,
            // the message text does.
            if (MediaChecker.isMediaType(messageDetail.messageType)) {
                originalMessage = existingMessageDetail?.media?.caption
            } else {
                originalMessage = existingMessageDetail?.message
            }

            val database = FlyDatabaseManager.EDIT_MESSAGE
            // Saves the previous version under the previous edit id before that id is replaced, so
            // the edit table keeps the prior text and mentions.
            database.insertOrUpdateEditMessage(
                EditMessage(
                    existingMessage.editMessageId,
                    existingMessage.mid,
                    originalMessage ?: "",
                    existingMessageDetail?.mentionedUsersIds
                )
            )
            // The message now carries the new edit id and is flagged edited.
            existingMessage.editMessageId = chatMessage.editMessageId
            existingMessage.isEdited = true

            if (existingMessageDetail != null) {
                // Media messages get the new caption, and every type gets the new text. Mentions
                // change only when the edit carries a list.
                if (MediaChecker.isMediaType(messageDetail.messageType)) {
                    existingMessageDetail.media.caption = messageDetail.mediaFromJson.caption
                }
                existingMessageDetail.message = messageDetail.message
                if (messageDetail.mentionedUsersIds != null) {
                    existingMessageDetail.mentionedUsersIds = messageDetail.mentionedUsersIds
                }
            }
            existingMessage.status = "A"
            // The returned object is updated only in memory; the caller's handler writes it to the
            // database.
            existingMessage.msgBody = existingMessageDetail
            return existingMessage
        } else {
            // Completed once, from either callback below, with the edited original or with null.
            val deferred = CompletableDeferred<Message?>()
            // The original message is not stored locally, so it is fetched from the server first
            synchronized(lock) {
                // The pending edit is kept in the single shared ReceivedEditData slot. Writing
                // the slot and sending the request happen together under lock.
                val receivedEditedData = ReceivedEditedData(chatMessage, messageDetailAsString)
                // The slot holds only one pending edit, so it is written under lock together with
                // the request that reads it.
                ReceivedEditData.setReceivedEditedData(receivedEditedData)
                FlyXMPP.getXMPPController().getMessageBy(chatMessage.mid, chatMessage.chatType, object : StanzaResponseListener {
                    override fun onSuccess(resultData: Any?) {
                        val getMessageResponse = resultData as ResponseGetMessage
                        val message = Message()
                        // The flags, chat type and chat user come from the received edit, while
                        // the id, time, topic, deletion and edit state come from the server's
                        // answer.
                        message.isCarbon = receivedEditedData.messageModel.isCarbon
                        message.isSender = receivedEditedData.messageModel.isSender
                        // False records that the original came from the server.
                        // handleReceivedCarbonMessage then refreshes the recent chat for such an
                        // edit.
                        message.isOriginalMessageAvailable = false
                        // A deletedStatus of "1" marks the original as deleted.
                        message.isDeleted = getMessageResponse.messageModel.deletedStatus == "1"
                        message.isTranslated = false
                        message.chatType = receivedEditedData.messageModel.chatType
                        message.chatUser = receivedEditedData.messageModel.chatUser
                        if (message.chatType == "groupchat") {
                            message.groupChatSender = receivedEditedData.messageModel.groupChatSender
                        }
                        message.mid = getMessageResponse.messageModel.messageId
                        message.topicId = getMessageResponse.messageModel.topicId ?: ""
                        insertMetaData(message, getMessageResponse)
                        message.editMessageId = getMessageResponse.messageModel.editMessageId
                        // An editMessageStatus of "1" marks the original as already edited on the
                        // server.
                        message.isEdited = getMessageResponse.messageModel.editMessageStatus == "1"
                        message.msgTime = Utils.getEpochTime(getMessageResponse.messageModel.messageTime)
                        // The server body is still encrypted, so it goes through the decrypting
                        // setMessageDetail with the carbon flag of the received edit.
                        setMessageDetail(getMessageResponse.messageModel.messageBody, message, message.isCarbon)
                        // The original is stored as it was before this edit; the edit itself is
                        // applied below only in memory.
                        FlyDatabaseManager.MESSAGE.insertMessage(message)
                        val receivedEditMessageDetail = Utils.getGSONInstance().fromJson(receivedEditedData.receivedMessageDetailJson, MessageDetail::class.java)
                        // Replaces the text, caption and mentions with the edit, and records the
                        // previous version in the edit table.
                        updateExistingMessage(
                            message, receivedEditMessageDetail,
                            receivedEditedData.messageModel.editMessageId
                        )
                        deferred.complete(message)
                    }

                    override fun onFailure(message: String) {
                        LogMessage.e("ReceivedMessageHandler",message)
                        // A failed fetch completes with null, so the caller gets back the new
                        // empty Message.
                        deferred.complete(null)
                    }
                })
            }
            // The calling thread blocks until the answer: the fetched, edited original, or on a
            // failure the empty message.
            return runBlocking { deferred.await() ?: message }
        }

    }

    /**
     * Applies a received edit to a message object in memory. It saves the previous text, caption
     * and mentions under the previous edit id, then sets the new edit id, the edited flag, status
     * "A" and the updated detail. A null message is left untouched. Unlike the stored-original
     * branch of setEditMessageDetail, the previous detail comes from the message itself rather
     * than the detail table.
     */
    private fun applyEditedMessage(editedMessage:Message?,editMessageId:String?,messageDetail:MessageDetail){
        if (editedMessage != null){
            val existingMessageDetail = editedMessage.getMessageDetail()
            var originalMessage: String? = null

            // The type of the received edit decides whether the caption or the message text counts
            // as the previous version.
            if (MediaChecker.isMediaType(messageDetail.messageType)) {
                originalMessage = existingMessageDetail?.media?.caption
            }else{
                originalMessage = existingMessageDetail?.message
            }
            val database = FlyDatabaseManager.EDIT_MESSAGE
            database.insertOrUpdateEditMessage(
                EditMessage(
                    editedMessage.editMessageId,
                    editedMessage.mid,
                    originalMessage?:"",
                    existingMessageDetail?.mentionedUsersIds
                )
            )
            // Set after the previous version is saved, so the edit table keeps the previous edit
            // id.
            editedMessage.editMessageId = editMessageId
            editedMessage.isEdited = true
            if(existingMessageDetail!= null){
                if (MediaChecker.isMediaType(messageDetail.messageType)) {
                    // Only the caption of media changes; the rest of the media fields stay as
                    // fetched.
                    existingMessageDetail.media.caption = messageDetail.mediaFromJson.caption
                }
                existingMessageDetail.message = messageDetail.message
                if(messageDetail.mentionedUsersIds != null){
                    existingMessageDetail.mentionedUsersIds = messageDetail.mentionedUsersIds
                }
            }
            editedMessage.status = "A"
            editedMessage.msgBody = existingMessageDetail
        }
    }
 }
