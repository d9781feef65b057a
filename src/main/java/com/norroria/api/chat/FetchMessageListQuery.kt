/*
 * Pages through one chat's messages for a UI. It loads a first page, then older or newer pages
 * from the local database, and when chat history is enabled it asks the server for history before
 * reading the stored result back. The public entry points loadMessages, loadNextMessages and
 * loadPreviousMessages validate the licence, jid and limit, then pick a server or local path from
 * the chat history flags. Every page moves shared cursor fields (previous and next message ids and
 * timestamps), which later calls read to decide where the next page starts; a blank cursor makes
 * paging fall back to a first load. Pages are converted to ChatMessage models, posted to the
 * callback on the main dispatcher and appended to a running list, and the recent chat's unread
 * message id is recomputed from them.
 */
package com.norroria.api.chat

import com.norroria.FlyExtensions

import androidx.annotation.Keep

import app.broadcast.rename.FetchServerMessages
import app.broadcast.rename.MessageActionTask

import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.addMessage
import com.norroria.getString
import com.norroria.api.ChatManager
import com.norroria.api.ErrorLogger
import com.norroria.api.FlyCore
import com.norroria.api.FlyMessenger
import com.norroria.api.GroupManager
import com.norroria.api.contacts.ContactManager
import com.norroria.api.models.ChatMessage
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.ErrorType
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.Recent
import com.norroria.utils.Utils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap

/**
 * Keeps the paging cursor for the one chat, and the optional topic, given by
 * fetchMessageListParams. The same instance has to be reused across loadMessages and the next and
 * previous calls so that the cursor fields carry over between pages. The class is its own
 * CoroutineScope, so the launches below run on the IO dispatcher unless a main context is passed.
 */
@Keep
class FetchMessageListQuery(@JvmField val fetchMessageListParams: FetchMessageListParams) : CoroutineScope {

    /**
     * Id of the boundary message at the older end of the loaded range. It may equal the separator
     * id "M" + chatJid, which finalPrevId and getServerPreviousMessageID replace before the id is
     * sent to the server. A blank value makes loadPreviousServerMessages seed the cursors again
     * through getPrevMessageTimeStamp.
     */
    private var previousMessageID: String = ""
    /**
     * Id at the newer end of the loaded range, exposed as a plain field for Java callers. A blank
     * value makes loadNextServerMessages fall back to loadInitialMessage, and
     * getNextUnreadMessageId returns this id when no unread id applies.
     */
    @JvmField
    var nextMessageID: String = ""
    /**
     * msgTime of the previous boundary message. The queries for older messages compare against
     * this string. It stays empty until a page or one of the initial-availability checks sets it.
     */
    private var previousMessageTimeStamp = ""
    /**
     * msgTime of the newer boundary message, used by getNextMessagesFromDB and by the has-next
     * checks. An empty value makes hasNextMessages test the initial page instead, and makes
     * loadLocalNextMessages reload the first page.
     */
    private var nextMessageTimeStamp = ""
    /**
     * Previous boundary id with the separator stepped over. When the boundary row is the
     * separator, this holds the neighbouring message id; otherwise it copies previousMessageID.
     * finalPrevId returns it in place of the separator.
     */
    private var previousMessageIDWithoutSeparator = ""
    /**
     * msgTime of previousMessageIDWithoutSeparator. It is updated only when that message is found
     * in the database, deleted rows included.
     */
    private var previousMessageTimeStampWithoutSeparator = ""
    /**
     * Set before each load. It is cleared on the main dispatcher in sendCallBackToUI, or by a
     * server error callback, and is read through isFetchingInProgress.
     */
    private var fetchingInProgress = false
    val SDK_DATA = "data"
    /**
     * Every non-empty page posted to the UI is appended here, in posting order, and the list is
     * not cleared anywhere in this class. lastPageFetched compares its size against the roster's
     * total record count.
     */
    private val currentMessageList: ArrayList<ChatMessage> = ArrayList()

