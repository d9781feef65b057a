/*
 * Syncs the server's recent-chat list into the local message, recent-chat and roster tables, and
 * reads recent chats back out for paging. For each server chat, getChatJID picks the jid and
 * collects group chats. checkAndUpdateLastMessage, checkAndUpdateRecent and checkAndUpdateRoster
 * then bring the rows for that chat up to date. The blocked-list step runs first, then the
 * blocked-me step, and then updateCallBack, which corrects group rows before handing the chats to
 * the filter task or the history fetch. Most of this work runs on the shared IO scope, and the
 * "recentChatLastFetchedTimeStamp" preference is the paging cursor shared by getRecentChatFromDB
 * and setRecentChatLastFetchedTimestamp.
 */
package com.norroria.utils

import android.content.Context
import com.google.gson.JsonObject
import com.norroria.api.ChatManager
import com.norroria.api.GroupManager
import com.norroria.api.DebugLogger
import com.norroria.api.ErrorLogger
import com.norroria.api.FlyCore
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.ChatListParams
import com.norroria.api.models.ChatListType
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.NotificationMessageModel
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.Recent
import com.norroria.flynetwork.model.recentChat.ChatListData
import com.norroria.service.GroupOperations
import com.norroria.service.ReceivedMessageHandler
import com.norroria.service.UserOperations
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.SupervisorJob
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("PropertyName")
object RecentChatUtils {

    /**
     * Because the job is a SupervisorJob, a failure in one launched child does not cancel the
     * other children started on scope.
     */
    val job = SupervisorJob()
    /**
     * Every launch in this object goes through this scope on the IO dispatcher, except
     * getGroupProfile, which uses GlobalScope.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + job)

    internal val jobLock = Any()


    /**
     * Saves the server's last message for a chat into the message table, or refreshes the copy
     * already there. Nothing happens when messageType is "0" or empty. A new message gets its time
     * from lastMessageTime, not from the chat data.
     */
    internal fun checkAndUpdateLastMessage(chatJid: String, chat: ChatListData, lastMessageTime: Long) {
        if (chat.messageType != "0") {
            chat.messageType!!.let {
                if (it.isNotEmpty()) {
                    DebugLogger.logDebugMessage(
                        "#chat #recent RecentChatUtils recent chat last message not notification message: ",
                        chatJid,
                        " #recentChatHistory "
                    )
                    val databaseManager = FlyDatabaseManager.MESSAGE
                    // The lookup includes deleted rows, so a message the user already deleted is
                    // updated in place rather than inserted a second time.
                    val existingMessage = databaseManager.getMessageIncludingDeleted(chat.messageId)
                    if (existingMessage == null) {
                        LogMessage.d(
                            " #recentChatHistory ",
                            "#chat #recent RecentChatUtils recent chat last message not available in db: $chatJid"
                        )

                        val message = Message()
                        // isCarbon and isSender come from the same test, so both are true exactly
                        // when the current user sent the message.
                        message.setIsCarbon(
                            chat.fromUser == SharedPreferenceManager.instance.currentUserId
                        )
                        message.setIsSender(
                            chat.fromUser == SharedPreferenceManager.instance.currentUserId
                        )
                        message.setIsDeleted(getDeletedMessageStatus(chat))
                        message.translated = false
                        if (chat.chatType == "groupchat") {
                            message.chatType = "groupchat"
                            val nickName = FlyUtils.getJid(chat.fromUser!!)
                            message.groupChatSender = nickName
                        } else
                            message.chatType = "chat"
                        message.chatUser = chatJid
                        message.mid = chat.messageId
                        message.msgTime = lastMessageTime.toString()
                        message.broadcastMid = chat.messageId
                        message.topicId = chat.topicId ?: ""
                        // When no metadata comes from the server, an empty JSON object ("{}") is
                        // stored instead of null.
                        message.metaData = chat.metaData?.toString() ?: JsonObject().toString()

                        val messageDetail = getRecentChatMessageDetails(chat)
                        ReceivedMessageHandler.setMessageDetail(messageDetail, message)
                        // deliveryStatus is first turned into a string, so a null value becomes
                        // "null" and getMessageStatus maps it to "A".
                        message.status = getMessageStatus(chat.deliveryStatus.toString())
                        message.recall = (chat.recallStatus != null && chat.recallStatus == 1)
                        LogMessage.d(" #recentChatHistory ", "RecentChatUtils recent time: ${message.msgTime}")
                        databaseManager.insertLastMessage(message)
                        // The unread count is checked only for newly inserted messages; existing
                        // ones go through updateExistingMessage instead.
                        unreadMessageCountChecking(message)
                    } else {
                        LogMessage.d(
                            " #recentChatHistory ",
                            "update existing message ${existingMessage.mid}"
                        )
                        updateExistingMessage(existingMessage, chat, chatJid)
                    }
                }
            }

        }
    }

