/*
 * Copies a server page of topic recent chats into the local database, then answers a callback with
 * the stored chats for that topic. updateTopicIdBasedRecentChats first saves limit, pagination
 * flag and topic id in object fields. For each chat it then derives the peer JID and last message
 * time, ensures a roster entry and asks for the profile, updates or inserts the Recent row, and
 * inserts or syncs the last Message. Finally a coroutine on the IO scope reads the stored page,
 * either the first page or the page after the timestamp cursor kept in shared preferences,
 * converts it and calls back on the main thread. The shared fields are overwritten by each update
 * call, so they always reflect the latest request.
 */
package com.norroria.utils

import kotlinx.coroutines.withContext
import com.norroria.addData
import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Build
import com.google.gson.JsonObject
import com.norroria.TAG
import com.norroria.isPermissionAllowed
import com.norroria.api.ChatManager
import com.norroria.api.DebugLogger
import com.norroria.api.FlyCore
import com.norroria.api.getMessageDetail
import com.norroria.api.getSenderJid
import com.norroria.api.isGroupMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.Recent
import com.norroria.models.TopicChatListParams
import com.norroria.service.ReceivedMessageHandler
import com.norroria.service.UserOperations
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.chat.models.TopicIdRecentChat
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object TopicIdBasedRecentChatUtils {
    /**
     * Parent of every coroutine started by scope; once cancelled, pending callback work stops and
     * later launches on this scope are cancelled too.
     */
    val job: CompletableJob = Job()
    private val scope = CoroutineScope(
        Dispatchers.IO + job
    )
    /**
     * limit, topicId and isPagination are set by updateTopicIdBasedRecentChats and read by
     * getTopicIdBasedChatsFromDB and by the auto_text time lookup; until the first update they
     * stay 20, empty and false.
     */
    private var limit = 20
    private var topicId = ""
    private var isPagination = false

    /**
     * Starts ChatUserUtils auto download only for image, video, audio or file messages whose
     * detail carries media; any other message is left alone.
     */
    private fun Message.autoDownloadMetaCarbonMessage() {
        if (this@autoDownloadMetaCarbonMessage.getMessageDetail().getMediaFromJson() != null &&
            (msgType == "image" || msgType == "video" || msgType == "audio" || msgType == "file") )
            ChatUserUtils.mediaAutoDownload(this)
    }

    /**
     * Makes sure the chat's last message exists locally: a missing message is built from the
     * recent-chat fields, inserted and handed to auto-download handling, while a stored one only
     * has its status and recall synced.
     */
    private fun TopicIdRecentChat.checkAndUpdateLastMessage(
        chatJid: String,
        lastMessageTime: Long
    ) {
        // Message type "0" marks a notification message
        if (messageType != "0" && messageType!!.isNotEmpty()) {
            DebugLogger.logDebugMessage(
                "TopicIdBasedRecentChatUtils recent chat last message not notification message: ",
                chatJid, TAG
            )
            // The lookup also covers deleted rows, so a message that is stored but marked deleted
            // goes to the update path instead of being inserted again.
            val existingMessage =
                FlyDatabaseManager.MESSAGE.getMessageIncludingDeleted(messageId)
            if (existingMessage == null) {
                LogMessage.d(
                    TAG,
                    "TopicIdBasedRecentChatUtils recent chat last message not available in db: $chatJid"
                )

                val message = Message()
                // Both flags are true exactly when the chat's user field equals the current user
                // id; isCarbon later picks the permission-gated download path.
                message.isCarbon = (this@checkAndUpdateLastMessage.user == SharedPreferenceManager.instance.currentUserId)
                message.isSender = this@checkAndUpdateLastMessage.user == SharedPreferenceManager.instance.currentUserId
                message.isDeleted = this@checkAndUpdateLastMessage.getTopicIdDeletedMessageStatus()
                message.isTranslated = false
                message.chatType = this@checkAndUpdateLastMessage.chatType
                message.chatUser = chatJid
                message.mid = this@checkAndUpdateLastMessage.messageId
                // Saved as the string form of lastMessageTime; an auto_text message may replace it
                // below.
                message.msgTime = lastMessageTime.toString()
                // broadcastMid gets the same id as mid.
                message.broadcastMid = this@checkAndUpdateLastMessage.messageId
                message.topicId = this@checkAndUpdateLastMessage.topicId
                // With no metadata, an empty Gson object is stored, which serialises to "{}".
                message.metaData = this@checkAndUpdateLastMessage.metaData ?: JsonObject().toString()
                ReceivedMessageHandler.setMessageDetail(
                    this@checkAndUpdateLastMessage.message,
                    message,
                    message.isCarbon
                )
                message.status = this@checkAndUpdateLastMessage.getTopicIdMessageStatus()
                message.recall = this@checkAndUpdateLastMessage.recallStatus == "1"
                // msgType is only known after setMessageDetail. A one-to-one auto_text is placed
                // 100 ms after the sender's last stored message in the current topic, e.g.
                // 1700000000000 becomes 1700000000100. With no such message its time is kept.
                if (!message.isGroupMessage() && message.msgType.equals("auto_text")) {
                    // The lookup uses the object's stored topicId from the latest update call, not
                    // this chat's own topicId field.
                    val lastInsertedMessage = FlyDatabaseManager.MESSAGE.getTopicIdBasedMessagesForUser(
                        message.getSenderJid(), TopicIdBasedRecentChatUtils.topicId
                    ).lastOrNull()
                    if (lastInsertedMessage != null)
                        message.msgTime = (lastInsertedMessage.msgTime.toLong() + 100).toString()
                }
                LogMessage.d(
                    TAG,
                    "TopicIdBasedRecentChatUtils recent time: " + message.msgTime
                )
                // The message is inserted before auto download starts, so the download works on a
                // stored row.
                FlyDatabaseManager.MESSAGE.insertLastMessage(message)
                // A carbon message goes through the notification-permission check, and any other
                // message goes through the media auto-download preference.
                message.topicIdUpdateCarbonMessage(chatJid)
            } else
                existingMessage.topicIdBasedUpdateExistingMessage(this@checkAndUpdateLastMessage, chatJid)
        }
    }

    /**
     * Syncs the Recent row of the chat. On an existing row, mid and time move only when the ids
     * differ and the stored time is not later, while unread, mute, archive, topic and metadata are
     * always overwritten. With no row, a new one is inserted.
     */
    private fun TopicIdRecentChat.checkAndUpdateRecent(
        chatJid: String,
        lastMessageTime: Long
    ) {
        val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatJid)
        if (recentChat != null) {
            LogMessage.d(
                TAG,
                "TopicIdBasedRecentChatUtils recent chat not null: $chatJid"
            )
            if (recentChat.mid == null || recentChat.mid != messageId) {
                // Example: a stored "1500" against a server time of 1200 keeps the row, while a
                // stored "1200" against 1200 updates it.
                if (recentChat.msgTime.toLong() <= lastMessageTime) {
                    // The id is compared with messageId, but getLastMessageId is stored, which is
                    // empty when the status is "4".
                    recentChat.mid = getLastMessageId
                    recentChat.msgTime = lastMessageTime.toString()
                    DebugLogger.logDebugMessage(
                        "TopicIdBasedRecentChatUtils recent chat last message changed: ", chatJid,
                        TAG
                    )


                }
            }
            // The unread string is parsed into a count; for example "3" gives 3 and isUnread true,
            // and "0" gives isUnread false.
            recentChat.unReadCount = this@checkAndUpdateRecent.unread!!.toInt()
            recentChat.isUnread = unread.toInt() > 0
            // Only an existing row gets its mute flag refreshed; a new Recent is inserted without
            // it.
            recentChat.roster.isMute = FlyCore.getChatMuteStatus(chatJid)
            // Any non-zero archive status, such as "2", marks the chat archived.
            recentChat.isArchive =
                this@checkAndUpdateRecent.archiveStatus!!.toInt() != 0
            recentChat.topicId = this@checkAndUpdateRecent.topicId
            recentChat.metaData = this@checkAndUpdateRecent.metaData
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(recentChat)
        } else {
            LogMessage.d(
                TAG,
                "TopicIdBasedRecentChatUtils recent chat is null: $chatJid"
            )
            val recent = Recent()
            recent.jid = chatJid
            recent.mid = getLastMessageId
            recent.msgTime = lastMessageTime.toString()
            recent.unReadCount = unread!!.toInt()
            recent.isUnread = unread.toInt() > 0
            recent.isArchive = this@checkAndUpdateRecent.archiveStatus!!.toInt() != 0
            recent.topicId = this@checkAndUpdateRecent.topicId
            recent.metaData = this@checkAndUpdateRecent.metaData
            FlyDatabaseManager.RECENT_CHAT.insertOrUpdateRecentChat(recent)
        }
    }

    /**
     * When no roster row exists or it has no vcard, a temporary roster of type "chat" is inserted;
     * the profile request through the XMPP controller is sent in every case.
     */
    private fun checkAndUpdateRoster(chatJid: String) {
        val roster = FlyDatabaseManager.ROSTER.getRoster(chatJid)
        if (roster == null || roster.vcard == null) {
            LogMessage.d(
                TAG, "TopicIdBasedRecentChatUtils chat temp roster inserted: " +
                        chatJid
            )
            UserOperations.insertTempRoster(chatJid, "chat")
        }
        LogMessage.d(
            TAG,
            "TopicIdBasedRecentChatUtils get profile called: $chatJid"
        )
        FlyXMPP.getXMPPController().getProfile(chatJid, false, null)
    }


    /**
     * When the chat's user is the current user, the peer comes from messageFrom; otherwise it
     * comes from user. Either value is passed through FlyUtils.getJid.
     */
    private val TopicIdRecentChat.getChatJID: String
        get() {
            return if (SharedPreferenceManager.instance.currentUserId == this.user) {
                FlyUtils.getJid(this.messageFrom!!)
            } else {
                FlyUtils.getJid(this.user!!)
            }
        }

    // Status "4" marks a deleted last message, which keeps no message id
    private val TopicIdRecentChat.getLastMessageId: String
        get() {
            return if (this.status != "4") {
                this.messageId!!
            } else ""
        }

    /**
     * The time is parsed with toLong, so a value that is not a number throws
     * NumberFormatException.
     */
    private val TopicIdRecentChat.getLastMessageTime: Long
        get() {
            LogMessage.d(
                TAG, "TopicIdBasedRecentChatUtils message time: " + this
                    .messageTime
            )
            return this.messageTime.toLong()
        }

    /**
     * Reads one page of stored topic chats: in pagination mode the next limit rows after the saved
     * timestamp, otherwise the first limit rows. A null result becomes an empty list. The last
     * row's time is then saved as the cursor for the next page.
     */
    internal fun getTopicIdBasedChatsFromDB(): List<Recent> {
        val lastFetchedTimeStamp: String
        var recentChats: List<Recent> = listOf()
        if (isPagination) {
            lastFetchedTimeStamp = SharedPreferenceManager.instance.getString("topicIdRecentChatLastFetchedTimeStamp")
            val topicIdRecentChatsNextSetOfLimits =
                FlyDatabaseManager.RECENT_CHAT.getTopicIdRecentChatsNextSetOfLimits(
                    topicId,
                    limit,
                    lastFetchedTimeStamp
                )
            recentChats = topicIdRecentChatsNextSetOfLimits.orEmpty()
        } else {
            val topicIdRecentChats = FlyDatabaseManager.RECENT_CHAT.getInitialTopicIdBasedChatList(topicId, limit
            )
            recentChats = topicIdRecentChats.orEmpty()
        }
        // The cursor is also saved after a first-page read, so a later paginated call continues
        // from here; for example, a page ending at "1700000000000" makes the next call pass that
        // string.
        TopicIdBasedRecentChatUtils.setTopicIdRecentChatLastFetchedTimestamp(recentChats)
        return recentChats
    }

    // Checks whether the last message of a topic chat is deleted
    private fun TopicIdRecentChat.getTopicIdDeletedMessageStatus(): Boolean {
        return this.status == "4"
    }

    // Returns the message status for a given metaChat object
    private fun TopicIdRecentChat.getTopicIdMessageStatus(): String {
        // Server status "1" maps to "D" and "2" maps to "S"; any other value, including null
        // (whose toString is "null"), maps to "A".
        return when (this.status.toString()) {
            "1" -> "D"
            "2" -> "S"
            else -> "A"
        }
    }

    // Checks the notification permission and downloads auto download metacarbon received 1st message
    private fun Message.notificationPermissionChecking() {
        // On Android 13 (API 33) and later, the download runs only if POST_NOTIFICATIONS is
        // granted; on older versions it always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = ChatManager.getApplicationContext().isPermissionAllowed(
                POST_NOTIFICATIONS
            )
            if (permission)
                this@notificationPermissionChecking.autoDownloadMetaCarbonMessage()
        } else {
            this@notificationPermissionChecking.autoDownloadMetaCarbonMessage()
        }
    }

    /**
     * Runs on the IO scope. An empty server list skips the database read, so the callback gets an
     * empty list. Otherwise each stored Recent is converted by FlyCore.getRecentModel, null
     * results are dropped, and flyResponse is called with true, null and the response on
     * Dispatchers.Main.immediate.
     */
    private fun recentChatDataCallback(recentChats: List<TopicIdRecentChat>, callback: FlyCallback) {
        LogMessage.e("Recent_Chat_Topic_Id_Pagination", "META_RECENT_CHAT_UTIL_CALLBACK")
        scope.launch {
            val response = HashMap<String, Any>()
            val recentChatList = ArrayList<com.norroria.api.models.RecentChat>()
            response.addData(recentChatList)
            // The stored topic chats are read only when the server returned some.
            if (recentChats.isNotEmpty()) {
                getTopicIdBasedChatsFromDB().forEach { recent ->
                    FlyCore.getRecentModel(recent)?.let { recentChatList.add(it) }
                }
            }
            withContext(Dispatchers.Main.immediate) { callback.flyResponse(true, null, response) }
        }
    }

    /**
     * Sets the last fetched recent chat timestamp in shared preferences.
     * @param recentChats The list of recent chats.
     */
    private fun setTopicIdRecentChatLastFetchedTimestamp(recentChats: List<Recent>) {
        // An empty page leaves the previous cursor unchanged; a null msgTime on the last row is
        // stored as an empty string.
        if (recentChats.isNotEmpty()) {
            val lastChatTimeStamp = recentChats.last().msgTime ?: ""
            SharedPreferenceManager.instance.storeString("topicIdRecentChatLastFetchedTimeStamp", lastChatTimeStamp)
            LogMessage.e("Topic_Id_Recent_Chat", "lastChatTimeStamp topicIdUtils------>" + lastChatTimeStamp)
        }
    }

    // Updates an existing message with the delivery status and recall status of a recent chat.
    private fun Message.topicIdBasedUpdateExistingMessage(recentChat: TopicIdRecentChat, chatJid: String) {
        LogMessage.d(
            TAG,
            "TopicIdBasedRecentChatUtils recent chat last message is available in db: $chatJid"
        )
        // The message is written only if a field changed; for example, a stored status "S" with
        // server status "1" becomes "D" and is updated.
        if (this@topicIdBasedUpdateExistingMessage.status != recentChat.getTopicIdMessageStatus() ||
            this@topicIdBasedUpdateExistingMessage.recall != (recentChat.recallStatus == "1")
        ) {
            LogMessage.d(
                TAG,
                "TopicIdBasedRecentChatUtils recent chat last message delivery status or recall changed: $chatJid"
            )
            this@topicIdBasedUpdateExistingMessage.status = recentChat.getTopicIdMessageStatus()
            this@topicIdBasedUpdateExistingMessage.recall = (recentChat.recallStatus == "1")
            FlyDatabaseManager.MESSAGE.updateMessage(this@topicIdBasedUpdateExistingMessage)
        }
    }

    // Starts the auto download for a carbon or a received last message
    private fun Message.topicIdUpdateCarbonMessage(chatJid: String) {
        if (this@topicIdUpdateCarbonMessage.isCarbon) {
            DebugLogger.logDebugMessage(
                "TopicIdBasedRecentChatUtils recent chat carbon auto download: ", chatJid,
                TAG
            )
            this@topicIdUpdateCarbonMessage.notificationPermissionChecking()
        } else {
            DebugLogger.logDebugMessage(
                "TopicIdBasedRecentChatUtils recent sent delivery status & auto download: ", chatJid,
                TAG
            )
            updateOtherUserTopicIdLastMessage(this@topicIdUpdateCarbonMessage)
        }
    }

    // Downloads the media of a last message when media auto download is enabled
    private fun updateOtherUserTopicIdLastMessage(message: Message) {
        // Both checks must pass: the auto-download preference must be true and the type must be
        // image, video, audio or file.
        if (SharedPreferenceManager.instance.getBoolean("com.norroria.media_auto_download"))
            if (message.msgType == "image" || message.msgType == "video"
                || message.msgType == "audio" || message.msgType == "file"
            ) {
                ReceivedMessageHandler.downloadMediaTypeMessage(message)
            }
    }

    // Invokes the callback function for a recent chat update
    private fun updateTopicIdBasedChatCallBack(recentChats: List<TopicIdRecentChat>, callback: FlyCallback) {
        LogMessage.e("Recent_Chat_Topic_Id_Pagination", "TOPIC_ID_RECENT_CHAT_UPDATE_CALLBACK_CHECK")
        recentChatDataCallback(recentChats, callback)
    }

    // Checks if the initial list of recent chats for a given topic ID is available.
    fun initialTopicIdBasedRecentChatListAvailable(topicId: String, limit: Int = 40): Boolean {
        // Reads up to limit rows, 40 by default, and returns FlyUtils.isListExist of the result;
        // it neither reads nor changes the object's state.
        val recentChats = FlyDatabaseManager.RECENT_CHAT.getInitialTopicIdBasedChatList(topicId, limit)
        return FlyUtils.isListExist(recentChats)
    }

    // updates the recent chats for a given topic ID.
    fun updateTopicIdBasedRecentChats(isPaginate: Boolean, topicChatListParams: TopicChatListParams,
                                      recentChats: List<TopicIdRecentChat>, flyCallback: FlyCallback) {
        // The fields are set before the loop because the auto_text lookup inside it reads topicId,
        // and the callback's page read uses all three.
        limit = topicChatListParams.limit
        isPagination = isPaginate
        topicId = topicChatListParams.topicId

        // For each chat the message time is read once and shared by the Recent update and the
        // last-message update, which run after the roster check.
        recentChats.forEach { recentChat ->
            val chatJid = recentChat.getChatJID
            DebugLogger.logDebugMessage("TopicIdBasedRecentChatUtils chat id: ", chatJid, TAG)
            val recentTime = recentChat.getLastMessageTime
            checkAndUpdateRoster(chatJid)
            recentChat.checkAndUpdateRecent(chatJid, recentTime)
            recentChat.checkAndUpdateLastMessage(chatJid, recentTime)
        }
        // Runs once per call, even for an empty list. The loop is synchronous, so the callback's
        // database read sees every write made above.
        updateTopicIdBasedChatCallBack(recentChats, flyCallback)
    }
}