    /**
     * Each read of this property builds a fresh Job together with Dispatchers.IO, so every launch
     * gets its own parent job rather than sharing one.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()


    /**
     * Server path of the first load. It computes the start message id, the direction and the
     * server unread count. It then serves the page from the database when
     * isInitialMessageAvailableFromDB approves; otherwise it hands all of these values to
     * FetchServerMessages.
     */
    private fun checkAndFetchMessagesFromServer(flyCallback: FlyCallback) {
        LogMessage.d("TAG", "#chat #fetchmsg checkAndFetchMessagesFromServer")
        val participantJID = getParticipantID(fetchMessageListParams)
        // Reads the recent chat row and the message table; getDirectionAndMessageId explains how
        // the three parts are picked.
        val directionAndMessageId: Triple<String, String, Int> = getDirectionAndMessageId(fetchMessageListParams)
        val messageId = directionAndMessageId.first
        val chatType = getChatType(fetchMessageListParams.chatJid)
        val direction = directionAndMessageId.second
        val serverUnreadCount = directionAndMessageId.third
        LogMessage.d(
            "LOADMESSAGE",
            "FETCH MESSAGE PARAMS: " + Utils.getGSONInstance()
                .toJson(fetchMessageListParams) + "----final Mid: " + messageId
        )
        // Marked before either branch is taken. On the database branch, sendCallBackToUI clears it
        // again.
        setFetchingProgress(true)

        // This check also sets nextMessageTimeStamp or previousMessageTimeStamp as a side effect,
        // so the cursor can change even when the server branch is taken.
        if (isInitialMessageAvailableFromDB(fetchMessageListParams)) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg isInitialMessageAvailableFromDB Available from Local DB.. so returning to ui"
            )
            loadInitialMessage(flyCallback, messageId)
        } else {
            // The server fetch runs on the IO dispatcher, and FetchServerMessages receives this
            // query object together with the computed values.
            launch(Dispatchers.IO) {
                FetchServerMessages(this@FetchMessageListQuery, participantJID, messageId,
                    chatType, direction, flyCallback, serverUnreadCount).invoke()
            }
        }
    }

    /**
     * Returns previousMessageID unless it is the separator id, in which case it returns the
     * neighbouring id saved by setPreviousMessageIdAndTimeStamp. Example: for chatJid "a@b" and
     * previousMessageID "Ma@b", the result is previousMessageIDWithoutSeparator; for "m7" it is
     * "m7".
     */
    private fun finalPrevId(): String {
        val chatJid = fetchMessageListParams.chatJid
        val prevId = previousMessageID
        val separatorid = "M$chatJid"
        return if (prevId == separatorid){
            LogMessage.d(
                "LOADMESSAGE",
                "Since prev id is same as separator id, so pass prev id without separator id->" + previousMessageIDWithoutSeparator
            )
            previousMessageIDWithoutSeparator
        } else
            prevId
    }

    /**
     * A jid accepted by GroupManager.isValidGroupJid is sent as "groupchat", and every other jid
     * as "singlechat".
     */
    private fun getChatType(chatJid: String): String {
        var chatType = "singlechat"
        if (GroupManager.isValidGroupJid(chatJid))
            chatType = "groupchat"
        return chatType
    }

    /**
     * Returns the message id to start from, the fetch direction ("forward" from an unread message,
     * otherwise "backward") and the server unread message count of the chat.
     */
    private fun getDirectionAndMessageId(fetchMessageListParams: FetchMessageListParams): Triple<String, String, Int> {
        // With a topic id, the start id comes from getMessageIdByTopicId. Otherwise getMessageId
        // falls back to the chat's unread id when the requested id is not stored.
        val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(fetchMessageListParams.chatJid)
        val initialUnreadId:String
        if (fetchMessageListParams.topicId.isNotEmpty()){
            initialUnreadId = getMessageIdByTopicId(fetchMessageListParams)
        }else{
            initialUnreadId = getMessageId(fetchMessageListParams, recentChat?.unreadMessageId)
        }
        // The direction is forward only when the chat has a non-empty unread id and either no
        // message id was requested or the chosen start id is that unread id. Example: messageId ""
        // with unread id "u1" gives forward. A stored messageId "m5" with unread id "u1" keeps
        // start id "m5" and gives backward.
        var direction = "backward"
        if (fetchMessageListParams.messageId.isEmpty() || initialUnreadId == recentChat?.unreadMessageId) {
            if (!recentChat?.unreadMessageId.isNullOrEmpty())
                direction = "forward"
        }
        // The server unread count defaults to 0 when the chat has no recent chat row.
        return Triple(initialUnreadId, direction, recentChat?.serverUnreadMessageCount ?: 0)
    }

    /**
     * Main dispatcher with a fresh Job. Only sendCallBackToUI uses it, to deliver callbacks on the
     * main thread.
     */
    private fun getMainThread(): CoroutineContext {
        return Dispatchers.Main + Job()
    }

    /**
     * Loads up to limit messages from the unread point of the chat. Both branches run
     * getNextMessagesForUserByUnreadMessageID with the same chat, limit and order, and only the
     * anchor id differs. Any change to the query arguments has to be made in both branches.
     */
    private fun getMessageByUnreadMessageId(
        fetchMessageListParams: FetchMessageListParams,
        unreadMessageId: String
    ): List<Message> {
        /**
         * Note: when the unread separator message of the chat exists,
         * the messages next to the separator are loaded instead of the given unread message id
         */

        var unreadMsgId = "M" + fetchMessageListParams.chatJid

        val defaultUnreadMessageId = unreadMsgId

        var nextMessages: List<Message>

        LogMessage.d(
            "TAG",
            "#chat #fetchmsg getMessageByUnreadMessageId called defaultUnreadMessageId: "
                    + defaultUnreadMessageId + " unreadMessageId: " + unreadMessageId
        )

        if(FlyDatabaseManager.MESSAGE.isMessageExist(unreadMsgId)){
            unreadMsgId = defaultUnreadMessageId

            LogMessage.d(
                "TAG", "#chat #fetchmsg getMessageByUnreadMessageId " +
                        "defaultUnreadMessageId: $unreadMsgId using NextMessage getting.."
            )

            nextMessages = FlyDatabaseManager.MESSAGE.getNextMessagesForUserByUnreadMessageID(
                fetchMessageListParams.chatJid, unreadMsgId, fetchMessageListParams.limit,
                fetchMessageListParams.ascendingOrder
            )
        }else{
            // Without a separator row, the caller's id becomes the anchor. That id comes from
            // getDirectionAndMessageId and can be "" when the chat has no messages.
            unreadMsgId = unreadMessageId

            LogMessage.d(
                "TAG", "#chat #fetchmsg getMessageByUnreadMessageId " +
                        "unreadMessageId: $unreadMsgId using NextMessage getting.."
            )

            nextMessages = FlyDatabaseManager.MESSAGE.getNextMessagesForUserByUnreadMessageID(
                fetchMessageListParams.chatJid, unreadMsgId, fetchMessageListParams.limit,
                fetchMessageListParams.ascendingOrder
            )
        }

        return nextMessages
    }

    /**
     * Picks the id a page is anchored on. A stored requested id is kept unless its type is
     * "notification", in which case the chat's latest non-notification message is used. An unknown
     * or empty requested id falls back to the given unread id, then to the chat's latest message
     * id, and finally to "" when the chat has no messages.
     */
    private fun getMessageId(
        fetchMessageListParams: FetchMessageListParams,
        unreadMessageId: String? = null
    ): String {
        var messageId = fetchMessageListParams.messageId
        val message = FlyDatabaseManager.MESSAGE.getMessage(fetchMessageListParams.messageId)
        if (message == null) {
            if (unreadMessageId.isNullOrEmpty()) { //getting the last message key
                val lastMessage =
                    FlyDatabaseManager.MESSAGE.getLastMessage(fetchMessageListParams.chatJid)
                messageId = lastMessage?.mid ?: ""
            } else
                messageId = unreadMessageId
        }
        else {
            // If the chat has no non-notification message, the null assertion throws inside this
            // try. The exception is logged and the notification's own id is returned.
            try {
                val messageType = message.msgType
                if (messageType == "notification") {
                    val lastMessage =
                        FlyDatabaseManager.MESSAGE.getLastMessageExcludingNotificationType(
                            fetchMessageListParams.chatJid
                        )
                    messageId = lastMessage!!.mid

                }
            }catch (e: Exception) {
                LogMessage.e(TAG, e.toString())
            }
        }
        return messageId
    }

    /**
     * Topic version of getMessageId without an unread fallback. An unknown id falls back to the
     * topic's latest message, or to "" when the topic has none. A notification falls back to the
     * topic's latest non-notification message.
     */
    private fun getMessageIdByTopicId(fetchMessageListParams: FetchMessageListParams): String {
        var messageId = fetchMessageListParams.messageId
        val message = FlyDatabaseManager.MESSAGE.getMessageByTopicId(fetchMessageListParams.messageId, fetchMessageListParams.topicId)
        if (message == null) {
            val lastMessage =
                FlyDatabaseManager.MESSAGE.getLastMessageByTopicId(
                    fetchMessageListParams.chatJid,
                    fetchMessageListParams.topicId
                )
            messageId = lastMessage?.mid ?: ""
        }
        else {
            val messageType = message.msgType
            if (messageType == "notification") {
                val lastMessage =
                    FlyDatabaseManager.MESSAGE.getLastMessageExcludingNotificationTypeByTopicId(
                        fetchMessageListParams.chatJid,
                        fetchMessageListParams.topicId
                    )
                messageId = lastMessage!!.mid
            }
        }
        return messageId
    }

    /**
     * Returns the stored msgType of messageId, or "" when the message is not in the database.
     * localDbMessageList treats "" as meaning there is no unread anchor.
     */
    private fun getMessageType(messageId: String): String {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg getMessageType"
        )

        var messageType = ""
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
        if (message != null){
            messageType = message.msgType
        }
        return messageType
    }

    /**
     * Chooses the anchor by priority: a non-blank messageTime first, then a non-blank messageId,
     * and otherwise the chat's initial page. The inclusive, limit and ascendingOrder values pass
     * through unchanged. Example: params that carry both a time and an id are queried by time, and
     * the id is ignored.
     */
    private fun getMessagesFromDB(fetchMessageListParams: FetchMessageListParams): List<Message> {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg getMessagesFromDB with fetchMessageListParams: $fetchMessageListParams"
        )

        if (fetchMessageListParams.messageTime.isNotBlank()) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg getMessagesForUserByTime"
            )
            return FlyDatabaseManager.MESSAGE.getMessagesForUserByTime(
                fetchMessageListParams.chatJid,
                fetchMessageListParams.messageTime,
                fetchMessageListParams.inclusive,
                fetchMessageListParams.limit,
                fetchMessageListParams.ascendingOrder
            )
        } else if (fetchMessageListParams.messageId.isNotBlank()) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg getMessagesForUserByMessage"
            )
            return FlyDatabaseManager.MESSAGE.getMessagesForUserByMessage(
                fetchMessageListParams.chatJid,
                fetchMessageListParams.messageId,
                fetchMessageListParams.inclusive,
                fetchMessageListParams.limit,
                fetchMessageListParams.ascendingOrder
            )
        } else {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg getInitialMessagesForUser"
            )
            return FlyDatabaseManager.MESSAGE.getInitialMessagesForUser(
                fetchMessageListParams.chatJid,
                fetchMessageListParams.limit,
                fetchMessageListParams.ascendingOrder
            )
        }
    }

    /**
     * Follows the same priority as getMessagesFromDB (time, then message id, then initial page),
     * restricted to the topicId in the params.
     */
    private fun getMessagesFromDBbyTopicId(fetchMessageListParams: FetchMessageListParams): List<Message>{
        return if (fetchMessageListParams.messageTime.isNotBlank()) {
            FlyDatabaseManager.MESSAGE.getTopicIdBasedMessagesForUserByTime(
                fetchMessageListParams.chatJid,
                fetchMessageListParams.messageTime, fetchMessageListParams.inclusive,
                fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
            )
        } else if (fetchMessageListParams.messageId.isNotBlank()) {
            FlyDatabaseManager.MESSAGE.getTopicIdBasedMessagesForUserByMessage(
                fetchMessageListParams.chatJid,
                fetchMessageListParams.messageId, fetchMessageListParams.inclusive,
                fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
            )
        } else {
            FlyDatabaseManager.MESSAGE.getTopicIdBasedInitialMessagesForUser(
                fetchMessageListParams.chatJid,
                fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
            )
        }
    }

    /**
     * Returns the id of the second row, which is the message after a leading separator. Indexing a
     * one-element list fails and is caught, so the first id is returned instead. On an empty list,
     * first() throws from inside the catch and the exception leaves this method.
     */
    private fun getNextMessageIdFromUnreadMessage(localDBMessageList: List<Message>): String {
        return try{
            localDBMessageList[1].mid
        }catch(e: ArrayIndexOutOfBoundsException){
            LogMessage.e(TAG,e.toString())
            localDBMessageList.first().mid
        }catch (e: Exception){
            LogMessage.e(TAG,e.toString())
            localDBMessageList.first().mid
        }
    }

    /**
     * Reads up to limit messages newer than nextMessageTimeStamp, topic-filtered when a topicId is
     * set, and moves the next cursor onto that page. It skips deleted rows and posts the rest. The
     * server success callback passes isComingFromServer as true, which skips the unread id
     * recomputation.
     */
    fun getNextMessagesFromDB(flyCallback: FlyCallback, isComingFromServer: Boolean = false) {
        val chatMessageList: ArrayList<ChatMessage> = ArrayList()
        LogMessage.d("Message_Pagination", "#chat #fetchmsg getNextMessagesFromDB nextMessageTimeStamp:$nextMessageTimeStamp")
        val nextValue = if(fetchMessageListParams.topicId.isNotEmpty()) FlyDatabaseManager.MESSAGE.getTopicIdBasedNextMessagesForUserByTime(
            fetchMessageListParams.chatJid,
            nextMessageTimeStamp, fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
        ) else FlyDatabaseManager.MESSAGE.getNextMessagesForUserByTime(
            fetchMessageListParams.chatJid,
            nextMessageTimeStamp, fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder
        )
        // An empty page leaves both cursors unchanged, so a repeated call asks for the same range
        // again.
        if (!nextValue.isEmpty()) {
            setPaginationMessageID(nextValue, true, false)

            // In ascending order, rows are appended in query order; otherwise each row is inserted
            // at index 0, which reverses the order. Example: query rows [a, b, c] give [a, b, c]
            // ascending and [c, b, a] descending.
            for (message in nextValue)
                if(!message.isDeleted) {
                    if (fetchMessageListParams.ascendingOrder)
                        chatMessageList.add(FlyMessenger.convertMessageToChatMessageModel(message))
                    else
                        chatMessageList.add(0, FlyMessenger.convertMessageToChatMessageModel(message))
                }
        }
        // This also runs for an empty page, which then recomputes the unread id with no reference
        // message.
        if (!isComingFromServer)
            updateUnreadMessageidFromNextMessage(nextValue)

        chatMessageList.forEach { chat ->
            LogMessage.d(
                "LOADMESSAGE",
                "getnextmessage--> Mid: " + chat.messageId +
                        "--- msgType: " + chat.messageType +
                        "--- msg: " + chat.messageTextContent + " "
            )
        }
        // The callback is sent even for an empty list. The UI then gets a success with an empty
        // data list, and the fetching flag is cleared.
        sendCallBackToUI(chatMessageList, flyCallback)
    }

    /**
     * Returns the message id the chat should scroll to: the unread message id of the chat when one is set,
     * otherwise the next message id.
     */

    fun getNextUnreadMessageId(): String {
        // An explicit messageId in the params takes priority over the stored unread id. A chat
        // opened at a given message therefore gets nextMessageID even when an unread id exists.
        val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(fetchMessageListParams.chatJid)
        return when{
            fetchMessageListParams.messageId.isNotEmpty() ->  nextMessageID
            recentChat?.unreadMessageId != null ->  recentChat.unreadMessageId
            else -> nextMessageID
        }
    }

    private fun getParticipantID(fetchMessageListParams: FetchMessageListParams): String {
        val chatJid = fetchMessageListParams.chatJid
        var participantIdOrMobileNumber = ""

        if (chatJid.contains("@")) {
            val list_of_jids = chatJid.split('@')
            if (list_of_jids.size > 1) {
                participantIdOrMobileNumber = list_of_jids[0]
            }
        }
        return participantIdOrMobileNumber
    }

    /**
     * Runs when the previous cursor is blank. It reads the chat's initial page, without topic
     * filtering, only to seed both cursors, then runs MessageActionTask on this scope. A chat with
     * no stored messages falls back to a full first load, server or local according to
     * isFetchFromServer.
     */
    private fun getPrevMessageTimeStamp(flyCallback: FlyCallback, isFetchFromServer: Boolean) {

        try {
            LogMessage.d("TAG", "#chat #fetchmsg get nextmessageTimeStamp!!")
            val initialMessagesForUser = FlyDatabaseManager.MESSAGE.getInitialMessagesForUser(
                fetchMessageListParams.chatJid,
                fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder
            )
            if (!initialMessagesForUser.isEmpty()) {
                setPaginationMessageID(initialMessagesForUser, false, false)

                launch(coroutineContext) { MessageActionTask(0, this@FetchMessageListQuery, flyCallback).run() }
            } else {
                if(isFetchFromServer)
                    loadServerMessages(flyCallback)
                else
                    loadLocalMessages(flyCallback)
            }
        } catch (e: Exception) {
            LogMessage.d(TAG, e.toString())
        }
    }

    /**
     * Reads up to limit messages older than previousMessageTimeStamp and moves the previous cursor
     * to the last row of that page. It posts the rows without deleted messages or the separator
     * row. The non-topic query also receives previousMessageID; the topic query does not.
     */
    fun getPrevMessagesFromDB(flyCallback: FlyCallback) {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg getPrevMessagesFromDB previousMessageTimeStamp: $previousMessageTimeStamp"
        )
        val chatMessageList: ArrayList<ChatMessage> = ArrayList()
        val prevValue = if(fetchMessageListParams.topicId.isNotEmpty()) FlyDatabaseManager.MESSAGE.getTopicIdBasedPreviousMessagesForUserByTime(
            fetchMessageListParams.chatJid,
            previousMessageTimeStamp, fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
        ) else FlyDatabaseManager.MESSAGE.getPreviousMessagesForUserByTime(
            fetchMessageListParams.chatJid,
            previousMessageTimeStamp, fetchMessageListParams.limit,
            fetchMessageListParams.ascendingOrder, previousMessageID
        )
        if (!prevValue.isEmpty()) {
            LogMessage.d("TAG", "#chat #fetchmsg getPreviousMessagesForUserByTime size:" + prevValue.size)
            setPaginationMessageID(prevValue, false, true)
            val separatorid = "M" +fetchMessageListParams.chatJid
            // Every kept row is inserted at index 0, so the posted list reverses the query order
            // whatever ascendingOrder is, unlike getNextMessagesFromDB. Example: query rows [x, y,
            // z] are posted as [z, y, x].
            for (message in prevValue) {
                if(!message.isDeleted) {
                    if (message.mid != separatorid)
                        chatMessageList.add(0, FlyMessenger.convertMessageToChatMessageModel(message))
                }
            }
        }
        sendCallBackToUI(chatMessageList, flyCallback)
    }

    /**
     * Returns a page boundary id with special rows stepped over. With isFirst it looks at the
     * first row and moves to the second when that row is the separator or its id contains
     * "groupcreated". Otherwise it takes the last row and moves to the row before only for the
     * separator. Any exception, for example from an empty list, gives "".
     */
    private fun getPrevMsgId(isFirst: Boolean, localDBMessageList: List<Message>): String{
        return try{
            if(isFirst){
                val prevId = localDBMessageList.first().mid
                val separatorid = "M" +fetchMessageListParams.chatJid
                if(prevId.contains("groupcreated") || prevId == separatorid){
                    if(prevId == separatorid)
                        getNextMessageIdFromUnreadMessage(localDBMessageList)
                    else
                        localDBMessageList[1].mid
                }else {
                    localDBMessageList.first().mid
                }
            }else{
                val prevId = localDBMessageList.last().mid
                LogMessage.d("#chatHistory", "previous MessageID:$prevId")
                val separatorid = "M" +fetchMessageListParams.chatJid
                if(prevId.contains("groupcreated") || prevId == separatorid){
                    if(prevId == separatorid)
                        getPreviousMessageIdFromUnreadMessage(localDBMessageList)
                    else
                        localDBMessageList[localDBMessageList.size - 1].mid
                }else
                    localDBMessageList.last().mid
            }
        }catch (e:Exception){
            LogMessage.e(TAG, e.toString())
            ""
        }
    }

    /**
     * Returns the second-to-last id, the row before a trailing separator. Example: ids [a, b, sep]
     * give b. For a one-element list [sep], the index is -1, the lookup fails and is caught, and
     * sep is returned.
     */
    private fun getPreviousMessageIdFromUnreadMessage(localDBMessageList: List<Message>): String {
        return try{
            localDBMessageList[localDBMessageList.size - 2].mid
        }catch(e: ArrayIndexOutOfBoundsException){
            LogMessage.e(TAG,e.toString())
            localDBMessageList[localDBMessageList.size - 1].mid
        }catch (e: Exception){
            LogMessage.e(TAG,e.toString())
            localDBMessageList[localDBMessageList.size - 1].mid
        }
    }

    /**
     * Returns the previous message id; when it is the unread separator id of the chat,
     * the message before the separator is used instead.
     */

    fun getServerPreviousMessageID(): String{
         // Side effect: when previousMessageID is the separator, it is overwritten with the id the
         // database reports before it. Later calls therefore no longer see the separator.
         return try{
            val separatorid = "M" + fetchMessageListParams.chatJid
            if(previousMessageID == separatorid) {
                LogMessage.d(
                    "LOADMESSAGE",
                    "getServerPreviousMessageID-> prev id and unread id is same. so updating previous msg id->"
                )
                // Only the first row of the result is used. An empty result keeps the separator
                // id, and finalPrevId then swaps in previousMessageIDWithoutSeparator.
                val prevMsg = FlyDatabaseManager.MESSAGE.getPreviousMessageId(fetchMessageListParams.chatJid, previousMessageID)
                val prevMsgId = if(prevMsg.isNotEmpty()) {
                    LogMessage.d(
                        "LOADMESSAGE",
                        "getPreviousMessageId--msg not null . set as prev id : " + prevMsg.first().mid
                    )
                    prevMsg.first().mid
                }else{
                    LogMessage.d(
                        "LOADMESSAGE",
                        "getPreviousMessageId--msg is null . set as default prev id : " + previousMessageID
                    )
                    previousMessageID
                }
                previousMessageID = prevMsgId
            }else{
                LogMessage.d(
                    "LOADMESSAGE",
                    "getServerPreviousMessageID-> prev id and unread id is not same. so no need to update->$previousMessageID"
                )
            }
             finalPrevId()
        }catch (e:Exception){
            // On any exception the stored cursor is left as it was, and finalPrevId still supplies
            // the id sent to the server.
            ErrorLogger.logException("Exception on get server prev msg id:", e, TAG)
             finalPrevId()
        }
    }

    /**
     * Finds a message that counts as unread: received rather than sent, status other than "S",
     * type neither "notification" nor starting with "0", and not deleted. For first loads, and for
     * load-next in ascending order, the list is scanned from the end and the last match wins. For
     * load-next in descending order it is scanned from the start and the first match wins. The
     * result is -1 when nothing matches.
     */
    private fun getUnreadMessageIndex(messageList: List<Message>, ascendingOrder: Boolean, isFromLoadNext: Boolean): Int {
        return if((isFromLoadNext && ascendingOrder) || !isFromLoadNext) {
            val iterator = messageList.listIterator(messageList.size)
            var unReadIndex = -1
            while (iterator.hasPrevious()) {
                val message  = iterator.previous()
                if(!message.isSender && message.status != "S"
                    && message.msgType != "notification"
                    && !message.msgType.startsWith("0")){
                    if(!message.isDeleted){
                        // After previous(), nextIndex() is the index of the element just returned.
                        // Example: in a five-element list where only index 3 matches, the scan
                        // reads indexes 4 and 3 and returns 3.
                        unReadIndex = iterator.nextIndex()
                        break
                    }
                }
            }
            unReadIndex
        }else{
            var unReadIndex = -1
            for ((i,message) in messageList.withIndex()){
                if(!message.isSender && message.status != "S"
                    && message.msgType != "notification"
                    && !message.msgType.startsWith("0")){
                    if(!message.isDeleted) {
                        unReadIndex = i
                        break
                    }
                }
            }
            unReadIndex
        }
    }

    /**
     * True only when the database already holds messages after nextMessageTimeStamp and the roster
     * marks the chat as fetched from the server. A missing roster counts as not fetched. The
     * initial-availability checks call this after they set nextMessageTimeStamp.
     */
    private fun hasNextHistoryMessages(): Boolean {
        LogMessage.d("TAG", "#chat #fetchmsg hasNextHistoryMessages ")
        if (fetchMessageListParams.chatJid.isEmpty()) {
            FlyUtils.flyErrorThrow(ErrorType.JID_EMPTY)
        }
        val nextMessagesCount = if(fetchMessageListParams.topicId.isNotEmpty()) FlyDatabaseManager.MESSAGE.hasNextMessagesByTopicId(
            fetchMessageListParams.chatJid,
            nextMessageTimeStamp, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
        ) else FlyDatabaseManager.MESSAGE.hasNextMessages(
            fetchMessageListParams.chatJid,
            nextMessageTimeStamp, fetchMessageListParams.ascendingOrder
        )
        val userRoster = FlyDatabaseManager.ROSTER.getRoster(fetchMessageListParams.chatJid)
        val isMessageFetchedFromServer = userRoster?.isMessageFetchedFromServer ?: false
        // This is true only when the roster says messages were fetched from the server and newer
        // messages are stored after the anchor.
        val isAvailable = isMessageFetchedFromServer && nextMessagesCount > 0
        LogMessage.d(
            "TAG",
           "#chat #fetchmsg hasNextHistoryMessages isAvailable: ${isAvailable} for chatJid: ${fetchMessageListParams.chatJid}"
        )

        return isAvailable
    }

    /**
        Checks whether the previously loaded messages have any subsequent messages available.
     */
    @Throws(FlyException::class)
    private fun hasNextMessagesAvailableFromDB(): Boolean {
        if (fetchMessageListParams.chatJid.isEmpty()) {
            FlyUtils.flyErrorThrow(ErrorType.JID_EMPTY)
        }
        LogMessage.d("Message_Pagination", "hasNextMessages() timestamp $nextMessageTimeStamp....")

        return if(nextMessageTimeStamp.isEmpty()){
            FlyDatabaseManager.MESSAGE.getInitialMessagesForUser(fetchMessageListParams.chatJid, fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder).isNotEmpty()
        }else {
            if (fetchMessageListParams.topicId.isNotEmpty()) {
                FlyDatabaseManager.MESSAGE.hasNextMessagesByTopicId(
                    fetchMessageListParams.chatJid,
                    nextMessageTimeStamp, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
                ) > 0
            } else {
                FlyDatabaseManager.MESSAGE.hasNextMessages(
                    fetchMessageListParams.chatJid,
                    nextMessageTimeStamp, fetchMessageListParams.ascendingOrder
                ) > 0
            }
        }
    }

    /**
     * Counterpart of hasNextHistoryMessages for older messages. It needs a positive count of
     * messages before previousMessageTimeStamp and a roster marked as fetched from the server; a
     * missing roster gives false.
     */
    private fun hasPreviousHistoryMessages(): Boolean {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg hasPreviousHistoryMessages previousMessageTimeStamp:$previousMessageTimeStamp"
        )
        if (fetchMessageListParams.chatJid.isEmpty()) {
            FlyUtils.flyErrorThrow(ErrorType.JID_EMPTY)
        }
        val previousMessagesCount =if(fetchMessageListParams.topicId.isNotEmpty()) FlyDatabaseManager.MESSAGE.hasPreviousMessagesByTopicId(
            fetchMessageListParams.chatJid,
            previousMessageTimeStamp, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
        ) else FlyDatabaseManager.MESSAGE.hasPreviousMessages(
            fetchMessageListParams.chatJid,
            previousMessageTimeStamp, fetchMessageListParams.ascendingOrder
        )
        val userRoster = FlyDatabaseManager.ROSTER.getRoster(fetchMessageListParams.chatJid)
        var isMessageFetchedFromServer = false
        if (userRoster != null) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg hasPreviousHistoryMessages roster available isMessageFetchedFromServer: " + userRoster.isMessageFetchedFromServer
            )
            isMessageFetchedFromServer = userRoster.isMessageFetchedFromServer
        }
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg hasPreviousHistoryMessages available count : $previousMessagesCount"
        )
        val isAvailable = isMessageFetchedFromServer && previousMessagesCount > 0
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg hasPreviousHistoryMessages isAvailable: ${isAvailable} for chatJid: ${fetchMessageListParams.chatJid}"
        )

        return isAvailable
    }

    /**
        Checks whether the previously loaded messages have any earlier messages available.
     */
    @Throws(FlyException::class)
    private fun hasPreviousMessageAvailable(): Boolean {
        LogMessage.d("TAG", "#chat #fetchmsg hasPreviousMessageAvailable ")
        if (fetchMessageListParams.chatJid.isEmpty()) {
            FlyUtils.flyErrorThrow(ErrorType.JID_EMPTY)
        }
        // The count has to exceed limitCheck(), which is 1 when both chat history checks pass and
        // 0 otherwise. Example: with history on and exactly one older message stored, the result
        // is false and the caller turns to the server.
        return if (fetchMessageListParams.topicId.isNotEmpty())
            FlyDatabaseManager.MESSAGE.hasPreviousMessagesByTopicId(
                fetchMessageListParams.chatJid, previousMessageTimeStamp,
                fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
            ) > limitCheck()
        else
            FlyDatabaseManager.MESSAGE.hasPreviousMessages(
                fetchMessageListParams.chatJid,
                previousMessageTimeStamp, fetchMessageListParams.ascendingOrder
            ) > limitCheck()
    }

    /**
     * Decides whether the first page can come from the database. When the requested message is
     * stored, its time becomes nextMessageTimeStamp and hasNextHistoryMessages decides. Otherwise
     * the chat's latest message time seeds previousMessageTimeStamp and hasPreviousHistoryMessages
     * decides. A chat with no messages gives false.
     */
    private fun isInitialMessageAvailable(fetchMessageListParams: FetchMessageListParams): Boolean
    {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg isInitialMessageAvailable checking with message : ${fetchMessageListParams.messageId}"
        )
        var isExist = false

        val currentLastMessage = FlyDatabaseManager.MESSAGE.getMessage(fetchMessageListParams.messageId)
        if(currentLastMessage == null){
            val lastMsg = FlyDatabaseManager.MESSAGE.getLastMessage(fetchMessageListParams.chatJid)
            lastMsg?.let {
                LogMessage.d(
                    "TAG",
                    "#chat #fetchmsg isInitialMessageAvailable currentLastMessage Id : " +
                            "${it.mid} checking hasPreviousHistoryMessages"
                )
                previousMessageTimeStamp = it.msgTime
                isExist = hasPreviousHistoryMessages()
            }
        }else {
            LogMessage.d("TAG",
                "#chat #fetchmsg isInitialMessageAvailable currentLastMessage Id : " +
                        "${currentLastMessage.mid} checking hasNextHistoryMessages")
            nextMessageTimeStamp = currentLastMessage.msgTime
            isExist = hasNextHistoryMessages()
        }

        LogMessage.d(
            "TAG",
            "#chat #fetchmsg checkAndFetchMessagesFromServer isMessageAvailable : $isExist"
        )
        return isExist
    }

    /**
     * Topic version of isInitialMessageAvailable, with the same cursor side effects and
     * topic-scoped lookups of the requested and latest message.
     */
    private fun isInitialMessageAvailableByTopicId(fetchMessageListParams: FetchMessageListParams): Boolean {
        var isExist = false
        val currentLastMessage = FlyDatabaseManager.MESSAGE.getMessageByTopicId(fetchMessageListParams.messageId, fetchMessageListParams.topicId)
        if (currentLastMessage == null) {
            val lastMsgByTopicId = FlyDatabaseManager.MESSAGE.getLastMessageByTopicId(fetchMessageListParams.chatJid, fetchMessageListParams.topicId)
            if (lastMsgByTopicId != null) {
                previousMessageTimeStamp = lastMsgByTopicId.msgTime
                isExist = hasPreviousHistoryMessages()
            }
        } else {
            nextMessageTimeStamp = currentLastMessage.msgTime
            isExist = hasNextHistoryMessages()
        }
        return isExist
    }

    private fun isInitialMessageAvailableFromDB(fetchMessageListParams: FetchMessageListParams): Boolean
    {
        // A topic id in the params selects the topic-scoped check. Both variants set a timestamp
        // cursor as a side effect.
        return if(fetchMessageListParams.topicId.isNotEmpty()) {
            isInitialMessageAvailableByTopicId(fetchMessageListParams)
        }else{
            isInitialMessageAvailable(fetchMessageListParams)
        }
    }

    /**
        Checks whether there are more messages to load in the forward direction beyond the locally available data,
        including a conditional check for messages may or may not exists in the server.
     */
    private fun isNextMessageAvailableFromDB(): Boolean {
        if (fetchMessageListParams.chatJid.isEmpty()) {
            FlyUtils.flyErrorThrow(ErrorType.JID_EMPTY)
        }
        val userRoster = FlyDatabaseManager.ROSTER.getRoster(fetchMessageListParams.chatJid)
        val isProfileDetailsFetched = userRoster?.isMessageFetchedFromServer ?: false

        val recentChatOfUser = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(fetchMessageListParams.chatJid)
        // The local check is skipped, returning false, when the chat still has an unread id with a
        // positive server unread count, or when the roster is missing or not marked as fetched.
        // loadNextServerMessages then goes to the server.
        val isNotAvailable = (recentChatOfUser?.unreadMessageId != null
                && recentChatOfUser.serverUnreadMessageCount > 0) || !isProfileDetailsFetched

        return if (isNotAvailable)
            false
        else {
            hasNextMessagesAvailableFromDB()
        }
    }

    /**
        Checks whether there are older messages available in the local database
        beyond the currently loaded set, based on pagination boundaries(prev,ts)
     */
    private fun isPreviousMessageAvailableFromDB(): Boolean {
        if (fetchMessageListParams.chatJid.isEmpty()) {
            FlyUtils.flyErrorThrow(ErrorType.JID_EMPTY)
        }
        val recentChatOfUser = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(fetchMessageListParams.chatJid)
        val serverUnreadMessageCount = recentChatOfUser?.serverUnreadMessageCount ?: 0
        val userRoster = FlyDatabaseManager.ROSTER.getRoster(fetchMessageListParams.chatJid)
        val isProfileDetailsFetched = userRoster?.isMessageFetchedFromServer ?: false

        // A positive server unread count, or a roster that is missing or not marked as fetched,
        // returns false, so the older page is requested from the server. Otherwise
        // hasPreviousMessageAvailable decides.
        return if (serverUnreadMessageCount > 0 || !isProfileDetailsFetched)
            false
        else
            hasPreviousMessageAvailable()
    }

    /**
     * Threshold used by hasPreviousMessageAvailable: 1 when both ChatManager history checks pass,
     * and 0 otherwise.
     */
    private fun limitCheck(): Int {
        return if(ChatManager.getAvailableFeatures().isChatHistoryEnabled && ChatManager.chatHistoryEnabled()) 1 else 0
    }

    /**
     * Chooses the first page. Topic queries come first. An explicit messageId that differs from
     * the recent chat's unread id goes to getMessagesFromDB. Otherwise a positive local unread
     * count loads from the anchor messageId, and anything else goes to getMessagesFromDB. Example:
     * with no topic, messageId "" and unReadCount 3, the page loads from the unread point.
     */
    private fun loadDbMessageList(recentChat: Recent?, messageId: String): List<Message>{
        val unReadCount = recentChat?.unReadCount ?: 0
        return when {
            fetchMessageListParams.topicId.isNotEmpty() -> getMessagesFromDBbyTopicId(fetchMessageListParams)
            fetchMessageListParams.messageId.isNotEmpty() && messageId != recentChat?.unreadMessageId -> getMessagesFromDB(fetchMessageListParams)
            unReadCount > 0 -> getMessageByUnreadMessageId(fetchMessageListParams, messageId)
            else -> getMessagesFromDB(fetchMessageListParams)
        }
    }

    /**
     * Builds and posts the first page from the database, recomputes the recent chat's unread id
     * from it, and seeds both cursors. loadNextServerMessages calls it without a messageId, so the
     * anchor is "" there.
     */
    internal fun loadInitialMessage(flyCallback: FlyCallback, messageId: String = "") {
        LogMessage.d("TAG", "#chat #fetchmsg loadInitialMessage messageId: $messageId")

        val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(fetchMessageListParams.chatJid)

        val chatMessageList: ArrayList<ChatMessage> = ArrayList()

        //get  messages from db
        val localDBMessageList = loadDbMessageList(recentChat, messageId)

        LogMessage.d(
            "TAG",
            "#chat #fetchmsg loadInitialMessage localDBMessageList size: ${localDBMessageList.size}"
        )
        if (localDBMessageList.isNotEmpty()) {
            // This runs with isFromLoadNext false, so the last unread-looking message of the page
            // becomes the reference.
            updateUnReadMessageId(recentChat, localDBMessageList)
            setPaginationMessageID(localDBMessageList, false, false)
            chatMessageList.addAll(FlyMessenger.convertListOfMessagesToListOfChatMessages(localDBMessageList))
        } else
            updateUnReadMessageId(recentChat, null)
        sendCallBackToUI(chatMessageList, flyCallback)
    }

    /**
     * Local-only first load, used when chat history is off or when paging finds no cursor yet.
     * After the licence check it follows the same steps as loadInitialMessage, with the start id
     * taken from getDirectionAndMessageId. It does not recheck the jid or the limit.
     */
    private fun loadLocalMessages(flyCallback: FlyCallback) {
        LogMessage.d("TAG", "#chat #fetchmsg loadLocalMessages ")
        val data: HashMap<String, Any> = HashMap()
        try {
            // A licence failure reports false with the exception and its message, and the fetching
            // flag is left unchanged.
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            FlyExtensions.addMessage(data, e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }

        setFetchingProgress(true)

        val messageId = getDirectionAndMessageId(fetchMessageListParams).first
        val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(fetchMessageListParams.chatJid)
        val chatMessageList: ArrayList<ChatMessage> = ArrayList()

        val localDBMessageList = loadDbMessageList(recentChat, messageId)

        if (localDBMessageList.isNotEmpty()) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg loadLocalMessages localDBMessageList not empty!!"
            )
            updateUnReadMessageId(recentChat, localDBMessageList)
            setPaginationMessageID(localDBMessageList, false, false)
            chatMessageList.addAll(FlyMessenger.convertListOfMessagesToListOfChatMessages(localDBMessageList))
        } else
            updateUnReadMessageId(recentChat, null)

        sendCallBackToUI(chatMessageList, flyCallback)
    }

    /**
     * Local next page. After the licence, jid and limit checks, a blank nextMessageTimeStamp means
     * no page has been loaded yet, so a full first load runs instead. Otherwise the page after the
     * cursor is read.
     */
    private fun loadLocalNextMessages(flyCallback: FlyCallback) {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg loadLocalNextMessages nextMessageTimeStamp:$nextMessageTimeStamp"
        )
        val data: HashMap<String, Any> = HashMap()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg loadLocalNextMessages licence Key Not Configure Exception"
            )
            FlyExtensions.addMessage(data, e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }
        if (fetchMessageListParams.chatJid.isEmpty()) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg loadLocalNextMessages JID Exception"
            )
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.JID_EMPTY), data)
            return
        }
        // A limit of zero or less is rejected before any query runs.
        if (fetchMessageListParams.limit <= 0) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg loadLocalNextMessages limit Exception"
            )
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.INVALID_LIMIT), data)
            return
        }
        setFetchingProgress(true)
        if (nextMessageTimeStamp.isBlank()) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg loadLocalNextMessages nextMessageTime is Empty $nextMessageTimeStamp"
            )
            loadLocalMessages(flyCallback)
        } else {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg loadLocalNextMessages get from DB $nextMessageTimeStamp"
            )
            getNextMessagesFromDB(flyCallback)
        }
    }

    /**
     * Local previous page with the same checks as loadLocalNextMessages. A blank
     * previousMessageTimeStamp first seeds the cursors through getPrevMessageTimeStamp; otherwise
     * the page before the cursor is read.
     */
    private fun loadLocalPreviousMessages(flyCallback: FlyCallback) {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg loadLocalPreviousMessages previousMessageTimeStamp:$previousMessageTimeStamp "
        )
        val data: HashMap<String, Any> = HashMap()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            FlyExtensions.addMessage(data, e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }

        if (fetchMessageListParams.chatJid.isEmpty()) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.JID_EMPTY), data)
            return
        }
        if (fetchMessageListParams.limit <= 0) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.INVALID_LIMIT), data)
            return
        }
        setFetchingProgress(true)
        if (previousMessageTimeStamp.isBlank())
             getPrevMessageTimeStamp(flyCallback, false)
        else
            getPrevMessagesFromDB(flyCallback)
    }

    /**
     * Next page with chat history on, taken in order. A blank nextMessageID reloads the first
     * page. Local data approved by isNextMessageAvailableFromDB is served directly. Otherwise a
     * forward server request is made, and its success path reads the page with isComingFromServer
     * set to true.
     */
    private fun loadNextServerMessages(flyCallback: FlyCallback) {
        // Building this log string evaluates lastPageFetched, which reads the roster.
        LogMessage.d(
            "LOADMESSAGE",
            "loadNextServerMessages() called nextMessageID:$nextMessageID isLastPageFetchedFromServer $lastPageFetched"
        )
        val data: HashMap<String, Any> = HashMap()
        if (!ChatManager.getAvailableFeatures().isChatHistoryEnabled) {
            flyCallback.flyResponse(
                false,
                FlyException(
                    ChatManager.getApplicationContext()
                        .getString(R.string.fly_error_forbidden_exception), null, 403
                ), data
            )
            return
        }
        val participantID = getParticipantID(fetchMessageListParams)
        val chatType = getChatType(fetchMessageListParams.chatJid)
        // The flag is set before the branch. A server failure in the callback below clears it
        // before reporting.
        setFetchingProgress(true)

        when {
            nextMessageID.isBlank() -> {
                loadInitialMessage(flyCallback)
                return
            }
            isNextMessageAvailableFromDB() -> {
                LogMessage.d("Message_Pagination", "load Next message getting from Local DB....")
                getNextMessagesFromDB(flyCallback)
                return
            }
            else -> {
                launch(coroutineContext) {
                    // The next page after nextMessageID, stored then read back from the database.
                    FlyCore.getChatHistory(fetchMessageListParams, participantID, nextMessageID, chatType, "forward",
                        FlyCallback { isSuccess, error, result ->
                            if (isSuccess) getNextMessagesFromDB(flyCallback, true)
                            else {
                                // The server's result map is forwarded when present, and an empty
                                // map otherwise.
                                setFetchingProgress(false)
                                flyCallback.flyResponse(false, error, result ?: data)
                            }
                        })
                }
            }
        }
    }

    /**
     * Older page with chat history on. After the jid, limit and feature checks, a blank
     * previousMessageID seeds the cursors through getPrevMessageTimeStamp with a server fallback.
     * Local data approved by isPreviousMessageAvailableFromDB is read directly, and anything else
     * goes to the server as a backward request.
     */
    private fun loadPreviousServerMessages(flyCallback: FlyCallback) {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg loadPreviousServerMessages previousMessageID:$previousMessageID"
        )
        val data: HashMap<String, Any> = HashMap()
        if (fetchMessageListParams.chatJid.isEmpty()) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.JID_EMPTY), data)
            return
        }
        if (fetchMessageListParams.limit <= 0) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.INVALID_LIMIT), data)
            return
        }
        if (!ChatManager.getAvailableFeatures().isChatHistoryEnabled) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.FEATURE_FORBIDDEN), data)
            return
        }
        val participantId = getParticipantID(fetchMessageListParams)
        val chatType = getChatType(fetchMessageListParams.chatJid)
        setFetchingProgress(true)
        if (previousMessageID.isBlank()) {
             getPrevMessageTimeStamp(flyCallback,true)
        }
        else if (isPreviousMessageAvailableFromDB()) {
            LogMessage.d("Message_Pagination", "load Prev message getting from Local DB....")
            getPrevMessagesFromDB(flyCallback)
        }
        else {
            // getServerPreviousMessageID runs inside the coroutine and can rewrite
            // previousMessageID before the request is made.
            launch(coroutineContext) {
                // The page before the previous boundary, stored then read back from the database.
                FlyCore.getChatHistory(fetchMessageListParams, participantId, getServerPreviousMessageID(), chatType, "backward",
                    FlyCallback { isSuccess, error, result ->
                        if (isSuccess) getPrevMessagesFromDB(flyCallback)
                        else {
                            setFetchingProgress(false)
                            flyCallback.flyResponse(false, error, result ?: data)
                        }
                    })
            }
        }
    }

    /**
     * Reached from loadMessages, and from getPrevMessageTimeStamp when the chat has no stored
     * messages. It checks only the feature flag and then starts checkAndFetchMessagesFromServer.
     */
    private fun loadServerMessages(flyCallback: FlyCallback) {
        LogMessage.d("TAG", "#chat #fetchmsg loadServerMessages")
        val data: HashMap<String, Any> = HashMap()
        if (!ChatManager.getAvailableFeatures().isChatHistoryEnabled) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.FEATURE_FORBIDDEN), data)
            return
        }

        checkAndFetchMessagesFromServer(flyCallback)
    }

    /**
     * Variant of loadDbMessageList that also takes the server unread count. After the topic and
     * explicit-id cases, it anchors on messageId only when that id names a stored non-notification
     * message and either unread count is positive. Example: a stored non-notification id with
     * serverUnreadCount 2 and local count 0 loads from that message, while a notification id falls
     * through to getMessagesFromDB.
     */
    fun localDbMessageList(serverUnreadCount: Int,messageId: String): List<Message>{
        val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(fetchMessageListParams.chatJid)
        val unReadCount = recentChat?.unReadCount ?: 0
        val unreadMessageId = recentChat?.unreadMessageId

        return when {
            fetchMessageListParams.topicId.isNotEmpty() -> getMessagesFromDBbyTopicId(fetchMessageListParams)
            fetchMessageListParams.messageId.isNotEmpty() && fetchMessageListParams.messageId != unreadMessageId -> getMessagesFromDB(fetchMessageListParams)
            getMessageType(messageId).isNotEmpty()
                    && getMessageType(messageId) != "notification"
                    && (serverUnreadCount > 0 || unReadCount > 0) -> getMessageByUnreadMessageId(fetchMessageListParams, messageId)
            else -> getMessagesFromDB(fetchMessageListParams)
        }
    }

    /**
     * Wraps the list in a data map, then posts success on the main dispatcher and clears the
     * fetching flag there. The list is appended to currentMessageList on the calling thread, which
     * can happen before the callback runs.
     */
    fun sendCallBackToUI(chatMessageList: ArrayList<ChatMessage>, flyCallback: FlyCallback) {
        val data: HashMap<String, Any> = HashMap()
        FlyExtensions.addData(data,chatMessageList)

        launch(getMainThread()) {
            setFetchingProgress(false)
            flyCallback.flyResponse(true, null, data)
        }
        if (chatMessageList.isNotEmpty()){
            currentMessageList.addAll(chatMessageList)
        }
    }

    fun setFetchingProgress(isFetching: Boolean) {
        fetchingInProgress = isFetching
    }

    /**
     * Used when chat history is off. It sets previousMessageID from the first or last row, plus
     * its timestamp, without the separator bookkeeping of the history path.
     */
    private fun setLocalDBPreviousMessageID(isFirst: Boolean,localDBMessageList: List<Message>) {
        LogMessage.d("TAG", "#chat #fetchmsg setLocalDBPreviousMessageID ")
        previousMessageID =  if(isFirst) localDBMessageList.first().mid else localDBMessageList.last().mid
        setPreviousMessageTimeStamp()
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg setPaginationMessageID setLocalDBPreviousMessageID previousMessageID:$previousMessageID "
        )

    }

    /**
     * Moves the cursors after a page. For a next page, the next cursor takes the last row in
     * ascending order and the first row otherwise. For a previous page, only the previous cursor
     * moves. With neither flag (a first page), previous takes the first row and next the last.
     * Example: first page [m1..m20] gives previous m1 and next m20. Every caller passes a
     * non-empty list, since first() and last() throw on an empty one.
     */
    fun setPaginationMessageID(localDBMessageList: List<Message>,isNextPage: Boolean, isPreviousPage:Boolean){
        LogMessage.d("TAG","#chat #fetchmsg setPaginationMessageID isNextPage:"+isNextPage+" isPreviousPage: "+isPreviousPage)
        if(isNextPage){
            if(fetchMessageListParams.ascendingOrder){
                nextMessageID  = localDBMessageList.last().mid
                nextMessageTimeStamp = localDBMessageList.last().msgTime
            }else {
                nextMessageID = localDBMessageList.first().mid
                nextMessageTimeStamp = localDBMessageList.first().msgTime
            }
            LogMessage.d("TAG","#chat #fetchmsg setPaginationMessageID isNextPage ")
        }else if(isPreviousPage) {
            setPreviousMessageID(false,localDBMessageList)
            LogMessage.d("TAG", "#chat #fetchmsg setPaginationMessageID isPreviousPage ")
        }else{
            setPreviousMessageID(true,localDBMessageList)
            nextMessageID  = localDBMessageList.last().mid
            nextMessageTimeStamp = localDBMessageList.last().msgTime
            LogMessage.d("TAG","#chat #fetchmsg setPaginationMessageID else set previous true ")
        }
        // Both timestamps go to ChatManager.setMarkAsReadMessageIdAndJid after every move,
        // including the one that did not change.
        ChatManager.setMarkAsReadMessageIdAndJid(fetchMessageListParams.chatJid,previousMessageTimeStamp,nextMessageTimeStamp)

        LogMessage.d("Message_Pagination", "#chat #fetchmsg Pagination USERID--:" + fetchMessageListParams.chatJid)
        LogMessage.d("Message_Pagination", "#chat #fetchmsg Pagination PREV_ID---:$previousMessageID")
        LogMessage.d("Message_Pagination", "#chat #fetchmsg Pagination PREV_TIMESTAMP---:$previousMessageTimeStamp")
        LogMessage.d("Message_Pagination", "#chat #fetchmsg Pagination NEXT_ID---:$nextMessageID")
        LogMessage.d("Message_Pagination", "#chat #fetchmsg Pagination NEXT_TIMESTAMP---:$nextMessageTimeStamp")
    }

    /**
     * With chat history on, the previous cursor also records the separator-free neighbour and its
     * time. With history off, only the id and time are set. Exceptions are logged and leave the
     * fields as far as they got.
     */
    private fun setPreviousMessageID(isFirst: Boolean, localDBMessageList: List<Message>) {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg setPaginationMessageID setPreviousMessageID isFirst:$isFirst "
        )
        try {
            if (ChatManager.getAvailableFeatures().isChatHistoryEnabled && ChatManager.chatHistoryEnabled()) {

                previousMessageID =  if(isFirst) localDBMessageList.first().mid else localDBMessageList.last().mid
                setPreviousMessageTimeStamp()
                // This has to follow the assignment above, because for a non-separator boundary
                // previousMessageIDWithoutSeparator copies previousMessageID. The next call reads
                // this result.
                setPreviousMessageIdAndTimeStamp(isFirst, localDBMessageList)
                setPreviousMessageTimeStampWithoutSeparator()
                LogMessage.d("#chatHistory", "previous MessageID after set :$previousMessageID ")
                LogMessage.d(
                    "TAG",
                    "#chat #fetchmsg setPaginationMessageID isChatHistoryEnabled previousMessageID: $previousMessageID "
                )
            } else
                setLocalDBPreviousMessageID(isFirst, localDBMessageList)
        } catch (e: Exception) {
            LogMessage.e(TAG, e.toString())
        }
    }

    /**
     * Example: with isFirst and rows [sep, m2, m3] the result is m2. Without isFirst and rows [m1,
     * m2, sep] the result is m2. A single [sep] keeps sep, and any other boundary copies
     * previousMessageID.
     */
    private fun setPreviousMessageIdAndTimeStamp(isFirst: Boolean, localDBMessageList: List<Message>){
        try{
            val separatorid = "M" + fetchMessageListParams.chatJid
            previousMessageIDWithoutSeparator =
                if (isFirst && localDBMessageList.first().mid == separatorid){
                    if(localDBMessageList.size > 1)
                        localDBMessageList[1].mid
                    else
                        localDBMessageList.first().mid
                }
                else if (!isFirst && localDBMessageList.last().mid == separatorid){
                    if (localDBMessageList.size > 1)
                        localDBMessageList[localDBMessageList.size - 2].mid
                    else
                        localDBMessageList.last().mid
                } else
                    previousMessageID

            LogMessage.d(
                "LOADMESSAGE",
                "previous mid without separator's->$previousMessageIDWithoutSeparator"
            )
        }catch (e: Exception){
            ErrorLogger.logException("Exception on setPreviousMessageIdAndTimeStamp->", e, "LOADMESSAGE")
        }
    }

    /**
     * Looks the id up including deleted rows, because pages keep deleted rows and filter them only
     * on output, so a boundary can be a deleted message. If the message is not found, the old
     * timestamp stays.
     */
    private fun setPreviousMessageTimeStamp() {
        val message = FlyDatabaseManager.MESSAGE.getMessageIncludingDeleted(previousMessageID)
        if (message != null)
            previousMessageTimeStamp = message.msgTime
    }

    /**
     * Same lookup for the separator-free id; a missing message keeps the earlier value.
     */
    private fun setPreviousMessageTimeStampWithoutSeparator(){
        val message = FlyDatabaseManager.MESSAGE.getMessageIncludingDeleted(previousMessageIDWithoutSeparator)
        if (message != null)
            previousMessageTimeStampWithoutSeparator = message.msgTime
        LogMessage.d(
            "LOADMESSAGE",
            "previous timestamp without separator's->$previousMessageTimeStampWithoutSeparator"
        )
    }

    /**
     * Recomputes the recent chat's unread id from a page. The reference is the message picked by
     * getUnreadMessageIndex; if none qualifies, the method returns without touching the recent
     * chat. A null list gives the reference "", whose timestamp falls back to "0" when no message
     * has that id.
     */
    private fun updateUnReadMessageId(
        recentChat: Recent?,
        localDBMessageList: List<Message>?,
        isFromLoadNext: Boolean = false
    ) {
        LogMessage.d(
            "TAG", "#chat #fetchmsg updateUnReadMessageId localDBMessageList size: ${localDBMessageList?.size}"
        )
        val refMsgId = if (localDBMessageList != null) {
            val unreadIndex = getUnreadMessageIndex(localDBMessageList, fetchMessageListParams.ascendingOrder, isFromLoadNext)
            if (unreadIndex == -1) return
            localDBMessageList[unreadIndex].mid
        } else {
            ""
        }

        val refMessageTs = FlyDatabaseManager.MESSAGE.getMessage(refMsgId)?.msgTime ?: "0"

        // This check is not filtered by topicId. Example: a reference at time t with newer
        // messages stored and unReadCount 2 stores the reference id. With no newer messages, or an
        // unread count of 0, the id is set to null, and the row is saved in either case.
        val isNextUnreadMsgsAvailable = FlyDatabaseManager.MESSAGE.getNextMessagesForUserByTime(fetchMessageListParams.chatJid, refMessageTs, fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder).isNotEmpty()
        recentChat?.let {
            CallLogger.unReadLog("FetchMessageList updateUnReadMessageId " +
                    "-->isnextunreadavailable-"+isNextUnreadMsgsAvailable+"::unreadcount: \$"+it.unReadCount)
            if (isNextUnreadMsgsAvailable && it.unReadCount != 0)
                it.unreadMessageId = refMsgId
            else
                it.unreadMessageId = null
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg updateUnReadMessageId unreadMessageId : ${it.unreadMessageId}"
            )
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(it)
        }
    }

    /**
     * Passing true makes descending pages scan from the front. An empty page takes the null path.
     */
    private fun updateUnreadMessageidFromNextMessage(nextMessageList: List<Message>){
        val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(fetchMessageListParams.chatJid)
        if (nextMessageList.isNotEmpty()) {
            updateUnReadMessageId(recentChat, nextMessageList, true)
        }else
            updateUnReadMessageId(recentChat, null)
    }

    /**
     * True once the posted messages number at least the roster's messageTotalRecord. Without a
     * roster the total is 0, so the result is true at once. Example: 40 posted against a total of
     * 50 gives false.
     */
    val lastPageFetched: Boolean
        get() {
            LogMessage.d("TAG", "#chat #fetchmsg getLastPageFetched ")
            var totalRecords = 0
            val roster = FlyDatabaseManager.ROSTER.getRoster(fetchMessageListParams.chatJid)
            if (roster != null)
                totalRecords = roster.messageTotalRecord.toInt()
            return currentMessageList.size >= totalRecords
        }

    /**
     * The flag is cleared asynchronously on the main dispatcher, so it can still read true right
     * after a load method returns.
     */
    val isFetchingInProgress: Boolean
        get() = fetchingInProgress

    /**
        Returns true when chat history is enabled; otherwise checks the local database
        for messages after the given timestamp source(nextMessageTimeStamp).
     */
    fun hasNextMessages(): Boolean {
        if (fetchMessageListParams.chatJid.isEmpty()) {
            FlyUtils.flyErrorThrow(ErrorType.JID_EMPTY)
        }
        LogMessage.d(
            "Message_Pagination",
            "hasNextMessages() timestamp $nextMessageTimeStamp...."
        )

        // When both history checks pass, the result is true without any query. With history off,
        // an empty nextMessageTimeStamp lets the chat's initial page decide, and that branch
        // ignores topicId.
        return if (ChatManager.getAvailableFeatures().isChatHistoryEnabled && ChatManager.chatHistoryEnabled())
            true
        else if (nextMessageTimeStamp.isEmpty()) {
            val initialMessagesForUser = FlyDatabaseManager.MESSAGE.getInitialMessagesForUser(
                fetchMessageListParams.chatJid,
                fetchMessageListParams.limit, fetchMessageListParams.ascendingOrder
            )
            initialMessagesForUser.isNotEmpty()
        } else {
            if (fetchMessageListParams.topicId.isNotEmpty()){
                FlyDatabaseManager.MESSAGE.hasNextMessagesByTopicId(
                    fetchMessageListParams.chatJid,
                    nextMessageTimeStamp, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
                ) > 0
            }else {
                FlyDatabaseManager.MESSAGE.hasNextMessages(
                    fetchMessageListParams.chatJid,
                    nextMessageTimeStamp, fetchMessageListParams.ascendingOrder
                ) > 0
            }
        }
    }

    /**
        Returns true when chat history is enabled; otherwise checks for messages
        previous to the given timestamp source(previousMessageTimeStamp).
     */
    fun hasPreviousMessages(): Boolean {
        if (fetchMessageListParams.chatJid.isEmpty()) {
             // Unlike the other checks, an empty jid here throws FlyException directly, built from
             // the empty-jid string and code 799.
             throw FlyException(
                getString(
                    R.string.fly_error_empty_user_jid), 799)
        }
        return if (ChatManager.getAvailableFeatures().isChatHistoryEnabled && ChatManager.chatHistoryEnabled())
            true
        else if(fetchMessageListParams.topicId.isNotEmpty()){
            FlyDatabaseManager.MESSAGE.hasPreviousMessagesByTopicId(
                fetchMessageListParams.chatJid,
                previousMessageTimeStamp, fetchMessageListParams.ascendingOrder, fetchMessageListParams.topicId
            ) > 0
        }else {
            FlyDatabaseManager.MESSAGE.hasPreviousMessages(
                fetchMessageListParams.chatJid,
                previousMessageTimeStamp, fetchMessageListParams.ascendingOrder
            ) > 0
        }
    }

    /**
     * Checks only whether the id is present in the local database through getMessage; it does not
     * look at the chat jid.
     */
    fun isValidMessageId(messageId: String): Boolean {
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
        val isPresent = message != null
        LogMessage.d("TAG",
            "#chat #fetchmsg isValidMessageId isValid: $isPresent for messageId: ${messageId}"
        )
        return isPresent
    }

    /**
     * First-page entry. It rejects an unlicensed SDK, an empty or invalid jid and a limit of zero
     * or less through the callback, in that order. It then takes the server path when both history
     * checks pass, and the local path otherwise.
     */
    fun loadMessages(flyCallback: FlyCallback){
        LogMessage.d("Message_Pagination","#chat #fetchmsg loadMessages currentMessageList size ${currentMessageList.size}")
        val data: HashMap<String, Any> = HashMap()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            FlyExtensions.addMessage(data, e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }

        if (fetchMessageListParams.chatJid.isEmpty()) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.JID_EMPTY), data)
            return
        }
        if (!ContactManager.isValidJid(fetchMessageListParams.chatJid)) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.JID_INVALID), data)
            return
        }
        if (fetchMessageListParams.limit <= 0) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.INVALID_LIMIT), data)
            return
        }
        if (ChatManager.getAvailableFeatures().isChatHistoryEnabled && ChatManager.chatHistoryEnabled())
            loadServerMessages(flyCallback)
        else
            loadLocalMessages(flyCallback)
    }

    /**
     * Applies the same guards as loadMessages except the jid format check, then chooses the server
     * or local next-page path by the same history test.
     */
    fun loadNextMessages(flyCallback: FlyCallback){
        val data: HashMap<String, Any> = HashMap()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            FlyExtensions.addMessage(data, e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }
        LogMessage.d("TAG","#chat #fetchmsg loadNextMessages")
        if (fetchMessageListParams.chatJid.isEmpty()) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.JID_EMPTY), data)
            return
        }
        if (fetchMessageListParams.limit <= 0) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.INVALID_LIMIT), data)
            return
        }
        if (ChatManager.getAvailableFeatures().isChatHistoryEnabled && ChatManager.chatHistoryEnabled())
            loadNextServerMessages(flyCallback)
        else
            loadLocalNextMessages(flyCallback)
    }

    /**
     * Applies the same guards as loadNextMessages, then chooses the server or local previous-page
     * path by the same history test.
     */
    fun loadPreviousMessages(flyCallback: FlyCallback){
        LogMessage.d("TAG","#chat #fetchmsg loadPreviousMessages ")
        val data: HashMap<String, Any> = HashMap()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            FlyExtensions.addMessage(data, e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }
        if (fetchMessageListParams.chatJid.isEmpty()) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.JID_EMPTY), data)
            return
        }
        if (fetchMessageListParams.limit <= 0) {
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.INVALID_LIMIT), data)
            return
        }
        if (ChatManager.getAvailableFeatures().isChatHistoryEnabled && ChatManager.chatHistoryEnabled())
            loadPreviousServerMessages(flyCallback)
        else
            loadLocalPreviousMessages(flyCallback)
    }
}