    /**
     * Creates or updates the recent-chat row for chatJid. Unread counts below zero are stored as
     * zero, and isUnread is true only when unread is above 0. For example, an unread of -1 gives
     * an unReadCount of 0 and isUnread false.
     */
    internal fun checkAndUpdateRecent(chatJid: String, chat: ChatListData, lastMessageTime: Long) {
        val recentChatDatabaseManager = FlyDatabaseManager.RECENT_CHAT
        val recent = recentChatDatabaseManager.getRecentChatOfUser(chatJid)
        CallLogger.unReadLog(
            "checkAndUpdateRecent chatjid: " + chatJid + " -->participant name:"
                    + chat.participantName + "->unread count: " + chat.unread + " --unreadMessageId-->" + chat.unreadMessageId
        )
        if (recent != null) {
            LogMessage.d(" #recentChatHistory ", "RecentChatUtils recent chat not null: $chatJid")
            // The last message moves forward only when its id differs and the stored time is not
            // later than the server's. For example, a stored time of 200 and a server time of 150
            // keep the old mid and time, while the unread and archive fields below are still
            // refreshed.
            if (recent.mid == null || recent.mid != chat.messageId) {
                if (recent.msgTime.toLong() <= lastMessageTime) {
                    recent.mid = getLastMessageId(chat)
                    recent.msgTime = lastMessageTime.toString()
                    DebugLogger.logDebugMessage(
                        "RecentChatUtils recent chat last message changed: ",
                        chatJid,
                        " #recentChatHistory "
                    )
                }
            }
            recent.unReadCount = if (chat.unread!! > 0) chat.unread!! else 0
            recent.unreadMessageId = chat.unreadMessageId
            recent.serverUnreadMessageCount = if (chat.unread!! > 0) chat.unread!! else 0
            recent.isUnread = chat.unread!! > 0
            // Only existing rows take their mute flag from FlyCore; a newly built Recent in the
            // else branch does not set it.
            recent.roster.setIsMute(FlyCore.getChatMuteStatus(chatJid))
            // Any archiveStatus other than 0 marks the chat as archived.
            recent.archive = chat.archiveStatus!! != 0
            recentChatDatabaseManager.updateRecentChat(recent)
        } else {
            LogMessage.d(" #recentChatHistory ", "RecentChat Upadte : $chatJid")
            val rct = Recent()
            rct.jid = chatJid
            rct.mid = getLastMessageId(chat)
            rct.unReadCount = if (chat.unread!! > 0) chat.unread!! else 0
            rct.unreadMessageId = chat.unreadMessageId
            rct.serverUnreadMessageCount = if (chat.unread!! > 0) chat.unread!! else 0
            rct.isUnread = chat.unread!! > 0
            rct.archive = chat.archiveStatus!! != 0
            rct.msgTime = lastMessageTime.toString()
            recentChatDatabaseManager.insertOrUpdateRecentChat(rct)
        }
    }

