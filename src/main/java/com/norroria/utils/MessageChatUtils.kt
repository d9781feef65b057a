/*
 * Writes one fetched page of a chat's history into the local database. Each message id already
 * stored, deleted ones included, only gets its status and recall flag refreshed. Each new one is
 * built into a Message with its MessageDetail, inserted, and offered to
 * checkAndUpdateUnreadMessageCount as the chat's unread marker. Messages with per-member receipts
 * are gathered and passed to MessageStatusService in one batch after the loop, and then the chat's
 * roster entry records the server's total.
 */
package com.norroria.utils

import com.google.gson.JsonObject
import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel
import com.norroria.flynetwork.model.messageChat.MessageListData
import com.norroria.models.MessageStatusUpdate
import com.norroria.service.MessageStatusService
import com.norroria.service.ReceivedMessageHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Stores a page of a chat's history fetched from the server (messages not yet in the database are
 * inserted, known ones get their delivery and recall state) and keeps the unread marker.
 */
object MessageChatUtils {
    private const val TAG = " #chatHistory "

    /**
     * Children run on the IO dispatcher, and the SupervisorJob keeps one child's failure from
     * cancelling the scope or its other children.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** The chat's jid from the request: the participant id of a single or group chat. */
    private fun chatJidOf(model: ChatMessageRequestModel): String {
        val participant = model.participant
        // A participant that already contains "@" is taken as a full jid as it is; a bare id
        // becomes a group or user jid depending on the chat type.
        if (participant.contains("@")) return participant
        return if (model.chatType == "groupchat") FlyUtils.getGroupJid(participant) else FlyUtils.getJid(participant)
    }

    /** "1" → "D", "2" → "S", anything else "A", as for recent chats. */
    private fun messageStatus(deliveryStatus: Int?): String = when (deliveryStatus) {
        // A null or unknown deliveryStatus gives "A". Status 2 gives "S", which makes
        // checkAndUpdateUnreadMessageCount skip the message, so it never sets the unread marker.
        1 -> "D"
        2 -> "S"
        else -> "A"
    }

    /**
     * Prefers the epoch timestamp as text, then sentTime, and falls back to the current time when
     * both are null.
     */
    private fun messageTime(chat: MessageListData): String =
        chat.epochTimestamp?.toString() ?: chat.sentTime ?: FlyUtils.getCurrentTime()

    private fun messageDetail(chat: MessageListData): MessageDetail {
        val messageDetail = MessageDetail()
        messageDetail.mid = chat.messageId
        messageDetail.messageType = chat.messageType
        messageDetail.nickName = chat.fromUserName
        messageDetail.mentionedUsersIds = chat.mentionedUsersIds
        messageDetail.replyTo = chat.replyTo
        // Only the part matching messageType is filled. For contact, location and meet, a null
        // nested object leaves just the common fields and no message text, while media types
        // always get the caption or an empty text.
        when (chat.messageType) {
            "contact" -> chat.contact?.let {
                val contactMessage = ContactMessage()
                contactMessage.phoneNumber = it.phoneNumber
                // Adds one "0" per phone number, so both lists stay the same length; null numbers
                // give null.
                contactMessage.activeStatus = it.phoneNumber?.map { "0" }
                contactMessage.name = it.name
                messageDetail.contact = contactMessage
            }
            "location" -> chat.location?.let {
                val locationMessage = LocationMessage()
                locationMessage.latitude = it.latitude ?: 0.0
                locationMessage.longitude = it.longitude ?: 0.0
                locationMessage.address = it.address
                messageDetail.location = locationMessage
            }
            "meet" -> chat.meet?.let {
                val meet = MeetingMessage()
                meet.meetLink = it.link
                meet.meetTitle = it.title
                meet.meetScheduledDateTime = it.scheduledDateTime
                messageDetail.message = it.link
                messageDetail.meet = meet
            }
            "image", "video", "audio", "file" -> {
                messageDetail.message = chat.media?.caption ?: ""
                chat.media?.let {
                    val mediaDetail = MediaDetail()
                    mediaDetail.thumbImage = it.thumbImage ?: ""
                    mediaDetail.webWidth = it.webWidth ?: 0
                    mediaDetail.webHeight = it.webHeight ?: 0
                    mediaDetail.androidWidth = it.androidWidth ?: 0
                    mediaDetail.androidHeight = it.androidHeight ?: 0
                    mediaDetail.duration = (it.duration ?: 0).toLong()
                    mediaDetail.audioType = it.audioType
                    mediaDetail.fileName = it.fileName ?: ""
                    mediaDetail.caption = it.caption ?: ""
                    mediaDetail.fileSize = it.fileSize ?: 0L
                    mediaDetail.fileUrl = it.fileUrl ?: ""
                    mediaDetail.fileKey = it.fileKey ?: ""
                    // With an empty local path, MediaChecker.checkIfMediaFileExists reports false
                    // for this message.
                    mediaDetail.localPath = ""
                    // Uploaded by the sender, not yet downloaded here.
                    mediaDetail.mediaUploadStatus = 2
                    mediaDetail.mediaDownloadStatus = 5
                    messageDetail.media = mediaDetail
                }
            }
            else -> messageDetail.message = chat.message
        }
        return messageDetail
    }

