/*
 * Builds, parses and stores chat entities through FlyDatabaseManager and the FlyDatabase DAO
 * session, and keeps no state of its own. The main data path starts in insertCarbonMessage. It
 * decrypts an API payload with getMessageDetail, rebuilds a Message and MessageDetail with typed
 * media, contact, location or meet parts, and passes them to insertMessage. insertMessage writes
 * the message and its status rows, and for broadcasts it fans the message out to per-recipient
 * copies with ids from getMessageId. The remaining helpers do other jobs: they detect links in
 * message text, build notification and offline-receipt entities, query call logs by sync flag, and
 * seed default preferences and status rows on first run.
 */
package com.norroria.flydatabase

import android.content.Context
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.ApiMessageData
import com.norroria.flycommons.models.CallLogDataItem
import com.norroria.flydatabase.dao.CallLogsDao
import com.norroria.flydatabase.model.CallLogs
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.OfflineReceipt
import com.norroria.flydatabase.model.Status
import java.net.URL
import java.util.UUID

object DatabaseUtils {
    /**
     * Decrypts the body with FlyUtils.decryptString, passing the message id as the second
     * argument. It decodes the result as UTF text and parses it with Gson into a MessageDetail.
     * The result is nullable, and insertCarbonMessage stores nothing when it is null.
     */
    @JvmStatic
    fun getMessageDetail(
        messageId: String,
        messageBody: String
    ): MessageDetail? {
        val decryptMessage =
            FlyUtils.getUtfDecodedText(FlyUtils.decryptString(messageBody, messageId))
        return FlyUtils.getGSONInstance().fromJson(decryptMessage, MessageDetail::class.java)
    }

    /**
     * Builds an id from a random UUID, with its hyphens replaced by FlyExtensions.emptyStringFE(),
     * followed by the current epoch time in whole seconds.
     */
    @JvmStatic
    fun getMessageId(): String {
        return UUID.randomUUID().toString().replace("-", FlyExtensions.emptyStringFE()) +
                System.currentTimeMillis() / 1000
    }

    /**
     * In this file group messages keep the group JID in chatUser (see getNotificationMessage and
     * insertCarbonMessage), so the member who sent one is read from groupChatSender; any other
     * chat type uses chatUser.
     */
    @JvmStatic
    fun getMessageSenderJid(chatMessage: Message):String? {
        return if ("groupchat" == chatMessage.chatType) {
            chatMessage.groupChatSender
        } else chatMessage.chatUser
    }

    /**
     * Builds an incoming notification message for a group without storing it; the returned Message
     * carries a MessageDetail whose text is messageData.
     */
    @JvmStatic
    fun getNotificationMessage(groupJid: String, messageData: String?, msgTime: String?): Message {
        val chatMessage = Message()
        // The id is the millisecond clock followed by the group JID, so two calls for the same
        // group within the same millisecond produce the same id.
        val messageId =
            System.currentTimeMillis().toString() + groupJid
        chatMessage.mid = messageId
        chatMessage.setIsSender(false)
        // A msgTime containing ':' is treated as a formatted time and converted with
        // FlyUtils.getEpochTime; any other non-null value is stored unchanged, and null falls back
        // to FlyUtils.getCurrentTime().
        if (msgTime != null) {
            if (msgTime.contains(":")) {
                chatMessage.msgTime = FlyUtils.getEpochTime(msgTime)
            } else {
                chatMessage.msgTime = msgTime
            }
        } else {
            chatMessage.msgTime = FlyUtils.getCurrentTime()
        }
        chatMessage.chatUser = groupJid
        chatMessage.msgType = "notification"
        val messageDetail = MessageDetail(messageId)
        messageDetail.messageType = "notification"
        messageDetail.message = messageData
        chatMessage.msgBody = messageDetail
        return chatMessage
    }