    /**
     * Adds a temporary roster entry when there is no roster row or the row has no vcard, then
     * always asks for a fresh profile. The condition reduces to "roster is null or its vcard is
     * null".
     */
    internal fun checkAndUpdateRoster(chatJid: String, chatType: String, chat: ChatListData) {
        val rosterDatabaseManager = FlyDatabaseManager.ROSTER
        val roster = rosterDatabaseManager.getRoster(chatJid)
        if (roster != null && roster.vcard == null || roster == null) {
            if (chatType == "groupchat") {
                LogMessage.d(
                    " #recentChatHistory ",
                    "RecentChatUtils group chat temp roster inserted: $chatJid"
                )
                UserOperations.insertRecentChatTempRoster(
                    chatJid, "groupchat",
                    FlyUtils.decryptProfileString(Utils.returnEmptyStringIfNull(chat.participantName), chatJid),
                    Utils.returnEmptyStringIfNull(chat.participantImage),
                    Utils.returnEmptyStringIfNull(chat.participantThumbImage)
                )
            } else {
                // Uses the decrypted participant name; if that comes back null or empty, the raw
                // participant value is used instead.
                val nickName =
                    FlyUtils.decryptProfileString(Utils.returnEmptyStringIfNull(chat.participantName), chatJid)
                        .takeUnless { it.isNullOrEmpty() }
                        ?: Utils.returnEmptyStringIfNull(chat.participant)
                LogMessage.d(
                    " #recentChatHistory ",
                    "RecentChatUtils chat temp roster inserted: $chatJid : nickName : $nickName"
                )
                UserOperations.insertRecentChatTempRoster(
                    chatJid, "chat", nickName,
                    Utils.returnEmptyStringIfNull(chat.participantImage),
                    Utils.returnEmptyStringIfNull(chat.participantThumbImage)
                )
            }
        }
        LogMessage.d(
            " #recentChatHistory ",
            "RecentChatUtils profile fetch for: $chatJid--->chatType: $chatType"
        )
        // Groups go through getGroupProfile; one-to-one chats request the profile directly over
        // XMPP.
        if (chatType == "groupchat") getGroupProfile(chatJid)
        else {
            LogMessage.d(" #recentChatHistory ", "RecentChatUtils get profile called: $chatJid")
            FlyXMPP.getXMPPController().getProfile(chatJid, false, null)
        }
    }

    private fun getContext(): Context {
        return ChatManager.getApplicationContext()
    }

    private fun getDeletedMessageStatus(chat: ChatListData): Boolean {
        // A deliveryStatus of 4 counts as deleted; getLastMessageId uses the same value to blank
        // the recent row's mid.
        return (chat.deliveryStatus != null && chat.deliveryStatus == 4)
    }

    /**
     * Picks the filtered query by chat list type: single and group chats are filtered by chat
     * type, and archived chats use their own query. A null chatListParams or any other type
     * returns an empty list.
     */
    internal fun getFilteredRecentChatFromDB(chatListParams: ChatListParams?): List<Recent> {
        return when (chatListParams?.chatListType) {
            ChatListType.SingleChat -> FlyDatabaseManager.RECENT_CHAT.getFilteredRecentChat(
                chatListParams!!.limit, "chat", chatListParams.lastMessageTime
            )
            ChatListType.GroupChat -> FlyDatabaseManager.RECENT_CHAT.getFilteredRecentChat(
                chatListParams!!.limit, "groupchat", chatListParams.lastMessageTime
            )
            ChatListType.Archived -> FlyDatabaseManager.RECENT_CHAT.getFilteredArchivedChats(
                chatListParams!!.limit, chatListParams.lastMessageTime
            )
            else -> emptyList()
        }
    }

    /**
     * Returns one page of up to 40 recent chats, leaving archived chats out of the result. The
     * query that includes archived chats is used only to move the paging cursor, and the result
     * comes from the query without archived chats. On the first page the cursor is overwritten,
     * set to empty when no chats exist.
     */
    internal fun getRecentChatFromDB(isNextSetofData: Boolean): List<Recent> {
        var recentChats = emptyList<Recent>()
        if (!isNextSetofData) {
            val recentChatData = FlyDatabaseManager.RECENT_CHAT
            recentChats = recentChatData.getRecentChatsWithArchive(40) ?: emptyList()
            var recentChatLastFetchedTimeStamp = ""
            if (recentChats.isNotEmpty()) {
                recentChatLastFetchedTimeStamp = recentChats.last().msgTime
            }
            SharedPreferenceManager.instance.storeString(
                "recentChatLastFetchedTimeStamp", recentChatLastFetchedTimeStamp
            )
            recentChats = recentChatData.getRecentChatsWithLimits(40)
                ?: emptyList()
        } else {
            // The cursor is read before it is advanced, so the returned page and the
            // archive-inclusive query both start from the same old timestamp.
            val recentChatLastFetchedTimeStamp =
                SharedPreferenceManager.instance.getString("recentChatLastFetchedTimeStamp")
            val recentChatData = FlyDatabaseManager.RECENT_CHAT
            val nextSetOfChats =
                recentChatData.getRecentChatsNextSetOfLimitsWithArchive(
                    40, recentChatLastFetchedTimeStamp
                )
            setRecentChatLastFetchedTimestamp(nextSetOfChats ?: emptyList())
            LogMessage.d(
                "LOADRECENTCHATS",
                "Recent chats--> next set fetch "
            )
            recentChats =
                recentChatData.getRecentChatsNextSetOfLimits(
                    40, recentChatLastFetchedTimeStamp
                )
        }
        return recentChats
    }

