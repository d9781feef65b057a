package com.norroria.flydatabase.controllers

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.FlyCore
import com.norroria.api.FlyMessenger
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.DatabaseUtils
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.dao.BackupDao
import com.norroria.flydatabase.dao.MessageDao
import com.norroria.flydatabase.dao.MessageDao.Properties.ChatType
import com.norroria.flydatabase.dao.MessageDao.Properties.ChatUser
import com.norroria.flydatabase.dao.MessageDao.Properties.IsDeleted
import com.norroria.flydatabase.dao.MessageDao.Properties.IsRecall
import com.norroria.flydatabase.dao.MessageDao.Properties.IsSender
import com.norroria.flydatabase.dao.MessageDao.Properties.MsgType
import com.norroria.flydatabase.dao.MessageDao.Properties.Status
import com.norroria.flydatabase.dao.MessageDetailDao
import com.norroria.flydatabase.dao.TempMessageDao
import com.norroria.flydatabase.model.Backup
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.MsgStatus
import de.greenrobot.dao.async.AsyncOperationListener
import de.greenrobot.dao.async.AsyncSession
import java.util.regex.Pattern

/**
 * Message table access over greenDAO. Most deletes are soft and set IsDeleted; deleteAll and
 * hardDeleteMessagesOfUser remove rows physically. Per-chat separator rows use the mids "M"+jid
 * and "CS"+jid.
 */
@Keep
class MessageDatabaseManager {