    /**
     * Schemes {@link OfflineReceipt}
     *
     * @param messageId                         {@link String} - The message Id.
     * @param doesReceivedReceiptAcknowledged   {@link Boolean} - Flag for the Delivered Receipt.
     * @param doesSeenReceiptAcknowledged       {@link Boolean} - Flag for the Seen Receipt.
     * @param userJid                           {@link String} - The JID of the receiver.
     * @return {@link OfflineReceipt}           Offline Receipt Table entity class.
     */
    @JvmStatic
    fun getOfflineReceipt(
        messageId: String?, doesReceivedReceiptAcknowledged: Boolean,
        doesSeenReceiptAcknowledged: Boolean, userJid: String?
    ): OfflineReceipt {
        val offlineReceipt = OfflineReceipt()
        offlineReceipt.mid = messageId
        offlineReceipt.doesReceivedReceiptAcknowledged = doesReceivedReceiptAcknowledged
        offlineReceipt.doesSeenReceiptAcknowledged = doesSeenReceiptAcknowledged
        offlineReceipt.toJid = userJid
        return offlineReceipt
    }

    /**
     * Only text, image, video and meet types are scanned; any other type returns false without
     * scanning, and so does an image or video whose caption is empty.
     */
    @JvmStatic
    fun isMessageContainLink(msgType: String, messageDetail: MessageDetail): Boolean {
        when {
            msgType == "text" -> {
                return isTextContainLink(messageDetail.message)
            }
            msgType == "image" || msgType == "video" -> {
                if (messageDetail.media.caption.isNotEmpty()) {
                    return isTextContainLink(messageDetail.media.caption)
                }
            }
            // Meet messages are checked by their meeting link, not by the message text.
            msgType == "meet" -> {
                return isTextContainLink(messageDetail.meet.meetLink)
            }
        }
        return false
    }

    @JvmStatic
    fun isTextContainLink(text: String): Boolean {
        LogMessage.d(FlyExtensions.getTAG(this), "isTextContainLink text: $text")
        val splitArray = text.split(Regex("\\s+"))
        var isUrlValid = false
        for (element in splitArray) {
            LogMessage.d(FlyExtensions.getTAG(this), "isTextContainLink splitString: $element")
            // A malformed token throws, and the exception is swallowed so the scan moves on to the
            // next token.
            try {
                URL(element)
                isUrlValid = true
            } catch (e: Exception) {
            }
            if (isUrlValid) {
                break
            }
        }
        return isUrlValid
    }

    /**
     * Seeds notification defaults once. The presence check reads the SharedPreferences file named
     * by the fly_title_app_name string, while the writes go through
     * SharedPreferenceManager.instance.
     */
    fun setDefaultValues(context: Context) {
        val notificationSound = context.resources.getString(R.string.fly_title_app_name)
        if (!context.getSharedPreferences(
                notificationSound,
                Context.MODE_PRIVATE
            ).contains("com.norroria.notification_sound")
        ) {
            val preferenceManager =
                SharedPreferenceManager.instance
            preferenceManager.storeBoolean(
                "com.norroria.notification_sound",
                true
            )
            // This check is nested, so vibration and the change flag are seeded only on a run
            // where the notification sound key was also missing.
            if (!context.getSharedPreferences(
                    context.resources.getString(R.string.fly_title_app_name),
                    Context.MODE_PRIVATE
                )
                    .contains("com.norroria.vibration")
            ) {
                preferenceManager.storeBoolean(
                    "com.norroria.vibration", false
                )
                preferenceManager.storeBoolean(
                    "com.norroria.change.flag", false)
            }
        }

    }
    /**
     * Returns the callTime of the newest synced call log, or 0 when none is synced. The query
     * loads every synced row in descending callTime order and keeps only the first.
     */
    fun getLastSyncedCallLogTime(): Long {
        var startTime : Long =  0
        val callLogs = FlyDatabase.getDaoSession().queryBuilder(CallLogs::class.java)
            .where(CallLogsDao.Properties.IsSynced.eq(true))
            .orderDesc(CallLogsDao.Properties.CallTime)
            .list()
        if (callLogs != null && callLogs.isNotEmpty()) {
            val callLogs = callLogs[0]
            startTime = callLogs.callTime
        }
        return  startTime
    }