    /**
     * Moves the cursor to the msgTime of the last chat in the list; an empty list leaves the
     * stored cursor unchanged.
     */
    private fun setRecentChatLastFetchedTimestamp(recentChats: List<Recent>) {
        if (recentChats.isNotEmpty()) {
            val recentChatLastFetchedTimeStamp = recentChats.last().msgTime
            SharedPreferenceManager.instance.storeString(
                "recentChatLastFetchedTimeStamp", recentChatLastFetchedTimeStamp
            )
        }
    }

    /**
     * Uses messageTime when it is above 0, otherwise epochTimestamp, otherwise 0. For example, a
     * messageTime of 0 with an epochTimestamp of 1700 gives 1700.
     */
    internal fun getLastMessageTime(chat: ChatListData): Long {
        var lastMessageTime: Long = 0
        LogMessage.d(" #recentChatHistory ", "RecentChatUtils message time: ${chat.messageTime}-----EpochTime---${chat.epochTimestamp}")
        if (chat.messageTime != null && chat.messageTime > 0) {
            lastMessageTime = chat.messageTime
        } else if (chat.epochTimestamp != null) {
            lastMessageTime = chat.epochTimestamp
        }
        return lastMessageTime
    }

    /**
     * Builds the message detail for the server's last message, choosing fields by messageType.
     * Every branch sets nickName, messageType and mid, and every branch except "notification" also
     * copies the mentioned user ids. Any type not listed here falls through to the media branch.
     */
    private fun getRecentChatMessageDetails(chat: ChatListData): MessageDetail {
        val messageDetail = MessageDetail()
        when (chat.messageType) {
            "contact" -> {
                chat.contact?.let {
                    // The contact's activeStatus is set to a single-entry list holding "0".
                    val active = arrayListOf("0")
                    val contactMessage = ContactMessage()
                    contactMessage.phoneNumber = it.phoneNumber
                    contactMessage.activeStatus = active
                    contactMessage.name = it.name
                    messageDetail.contact = contactMessage
                }
                messageDetail.nickName = chat.fromUserName
                messageDetail.messageType = chat.messageType
                messageDetail.mid = chat.messageId
                messageDetail.mentionedUsersIds = chat.mentionedUsersIds
            }
            "text", "auto_text" -> {
                messageDetail.message = chat.message
                messageDetail.messageType = chat.messageType
                messageDetail.nickName = chat.fromUserName
                messageDetail.mid = chat.messageId
                messageDetail.mentionedUsersIds = chat.mentionedUsersIds
            }
            "notification" -> {
                val notificationMessageModel = with(chat) {
                    // For a notification, the sender, receiver, both names and the message text
                    // must all be non-null, or this throws.
                    NotificationMessageModel(
                        fromUser!!, toUser!!, fromUserName!!,
                        toUserName!!, message!!
                    )
                }
                GroupOperations.setNotificationTypeMessage(getContext(), messageDetail, notificationMessageModel)
                messageDetail.messageType = chat.messageType
                messageDetail.nickName = chat.fromUserName
                messageDetail.mid = chat.messageId
            }
            "location" -> {
                chat.location?.let {
                    val locationMessage = LocationMessage()
                    locationMessage.latitude = it.latitude!!
                    locationMessage.longitude = it.longitude!!
                    locationMessage.address = it.address
                    messageDetail.location = locationMessage
                }
                messageDetail.nickName = chat.fromUserName
                messageDetail.messageType = chat.messageType
                messageDetail.mid = chat.messageId
                messageDetail.mentionedUsersIds = chat.mentionedUsersIds
            }
            "meet" -> {
                chat.meet?.let {
                    val meet = MeetingMessage()
                    meet.meetLink = it.link
                    meet.meetTitle = it.title
                    meet.meetScheduledDateTime = it.scheduledDateTime
                    LogMessage.d(" #recentChatHistory ", "#chat #recent #meet getRecentChatMessageDetails  MeetingMessage: $meet")
                    // For a meet, the message text is set to the meeting link.
                    messageDetail.message = it.link
                    messageDetail.meet = meet
                }
                messageDetail.nickName = chat.fromUserName
                messageDetail.messageType = chat.messageType
                messageDetail.mid = chat.messageId
                messageDetail.mentionedUsersIds = chat.mentionedUsersIds
            }
            else -> {
                if (chat.media != null) {
                    val mediaDetail = MediaDetail()
                    mediaDetail.thumbImage = Utils.returnEmptyStringIfNull(chat.media!!.thumbImage)
                    mediaDetail.webWidth = chat.media!!.webWidth!!
                    mediaDetail.webHeight = chat.media!!.webHeight!!
                    mediaDetail.androidWidth = chat.media!!.androidWidth!!
                    mediaDetail.androidHeight = chat.media!!.androidHeight!!
                    mediaDetail.duration = chat.media!!.duration!!.toLong()
                    mediaDetail.audioType = chat.media!!.audioType
                    mediaDetail.fileName = Utils.returnEmptyStringIfNull(chat.media!!.fileName)
                    mediaDetail.localPath = Utils.returnEmptyStringIfNull(chat.media!!.localPath)
                    mediaDetail.caption = Utils.returnEmptyStringIfNull(chat.media!!.caption)
                    mediaDetail.fileSize = chat.media!!.fileSize
                    mediaDetail.fileUrl = Utils.returnEmptyStringIfNull(chat.media!!.fileUrl)
                    mediaDetail.fileKey = Utils.returnEmptyStringIfNull(chat.media!!.fileKey)
                    // Media from the recent-chat list always gets upload status 2 and download
                    // status 5, whatever the server sent.
                    mediaDetail.mediaUploadStatus = 2
                    mediaDetail.mediaDownloadStatus = 5
                    mediaDetail.setIsLargeFile(chat.media!!.isLargeFile!!)
                    messageDetail.media = mediaDetail
                }
                messageDetail.nickName = chat.fromUserName
                messageDetail.messageType = chat.messageType
                messageDetail.mid = chat.messageId
                messageDetail.mentionedUsersIds = chat.mentionedUsersIds
            }
        }
        return messageDetail
    }