    /**
     * Stores the fetched page, records the chat's total on the server, and reports the number of
     * messages stored to the callback (the query then reads them from the database).
     */
    fun updateChatMessage(recentChats: List<MessageListData>, totalRecord: Int, model: ChatMessageRequestModel, flyCallback: FlyCallback) {
        val chatJid = chatJidOf(model)
        val myId = SharedPreferenceManager.instance.currentUserId
        var inserted = 0
        val statusUpdates = ArrayList<MessageStatusUpdate>()
        try {
            for (chat in recentChats) {
                // Entries without a message id are skipped and are not counted in the callback's
                // total.
                val messageId = chat.messageId ?: continue
                // Looking up deleted messages too keeps a message deleted on this device from
                // being inserted again.
                val existing = FlyDatabaseManager.MESSAGE.getMessageIncludingDeleted(messageId)
                if (existing != null) {
                    val status = messageStatus(chat.deliveryStatus)
                    val recall = chat.recallStatus == 1
                    // Writes only on a change; refreshed messages are never counted as inserted.
                    if (existing.status != status || existing.recall != recall) {
                        existing.status = status
                        existing.recall = recall
                        FlyDatabaseManager.MESSAGE.updateMessage(existing)
                    }
                    continue
                }
                // Treats the message as sent when fromUser is the current user id, or a full jid
                // that FlyUtils.isItMyJID recognises.
                val isSender = chat.fromUser == myId || (chat.fromUser?.contains("@") == true && FlyUtils.isItMyJID(chat.fromUser))
                val message = Message()
                message.setIsCarbon(isSender)
                message.setIsSender(isSender)
                message.setIsDeleted(chat.deletedStatus == 1)
                message.translated = false
                // Any chat type other than "groupchat" is stored as "chat".
                message.chatType = if (model.chatType == "groupchat") "groupchat" else "chat"
                if (model.chatType == "groupchat" && !chat.fromUser.isNullOrEmpty()) {
                    message.groupChatSender = if (chat.fromUser.contains("@")) chat.fromUser else FlyUtils.getJid(chat.fromUser)
                }
                message.chatUser = chatJid
                message.mid = messageId
                message.msgTime = messageTime(chat)
                message.topicId = chat.topicId ?: ""
                // Missing metadata is stored as an empty JSON object.
                message.metaData = chat.metaData?.toString() ?: JsonObject().toString()
                message.isFavourite = chat.starredStatus == 1
                ReceivedMessageHandler.setMessageDetail(messageDetail(chat), message)
                message.status = messageStatus(chat.deliveryStatus)
                message.recall = chat.recallStatus == 1
                // The message is inserted with chatUser and status already set, because the unread
                // check that follows reads both.
                FlyDatabaseManager.MESSAGE.insertLastMessage(message)
                checkAndUpdateUnreadMessageCount(message)
                // Only messages that carry receipts are queued, and the batch starts once after
                // the loop.
                if (chat.deliveryAndReadInfo.isNotEmpty()) statusUpdates.add(MessageStatusUpdate(chat, message.chatType))
                inserted++
            }
            // Per-member delivered/read receipts of the stored messages are written by the status service.
            if (statusUpdates.isNotEmpty()) MessageStatusService.serviceStart(statusUpdates)
            // Without a roster entry for the chat, the total is not recorded and no error is
            // raised.
            FlyDatabaseManager.ROSTER.getRoster(chatJid)?.let {
                it.messageTotalRecord = totalRecord
                it.isMessageFetchedFromServer = true
                FlyDatabase.getDaoSession().rosterDao.update(it)
            }
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
            val data = HashMap<String, Any>()
            FlyExtensions.addMessage(data, e.message ?: "")
            FlyExtensions.runOnUiThread { flyCallback.flyResponse(false, e, data) }
            return
        }
        LogMessage.d(TAG, "#chat #fetchmsg stored $inserted of ${recentChats.size} messages of $chatJid")
        val data = HashMap<String, Any>()
        // Example: a page of 20 with 5 ids already stored and 1 without an id reports 14. This
        // success callback runs on the calling thread.
        FlyExtensions.addData(data, inserted)
        flyCallback.flyResponse(true, null, data)
    }

    /**
     * A received message that is not yet seen becomes the chat's unread marker when the chat has
     * none.
     */
    fun checkAndUpdateUnreadMessageCount(message: Message) {
        // Sent messages, messages already seen ("S") and notifications never become the marker.
        if (message.isSender || message.status == "S" || message.msgType == "notification") return
        val recent = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(message.chatUser) ?: return
        // Only an empty marker is filled, so the first qualifying message in page order wins and
        // later unread messages leave it unchanged.
        if (recent.unreadMessageId.isNullOrEmpty()) {
            recent.unreadMessageId = message.mid
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(recent)
        }
    }
}