    fun getMessagesForUser(toUser: String?): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false)).orderAsc(MessageDao.Properties.MsgTime).where(ChatUser.eq(toUser)).list()
    }

    /**
     * Results are delivered through listenerMainThread, so the listener runs on the main thread.
     */
    fun getMessagesForUser(toUser: String?, asyncOperationListener: AsyncOperationListener?) {
        val builder = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false)).orderAsc(MessageDao.Properties.MsgTime).where(ChatUser.eq(toUser))
        val asyncSession: AsyncSession = FlyDatabase.getDaoSession().startAsyncSession()
        asyncSession.listenerMainThread = asyncOperationListener
        asyncSession.queryList(builder.build())
    }

    private fun getLastMessageForUser(toUser: String): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false)).orderDesc(MessageDao.Properties.MsgTime).where(ChatUser.eq(toUser)).list()
    }

    /**
     * The boundary time is msgTime, unless mid names a stored, non-deleted message other than this
     * chat's unread separator; then that message's sent time is used. Rows strictly earlier than
     * the boundary are returned, deleted rows included. With orderAsc the earliest limit rows are
     * taken and then reversed. Otherwise the latest limit rows are taken newest-first.
     */
    fun getPreviousMessagesForUserByTime(toUser: String, msgTime: String, limit: Int, orderAsc: Boolean, mid: String = FlyExtensions.emptyStringFE()): List<Message> {
        // Typed Any because it holds either the msgTime string or the value of messageSentTime.
        var dbTime: Any = msgTime
        LogMessage.d(
            "LOADMESSAGE",
            "#chat #fetchmsg getPreviousMessagesForUserByTime mid:" + mid + "  msgTime:" + msgTime +
                    " orderAsc:" + orderAsc + " limit:" + limit + " "
        )
        // "M" plus the jid is the unread separator's mid, so the separator never supplies the
        // boundary time.
        val chatUserJid = "M".plus(toUser)
        val chatMessage = FlyMessenger.getMessageOfId(mid)
        LogMessage.d(
            "LOADMESSAGE",
            "prev mid:" + chatMessage?.messageId +
                    "--message: " + chatMessage?.messageTextContent +
                    "---time: " + chatMessage?.messageSentTime + " "
        )
        if (mid.isNotEmpty() && mid != chatUserJid && chatMessage != null) {
            dbTime = chatMessage.messageSentTime;
        }
        LogMessage.d("LOADMESSAGE", "final prev msg time to fetch--" + dbTime);
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser))
        return if (orderAsc) {
            query.where(MessageDao.Properties.MsgTime.lt(dbTime)).orderAsc(MessageDao.Properties.MsgTime).limit(limit).list()
                .reversed()
        } else {
            query.where(MessageDao.Properties.MsgTime.lt(dbTime)).orderDesc(MessageDao.Properties.MsgTime).limit(limit).list()
        }
    }

    /**
     * Physical delete of every message row, not the IsDeleted flag.
     */
    fun deleteAll() = FlyDatabase.getDaoSession().messageDao.deleteAll()

    /**
     * Deletion happens in the async callback, not on the caller's thread, so the summary row may
     * still be present when this returns. Only the first matching row is deleted.
     */
    fun deleteChatSummaryMessage(chatJid: String) {
        LogMessage.d("TAG", "#chatsummary deleteChatSummaryMessageSeparator  chatJid: $chatJid ")
        val separatorMessageId = "CS".plus(chatJid);
        val query = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(separatorMessageId))
        val asyncSession: AsyncSession = FlyDatabase.getDaoSession().startAsyncSession()
        asyncSession.listener = AsyncOperationListener { asyncOperation ->
            if (asyncOperation != null) {
                val messageList = asyncOperation.result as List<Message>
                if (!messageList.isEmpty()) {
                    FlyDatabase.getDaoSession().messageDao.delete(messageList[0])
                }
            }
        }
        asyncSession.queryList(query.build())
    }

    /**
     * Soft-deletes every non-favourite message of the chat, one update per row. It then points the
     * recent chat at the newest surviving message. If any message survives, a recent chat row must
     * exist for chatJid, or the !! throws.
     */
    fun deleteLeastLikedMessagesOfUser(chatJid: String?) {
        val chatMessageList = FlyDatabase.getDaoSession().queryBuilder(Message::class.java)
            .where(ChatUser.eq(chatJid), MessageDao.Properties.IsFavourite.eq(false)).list()
        if (!chatMessageList.isNullOrEmpty()) {
            for (chatMessage in chatMessageList) {
                chatMessage.isDeleted = true
                FlyDatabase.getDaoSession().messageDao.update(chatMessage)
            }
        }
        val lastMessageObj = getLastMessage(chatJid)
        if (lastMessageObj != null) {
            var messageObj: Message? = null
            if (lastMessageObj.mid.isNotEmpty()) {
                messageObj = FlyDatabaseManager.MESSAGE.getMessage(lastMessageObj.mid)
            }
            val recentObj = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatJid)
            //if archived settings is not enabled then the recent chat is unarchived
            if (FlyCore.isArchivedSettingsEnabled() == false && recentObj != null) {
                recentObj.archive = false
            }
            // Cleared to null when no surviving message can be resolved.
            recentObj?.mid = messageObj?.mid
            if (messageObj != null && recentObj != null) {
                recentObj.msgTime = messageObj.msgTime
            }
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(recentObj!!)
        }
    }

    /**
     * Soft-deletes only the first row with this mid; an unknown id does nothing.
     */
    fun deleteMessage(msgId: String?) {
        val chatMessageList = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(msgId)).list()
        if (!chatMessageList.isNullOrEmpty()) {
            val messageObj = chatMessageList[0]
            messageObj.isDeleted = true
            FlyDatabase.getDaoSession().messageDao.update(messageObj)
        }
    }

    fun deleteMessages(messageList: List<String>) {
        if (!messageList.isNullOrEmpty()) {
            for (message in messageList) {
                val chatMessageList = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(message)).list()
                if (!chatMessageList.isNullOrEmpty()) {
                    val messageObj = chatMessageList[0]
                    messageObj.isDeleted = true
                    FlyDatabase.getDaoSession().messageDao.update(messageObj)
                }
            }
        }
    }

    /**
     * Soft-deletes the chat's rows with MsgTime at or before time, with the flag bound as 1. When
     * isFavourite is "0", starred rows are deleted too. Any other value restricts the update to
     * rows whose IsFavourite is 0.
     */
    fun deleteMessagesBeforeTime(time: String, toUser: String, isFavourite: String) {
        if (isFavourite == "0") {
            val query = java.lang.StringBuilder().append(" update MESSAGE set ").append(MessageDao.Properties.IsDeleted.columnName)
                .append("==?")
                .append(" where ")
                .append(MessageDao.Properties.ChatUser.columnName)
                .append("==?")
                .append(" and ").append(MessageDao.Properties.MsgTime.columnName)
                .append("<=?").toString()
            FlyDatabase.getDaoSession().database.execSQL(
                query, arrayOf(1, toUser, time)
            )
        } else {
            val query = java.lang.StringBuilder().append(" update MESSAGE set ")
                .append(MessageDao.Properties.IsDeleted.columnName).append("==?")
                .append(" where ")
                .append(MessageDao.Properties.ChatUser.columnName).append("==?")
                .append(" and ").append(MessageDao.Properties.IsFavourite.columnName)
                .append("==?")
                .append(" and ")
                .append(MessageDao.Properties.MsgTime.columnName).append("<=?").toString()
            FlyDatabase.getDaoSession().database.execSQL(
                query, arrayOf(1, toUser, 0, time)
            )
        }
    }

    /**
     * getMessageUser does not filter deleted rows, so it still finds the chat after the soft
     * delete above. The recent chat is updated from the chat's last non-deleted message, with
     * its unread count reset to 0; a chat with none left keeps its recent chat as it is.
     */
    fun deleteMessagesForStarredMessage(messageList: List<String>) {
        if (!messageList.isNullOrEmpty()) {
            for (message in messageList) {
                val chatMessageList = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(message)).list()
                if (!chatMessageList.isNullOrEmpty()) {
                    val messageObj = chatMessageList[0]
                    messageObj.isDeleted = true
                    FlyDatabase.getDaoSession().messageDao.update(messageObj)
                }
                val messageUser = FlyDatabaseManager.MESSAGE.getMessageUser(message)
                if (messageUser != null) {
                    Log.d(FlyExtensions.getTAG(this), "deleteMessagesForStarredMessage: $messageUser")
                    val lastMessageForUser = getLastMessageForUser(messageUser).firstOrNull()
                    if (lastMessageForUser != null)
                        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(lastMessageForUser.mid, lastMessageForUser.msgTime, lastMessageForUser.chatUser, 0)
                }
            }
        }
    }

    /**
     * Already-deleted rows are not rewritten.
     */
    fun deleteMessagesOfUser(jId: String?) {
        val chatMessageList = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(IsDeleted.eq(false)).where(ChatUser.eq(jId)).list()
        if (!chatMessageList.isNullOrEmpty()) {
            for (chatMessage in chatMessageList) {
                chatMessage.isDeleted = true
                FlyDatabase.getDaoSession().messageDao.update(chatMessage)
            }
        }
    }

    /**
     * Cached entities in the session are not detached by this delete.
     */
    fun deleteOfflineMessage(msgId: String?) {
        FlyDatabase.getDaoSession().tempMessageDao.queryBuilder().where(TempMessageDao.Properties.Mid.eq(msgId)).buildDelete()?.executeDeleteWithoutDetachingEntities()
    }

    /**
     * The message row is deleted in the async session's callback. The detail row is removed right
     * away on the calling thread, so for a moment the message may exist without its detail.
     */
    fun deleteUnreadMessageSeparator(chatJid: String) {
        val separatorMessageId = "M".plus(chatJid)
        val query = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(separatorMessageId))
        val asyncSession: AsyncSession = FlyDatabase.getDaoSession().startAsyncSession()
        asyncSession.listener = AsyncOperationListener { asyncOperation ->
            if (asyncOperation != null) {
                val messageList = asyncOperation.result as List<Message>
                if (!messageList.isEmpty()) {
                    FlyDatabase.getDaoSession().messageDao.delete(messageList[0])
                }
            }
        }
        asyncSession.queryList(query.build())
        FlyDatabaseManager.MESSAGE_DETAIL.deleteUnreadMessageSeparator(chatJid)
    }

    /**
     * Every id must name a stored, non-deleted message, because getMessage returns null otherwise
     * and the !! throws.
     */
    fun filterRecalledMessages(messageIdList: List<String>): List<String> {
        val recalledMessageId = mutableListOf<String>()
        for (id in messageIdList) {
            if (getMessage(id)!!.recall) recalledMessageId.add(id)
        }
        return recalledMessageId
    }

    /**
     * Across all chats, oldest first. Type is read from msgBody in memory, and "file" is included
     * here but not in getMediaMessages.
     */
    fun getAllMediaMessages(): List<Message> {
        val mediaMessages = mutableListOf<Message>()
        for (message in FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false)).where(IsRecall.eq(false)).orderAsc(MessageDao.Properties.MsgTime).list()) {
            val messageDetail = message.msgBody
            if (messageDetail != null
                && messageDetail.messageType != null
                && (messageDetail.messageType == "audio"
                        || messageDetail.messageType == "video"
                        || messageDetail.messageType == "image"
                        || messageDetail.messageType == "file")
            ) {
                mediaMessages.add(message)
            }
        }
        return mediaMessages
    }

    fun getAllMessagesExcludeDeleted(): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.notEq(true)).list()
    }

    fun getAllMessagesIncludingDeleted(): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().list()
    }

    /**
     * Covers all chats; notification rows such as separators are excluded.
     */
    fun getAllUnseenMessagesOfUser(): List<Message> {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder()
        return query.where(
            query.or(Status.eq("D"), Status.eq("A")),
            IsSender.eq(false), MsgType.notEq("notification")
        ).where(IsDeleted.notEq(true)).orderAsc(MessageDao.Properties.MsgTime).list()
    }

    fun getAvailableMessageCountIncludedDeletedMessages(toUser: String): Long {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser)).count()
    }

    fun getBroadcastReplyMid(broadcastMid: String?): Message? {
        val messageList =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.BroadcastMid.eq(broadcastMid)).list()
        if (!messageList.isNullOrEmpty()) {
            return messageList[0]
        } else {
            return null
        }
    }

    /**
     * Newest first; status "N" rows, the ones getOfflineMessage returns, are excluded.
     */
    fun getDocsMessages(toUser: String?): List<Message> {
        val docMessages = mutableListOf<Message>()
        for (message in FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false))
            .where(IsRecall.eq(false)).where(Status.notEq("N"))
            .where(ChatUser.eq(toUser)).orderDesc(MessageDao.Properties.MsgTime).list()) {
            val messageDetail = message.msgBody
            if (messageDetail != null
                && messageDetail.messageType != null
                && messageDetail.messageType == "file"
            ) {
                docMessages.add(message)
            }
        }
        return docMessages
    }

    fun getFavouriteMessages(): List<Message> {
        val chatMessageList: List<Message> =
            FlyDatabase.getDaoSession().messageDao.queryBuilder().where(MessageDao.Properties.IsFavourite.eq(true)).where(IsDeleted.notEq(true))
                .orderDesc(MessageDao.Properties.MsgTime).list();
        return chatMessageList
    }

    fun getFirstMessage(jid: String?): Message? {
        val chatMessageList = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).orderAsc(MessageDao.Properties.MsgTime)
            .where(MessageDao.Properties.ChatUser.eq(jid)).where(IsDeleted.notEq(true)).list()
        if (chatMessageList != null && chatMessageList.isNotEmpty()) {
            return chatMessageList[0]
        }
        return null
    }

    /**
     * Both branches return ascending time, including soft-deleted rows. For example, with times 1
     * to 10 and limit 3, orderAsc gives 1, 2, 3 and descending gives 8, 9, 10.
     */
    fun getInitialMessagesForUser(toUser: String, limit: Int, orderAsc: Boolean): List<Message> {
        LogMessage.d("TAG", "#chat #fetchmsg getInitialMessagesForUser  orderAsc:$orderAsc limit:$limit")
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(
            ChatUser.eq(
                toUser
            )
        )
        return if (orderAsc) {
            query.orderAsc(MessageDao.Properties.MsgTime).limit(limit).list()
        } else {
            query.orderDesc(MessageDao.Properties.MsgTime).limit(limit).list().reversed()
        }
    }


    /**
     * Newest first, at most limit rows, with separators and status "N" rows excluded.
     */
    fun getLast5Messages(jid: String?, limit: Int): List<Message> {
        val chatMessageList =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).orderDesc(MessageDao.Properties.MsgTime)
                .where(MessageDao.Properties.ChatUser.eq(jid)).where(IsDeleted.notEq(true))
                .where(MsgType.notEq("notification")).where(Status.notEq("N"))
                .limit(limit).list()
        return chatMessageList
    }

    fun getLastAcknowledgedMessage(toUser: String): Message? {
        val chatMessageList =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(ChatUser.eq(toUser))
                .where(IsDeleted.notEq(true))
                .where(Status.notEq("N"))
                .orderDesc(MessageDao.Properties.MsgTime)
                .list()
        if (chatMessageList != null && chatMessageList.isNotEmpty()) {
            return chatMessageList[0]
        }
        return null
    }

    /**
     * Loads every row ascending and takes the last one, which is the newest non-deleted message.
     */
    fun getLastMessage(jid: String?): Message? {
        val chatMessageList =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).orderAsc(MessageDao.Properties.MsgTime)
                .where(MessageDao.Properties.ChatUser.eq(jid)).where(IsDeleted.notEq(true)).list()
        return if (chatMessageList != null && chatMessageList.isNotEmpty()) {
            chatMessageList[chatMessageList.size - 1]
        } else {
            null
        }
    }


    fun getLastMessageByTopicId(jid: String?, topicId: String?): Message? {
        val chatMessageList =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).orderAsc(MessageDao.Properties.MsgTime)
                .where(MessageDao.Properties.ChatUser.eq(jid)).where(MessageDao.Properties.TopicId.eq(topicId)).where(IsDeleted.notEq(true)).list()
        return if (chatMessageList != null && chatMessageList.isNotEmpty()) {
            chatMessageList[chatMessageList.size - 1]
        } else {
            null
        }
    }

    fun getLastMessageExcludingNotificationType(jid: String?): Message? {
        val chatMessageList =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).orderAsc(MessageDao.Properties.MsgTime)
                .where(MessageDao.Properties.ChatUser.eq(jid))
                .where(IsDeleted.notEq(true))
                .where(MsgType.notEq("notification")).list()
        return if (chatMessageList != null && chatMessageList.isNotEmpty()) {
            chatMessageList[chatMessageList.size - 1]
        } else {
            null
        }
    }

    fun getLastMessageExcludingNotificationTypeByTopicId(jid: String?, topicId: String?): Message? {
        val chatMessageList =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).orderAsc(MessageDao.Properties.MsgTime)
                .where(MessageDao.Properties.ChatUser.eq(jid))
                .where(IsDeleted.notEq(true)).where(MessageDao.Properties.TopicId.eq(topicId))
                .where(MsgType.notEq("notification")).list()
        return if (chatMessageList != null && chatMessageList.isNotEmpty()) {
            chatMessageList[chatMessageList.size - 1]
        } else {
            null
        }
    }

    /**
     * Incoming and outgoing rows both count; only statuses A, S and D qualify.
     */
    fun getLastSentMessageForAChatUser(toUser: String?): String? {
        val chatMessage = FlyDatabase.getDaoSession().messageDao.queryBuilder().orderDesc(MessageDao.Properties.MsgTime).where(IsDeleted.eq(false))
            .where(Status.`in`("A", "S", "D")).where(ChatUser.eq(toUser)).list()
        if (chatMessage != null && chatMessage.isNotEmpty()) return chatMessage[0].mid
        return null
    }

    fun getMediaMessages(toUser: String?): List<Message> {
        val mediaMessages = mutableListOf<Message>()
        for (message in FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false))
            .where(IsRecall.eq(false)).where(Status.notEq("N"))
            .orderDesc(MessageDao.Properties.MsgTime).where(ChatUser.eq(toUser)).list()) {
            val messageDetail = message.msgBody
            if (messageDetail != null
                && messageDetail.messageType != null
                && (messageDetail.messageType == "audio"
                        || messageDetail.messageType == "video"
                        || messageDetail.messageType == "image")
            ) {
                mediaMessages.add(message)
            }
        }
        return mediaMessages
    }

    /**
     * Skips soft-deleted rows. Callers that must see them use getMessageIncludingDeleted.
     */
    fun getMessage(messageId: String?): Message? {
        val chatMessage =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(messageId))
                .where(IsDeleted.notEq(true)).list()
        if (chatMessage != null && chatMessage.isNotEmpty()) {
            return chatMessage[0]
        }
        return null
    }
    /**
     * Uses unique(), so more than one matching broadcast row throws instead of picking one.
     */
    fun getMessageBodyForReplyId(replyTo: String?): Message {
        val chat = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(replyTo)).where(MessageDao.Properties.ChatType.eq("broadcast")).where(IsDeleted.notEq(true)).unique()
        return chat
    }

    fun getMessageByTopicId(messageId: String?, topicId: String?): Message? {
        val chatMessage =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(messageId))
                .where(MessageDao.Properties.TopicId.eq(topicId)).where(IsDeleted.notEq(true)).list()
        if (chatMessage != null && chatMessage.isNotEmpty()) {
            return chatMessage[0]
        }
        return null
    }

    fun getMessageCountForAUser(jid: String?): Long {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false)).where(ChatUser.eq(jid)).count()
    }

    fun getMessageCountForAUserIncludingDeleted(jid: String?): Long {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(jid)).count()
    }

    fun getMessageDeliveryStatus(messageId: String?): String? {
        val message = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(messageId)).list()
        if (message != null && message.isNotEmpty()) {
            return message[0].status
        }
        return null
    }

    fun getMessageIncludingDeleted(messageId: String?): Message? {
        val chatMessage = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(messageId)).list()
        if (chatMessage != null && !chatMessage.isEmpty()) {
            return chatMessage[0]
        }
        return null
    }

    fun getMessageList(groupJid: String): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(groupJid)).list()
    }

    fun getMessageUser(messageId: String?): String? {
        val chatUser = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(messageId)).list()
        if (chatUser != null && !chatUser.isEmpty()) {
            return chatUser[0].chatUser
        }
        return null
    }

    fun getMessagesAfter(toUser: String?, time: String?): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().orderAsc(MessageDao.Properties.MsgTime).where(IsDeleted.eq(false))
            .where(MessageDao.Properties.MsgTime.gt(time)).where(ChatUser.eq(toUser)).list()
    }

    /**
     * Sum of two table counts, deleted messages included.
     */
    fun getMessagesAndRecentCount(): Long {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().count() + FlyDatabase.getDaoSession().recentDao.queryBuilder().count()
    }

    /**
     * Strictly earlier than time, newest first.
     */
    fun getMessagesBefore(time: String?, toUser: String?, limit: Int): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().orderDesc(MessageDao.Properties.MsgTime).where(IsDeleted.eq(false))
            .where(MessageDao.Properties.MsgTime.lt(time)).where(ChatUser.eq(toUser)).limit(limit).list()
    }

    /**
     * The anchor is looked up through getMessage, so a deleted or unknown msgId falls back to the
     * first page from getInitialMessagesForUser.
     */
    fun getMessagesForUserByMessage(toUser: String, msgId: String, inclusive: Boolean, limit: Int, orderAsc: Boolean): List<Message> {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg getMessagesForUserByMessage  orderAsc:" + orderAsc + " limit:" + limit +
                    " inclusive:" + inclusive + " msgId:" + msgId
        )
        val message = getMessage(msgId)
        return if (message != null) {
            val msgTime = message.msgTime
            getMessagesForUserByTime(toUser, msgTime, inclusive, limit, orderAsc)
        } else {
            getInitialMessagesForUser(toUser, limit, orderAsc)
        }
    }

    /**
     * Both directions return rows in ascending time, including soft-deleted rows. For example,
     * with times 10, 20, 30, 40, msgTime 20, limit 2 and inclusive set, orderAsc gives 20, 30 and
     * descending gives 10, 20. Inclusive also pulls in every other row that shares msgTime.
     */
    fun getMessagesForUserByTime(toUser: String, msgTime: String, inclusive: Boolean, limit: Int, orderAsc: Boolean): List<Message> {
        LogMessage.d("TAG", "#chat #fetchmsg getMessagesForUserByTime  orderAsc:" + orderAsc + " limit:" + limit + " msgTime:" + msgTime + " inclusive:" + inclusive)
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser))
        return if (orderAsc) {
            if (inclusive) {
                query.where(query.or(MessageDao.Properties.MsgTime.eq(msgTime), MessageDao.Properties.MsgTime.gt(msgTime)))
            } else {
                query.where(MessageDao.Properties.MsgTime.gt(msgTime))
            }
            query.orderAsc(MessageDao.Properties.MsgTime).limit(limit).list()
        } else {
            if (inclusive) {
                query.where(query.or(MessageDao.Properties.MsgTime.eq(msgTime), MessageDao.Properties.MsgTime.lt(msgTime)))
            } else {
                query.where(MessageDao.Properties.MsgTime.lt(msgTime))
            }
            query.orderDesc(MessageDao.Properties.MsgTime).limit(limit).list().reversed()
        }
    }

    /**
     * Newest first, at most limit non-deleted rows.
     */
    fun getMessagesForUserWithLimitInitialData(toUser: String?, limit: Int, messageType: String?): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false)).orderDesc(MessageDao.Properties.MsgTime).where(ChatUser.eq(toUser)).limit(limit).list()
    }

    /**
     * Exactly one row must match, because unique() throws on several matches and a null result
     * fails at message.mid.
     */
    fun getMidUsingMessageBody(messagebody: MessageDetail, jid: String?, messageTime: String?): String {
        val query = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
            IsDeleted.notEq(true)
        ).where(MessageDao.Properties.MsgTime.eq(messageTime)).where(ChatUser.eq(jid))
        query.join(MessageDao.Properties.Mid, MessageDetail::class.java, MessageDetailDao.Properties.MId)
            .where(MessageDetailDao.Properties.MId.eq(messagebody.mid))
        val message = query.unique()
        return message.mid
    }

    /**
     * With orderAsc, returns up to limit rows after msgTime, oldest first. Otherwise, if the
     * recent chat has an unread id and a positive server unread count, every row between msgTime
     * and that unread message's time is returned, inclusive at the upper end. That path ignores
     * limit and sets no order before reversing.
     */
    fun getNextMessagesForUserByTime(toUser: String, msgTime: String, limit: Int, orderAsc: Boolean): List<Message> {
        LogMessage.d(
            "TAG", "#chat #fetchmsg getNextMessagesForUserByTime  msgTime:" + msgTime +
                    " orderAsc:" + orderAsc + " limit:" + limit + " "
        )
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser))

        if (orderAsc) {
            return query.where(MessageDao.Properties.MsgTime.gt(msgTime)).orderAsc(MessageDao.Properties.MsgTime).limit(limit).list()
        } else {
            val unReadObj = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(toUser)
            if (unReadObj?.unreadMessageId != null && unReadObj.serverUnreadMessageCount > 0) {
                val unreadMessageId = getMessage(unReadObj.unreadMessageId)
                return query.where(MessageDao.Properties.MsgTime.gt(msgTime))
                    .where(MessageDao.Properties.MsgTime.le(unreadMessageId?.msgTime ?: 0L)).list().reversed()
            } else {
                // Ascending then reversed, so this path returns the next limit rows newest-first.
                return query.where(MessageDao.Properties.MsgTime.gt(msgTime)).orderAsc(MessageDao.Properties.MsgTime).limit(limit)
                    .list().reversed()
            }

        }
    }

    /**
     * A missing or soft-deleted msgId leaves the sentinel 0 and returns an empty list. Otherwise
     * up to limit rows at or after that message's time are returned, oldest first, deleted rows
     * included.
     */
    fun getNextMessagesForUserByUnreadMessageID(toUser: String, msgId: String, limit: Int, orderAsc: Boolean): List<Message> {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg getNextMessagesForUserByUnreadMessageId  msgId:" + msgId + " orderAsc:" + orderAsc + " limit:" + limit + " "
        )
        val msgTime: Any = getMessage(msgId)?.msgTime ?: 0
        if (msgTime == 0) return emptyList()
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser)).whereOr(MessageDao.Properties.MsgTime.eq(msgTime), MessageDao.Properties.MsgTime.gt(msgTime)).orderAsc(
            MessageDao.Properties.MsgTime
        ).limit(limit).list()
    }

    fun getOfflineMessage(): List<Message> {
        return FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(IsSender.eq(true))
            .where(Status.eq("N"))
            .where(IsDeleted.notEq(true)).list()
    }

    /**
     * Despite taking a message id, this returns every row strictly later than that message, oldest
     * first, with no limit and deleted rows included. A deleted or unknown id gives an empty list.
     */
    fun getPreviousMessageId(toUser: String, msgId: String): List<Message> {
        val message = getMessage(msgId)
        if (message == null || message.msgTime == null) {
            LogMessage.d("LOADMESSAGE", "getPreviousMessageId--msg or id is null")
            return emptyList()
        }
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser)).where(MessageDao.Properties.MsgTime.gt(message.msgTime)).orderAsc(MessageDao.Properties.MsgTime).list()
    }

    fun getRecalledMessageIdsOfAnUser(toUser: String?): List<String> {
        val chatMessageList = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false)).where(IsRecall.eq(true))
            .where(ChatUser.eq(toUser)).list();
        val recalledChatMessageIdList = ArrayList<String>()
        for (chatMessage in chatMessageList) {
            val recalledChatMessageId = chatMessage.mid
            recalledChatMessageIdList.add(recalledChatMessageId)
        }
        return recalledChatMessageIdList
    }

    fun getRecalledMessagesOfAnUser(jid: String?): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false)).where(IsRecall.eq(true)).where(ChatUser.eq(jid)).list()
    }

    fun getRecentlyBackedUpInfo(): Backup? {
        val backupMessages = FlyDatabase.getDaoSession().backupDao.queryBuilder().orderDesc(
            BackupDao.Properties.BackupTime
        ).list()
        if (backupMessages != null && backupMessages.isNotEmpty()) return backupMessages[0]
        return null
    }

    /**
     * Returns null rather than an empty list when nothing replies to messageId.
     */
    fun getRefreshNeededRepliedMessages(messageId: String?): List<Message>? {
        val replyMessages = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
            MessageDao.Properties.ReplyTo.eq(messageId)
        ).where(
            IsDeleted.notEq(true)
        ).list()

        if (replyMessages != null && replyMessages.isNotEmpty()) {
            return replyMessages
        }
        return null
    }
    /**
     * The messageId must exist, or [0] throws. The result is the selected row first, even if
     * deleted, followed by up to limit - 1 earlier rows, newest first. Notification, deleted and
     * status "N" rows are skipped. For example, limit 5 gives the selected row plus 4.
     */
    fun getReportMessages(jid: String?, limit: Int, messageId: String?): List<Message> {
        val getselectedmessage = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(messageId)).list()
        if(getselectedmessage[0].msgTime != null){
            val messagetime = getselectedmessage[0].msgTime
            if (messagetime.isNotEmpty()){
                val message = FlyDatabase.getDaoSession().messageDao.queryBuilder().orderDesc(MessageDao.Properties.MsgTime).where(MsgType.notEq("notification")).where(IsDeleted.notEq(true)).where(MessageDao.Properties.MsgTime.lt(getselectedmessage[0].msgTime)).where(Status.notEq("N")).where(ChatUser.eq(jid)).limit(limit-1).list()
                getselectedmessage.addAll(message)
            }
        }
        return getselectedmessage
    }
    fun getRequiredMessage(jid: String?, messageType: String?): List<Message> {
        val message = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(jid))
            .where(MsgType.eq(messageType)).where(IsDeleted.notEq(true)).orderDesc(MessageDao.Properties.MsgTime)
            .list()
        return message
    }

    fun getSentMessagesAfter(toUser: String?, time: String?): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().orderAsc(MessageDao.Properties.MsgTime).where(IsDeleted.eq(false))
            .where(IsSender.eq(true)).where(MessageDao.Properties.MsgTime.gt(time)).where(ChatUser.eq(toUser)).list()
    }

    fun getTextLinkMessages(toUser: String?): List<Message> {
        val linkMessages = mutableListOf<Message>()
        for (message in FlyDatabase.getDaoSession().messageDao.queryBuilder().where(
            IsDeleted.eq(false)
        )
            .where(
                IsRecall.eq(false)
            )
            .where(Status.notEq("N"))
            .where(ChatUser.eq(toUser))
            .orderDesc(
                MessageDao.Properties.MsgTime
            ).list()
        ) {
            val messageDetail = message.msgBody
            if (messageDetail?.messageType != null) {
                val messageType = messageDetail.messageType
                if (DatabaseUtils.isMessageContainLink(messageType, messageDetail)) linkMessages.add(message)
            }
        }
        return linkMessages
    }

    fun getTopicIdBasedInitialMessagesForUser(toUser: String, limit: Int, orderAsc: Boolean, topicId: String?): List<Message> {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser)).where(MessageDao.Properties.TopicId.eq(topicId))
        return if (orderAsc) {
            query.orderAsc(MessageDao.Properties.MsgTime).limit(limit).list()
        } else {
            query.orderDesc(MessageDao.Properties.MsgTime).limit(limit).list().reversed()
        }
    }

    /**
     * Rows with an empty TopicId are excluded, so an empty topicId matches nothing.
     */
    fun getTopicIdBasedMessageIncludingDeleted(messageId: String?, topicId: String?): Message? {
        val chatMessage = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(messageId)).where(MessageDao.Properties.TopicId.notEq("")).where(MessageDao.Properties.TopicId.eq(topicId)).list()
        if (chatMessage != null && !chatMessage.isEmpty()) {
            return chatMessage[0]
        }
        return null
    }


    /**
     * An empty topicId matches nothing, for the same reason.
     */
    fun getTopicIdBasedMessagesForUser(toUser: String?, topicId: String?): List<Message> {
        return FlyDatabase.getDaoSession().messageDao.queryBuilder().where(IsDeleted.eq(false)).orderAsc(MessageDao.Properties.MsgTime).where(MessageDao.Properties.TopicId.notEq("")).where(MessageDao.Properties.TopicId.eq(topicId)).where(ChatUser.eq(toUser)).list()
    }

    /**
     * The anchor is looked up without the topic filter, so a message from any topic supplies the
     * time.
     */
    fun getTopicIdBasedMessagesForUserByMessage(toUser: String, msgId: String, inclusive: Boolean, limit: Int, orderAsc: Boolean, topicId: String?): List<Message> {
        val message = getMessage(msgId)
        return if (message != null) {
            val msgTime = message.msgTime
            getTopicIdBasedMessagesForUserByTime(toUser, msgTime, inclusive, limit, orderAsc, topicId)
        } else {
            getTopicIdBasedInitialMessagesForUser(toUser, limit, orderAsc, topicId)
        }
    }

    fun getTopicIdBasedMessagesForUserByTime(toUser: String, msgTime: String, inclusive: Boolean, limit: Int, orderAsc: Boolean, topicId: String?): List<Message> {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser)).where(MessageDao.Properties.TopicId.eq(topicId))
        return if (orderAsc) {
            if (inclusive) {
                query.where(query.or(MessageDao.Properties.MsgTime.eq(msgTime), MessageDao.Properties.MsgTime.gt(msgTime)))
            } else {
                query.where(MessageDao.Properties.MsgTime.gt(msgTime))
            }
            query.orderAsc(MessageDao.Properties.MsgTime).limit(limit).list()
        } else {
            if (inclusive) {
                query.where(query.or(MessageDao.Properties.MsgTime.eq(msgTime), MessageDao.Properties.MsgTime.lt(msgTime)))
            } else {
                query.where(MessageDao.Properties.MsgTime.lt(msgTime))
            }
            query.orderDesc(MessageDao.Properties.MsgTime).limit(limit).list().reversed()
        }
    }

    /**
     * Both branches query ascending; with orderAsc false the rows are just reversed to
     * newest-first. There is no unread-separator handling as in getNextMessagesForUserByTime.
     */
    fun getTopicIdBasedNextMessagesForUserByTime(toUser: String, msgTime: String, limit: Int, orderAsc: Boolean, topicId: String?): List<Message> {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser)).where(MessageDao.Properties.TopicId.eq(topicId))
        return if (orderAsc) {
            query.where(MessageDao.Properties.MsgTime.gt(msgTime))
            query.orderAsc(MessageDao.Properties.MsgTime).limit(limit).list()
        } else {
            query.where(MessageDao.Properties.MsgTime.gt(msgTime))
            query.orderAsc(MessageDao.Properties.MsgTime).limit(limit).list().reversed()
        }
    }

    /**
     * Both branches return newest-first. orderAsc takes the earliest limit rows before msgTime,
     * and the other branch takes the latest.
     */
    fun getTopicIdBasedPreviousMessagesForUserByTime(
        toUser: String,
        msgTime: String,
        limit: Int,
        orderAsc: Boolean,
        topicId: String?
    ): List<Message> {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser)).where(MessageDao.Properties.TopicId.eq(topicId))
        return if (orderAsc) {
            query.where(MessageDao.Properties.MsgTime.lt(msgTime))
            query.orderAsc(MessageDao.Properties.MsgTime).limit(limit).list().reversed()
        } else {
            query.where(MessageDao.Properties.MsgTime.lt(msgTime))
            query.orderDesc(MessageDao.Properties.MsgTime).limit(limit).list()
        }
    }

    /**
     * between is inclusive at both timestamps.
     */
    fun getUnSeenMessagesUsingFromTimeStampAndToTimeStamp(
        toUser: String,
        fromMessageTimeStamp: String,
        toMessageTimeStamp: String
    ): List<Message> {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder()
        return query.where(
            query.or(
                Status.eq("D"),
                Status.eq("A")
            ),
            IsSender.eq(false), ChatUser.eq(toUser),
            MessageDao.Properties.MsgTime.between(fromMessageTimeStamp, toMessageTimeStamp)
        ).where(IsDeleted.notEq(true)).orderAsc(MessageDao.Properties.MsgTime).list()

    }

    fun getUnSeenSentMessages(toUser: String?): List<Message> {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder()
        return query.where(
            query.or(Status.eq("D"), Status.eq("A")),
            IsSender.eq(false), ChatUser.eq(toUser)
        ).where(IsDeleted.notEq(true)).orderAsc(MessageDao.Properties.MsgTime).list()
    }

    fun getUnseenMessages(chatJid: String?): List<Message> {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder()
        return query.where(ChatUser.eq(chatJid))
            .where(
                query.or(Status.eq("D"), Status.eq("A")),
                IsSender.eq(
                    false
                )
            )
            .where(IsDeleted.notEq(true)).orderAsc(MessageDao.Properties.MsgTime).list()
    }

    /**
     * Removes rows physically rather than flagging them. Entities already cached in the session
     * stay attached.
     */
    fun hardDeleteMessagesOfUser(jId: String?) {
        FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(jId)).buildDelete()?.executeDeleteWithoutDetachingEntities()
    }

    fun hasFavoriteMessages(chatJid: String?): Boolean {
        val chatFavoriteMessageList =
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
                ChatUser.eq(chatJid),
                MessageDao.Properties.IsFavourite.eq(true),
                IsDeleted.eq(
                    false
                )
            ).list()
        return chatFavoriteMessageList.isNotEmpty()
    }

    /**
     * Ordering does not affect count, so both branches return the same number. Notification rows
     * are counted, unlike in hasPreviousMessages.
     */
    fun hasNextMessages(toUser: String, msgTime: String, orderAsc: Boolean): Long {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser))
        return if (orderAsc) {
            query.where(MessageDao.Properties.MsgTime.gt(msgTime)).orderAsc(MessageDao.Properties.MsgTime).where(
                IsDeleted.eq(false)
            ).count()
        } else {
            query.where(MessageDao.Properties.MsgTime.gt(msgTime)).orderDesc(MessageDao.Properties.MsgTime).where(
                IsDeleted.eq(false)
            ).count()
        }
    }

    fun hasNextMessagesByTopicId(toUser: String, msgTime: String, orderAsc: Boolean, topicId: String?): Long {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser)).where(MessageDao.Properties.TopicId.eq(topicId))
        return if (orderAsc) {
            query.where(MessageDao.Properties.MsgTime.gt(msgTime)).orderAsc(MessageDao.Properties.MsgTime).where(
                IsDeleted.eq(false)
            ).count()
        } else {
            query.where(MessageDao.Properties.MsgTime.gt(msgTime)).orderDesc(MessageDao.Properties.MsgTime).where(
                IsDeleted.eq(false)
            ).count()
        }
    }

    /**
     * Notification rows, such as the unread separator, are not counted.
     */
    fun hasPreviousMessages(toUser: String, msgTime: String, orderAsc: Boolean): Long {
        val query = FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser)).where(MsgType.notEq("notification"))
        return if (orderAsc) {
            query.where(MessageDao.Properties.MsgTime.lt(msgTime)).orderDesc(MessageDao.Properties.MsgTime).where(
                IsDeleted.eq(false)
            ).count()
        } else {
            query.where(MessageDao.Properties.MsgTime.lt(msgTime)).orderAsc(MessageDao.Properties.MsgTime).where(
                IsDeleted.eq(false)
            ).count()
        }
    }

    fun hasPreviousMessagesByTopicId(toUser: String, msgTime: String, orderAsc: Boolean, topicId: String?): Long {
        val query =
            FlyDatabase.getDaoSession().messageDao.queryBuilder().where(ChatUser.eq(toUser))
                .where(MsgType.notEq("notification"))
                .where(MessageDao.Properties.TopicId.eq(topicId))
        return if (orderAsc) {
            query.where(MessageDao.Properties.MsgTime.lt(msgTime))
                .orderDesc(MessageDao.Properties.MsgTime).where(IsDeleted.eq(false)).count()
        } else {
            query.where(MessageDao.Properties.MsgTime.lt(msgTime)).orderAsc(MessageDao.Properties.MsgTime).where(IsDeleted.eq(false)).count()

        }
    }

    @Synchronized
    fun insertChatSummaryMessageSeparator(chatJid: String, chatSummaryText: String) {
        LogMessage.d("TAG", "#chatsummary insertChatSummaryMessageSeparator  chatJid: $chatJid ")
        LogMessage.d("TAG", "#chatsummary insertChatSummaryMessageSeparator  chatSummaryText: $chatSummaryText ")
        val chatSummarySeparatorMessageId = "CS".plus(chatJid);
        val unReadSeparatorMessageId = "M".plus(chatJid);
        val unReadSeparatorMessage = FlyDatabaseManager.MESSAGE.getMessage(unReadSeparatorMessageId)
        var msgTime: String? = unReadSeparatorMessage!!.msgTime
        LogMessage.d(
            "TAG", "#chatsummary insertChatSummaryMessageSeparator" +
                    "  unReadSeparatorMessageId: $unReadSeparatorMessageId "
        )
        LogMessage.d(
            "TAG", "#chatsummary insertChatSummaryMessageSeparator" +
                    "  unReadSeparatorMessageId msgTime: $msgTime "
        )
        if (FlyDatabaseManager.MESSAGE.getMessage(chatSummarySeparatorMessageId) != null) {
            val message = FlyDatabaseManager.MESSAGE.getMessage(chatSummarySeparatorMessageId)
            val messageDetail = message!!.msgBody
            message.msgTime = ((msgTime!!.toLong() + 10).toString())
            messageDetail.message = chatSummaryText
            messageDetail.messageType = "chat_summary"
            message.msgBody = messageDetail
            message.msgType = "chat_summary"
            FlyDatabaseManager.MESSAGE.updateMessage(message)
        } else {
            val message = Message()
            message.chatUser = chatJid
            message.mid = chatSummarySeparatorMessageId
            message.msgTime = ((msgTime!!.toLong() + 10).toString())
            val messageDetail = MessageDetail(chatSummarySeparatorMessageId)
            messageDetail.message = chatSummaryText
            messageDetail.messageType = "chat_summary"
            message.msgBody = messageDetail
            message.msgType = "chat_summary"
            FlyDatabaseManager.MESSAGE.insertMessage(message)
        }

    }

    /**
     * Compares against the oldest non-deleted row of the group and inserts only when its text
     * differs. A null groupId throws at !!.
     */
    fun insertGroupCreatedInfo(groupId: String?, notificationMessage: String, msgTime: String?) {
        val groupInfoMessage = FlyDatabaseManager.MESSAGE.getMessagesForUser(groupId)
        if (groupInfoMessage.isNotEmpty()) {
            val notificationMessageBody = groupInfoMessage[0].msgBody.message
            if (notificationMessageBody != notificationMessage) {
                FlyDatabaseManager.MESSAGE.insertMessage(DatabaseUtils.getNotificationMessage(groupId!!, notificationMessage, msgTime))
            }
        } else {
            FlyDatabaseManager.MESSAGE.insertMessage(DatabaseUtils.getNotificationMessage(groupId!!, notificationMessage, msgTime))
        }
    }

    /**
     * Unlike insertMessage, there is no existence check and no flag reset. An insert failure is
     * only logged, and the detail row written before it stays.
     */
    fun insertLastMessage(message: Message) {
        val messageBody = message.msgBody
        FlyDatabaseManager.MESSAGE_DETAIL.insertMessageDetail(messageBody)
        try {
            FlyDatabase.getDaoSession().insert(message)
        } catch (e: Exception) {
            LogMessage.e(FlyExtensions.getTAG(this), e)
        }
    }

    /**
     * The detail is always written, but the message row is inserted only when its mid is absent,
     * so an existing row is left untouched. New rows get isDeleted and recall forced to false on
     * the passed object.
     */
    fun insertMessage(message: Message) {
        LogMessage.d(FlyExtensions.getTAG(this), "#groupCreate insert messageid-->" + message.mid + " message type::-->" + message.msgType + "::message--->" + message.msgBody?.message + "::message time::" + message.msgTime)
        FlyDatabaseManager.MESSAGE_DETAIL.insertMessageDetail(message.msgBody)
        val getchatmesssage = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(message.mid)).list()
        if (getchatmesssage.isNullOrEmpty()) {
            message.isDeleted = false
            message.recall = false
            try {
                FlyDatabase.getDaoSession().insert(message)
            } catch (e: Exception) {
                LogMessage.e(FlyExtensions.getTAG(this), e)
            }
        }
    }

    /**
     * Each table is written in its own transaction, with the message row last. A failure part-way
     * leaves the earlier rows in place.
     */
    fun insertMessages(
        messages: Message?,
        messageDetails: MessageDetail?,
        medias: MediaDetail?,
        locations: LocationMessage?,
        contacts: ContactMessage?,
        meet: MeetingMessage?,
        statues: List<MsgStatus>
    ) {
        messageDetails?.let { FlyDatabase.getDaoSession().messageDetailDao.insertOrReplaceInTx(messageDetails) }
        medias?.let { FlyDatabase.getDaoSession().mediaDetailDao.insertOrReplaceInTx(medias) }
        locations?.let { FlyDatabase.getDaoSession().locationMessageDao.insertOrReplaceInTx(locations) }
        contacts?.let { FlyDatabase.getDaoSession().contactMessageDao.insertOrReplaceInTx(contacts) }
        meet?.let { FlyDatabase.getDaoSession().meetingMessageDao.insertOrReplaceInTx(meet) }
        FlyDatabase.getDaoSession().msgStatusDao.insertOrReplaceInTx(statues)
        messages?.let { FlyDatabase.getDaoSession().messageDao.insertOrReplaceInTx(messages) }
    }

    /**
     * Keeps one unread separator row per chat, with mid "M" plus the chat jid. Its text must begin
     * with the unread count followed by whitespace, because an existing separator is updated by
     * parsing that first token back into an Int. Any other text makes Integer.valueOf throw
     * NumberFormatException.
     */
    @Synchronized
    fun insertUnreadMessageSeparator(context: Context, chatJid: String, msgTime: String, newUnreadCount: Int, messageId: String) {
        var newCount = newUnreadCount
        val separatorMessageId = "M".plus(chatJid)
        if (FlyDatabaseManager.MESSAGE.getMessage(separatorMessageId) != null) {
            LogMessage.d(FlyExtensions.getTAG(this), "#chat  insertUnreadMessageSeparator separatorMessageId present!!")
            val oldUnreadMessage = FlyDatabaseManager.MESSAGE.getMessage(separatorMessageId)
            val messageBodyObj = oldUnreadMessage!!.msgBody
            val separatorMessage = messageBodyObj.message
            // the separator text starts with the unread count
            val pattern: Pattern = Pattern.compile("\\s")
            val items: List<String> = separatorMessage.split(pattern)
            var newMessageCount = items.toTypedArray()[0]
            var unreadMessageCount: Int = Integer.valueOf(newMessageCount)
            unreadMessageCount = unreadMessageCount + newCount
            // The separator sits 100 before the incoming message and only ever moves earlier. For
            // example, with an existing separator at 4900 and a new message at 5200, the candidate
            // is 5100, so the time stays 4900 while a count of 3 plus 2 becomes 5.
            val unreadMessageTime: Long = (msgTime.toLong() - 100)
            if (oldUnreadMessage.msgTime == null || oldUnreadMessage.msgTime.isEmpty()) {
                oldUnreadMessage.msgTime = (unreadMessageTime.toString())
            } else if (unreadMessageTime < oldUnreadMessage.msgTime.toLong()) {
                oldUnreadMessage.msgTime = (unreadMessageTime.toString())
            }
            messageBodyObj.message = (unreadMessageCount.toString() + " " + context.resources.getString(R.string.fly_unread_messages))
            messageBodyObj.messageType = "notification"
            oldUnreadMessage.msgBody = messageBodyObj
            oldUnreadMessage.msgType = "notification"
            LogMessage.e(FlyExtensions.getTAG(this), "#chat new msg unread separatorMessageId present-->" + messageBodyObj.message)
            FlyDatabaseManager.MESSAGE.updateMessage(oldUnreadMessage)
        } else {
            LogMessage.d(FlyExtensions.getTAG(this), "#chat  insertUnreadMessageSeparator separatorMessageId not present!!")
            val message = Message()
            message.chatUser = chatJid
            message.mid = separatorMessageId;

            //reuse the position of the unread message already tracked by the recent chat
            val recentChatObj = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatJid)
            // When the recent chat already tracks an unread message, the new separator is placed
            // 100 before that message rather than before msgTime, and the recent chat's count is
            // added to newCount. The tracked message must still exist and not be deleted, or the
            // !! on its msgTime throws.
            if (recentChatObj != null && recentChatObj.unReadCount != 0 && recentChatObj.unreadMessageId != null) {
                val chatMessageUnreadMessageObj = FlyDatabaseManager.MESSAGE.getMessage(recentChatObj.unreadMessageId)
                val chatMessageUnreadMessageTime = chatMessageUnreadMessageObj?.msgTime
                message.msgTime = ((chatMessageUnreadMessageTime!!.toLong() - 100).toString())
                newCount = newCount + recentChatObj.unReadCount
            } else if (recentChatObj != null) {
                // Without a tracked unread message, the incoming messageId becomes the recent
                // chat's unread anchor. Later calls then take the branch above.
                recentChatObj.unreadMessageId = messageId
                FlyDatabaseManager.RECENT_CHAT.updateRecentChat(recentChatObj)
                message.msgTime = ((msgTime.toLong() - 100).toString())
            } else {
                message.msgTime = ((msgTime.toLong() - 100).toString())
            }

            val messageDetail = MessageDetail(separatorMessageId)
            messageDetail.message = newCount.toString() + " " +
                    context.resources.getString(R.string.fly_unread_message)
            messageDetail.messageType = "notification"
            message.msgBody = messageDetail
            message.msgType = "notification"
            LogMessage.e(FlyExtensions.getTAG(this), "#chat new msg unread separatorMessageId not present-->" + messageDetail.message)
            FlyDatabaseManager.MESSAGE.insertMessage(message)
        }

    }

    /**
     * Unlike insertUnreadMessageSeparator, an existing separator keeps its text, so newUnreadCount
     * is used only when a new row is created. The existing msgTime must be a numeric string; there
     * is no empty check here, so an empty time makes toLong throw.
     */
    @Synchronized
    fun insertUnreadMessageSeparatorFromServer(context: Context, chatJid: String, msgTime: String, newUnreadCount: Int) {
        val separatorMessageId = "M".plus(chatJid)
        if (FlyDatabaseManager.MESSAGE.getMessage(separatorMessageId) != null) {
            LogMessage.d(FlyExtensions.getTAG(this), "#chat  insertUnreadMessageSeparator separatorMessageId present!!")
            val oldUnreadMessage = FlyDatabaseManager.MESSAGE.getMessage(separatorMessageId)
            val messageBody = oldUnreadMessage!!.msgBody
            val unreadMessageTime: Long = (msgTime.toLong() - 100)
            if (unreadMessageTime < oldUnreadMessage.msgTime.toLong()) {
                oldUnreadMessage.msgTime = (unreadMessageTime.toString())
            }
            messageBody.messageType = "notification"
            oldUnreadMessage.msgBody = messageBody
            oldUnreadMessage.msgType = "notification"
            FlyDatabaseManager.MESSAGE.updateMessage(oldUnreadMessage)
        } else {
            LogMessage.d(FlyExtensions.getTAG(this), "#chat  insertUnreadMessageSeparator separatorMessageId not present!!")
            val message = Message()
            message.chatUser = chatJid
            message.mid = separatorMessageId
            message.msgTime = ((msgTime.toLong() - 100).toString())
            val messageDetail = MessageDetail(separatorMessageId)
            messageDetail.message = newUnreadCount.toString() + " " + context.resources.getString(R.string.fly_unread_message)
            messageDetail.messageType = "notification"
            message.msgBody = messageDetail
            message.msgType = "notification"
            LogMessage.e(FlyExtensions.getTAG(this), "#chat new msg unread separatorMessageId not present-->" + messageDetail.message)
            FlyDatabaseManager.MESSAGE.insertMessage(message)
        }

    }

    /**
     * Returns null for a null jid. Otherwise it returns the rows, deleted ones included, possibly
     * as an empty list.
     */
    fun isJidExist(jid: String?): List<Message>? {
        return if (jid != null) {
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(ChatUser.eq(jid)).list()
        } else {
            null
        }
    }

    fun isMessageExist(messageId: String?): Boolean {
        val messageList =
            messageId?.let {
                FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(messageId)).where(
                    IsDeleted.notEq(true)
                ).list()
            }
        return !messageList.isNullOrEmpty()
    }

    fun isMessageExistWithDeleteIncluded(messageId: String?): Boolean {
        val messageList =
            messageId?.let {
                FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(MessageDao.Properties.Mid.eq(messageId)).list()
            }
        return !messageList.isNullOrEmpty()
    }

    /**
     * Returns true only when every id matches a row that is sent by us, not broadcast, not
     * recalled, not status "N", and newer than the cutoff. Duplicate ids make the sizes differ, so
     * the result is false. An empty list also returns false.
     */
    fun isMessageRecall(messageIdList: List<String>): Boolean {
        val messageList = if (messageIdList.isNotEmpty()) {
            val recallTime =
                SharedPreferenceManager.instance.getString(
                    "recallTime"
                ).toInt()
            // recallTime is read as seconds; the product is Int arithmetic, so it must stay under
            // 2,147,483 seconds. The cutoff is (now in ms minus window) times 1000. For example,
            // recallTime "60" with now 1,000,000 gives (1,000,000 - 60,000) * 1000 = 940,000,000,
            // and MsgTime is compared against that value.
            val time = recallTime * 1000
            val recallTimeout = (System.currentTimeMillis() - time) * 1000
            FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
                MessageDao.Properties.Mid.`in`(messageIdList)
            )
                .where(IsSender.eq(true))
                .where(ChatType.notEq("broadcast"))
                .where(IsRecall.eq(false))
                .where(Status.notEq("N"))
                .where(MessageDao.Properties.MsgTime.ge(recallTimeout)).list()
        } else {
            null
        }
        return !messageList.isNullOrEmpty() && messageIdList.size == messageList.size
    }

    fun unFavouriteAllFavouriteMessages() {
        val favouriteMessageList = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
            MessageDao.Properties.IsFavourite.eq(
                true
            )
        ).list()
        if (!favouriteMessageList.isNullOrEmpty()) {
            for (favouriteMessage in favouriteMessageList) {
                favouriteMessage.isFavourite = false
                FlyDatabase.getDaoSession().messageDao.update(favouriteMessage)
            }
        }
    }

    fun unFavouriteAllMessagesOfUser(jid: String?) {
        val favouriteMessageList = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
            ChatUser.eq(jid), MessageDao.Properties.IsFavourite.eq(true)
        ).list()
        if (!favouriteMessageList.isNullOrEmpty()) {
            for (favouriteMessage in favouriteMessageList) {
                favouriteMessage.isFavourite = false
                FlyDatabase.getDaoSession().messageDao.update(favouriteMessage)
            }
        }
    }

    fun unStarAllMessage() {
        val favouriteMessageList = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
           MessageDao.Properties.IsFavourite.eq(1)
        ).list()
        for (favouriteMessage in favouriteMessageList) {
            favouriteMessage.isFavourite = false
            FlyDatabase.getDaoSession().messageDao.update(favouriteMessage)
        }
    }

    /**
     * The detail row is updated after the message row, in a separate write.
     */
    fun updateMessage(message: Message) {
        FlyDatabase.getDaoSession().messageDao.update(message)
        FlyDatabaseManager.MESSAGE_DETAIL.updateMessageDetail(message.msgBody)
    }

    /**
     * Unknown ids are skipped; soft-deleted rows are updated as well.
     */
    fun updateMessageFavouriteOrUnFavouriteStatus(messageIds: MutableList<String>, isFavourite: Boolean) {
        for (messageId in messageIds) {
            val message = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
                MessageDao.Properties.Mid.eq(messageId)
            ).list()
            if (!message.isNullOrEmpty()) {
                val favouriteMessage = message[0]
                favouriteMessage.isFavourite = isFavourite
                FlyDatabase.getDaoSession().messageDao.update(favouriteMessage)
            }
        }
    }

    /**
     * Deleted rows are updated too; an unknown id is only logged.
     */
    @Synchronized
    fun updateMessageStatus(messageId: String, msgStatus: String) {
        val message = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
            MessageDao.Properties.Mid.eq(messageId)
        ).list()
        if (!message.isNullOrEmpty()) {
            val chatMessage = message[0]
            chatMessage.status = (msgStatus)
            FlyDatabase.getDaoSession().messageDao.update(chatMessage)
            LogMessage.d(FlyExtensions.getTAG(this), "Message status updated for messageID: $messageId#msgstatus:$msgStatus#message: ${chatMessage.msgBody}")
        } else {
            LogMessage.d(FlyExtensions.getTAG(this), "Cannot update the message status. Message is not found.")
        }
    }

    /**
     * Clears the favourite flag as well, so recalled rows drop out of getFavouriteMessages.
     */
    fun updateRecallMessageContent(messageList: MutableList<String>) {
        if (!messageList.isNullOrEmpty()) {
            for (message in messageList) {
                val chatMessage = FlyDatabase.getDaoSession().queryBuilder(Message::class.java).where(
                    MessageDao.Properties.Mid.eq(message)
                ).list()

                if (!chatMessage.isNullOrEmpty()) {
                    val recalledMessage = chatMessage[0]
                    recalledMessage.recall = true
                    recalledMessage.isFavourite = false
                    FlyDatabase.getDaoSession().messageDao.update(recalledMessage)
                }
            }
        }
    }

    /**
     * Moves the separator to 100 after msgTime, not before, and replaces the count instead of
     * adding to it. For example, msgTime 5000 with count 2 gives time 5100 and text "2 ...".
     * Nothing is created when the separator row is absent.
     */
    @Synchronized
    fun updateUnreadMessageSeparator(context: Context, chatJid: String, msgTime: String, newUnreadCount: Int) {
        val separatorMessageId = "M".plus(chatJid);
        if (FlyDatabaseManager.MESSAGE.getMessage(separatorMessageId) != null) {
            val oldUnreadMessage = FlyDatabaseManager.MESSAGE.getMessage(separatorMessageId)
            val messageBody = oldUnreadMessage!!.msgBody
            val unreadMessageTime = msgTime.toLong() + 100
            oldUnreadMessage.msgTime = (unreadMessageTime.toString())
            messageBody.message = (newUnreadCount.toString() + " " + context.resources.getString(R.string.fly_unread_messages))
            messageBody.messageType = "notification"
            oldUnreadMessage.msgBody = messageBody
            oldUnreadMessage.msgType = "notification"
            FlyDatabaseManager.MESSAGE.updateMessage(oldUnreadMessage)
        } else {
            CallLogger.unReadLog("updateUnreadMessageSeparator separator is null--->")
        }
    }

    companion object {
        private const val WHERE = " where "
        private const val UPDATE = " update "
        private const val SET = " set "
        private const val AND = " and "

        private val TAG = MessageDatabaseManager::class.java.simpleName
    }
}