    private fun getLastMessageId(chat: ChatListData): String {
        // A deliveryStatus of 4 gives an empty mid; any other value, null included, needs a
        // non-null messageId.
        return if (chat.deliveryStatus == null || chat.deliveryStatus != 4) chat.messageId!!
        else ""
    }

    /**
     * Maps "1" to "D" and "2" to "S". Every other value, including "null" from a missing status,
     * maps to "A".
     */
    private fun getMessageStatus(status: String): String {
        return when (status) {
            "1" -> "D"
            "2" -> "S"
            else -> "A"
        }
    }

    /**
     * Returns at once; the database update runs later on the shared IO scope, and results come
     * back through flyCallback.
     */
    fun updateRecentChats(
        recentChats: List<ChatListData>,
        isNextSetofData: Boolean,
        flyCallback: FlyCallback,
        isFromRecentChatFilter: Boolean = false,
        chatListParams: ChatListParams? = null
    ) {
        scope.launch {
            updateRecentChatsInDb(
                recentChats,
                isNextSetofData,
                flyCallback,
                isFromRecentChatFilter,
                chatListParams
            )
        }
    }

    private fun unreadMessageCountChecking(message: Message) {
        MessageChatUtils.checkAndUpdateUnreadMessageCount(message)
    }

    private fun updateExistingMessage(existingMessage: Message, chat: ChatListData, chatJid: String) {
        LogMessage.d(" #recentChatHistory ", "RecentChatUtils recent chat last message is available in db: $chatJid")
        // The row is written only when the delivery status or the recall flag has changed, which
        // avoids a database write for unchanged messages.
        if ((existingMessage.status != getMessageStatus(chat.deliveryStatus.toString()) ||
                    (existingMessage.recall != (chat.recallStatus != null && chat.recallStatus == 1)))
        ) {
            LogMessage.d(" #recentChatHistory ", "RecentChatUtils recent chat last message delivery status or recall changed: $chatJid")
            existingMessage.status = getMessageStatus(chat.deliveryStatus.toString())
            existingMessage.recall = (chat.recallStatus != null && chat.recallStatus == 1)
            FlyDatabaseManager.MESSAGE.updateMessage(existingMessage)
        }
    }