    /**
     * Returns the call logs not yet synced, newest call first, as one list.
     */
    fun getUnSyncedCallLogs(): MutableList<CallLogs>? {
        return FlyDatabase.getDaoSession().queryBuilder(CallLogs::class.java)
            .where(CallLogsDao.Properties.IsSynced.eq(false))
            .orderDesc(CallLogsDao.Properties.CallTime)
            .list()
    }

    fun processCallLogs(callLogDataItems: List<CallLogDataItem>) {
        LogMessage.i("FlyDatabase", "Call logs list size: ${callLogDataItems.size}")
    }

    /**
     * Stores a message flagged as carbon and sent by this user. It decrypts the payload, rebuilds
     * the message and its detail, writes them and refreshes the recent chat entry. Nothing happens
     * when decryption or parsing yields null.
     */
    fun insertCarbonMessage(apiMessageData: ApiMessageData) {
        val messageId = apiMessageData.messageId
        val messageBody = apiMessageData.messageContent
        val messageDetail = getMessageDetail(messageId, messageBody)
        if (messageDetail != null) {
            val chatMessage = Message()
            // Any chat type other than "chat" is stored as "groupchat", with chatUser taken from
            // messageFrom and groupChatSender from sentFrom. One-to-one chats take chatUser from
            // messageTo.
            if ("chat" != apiMessageData.chatType) {
                chatMessage.chatType = "groupchat"
                chatMessage.chatUser = apiMessageData.messageFrom
                chatMessage.groupChatSender = apiMessageData.sentFrom
            } else {
                chatMessage.chatType = "chat"
                chatMessage.chatUser = apiMessageData.messageTo
            }
            chatMessage.mid = apiMessageData.messageId
            // A fresh MessageDetail is built instead of storing the parsed one. It copies only the
            // text, type, reply id and message id; typed media, contact, location or meet parts
            // are attached below.
            val messageDetail1 = MessageDetail()
            messageDetail1.message = messageDetail.message
            // A missing type defaults to "text" on the stored detail, while chatMessage.msgType
            // just below keeps the raw parsed value.
            messageDetail1.messageType =
                messageDetail.messageType ?: "text"
            messageDetail1.replyTo = messageDetail.replyTo
            messageDetail1.mid = apiMessageData.messageId
            chatMessage.msgType = messageDetail.messageType
            chatMessage.msgTime = apiMessageData.messageTime
            chatMessage.setRecall(false)
            chatMessage.setFavourite(false)
            chatMessage.setTranslated(false)
            chatMessage.status = "A"
            chatMessage.setIsSender(true)
            chatMessage.isCarbon = true
            chatMessage.isDeleted = false
            chatMessage.replyTo =
                FlyExtensions.returnEmptyIfNull(messageDetail.replyTo)
            val messageType = messageDetail.messageType
            // The media check uses the raw parsed type, while the contact, location and meet
            // checks below use the defaulted type.
            if (FlyUtils.isMediaType(messageType)) {
                val media = MediaDetail(apiMessageData.messageId)
                media.setMediaDownloadStatus(5)
                media.mediaUploadStatus = 0
                media.dataTransferred = 0
                media.setProgressStatus(0)
                media.duration = messageDetail.mediaFromJson.duration
                media.audioType = messageDetail.mediaFromJson.audioType
                media.setWebWidth(messageDetail.mediaFromJson.webWidth)
                media.setWebHeight(messageDetail.mediaFromJson.webHeight)
                // Zero dimensions fall back to 320 high and 250 wide, and an androidWidth or
                // androidHeight of 0 then takes these values. For example, width 0 with
                // androidWidth 0 gives 250, width 640 with androidWidth 0 gives 640, and a nonzero
                // androidWidth is kept as is.
                val height = if (messageDetail.mediaFromJson.height == 0) 320 else messageDetail.mediaFromJson.height
                val width = if (messageDetail.mediaFromJson.width == 0) 250 else messageDetail.mediaFromJson.width
                if (messageDetail.mediaFromJson == null
                    || messageDetail.mediaFromJson.androidWidth == 0
                ) {
                    media.setAndroidWidth(width)
                } else {
                    media.setAndroidWidth(messageDetail.mediaFromJson.androidWidth)
                }
                if (messageDetail.mediaFromJson.androidHeight == 0) {
                    media.setAndroidHeight(height)
                } else {
                    media.setAndroidHeight(messageDetail.mediaFromJson.androidHeight)
                }
                media.setCaption(FlyUtils.returnEmptyStringIfNull(messageDetail.mediaFromJson.caption))
                media.setFileName(FlyUtils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileName))
                media.setFileSize(messageDetail.mediaFromJson.fileSize)
                media.setFileType(FlyUtils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileType))
                media.setFileKey(FlyUtils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileKey))
                media.setFileUrl(FlyUtils.returnEmptyStringIfNull(messageDetail.mediaFromJson.fileUrl))
                media.setThumbImage(FlyUtils.returnEmptyStringIfNull(messageDetail.mediaFromJson.thumbImage))
                messageDetail1.media = media
            } else if (messageDetail1.messageType == "contact") {
                val contactMessage = ContactMessage(apiMessageData.messageId)
                contactMessage.setName(messageDetail.contactFromJson.name)
                contactMessage.setPhoneNumber(messageDetail.contactFromJson.phoneNumber)
                contactMessage.setActiveStatus(messageDetail.contactFromJson.activeStatus)
                messageDetail1.contact = contactMessage
            } else if (messageDetail1.messageType == "location") {
                val locationMessage = LocationMessage(apiMessageData.messageId)
                locationMessage.setLatitude(messageDetail.locationFromJson.latitude)
                locationMessage.setLongitude(messageDetail.locationFromJson.longitude)
                locationMessage.setAddress(messageDetail.locationFromJson.address)
                messageDetail1.location = locationMessage
            } else if (messageDetail1.messageType == "meet") {
                val meetingMessage = MeetingMessage(apiMessageData.messageId)
                meetingMessage.setMeetTitle(messageDetail.meetingFromJson.meetTitle)
                meetingMessage.setMeetScheduledDateTime(messageDetail.meetingFromJson.meetScheduledDateTime)
                meetingMessage.setMeetLink(messageDetail.meetingFromJson.meetLink)
                messageDetail1.setMeet(meetingMessage)
                // For meet messages the stored message text becomes the meeting link.
                messageDetail1.setMessage(messageDetail.meetingFromJson.meetLink)
            }
            chatMessage.msgBody = messageDetail1
            FlyDatabaseManager.MESSAGE.insertMessage(chatMessage)
            // insertMessage also adds the message status rows for this chat type.
            insertMessage(chatMessage, chatMessage.chatType)

            // Group chats key the recent chat entry by messageFrom. One-to-one chats key it by
            // messageTo and also pass the metaData as a string, which is empty when absent,
            // together with the topic id.
            if ("chat" != apiMessageData.chatType) {
                FlyDatabaseManager.RECENT_CHAT
                    .updateRecentChat(
                        apiMessageData.messageId,
                        apiMessageData.messageTime, apiMessageData.messageFrom, 0
                    )
            } else {
                FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                    apiMessageData.messageId,
                    apiMessageData.messageTime,
                    apiMessageData.messageTo,
                    0,
                    (if (apiMessageData.metaData == null) "" else apiMessageData.metaData
                        ?.toString())!!,
                    apiMessageData.topicId
                )
            }

        }
    }

    /**
     * Writes the message, then creates message status rows by chat type. A "chat" message gets one
     * row for its peer, and a "groupchat" message gets one row per group member other than the
     * logged-in user. Types other than these and "broadcast" get no status rows.
     */
    fun insertMessage(message: Message, chatType: String) {
        FlyDatabaseManager.MESSAGE.insertMessage(message)
        if ("chat" == chatType) {
            FlyDatabaseManager.MESSAGE_STATUS.insertMessageStatus(message.mid, message.chatUser, chatType)
        } else if ("groupchat" == chatType) {
            val groupUsers = FlyDatabaseManager.GROUP_USER.getGroupUsersExcludeLoginUser(message.chatUser)

            for (i in groupUsers.indices) {
                val groupUser = groupUsers[i]
                FlyDatabaseManager.MESSAGE_STATUS.insertMessageStatus(
                    message.mid,
                    groupUser.userJid,
                    chatType
                )
            }
        } else if ("broadcast" == chatType) {
            LogMessage.d(
                "Insertingmessage",
                "AppUtils validateAndInsertMessage -> "
            )
            // Broadcasts fan out only when the body type is not a media type. Each member listed
            // under chatUser then gets its own "chat" copy with a fresh id from getMessageId, plus
            // its own status row and recent chat update.
            if (!FlyUtils.isMediaType(message.msgBody.messageType)) {
                val broadcastMemberList =
                    FlyDatabaseManager.GROUP_USER.getGroupUsers(message.chatUser)
                // The original id is kept so that each copy's status row links back to the
                // broadcast message.
                val broadcastId = message.mid
                for (j in broadcastMemberList.indices) {
                    val chatUser = broadcastMemberList[j]
                    val messageId = getMessageId()
                    val newMessage = Message()
                    newMessage.mid = messageId
                    newMessage.broadcastMid = message.broadcastMid
                    newMessage.chatType = "chat"
                    newMessage.chatUser = chatUser.userJid
                    newMessage.setFavourite(message.favourite)
                    newMessage.groupChatSender = message.groupChatSender
                    newMessage.isCarbon = message.isCarbon
                    newMessage.isDeleted = message.isDeleted
                    newMessage.setIsSender(message.isSender)
                    newMessage.messageInfo = message.messageInfo
                    newMessage.msgTime = message.msgTime
                    newMessage.msgType = message.msgType
                    newMessage.setRecall(message.recall)
                    newMessage.replyTo = message.replyTo
                    newMessage.setSkipMediaCheck(message.isSkipMediaCheck())
                    newMessage.status = message.status
                    newMessage.setTranslated(message.translated)
                    newMessage.translatedString = message.translatedString
                    // The body is rebuilt instead of shared: the detail and each typed part are
                    // created with the copy's id, and their fields are copied from the original.
                    val messageDetail = message.msgBody
                    val detail = MessageDetail(messageId)
                    detail.setMessage(messageDetail.message)
                    detail.messageType = messageDetail.messageType
                    detail.replyTo = messageDetail.replyTo
                    val messageType = message.msgType
                    if (FlyUtils.isMediaType(messageType)) {
                        val media = MediaDetail(messageId)
                        media.setCaption(messageDetail.media.caption)
                        media.dataTransferred = messageDetail.media.dataTransferred
                        media.duration = messageDetail.media.duration
                        media.audioType = messageDetail.media.audioType
                        media.setFileName(messageDetail.media.fileName)
                        media.setFileSize(messageDetail.media.fileSize)
                        media.setFileType(messageDetail.media.fileType)
                        media.setFileKey(messageDetail.media.fileKey)
                        media.setFileUrl(messageDetail.media.fileUrl)
                        media.setMediaDownloadStatus(messageDetail.media.mediaDownloadStatus)
                        media.mediaUploadStatus = messageDetail.media.mediaUploadStatus
                        media.setWebWidth(messageDetail.media.webWidth)
                        media.setWebHeight(messageDetail.media.webHeight)
                        val height =
                            if (messageDetail.media.height == 0) 320 else messageDetail.media.height
                        val width =
                            if (messageDetail.media.width == 0) 250 else messageDetail.media.width
                        if (messageDetail.media.androidWidth == 0) {
                            media.androidWidth = width
                        } else {
                            media.androidWidth = messageDetail.media.androidWidth
                        }
                        if (messageDetail.media.androidHeight == 0) {
                            media.androidHeight = height
                        } else {
                            media.setAndroidHeight(messageDetail.media.androidHeight)
                        }
                        media.setLocalPath(messageDetail.media.localPath)
                        media.isMultipleShare = messageDetail.media.isMultipleShare
                        media.setProgressStatus(messageDetail.media.progressStatus)
                        media.setThumbImage(messageDetail.media.thumbImage)
                        media.usersJIDForShare = messageDetail.media.usersJIDForShare
                        detail.setMedia(media)
                    } else if (message.msgType == "contact") {
                        val contactMessage = ContactMessage(messageId)
                        contactMessage.setName(messageDetail.contact.name)
                        contactMessage.activeStatus = messageDetail.contact.activeStatus
                        contactMessage.setPhoneNumber(messageDetail.contact.phoneNumber)
                        detail.setContact(contactMessage)
                    } else if (message.msgType == "location") {
                        val locationMessage = LocationMessage(messageId)
                        locationMessage.setLatitude(messageDetail.location.latitude)
                        locationMessage.setLongitude(messageDetail.location.longitude)
                        locationMessage.setAddress(messageDetail.location.address)
                        detail.setLocation(locationMessage)
                    } else if (detail.messageType == "meet") {
                        val meetingMessage = MeetingMessage(messageId)
                        meetingMessage.setMeetTitle(messageDetail.meetingFromJson.meetTitle)
                        meetingMessage.setMeetScheduledDateTime(messageDetail.meetingFromJson.meetScheduledDateTime)
                        meetingMessage.setMeetLink(messageDetail.meetingFromJson.meetLink)
                        detail.setMeet(meetingMessage)
                        detail.setMessage(messageDetail.meetingFromJson.meetLink)
                    }
                    newMessage.msgBody = detail
                    FlyDatabaseManager.MESSAGE.insertMessage(newMessage)
                    // The status row is filed under the incoming "broadcast" chat type with
                    // broadcastId, even though the copy itself is stored as "chat".
                    FlyDatabaseManager.MESSAGE_STATUS.insertMessageStatus(
                        messageId,
                        chatUser.userJid,
                        chatType,
                        broadcastId
                    )
                    // The recent chat entry is updated per recipient with the copy's id and the
                    // original message time.
                    FlyDatabaseManager.RECENT_CHAT.updateRecentBroadcastChat(
                        messageId,
                        message.msgTime,
                        chatUser.userJid,
                        0
                    )
                }
            }
        }
    }


    /**
     * Seeds default user statuses from a string array when no "user_status" rows exist, and saves
     * the first entry as the current value in Prefs. An empty array would make first() throw
     * NoSuchElementException.
     */
    fun insertUserAndBusyDefaultStatuses(context: Context) {
        val mediaDao = FlyDatabaseManager.STATUS.getStatusCount("user_status")
        if (mediaDao == 0L) {
            val statusList = context.resources.getStringArray(R.array.fly_default_status_values)
            statusList.forEach {
                val status = Status()
                status.statusText = it
                status.type = "user_status"
                FlyDatabaseManager.STATUS.insertStatus(status)
            }
            Prefs.save("user_status", statusList.first())
        }
        // Busy statuses are checked separately, so either set is seeded even when the other
        // already exists; first() has the same empty-array rule.
        val busyStatusCount = FlyDatabaseManager.STATUS.getStatusCount("user_busy_status")
        if (busyStatusCount == 0L) {
            val busyStatusList = context.resources.getStringArray(R.array.fly_default_busy_status_values)
            for (status in busyStatusList) {
                val busyStatus = Status()
                busyStatus.statusText = status
                busyStatus.type = "user_busy_status"
                FlyDatabaseManager.STATUS.insertStatus(busyStatus)
            }
            Prefs.save("user_busy_status", busyStatusList.first())
        }
    }

}