    /**
     * Returns the jid the chat is stored under. As a side effect, each group chat is appended to
     * groupList so updateCallBack can correct those rows later. For one-to-one chats, the other
     * party is the receiver when the current user sent the message, otherwise the sender.
     */
    internal fun getChatJID(chat: ChatListData, groupList: ArrayList<ChatListData>): String {
        val chatJid: String = if (chat.chatType == "groupchat") {
            val groupJid = FlyUtils.getGroupJid(chat.participant!!)
            groupList.add(chat)
            groupJid
        } else {
            if (SharedPreferenceManager.instance.currentUserId == chat.fromUser) {
                FlyUtils.getJid(chat.toUser!!)
            } else FlyUtils.getJid(chat.fromUser!!)
        }
        return chatJid
    }

    /**
     * Second step of the blocking chain: it asks for the users who blocked the current user. If
     * that request fails or XMPP is not connected and authenticated, it goes straight to
     * updateCallBack. On success, the work passes to BlockingUsersFetchTask on the IO scope.
     */
    internal fun getUsersWhoBlockedMe(
        groupList: ArrayList<ChatListData>,
        chats: List<ChatListData>,
        isNextSetofData: Boolean,
        flyCallback: FlyCallback,
        isFromRecentChatFilter: Boolean = false,
        chatListParams: ChatListParams? = null
    ) {
        LogMessage.d(" #recentChatHistory ", "#recent getUsersWhoBlockedMe xmppConnection : " + FlyXMPP.isConnectedAndAuthenticated())
        val users = ArrayList<ProfileDetails>()
        if (FlyXMPP.isConnectedAndAuthenticated()) {
            FlyXMPP.getXMPPController().blockedMeList(object : StanzaResponseListener {
                override fun onSuccess(resultData: Any?) {
                    LogMessage.d(" #recentChatHistory ", "#recent getUsersWhoBlockedMe onSuccess")
                    scope.launch {
                        BlockingUsersFetchTask(
                            resultData, users, groupList, chats, isNextSetofData, flyCallback, isFromRecentChatFilter,
                            chatListParams
                        ).run()
                    }
                }

                override fun onFailure(message: String) {
                    LogMessage.e(" #recentChatHistory ", "#recent getUsersWhoBlockedMe onFailure")
                    updateCallBack(groupList, chats, isNextSetofData, flyCallback, isFromRecentChatFilter, chatListParams)
                }
            })
        } else updateCallBack(groupList, chats, isNextSetofData, flyCallback, isFromRecentChatFilter, chatListParams)
    }

    /**
     * First step of the blocking chain: it asks for the current user's block list. On failure or
     * with no authenticated connection, it moves on to getUsersWhoBlockedMe. On success,
     * BlockedUsersFetchTask runs on the IO scope with the same arguments.
     */
    internal fun getBlockerUserList(
        groupList: ArrayList<ChatListData>,
        chats: List<ChatListData>,
        isNextSetofData: Boolean,
        flyCallback: FlyCallback,
        isFromRecentChatFilter: Boolean = false,
        chatListParams: ChatListParams? = null
    ) {
        LogMessage.d(" #recentChatHistory ", "#recent getBlockerUserList xmppConnection : " + FlyXMPP.isConnectedAndAuthenticated())
        val users = ArrayList<ProfileDetails>()
        if (FlyXMPP.isConnectedAndAuthenticated()) {
            FlyXMPP.getXMPPController().blockedList(object : StanzaResponseListener {
                override fun onSuccess(resultData: Any?) {
                    scope.launch {
                        BlockedUsersFetchTask(
                            resultData, users, groupList, chats, isNextSetofData, flyCallback, isFromRecentChatFilter,
                            chatListParams
                        ).run()
                    }
                }

                override fun onFailure(message: String) {
                    LogMessage.e(" #recentChatHistory ", "#recent getBlockerUserList onFailure")
                    getUsersWhoBlockedMe(
                        groupList, chats, isNextSetofData, flyCallback, isFromRecentChatFilter,
                        chatListParams
                    )
                }
            })
        } else getUsersWhoBlockedMe(
            groupList, chats, isNextSetofData, flyCallback, isFromRecentChatFilter, chatListParams
        )
    }

    /**
     * Group rows are corrected first, so the filter task or the history fetch launched next reads
     * the updated rows.
     */
    internal fun updateCallBack(
        groupList: ArrayList<ChatListData>,
        chats: List<ChatListData>,
        isNextSetofData: Boolean,
        flyCallback: FlyCallback,
        isFromRecentChatFilter: Boolean = false,
        chatListParams: ChatListParams? = null
    ) {
        LogMessage.d(" #recentChatHistory ", "#recent updateCallBack ")
        updateGroupRecentChat(groupList)
        if (isFromRecentChatFilter) {
            filteredRecentChatDataCallBack(chats, chatListParams, flyCallback)
        } else recentChatDataCallback(chats, isNextSetofData, flyCallback)
    }

    private fun filteredRecentChatDataCallBack(
        chats: List<ChatListData>,
        chatListParams: ChatListParams? = null,
        flyCallback: FlyCallback
    ) {
        LogMessage.d("#RecentChatFilter", "#recent recentChatDataCallback ")
        scope.launch {
            RecentChatFilterTask(
                chats,
                chatListParams,
                flyCallback
            ).run()
        }
    }

    private fun recentChatDataCallback(chats: List<ChatListData>, isNextSetofData: Boolean, flyCallback: FlyCallback) {
        LogMessage.d(" #recentChatHistory ", "#recent recentChatDataCallback ")
        scope.launch {
            fetchRecentChatHistory(chats, isNextSetofData, flyCallback)
        }
    }

    /**
     * Overwrites unread count, mute, roster type, archive flag, last message id and time on each
     * group chat's recent row that already exists. Groups without a row are skipped. Unlike
     * checkAndUpdateRecent, the unread count here is taken as is, with no clamp at zero. Any
     * exception stops the loop and is logged, so groups after the failing one stay unchanged.
     */
    private fun updateGroupRecentChat(groupList: ArrayList<ChatListData>) {
        try {
            LogMessage.d(" #recentChatHistory ", "#recent updateGroupRecentChat ")
            for (data in groupList) {
                val chatJid = FlyUtils.getGroupJid(data.participant!!)
                val recentChatDatabaseManager = FlyDatabaseManager.RECENT_CHAT
                val recent = recentChatDatabaseManager.getRecentChatOfUser(chatJid)
                if (recent != null) {
                    LogMessage.d(" #recentChatHistory ", "RecentChatUtils Archive chat not null: $chatJid---ArchiveStatus--${data.archiveStatus!!}")
                    recent.unReadCount = data.unread!!
                    recent.isUnread = data.unread!! > 0
                    recent.roster.setIsMute(FlyCore.getChatMuteStatus(chatJid))
                    recent.roster.rosterType = "groupchat"
                    recent.archive = data.archiveStatus!! != 0 //Archive status updation for Groups
                    recent.mid = data.messageId
                    recent.msgTime = getLastMessageTime(data).toString()
                    recentChatDatabaseManager.updateRecentChat(recent)
                }
            }
        } catch (exc : Exception){
            ErrorLogger.logException("Recent_Chat_Pagination---Group_Archive_Error--", exc, " #recentChatHistory ")
        }
    }

    @JvmStatic
    fun getGroupProfile(groupJid: String) {
        LogMessage.d(" #recentChatHistory ", "#group getGroupProfile groupJid => $groupJid")
        // Runs on GlobalScope instead of the shared scope, and the callback ignores the result;
        // any effects come from GroupManager itself.
        GlobalScope.launch(Dispatchers.IO) {
            GroupManager.getGroupProfile(groupJid, true, FlyCallback { _, _, _ -> })
        }
    }
}
