/*
 * Stands between the app and the SDK's storage, XMPP connection and media manager for messages.
 * Most send paths follow the same steps. validateRecipient checks the recipient, MessageComposer
 * builds a Message, and the message is stored with its recent-chat entry. It then goes out at once
 * if the XMPP link is connected and authenticated; otherwise it stays in storage. Local media
 * files instead go to MediaUploadDownloadManager, and handleMediaOperationCompletion sends them
 * after the upload. Callers get results through SendMessageCallback, carrying the stored message
 * as converted by convertMessageToChatMessageModel, which the reading methods also use.
 */
package com.norroria.api

import android.content.Context
import com.norroria.FlyExtensions
import com.norroria.TAG
import com.norroria.utils.MediaChecker
import com.norroria.api.chat.EditMessage
import com.norroria.api.chat.FileMessage
import com.norroria.api.chat.MessageComposer
import com.norroria.api.chat.TextMessage
import com.norroria.api.contacts.ContactManager
import com.norroria.api.models.ChatMessage
import com.norroria.api.models.ChatMessageStatusDetail
import com.norroria.api.models.ContactChatMessage
import com.norroria.api.models.LocationChatMessage
import com.norroria.api.models.MediaChatMessage
import com.norroria.api.models.MeetChatMessage
import com.norroria.api.models.ReplyParentChatMessage
import com.norroria.api.models.UnsentMessage
import com.norroria.flycommons.ChatTypeEnum
import com.norroria.flycommons.ErrorType
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.MessageMetaData
import com.norroria.flycommons.models.MessageType
import com.norroria.flydatabase.DatabaseUtils
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.media.MediaUploadDownloadManager
import com.norroria.models.MediaAutoDownloadOption
import com.norroria.service.OutgoingMessageHandler
import com.norroria.xmpp.FlyXMPP
import org.json.JSONObject

/**
 * The messaging part of the SDK API: composing and sending messages (text, media, contact,
 * location, edits, forwards), their media transfers, and turning stored messages into the
 * ChatMessage model the app sees.
 */
object FlyMessenger {

    object Jid {
        /**
         * The host part that marks a group JID ("id@mix.domain").
         */
        const val GROUP_PREFIX = "@mix."
    }

    object Chat {
        /**
         * The members of a group as stored, the current user included.
         */
        @JvmStatic
        fun getGroupMembers(groupJid: String) = FlyDatabaseManager.GROUP_USER.getGroupUsers(groupJid)
    }

    /**
     * Delegates to DatabaseUtils.getMessageId; nothing here reserves the id or checks it against
     * stored messages.
     */
    @JvmStatic
    fun generateMessageId(): String = DatabaseUtils.getMessageId()

    /**
     * The JID for a user id (or "id|phone" string): the id part at the chat domain.
     */
    @JvmStatic
    fun getUserJid(userId: String): String = FlyUtils.getJid(userId.substringBefore("|"))

    // ---- sending ----

    /**
     * Sends a text message. The message is stored first (status "N"); it goes out at once when
     * connected, else with the other offline messages after the next login. The callback gets the
     * stored message.
     */
    @JvmStatic
    fun sendTextMessage(textMessage: TextMessage, callback: SendMessageCallback) {
        // Recipient checks come first, and the blank-text check runs only when validateRecipient
        // returns null, so a missing registration is reported before an empty text. Because
        // isBlank is used, whitespace-only text such as "   " fails with TEXT_MESSAGE_EMPTY.
        val failure = validateRecipient(textMessage.toId)
            ?: if (textMessage.messageText.isBlank()) FlyUtils.flyErrorException(ErrorType.TEXT_MESSAGE_EMPTY) else null
        if (failure != null) {
            callback.onResponse(false, failure, null)
            return
        }
        // A missing reply id and missing mentions become "" and an empty list, so the composer
        // always gets non-null values; topicId and metaData are passed as they are.
        val message = MessageComposer.composeTextMessage(
            textMessage.toId, textMessage.messageText, textMessage.replyMessageId ?: "",
            textMessage.mentionedUsersIds ?: emptyList(), textMessage.topicId, textMessage.metaData
        )
        // storeAndSend stores the message, and sends it if connected, before the callback runs, so
        // the model handed to the app is of a message already in storage.
        storeAndSend(message)
        // Success is reported even when offline: true here means stored, not delivered.
        callback.onResponse(true, null, convertMessageToChatMessageModel(message))
    }

    /**
     * Sends a media message whose file is already uploaded, or a contact or location message.
     */
    @JvmStatic
    fun sendFileMessage(fileMessage: FileMessage, callback: SendMessageCallback) {
        // Unlike the text path there is no content check here; composeFileMessage decides from the
        // message type whether there is anything to send.
        val failure = validateRecipient(fileMessage.toId)
        if (failure != null) {
            callback.onResponse(false, failure, null)
            return
        }
        // Composer exceptions go to the callback instead of being thrown, so the caller hears back
        // exactly once on every path.
        val message = try {
            composeFileMessage(fileMessage)
        } catch (e: Exception) {
            callback.onResponse(false, e, null)
            return
        }
        // Null means the type has no matching part. Examples are a CONTACT without contactMessage,
        // a LOCATION without locationMessage, a media type without fileMessage, or a type with no
        // branch at all, such as TEXT.
        if (message == null) {
            callback.onResponse(false, FlyUtils.flyErrorException(ErrorType.MESSAGE_TYPE_INVALID), null)
            return
        }
        // This is stored and sent the same way as text, including any broadcast copies, because
        // the media is taken to be uploaded already.
        storeAndSend(message)
        callback.onResponse(true, null, convertMessageToChatMessageModel(message))
    }

    /**
     * Sends a media message from a local file: it is stored, uploaded, and sent once uploaded.
     */
    @JvmStatic
    fun sendMediaFileMessage(fileMessage: FileMessage, callback: SendMessageCallback) {
        // params may be null; the elvis chain below turns a null params or a null file into
        // FILE_NOT_FOUND before any of the !! operators further down is reached.
        val params = fileMessage.fileMessage
        val file = params?.file
        // The file must exist on disk now, so a path that points nowhere fails here rather than
        // during the upload.
        val failure = validateRecipient(fileMessage.toId)
            ?: if (file == null || !file.exists()) FlyUtils.flyErrorException(ErrorType.FILE_NOT_FOUND) else null
        if (failure != null) {
            callback.onResponse(false, failure, null)
            return
        }
        // Any type other than audio, image and video, including CONTACT or LOCATION, is composed
        // as a document from the file, named with the file's own name.
        val message = when (fileMessage.messageType) {
            // Audio and documents take no mentions, while image and video pass mentionedUsersIds;
            // each caption defaults to "".
            MessageType.AUDIO -> MessageComposer.composeAudioMessage(
                fileMessage.toId, file!!, 0L, false, params.caption ?: "", fileMessage.replyMessageId ?: "",
                fileMessage.metaData, fileMessage.topicId
            )
            // The image branch decodes the file for a thumbnail before the message is stored.
            // toComposeModel's !! on fileMessage holds here, because a non-null file means params
            // was non-null.
            MessageType.IMAGE -> MessageComposer.composeImageMessage(
                fileMessage.toId, file!!, params.caption ?: "", imageThumbnail(file), fileMessage.replyMessageId ?: "",
                fileMessage.mentionedUsersIds ?: emptyList(), fileMessage.toComposeModel(), false
            )
            MessageType.VIDEO -> MessageComposer.composeVideoMessage(
                fileMessage.toId, file!!, params.caption ?: "", fileMessage.replyMessageId ?: "",
                fileMessage.mentionedUsersIds ?: emptyList(), fileMessage.metaData, fileMessage.topicId, false
            )
            else -> MessageComposer.composeDocumentsMessage(
                fileMessage.toId, file!!, file.name, params.caption ?: "", fileMessage.replyMessageId ?: "",
                fileMessage.metaData, fileMessage.topicId
            )
        }
        // This path skips storeAndSend: it stores without taking the handler's lock and never
        // sends the stanza itself, leaving that to the end of the upload.
        DatabaseUtils.insertMessage(message, chatTypeOf(message))
        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.mid, message.msgTime, message.chatUser, 0)
        // The upload gets the stored message; handleMediaOperationCompletion sends it once its
        // upload status reaches 2.
        MediaUploadDownloadManager.startUploadMedia(ChatManager.applicationContext, message, false)
        // The callback fires right after the upload starts, so success means stored and upload
        // begun, not uploaded.
        callback.onResponse(true, null, convertMessageToChatMessageModel(message))
    }

    /** The image's small Base64 JPEG preview sent with the message. */
    private fun imageThumbnail(file: java.io.File): String {
        // decodeFile gives null for a file it cannot decode; the safe calls then pass null width
        // and height to getMobileWidthAndHeight.
        val bitmap = android.graphics.BitmapFactory.decodeFile(file.absolutePath)
        return com.norroria.api.utils.ImageUtils.getVideoThumbImage(bitmap,
            com.norroria.api.utils.ImageUtils.getMobileWidthAndHeight(bitmap?.width, bitmap?.height))
    }

    /**
     * Builds a Message from a payload that is already available. Each branch runs only when its
     * matching part is present; otherwise let yields null, which the caller reports as
     * MESSAGE_TYPE_INVALID.
     */
    private fun composeFileMessage(fileMessage: FileMessage): Message? {
        val toJid = fileMessage.toId
        val replyId = fileMessage.replyMessageId ?: ""
        return when (fileMessage.messageType) {
            MessageType.CONTACT -> fileMessage.contactMessage?.let {
                // The name defaults to "" and the numbers to an empty list, so a contact without
                // numbers still composes.
                MessageComposer.composeContactMessage(toJid, it.name ?: "", it.numbers ?: emptyList(), replyId, fileMessage.metaData, fileMessage.topicId)
            }
            MessageType.LOCATION -> fileMessage.locationMessage?.let {
                MessageComposer.composeLocationMessage(toJid, it.latitude, it.longitude, replyId, fileMessage.metaData, fileMessage.topicId)
            }
            // Audio hands the whole FileMessage to its composer; the let only makes sure
            // fileMessage isn't null.
            MessageType.AUDIO -> fileMessage.fileMessage?.let { MessageComposer.composeAudioMessage(fileMessage, false) }
            MessageType.FILE -> fileMessage.fileMessage?.let {
                // Name, size, URL and local path come from params with "" or 0 defaults, alongside
                // a compose model that holds the same values.
                MessageComposer.composeDocumentsMessage(
                    toJid, it.fileName ?: "", it.fileSize ?: 0L, it.fileUrl ?: "", it.localFilePath ?: "", replyId,
                    fileMessage.toComposeModel()
                )
            }
            MessageType.IMAGE -> fileMessage.fileMessage?.let { MessageComposer.composeImageMessage(fileMessage.toComposeModel()) }
            MessageType.VIDEO -> fileMessage.fileMessage?.let {
                MessageComposer.composeVideoMessage(fileMessage.toComposeModel(), fileMessage.metaData, fileMessage.topicId)
            }
            else -> null
        }
    }

    /**
     * Copies FileMessage fields into the composer's model, defaulting to "", 0 or an empty list;
     * fileSize fills both mediaFileSize and videoFileSize. The !! throws if fileMessage is null,
     * and every caller here first checks it through let or the file check.
     */
    private fun FileMessage.toComposeModel(): com.norroria.api.models.MessageComposeModel {
        val params = fileMessage!!
        return com.norroria.api.models.MessageComposeModel().also {
            it.toJid = toId
            it.replyMessageId = replyMessageId ?: ""
            it.caption = params.caption ?: ""
            it.mediaFileName = params.fileName ?: ""
            it.mediaFileLocalPath = params.localFilePath ?: ""
            it.mediaFileUrl = params.fileUrl ?: ""
            it.mediaFileSize = params.fileSize ?: 0L
            it.videoFileSize = params.fileSize ?: 0L
            it.mediaDuration = params.duration ?: 0L
            it.base64Thumbnail = params.thumbImage ?: ""
            it.mentionedUsersIds = mentionedUsersIds ?: emptyList()
            it.messageMetaData = metaData
            it.topicId = topicId
        }
    }

    /**
     * Changes the text (or the caption) of a message the user sent; the edit goes out as a new
     * stanza that carries the original id.
     */
    @JvmStatic
    fun editTextMessage(editMessage: EditMessage, callback: SendMessageCallback) {
        // An id that isn't stored fails with MESSAGE_NOT_AVAILABLE before the new text is looked
        // at.
        val existing = FlyDatabaseManager.MESSAGE.getMessage(editMessage.messageId)
        if (existing == null) {
            callback.onResponse(false, FlyUtils.flyErrorException(ErrorType.MESSAGE_NOT_AVAILABLE), null)
            return
        }
        if (editMessage.editedTextContent.isBlank()) {
            callback.onResponse(false, FlyUtils.flyErrorException(ErrorType.EDIT_MESSAGE_EMPTY), null)
            return
        }
        // Only the user's own messages that aren't recalled can be edited; a received message or a
        // recalled one fails here.
        if (!existing.isSender || existing.recall) {
            callback.onResponse(false, FlyUtils.flyErrorException(ErrorType.MESSAGE_NOT_EDITABLE), null)
            return
        }
        val editParams = editMessage
        // MediaChecker decides from the stored type: media messages get their caption replaced,
        // all others their text.
        val message = if (MediaChecker.isMediaType(existing.msgType)) {
            MessageComposer.composeEditMediaCaptionMessage(editParams, existing)
        } else {
            MessageComposer.composeEditTextMessage(editParams, existing)
        }
        // The message and its detail are updated in place under the original id; nothing new is
        // inserted and the recent chat isn't touched.
        FlyDatabaseManager.MESSAGE.updateMessage(message)
        FlyDatabaseManager.MESSAGE_DETAIL.updateMessageDetail(message.msgBody)
        // The stanza goes out only if the connection is up right now; otherwise the edit exists
        // only in storage.
        if (FlyXMPP.isConnectedAndAuthenticated()) {
            OutgoingMessageHandler.sendUserMessageToServer(message)
        }
        callback.onResponse(true, null, convertMessageToChatMessageModel(message))
    }

    /**
     * Sends a stored message (resend, busy auto-reply): when connected it goes out now.
     */
    @JvmStatic
    fun sendMessage(message: Message) {
        // Unlike storeAndSend, this takes no lock and sends no broadcast copies; chatTypeOf fills
        // in a missing chat type before the insert.
        DatabaseUtils.insertMessage(message, chatTypeOf(message))
        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.mid, message.msgTime, message.chatUser, 0)
        if (FlyXMPP.isConnectedAndAuthenticated()) {
            OutgoingMessageHandler.sendUserMessageToServer(message)
        }
    }

    /**
     * Sends again a message that failed: media not yet uploaded is uploaded first.
     */
    @JvmStatic
    fun validateAndSendMessage(context: Context, message: Message) {
        // A media message whose upload status isn't 2, the state in which
        // handleMediaOperationCompletion sends, is uploaded again and sent from there. A null
        // media also counts, since null != 2. Other messages are sent only when connected.
        if (MediaChecker.isMediaType(message.msgType) && message.msgBody.media?.mediaUploadStatus != 2) {
            MediaUploadDownloadManager.uploadMedia(context, message, true)
        } else if (FlyXMPP.isConnectedAndAuthenticated()) {
            OutgoingMessageHandler.sendUserMessageToServer(message)
        }
    }

    /**
     * Sends a forwarded copy of a message to a chat.
     */
    @JvmStatic
    fun sendForwardMessage(context: Context, message: Message, chatType: String) {
        // The caller gives the chat type string here; chatTypeOf isn't called, so this method
        // leaves message.chatType as it was.
        DatabaseUtils.insertMessage(message, chatType)
        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.mid, message.msgTime, message.chatUser, 0)
        // The insert comes first so that the stored row exists when the upload or the send runs.
        validateAndSendMessage(context, message)
    }

    @JvmStatic
    fun insertMessage(message: Message, chatType: String?) {
        // A null chat type is stored as a one-to-one chat; unlike chatTypeOf, no group is detected
        // from the JID.
        DatabaseUtils.insertMessage(message, chatType ?: "chat")
    }

    /** A recipient not (yet) in the roster has no stored chat type: a one-to-one chat unless it is a group. */
    private fun chatTypeOf(message: Message): String {
        // The chat type is written onto the message itself, so later reads, including
        // convertMessageToChatMessageModel, see the same value. For example, a null chatType with
        // a chatUser that GroupManager accepts as a group JID becomes "groupchat".
        if (message.chatType == null) {
            message.chatType = if (GroupManager.isValidGroupJid(message.chatUser)) "groupchat" else "chat"
        }
        // The !! cannot fail here, because the branch above sets a value whenever it was null.
        return message.chatType!!
    }

    // under the handler's lock: its offline run finds the message only once it has gone out
    private fun storeAndSend(message: Message): Unit = synchronized(OutgoingMessageHandler) {
        // The insert, the recent-chat update and the send all run while the lock is held, so the
        // row and its chat type are in place before the stanza goes out.
        DatabaseUtils.insertMessage(message, chatTypeOf(message))
        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.mid, message.msgTime, message.chatUser, 0)
        if (FlyXMPP.isConnectedAndAuthenticated()) {
            OutgoingMessageHandler.sendUserMessageToServer(message)
            // a broadcast's members get the one-to-one copies stored with it (the server passes on only media)
            for (copy in FlyDatabaseManager.MESSAGE_STATUS.getBroadcastMsgStatuses(message.mid)) {
                // Each broadcast copy is reloaded by its id; a copy whose row is missing is
                // skipped without notice.
                FlyDatabaseManager.MESSAGE.getMessage(copy.mid)?.let { OutgoingMessageHandler.sendUserMessageToServer(it) }
            }
        } else {
            // When offline, nothing but this debug line happens; the stored row is the only record
            // of the pending send.
            LogMessage.d(TAG, "#chat message ${message.mid} kept until the chat server is connected")
        }
    }

    /**
     * Returns the first failure found, or null when the recipient is usable. The checks run in
     * order: registration, empty JID, then JID shape. With no stored user JID, even a valid
     * recipient gets REGISTRATION_INVALID. A JID passes if either the contact check or the group
     * check accepts it.
     */
    private fun validateRecipient(toJid: String?): Throwable? {
        if (Prefs.getUserJID().isEmpty()) return FlyUtils.flyErrorException(ErrorType.REGISTRATION_INVALID)
        if (toJid.isNullOrEmpty()) return FlyUtils.flyErrorException(ErrorType.JID_EMPTY)
        if (!ContactManager.isValidJid(toJid) && !GroupManager.isValidGroupJid(toJid)) {
            return FlyUtils.flyErrorException(ErrorType.JID_INVALID)
        }
        return null
    }

    // ---- media transfers ----

    @JvmStatic
    fun uploadMedia(messageId: String) {
        // Unknown ids are ignored, with no error or callback.
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageId) ?: return
        MediaUploadDownloadManager.uploadMedia(ChatManager.applicationContext, message, true)
    }

    @JvmStatic
    fun downloadMedia(messageId: String) {
        // Like uploadMedia, this returns silently when the id isn't stored.
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageId) ?: return
        MediaUploadDownloadManager.downloadMedia(ChatManager.applicationContext, message)
    }

    @JvmStatic
    fun cancelMediaUploadOrDownload(messageId: String) {
        // This passes false, while isNetworkDisconnected passes true for cancels caused by the
        // network.
        MediaUploadDownloadManager.cancelMediaOperation(messageId, false)
    }

    /**
     * Stores a download's progress and state as the app reports it.
     */
    @JvmStatic
    fun updateMediaDownloadStatus(messageId: String, progress: Int, dataTransferred: Long, downloadStatus: Int) {
        // Does nothing when the detail or its media isn't stored. Only the download fields are
        // written, with the Int progress widened to Long, and the app is not notified.
        val detail = FlyDatabaseManager.MESSAGE_DETAIL.getMessageDetail(messageId) ?: return
        val media = detail.media ?: return
        media.progressStatus = progress.toLong()
        media.dataTransferred = dataTransferred
        media.mediaDownloadStatus = downloadStatus
        FlyDatabaseManager.MESSAGE_DETAIL.updateMediaDetails(media)
    }

    /**
     * Stores a media message's new transfer state and tells the app.
     */
    @JvmStatic
    fun updateAndNotifyMediaStatus(message: Message, messageDetail: MessageDetail) {
        // The detail is set on the message object only and nothing is written to the database,
        // unlike handleMediaOperationCompletion; the notifier is posted to the UI thread.
        message.msgBody = messageDetail
        FlyExtensions.runOnUiThread(MediaStatusNotifier(message))
    }

    /**
     * An upload or download finished with this status: the media state is stored, an uploaded
     * message is sent, and the app is told.
     */
    @JvmStatic
    fun handleMediaOperationCompletion(message: Message, messageDetail: MessageDetail, status: Int) {
        // A message deleted while its transfer ran is dropped here, so no media update, send or
        // notice follows.
        if (!FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) return
        val media = messageDetail.media
        // A detail without media skips the store, but the app is still told below.
        if (media != null) {
            FlyDatabaseManager.MESSAGE_DETAIL.updateMediaDetails(media)
        }
        message.msgBody = messageDetail
        // Sending needs all three conditions: our own message, upload status 2 and a live
        // connection. A received message that finishes downloading only notifies, and an upload
        // finishing offline isn't sent from here.
        if (message.isSender && media?.mediaUploadStatus == 2 && FlyXMPP.isConnectedAndAuthenticated()) {
            OutgoingMessageHandler.sendUserMessageToServer(message)
        }
        LogMessage.d(TAG, "#media operation of ${message.mid} completed with status $status")
        FlyExtensions.runOnUiThread(MediaStatusNotifier(message))
    }

    @JvmStatic
    fun getMediaAutoDownloadOptions(): MediaAutoDownloadOption {
        // The nine flags use the same keys that setMediaAutoDownloadOptions writes, so a set
        // followed by a get returns the same values.
        val prefs = SharedPreferenceManager.instance
        return MediaAutoDownloadOption().apply {
            autoDownloadEnabled = prefs.getBoolean(SharedPreferenceManager.MEDIA_AUTO_DOWNLOAD)
            downloadPhotosOnWifiData = prefs.getBoolean(SharedPreferenceManager.PHOTO_AUTO_DOWNLOAD_WIFI_DATA)
            downloadPhotosOnMobileData = prefs.getBoolean(SharedPreferenceManager.PHOTO_AUTO_DOWNLOAD_MOBILE_DATA)
            downloadVideosOnWifiData = prefs.getBoolean(SharedPreferenceManager.VIDEO_AUTO_DOWNLOAD_WIFI_DATA)
            downloadVideosOnMobileData = prefs.getBoolean(SharedPreferenceManager.VIDEO_AUTO_DOWNLOAD_MOBILE_DATA)
            downloadAudiosOnWifiData = prefs.getBoolean(SharedPreferenceManager.AUDIO_AUTO_DOWNLOAD_WIFI_DATA)
            downloadAudiosOnMobileData = prefs.getBoolean(SharedPreferenceManager.AUDIO_AUTO_DOWNLOAD_MOBILE_DATA)
            downloadDocumentsOnWifiData = prefs.getBoolean(SharedPreferenceManager.DOCUMENT_AUTO_DOWNLOAD_WIFI_DATA)
            downloadDocumentsOnMobileData = prefs.getBoolean(SharedPreferenceManager.DOCUMENT_AUTO_DOWNLOAD_MOBILE_DATA)
        }
    }

    @JvmStatic
    fun setMediaAutoDownloadOptions(options: MediaAutoDownloadOption) {
        val prefs = SharedPreferenceManager.instance
        // All nine keys are written each time with no partial update, so a half-filled options
        // object overwrites every stored flag.
        prefs.storeBoolean(SharedPreferenceManager.MEDIA_AUTO_DOWNLOAD, options.autoDownloadEnabled)
        prefs.storeBoolean(SharedPreferenceManager.PHOTO_AUTO_DOWNLOAD_WIFI_DATA, options.downloadPhotosOnWifiData)
        prefs.storeBoolean(SharedPreferenceManager.PHOTO_AUTO_DOWNLOAD_MOBILE_DATA, options.downloadPhotosOnMobileData)
        prefs.storeBoolean(SharedPreferenceManager.VIDEO_AUTO_DOWNLOAD_WIFI_DATA, options.downloadVideosOnWifiData)
        prefs.storeBoolean(SharedPreferenceManager.VIDEO_AUTO_DOWNLOAD_MOBILE_DATA, options.downloadVideosOnMobileData)
        prefs.storeBoolean(SharedPreferenceManager.AUDIO_AUTO_DOWNLOAD_WIFI_DATA, options.downloadAudiosOnWifiData)
        prefs.storeBoolean(SharedPreferenceManager.AUDIO_AUTO_DOWNLOAD_MOBILE_DATA, options.downloadAudiosOnMobileData)
        prefs.storeBoolean(SharedPreferenceManager.DOCUMENT_AUTO_DOWNLOAD_WIFI_DATA, options.downloadDocumentsOnWifiData)
        prefs.storeBoolean(SharedPreferenceManager.DOCUMENT_AUTO_DOWNLOAD_MOBILE_DATA, options.downloadDocumentsOnMobileData)
    }

    /**
     * When the network drops, uploads and downloads in progress are stopped as failed so they can
     * be retried.
     */
    @JvmStatic
    fun isNetworkDisconnected(isDisconnected: Boolean) {
        // A reconnect (false) does nothing here; stopped transfers aren't resumed by this method.
        if (!isDisconnected) return
        // The keys are copied with toList before cancelling, since each cancel may change the map
        // being walked.
        MediaUploadDownloadManager.getMediaOperationsMap().keys.toList().forEach {
            MediaUploadDownloadManager.cancelMediaOperation(it, true)
        }
    }

    // ---- reading ----

    @JvmStatic
    fun getMessageOfId(messageId: String): ChatMessage? =
        FlyDatabaseManager.MESSAGE.getMessage(messageId)?.let { convertMessageToChatMessageModel(it) }

    /**
     * The count comes from loading every unseen message and taking the list size.
     */
    @JvmStatic
    fun getUnreadMessagesCount(): Int = FlyDatabaseManager.MESSAGE.getAllUnseenMessagesOfUser().size

    /**
     * The replies whose quoted message was edited, so the app can show the new text in them.
     */
    @JvmStatic
    fun getRepliedMessagesOfEditedParentMessage(messageId: String?): List<ChatMessage>? =
        FlyDatabaseManager.MESSAGE.getRefreshNeededRepliedMessages(messageId)?.let { convertListOfMessagesToListOfChatMessages(it) }

    @JvmStatic
    fun deleteUnreadMessageSeparatorOfAConversation(jid: String) {
        FlyDatabaseManager.MESSAGE.deleteUnreadMessageSeparator(jid)
    }

    /**
     * When a message was sent, delivered and seen by the other user of a one-to-one chat.
     */
    @JvmStatic
    fun getMessageStatusOfASingleChatMessage(messageId: String): ChatMessageStatusDetail? {
        // Returns null only when the message isn't stored; a missing status row gives "" for the
        // received and seen times.
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageId) ?: return null
        val status = FlyDatabaseManager.MESSAGE_STATUS.getMessageStatus(messageId)
        return ChatMessageStatusDetail(
            messageId,
            message.msgTime ?: "",
            status?.receivedTime ?: "",
            status?.seenTime ?: ""
        )
    }

    /**
     * Keeps text typed but not sent for a chat, shown again when the chat is opened.
     */
    @JvmStatic
    fun saveUnsentMessage(jid: String, text: String, mentionedUsersIds: List<String> = emptyList()) {
        // Without a stored vcard for the jid, the draft is dropped silently. Mentions are joined
        // with commas, so ["a","b"] becomes "a,b" and an empty list becomes "".
        val vcard = FlyDatabaseManager.VCARD.getVcard(jid) ?: return
        vcard.unSentMessage = text
        vcard.unSentMentionedUsersIds = mentionedUsersIds.joinToString(",")
        FlyDatabaseManager.VCARD.insertVcardContact(vcard)
    }

    @JvmStatic
    fun getUnsentMessageOf(jid: String): UnsentMessage {
        val vcard = FlyDatabaseManager.VCARD.getVcard(jid)
        // Splitting "" gives [""], which the filter removes, so no stored mentions yields an empty
        // list; with no vcard the text is "" as well.
        val mentioned = vcard?.unSentMentionedUsersIds.orEmpty().split(",").filter { it.isNotEmpty() }
        return UnsentMessage(vcard?.unSentMessage ?: "", mentioned)
    }

    /**
     * Asks the server for the user's broadcast lists; the replies are stored by the broadcast
     * listener.
     */
    @JvmStatic
    fun fetchBroadcastList() {
        // When offline, nothing is requested, and this method doesn't retry later.
        if (FlyXMPP.isConnectedAndAuthenticated()) {
            FlyXMPP.getXMPPController().getBroadcasts()
        }
    }

    /**
     * Splits message metadata JSON ({"key": "value", ...}) into key/value pairs.
     */
    @JvmStatic
    fun pairKeyValues(metaData: JSONObject, pairs: MutableList<Pair<String, String>>) {
        // Values are read with optString, so numbers and nested objects come back in string form.
        // Pairs are added to the caller's list, which isn't cleared first.
        metaData.keys().forEach { key -> pairs.add(Pair(key, metaData.optString(key))) }
    }

    @JvmStatic
    fun addFormedMetaDataAsList(metaDataList: MutableList<MessageMetaData>, pairs: List<Pair<String, String>>) {
        // Appends to the given list and keeps the entries already there.
        pairs.forEach { metaDataList.add(MessageMetaData(it.first, it.second)) }
    }

    // ---- the app's message model ----

    @JvmStatic
    fun convertListOfMessagesToListOfChatMessages(messages: List<Message>): List<ChatMessage> =
        messages.map { convertMessageToChatMessageModel(it) }

    /**
     * The ChatMessage the app sees for a stored message: sender, text, time, type, status and the
     * media, contact, location, meeting and reply parts it has.
     */
    @JvmStatic
    fun convertMessageToChatMessageModel(message: Message): ChatMessage {
        // A message without a loaded body is given the DAO session before msgBody is read on the
        // next line.
        if (message.msgBody == null) {
            message.setDaoSession(ChatManager.getDaoSession())
        }
        val detail: MessageDetail? = message.msgBody
        val chatMessage = ChatMessage()
        chatMessage.messageId = message.mid
        chatMessage.chatUserJid = message.chatUser
        chatMessage.topicId = message.topicId ?: ""
        // The sender is the current user for our own messages. In a group it is the member JID,
        // falling back to the group JID when groupChatSender is null. Otherwise it is the chat
        // partner.
        val senderJid = if (message.isSender) Prefs.getUserJID()
        else if (message.chatType == "groupchat") message.groupChatSender ?: message.chatUser
        else message.chatUser
        chatMessage.senderUserJid = senderJid
        // Name, nickname and image stay unset when no profile is found; a null sender is looked up
        // as "".
        ContactManager.getProfileDetails(senderJid ?: "")?.let {
            chatMessage.senderUserName = it.name
            chatMessage.senderNickName = it.nickName
            chatMessage.senderProfileImage = it.image
        }
        chatMessage.messageTextContent = detail?.message ?: ""
        // msgTime is a string, so a null or non-numeric value gives 0.
        chatMessage.messageSentTime = message.msgTime?.toLongOrNull() ?: 0L
        // Any chat type other than "groupchat" or "broadcast", null included, maps to one-to-one
        // chat.
        chatMessage.messageChatType = when (message.chatType) {
            "groupchat" -> ChatTypeEnum.groupchat
            "broadcast" -> ChatTypeEnum.broadcast
            else -> ChatTypeEnum.chat
        }
        chatMessage.messageType = toMessageType(message.msgType)
        // The stored status is compared with each enum's status value, and anything unmatched is
        // shown as SENT.
        chatMessage.messageStatus = when (message.status) {
            MessageStatus.ACKNOWLEDGED.status -> MessageStatus.ACKNOWLEDGED
            MessageStatus.DELIVERED.status -> MessageStatus.DELIVERED
            MessageStatus.SEEN.status -> MessageStatus.SEEN
            MessageStatus.RECEIVED.status -> MessageStatus.RECEIVED
            else -> MessageStatus.SENT
        }
        chatMessage.isMessageSentByMe = message.isSender
        chatMessage.isMessageRecalled = message.recall
        chatMessage.isMessageDeleted = message.isDeleted
        chatMessage.isMessageStarred = message.favourite
        chatMessage.isItCarbonMessage = message.isCarbon
        chatMessage.isEdited = message.isEdited
        // Malformed metadata JSON gives an empty list rather than an error.
        chatMessage.metaData = metaDataList(message.metaData)
        // Mentions whose profile lookup returns null are dropped, so this list can be shorter than
        // the stored ids.
        chatMessage.mentionedUsersIds = detail?.mentionedUsersIds.orEmpty().mapNotNull {
            ContactManager.getProfileDetails(FlyUtils.getJid(it))
        }
        // Each optional part is set only when the detail has it, and a message can carry several.
        // Null size, duration and progress become 0.
        detail?.media?.let { media ->
            chatMessage.mediaChatMessage = MediaChatMessage().apply {
                messageId = message.mid
                messageType = chatMessage.messageType
                mediaFileName = media.fileName
                mediaFileUrl = media.fileUrl
                mediaFileSize = media.fileSize ?: 0L
                mediaFileType = media.fileType
                mediaLocalStoragePath = media.localPath
                mediaThumbImage = media.thumbImage
                mediaCaptionText = media.caption
                mediaDuration = media.duration ?: 0L
                mediaFileWidth = media.androidWidth
                mediaFileHeight = media.androidHeight
                mediaUploadStatus = media.mediaUploadStatus
                mediaDownloadStatus = media.mediaDownloadStatus
                mediaProgressStatus = media.progressStatus ?: 0L
                // Audio counts as recorded only when its audioType is exactly "recording".
                isAudioRecorded = media.audioType == "recording"
            }
        }
        detail?.contact?.let { contact ->
            chatMessage.contactChatMessage = ContactChatMessage().apply {
                messageId = message.mid
                contactName = contact.name
                contactPhoneNumbers = contact.phoneNumber
                // Each activeStatus entry becomes true only when it is "1", in the same order; a
                // null list gives an empty one.
                setIsChatAppUser(contact.activeStatus.orEmpty().map { it == "1" })
            }
        }
        detail?.location?.let { location ->
            chatMessage.locationChatMessage = LocationChatMessage().apply {
                messageId = message.mid
                latitude = location.latitude
                longitude = location.longitude
                address = location.address
            }
        }
        detail?.meet?.let { meet ->
            chatMessage.meetingChatMessage = MeetChatMessage().apply {
                messageId = message.mid
                title = meet.meetTitle
                link = meet.meetLink
                scheduledDateTime = meet.meetScheduledDateTime
            }
        }
        // The message is flagged as a reply whenever replyTo is set, even if neither lookup finds
        // the parent and replyParentChatMessage stays null.
        val replyTo = message.replyTo
        if (!replyTo.isNullOrEmpty()) {
            chatMessage.isThisAReplyMessage = true
            // The parent is looked up among messages first, deleted ones included. Only when that
            // returns null is the separate parent-message table used, whose fields carry the
            // parentMessage prefix.
            FlyDatabaseManager.MESSAGE.getMessageIncludingDeleted(replyTo)?.let { parent ->
                chatMessage.replyParentChatMessage = ReplyParentChatMessage().apply {
                    messageId = parent.mid
                    chatUserJid = parent.chatUser
                    messageTextContent = parent.msgBody?.message ?: ""
                    messageSentTime = parent.msgTime?.toLongOrNull() ?: 0L
                    messageType = toMessageType(parent.msgType)
                    isMessageSentByMe = parent.isSender
                    isMessageRecalled = parent.recall
                    isMessageDeleted = parent.isDeleted
                    isMessageStarred = parent.favourite
                }
            } ?: FlyDatabaseManager.PARENTMESSAGE.getParentMessageIncludingDeleted(replyTo)?.let { parent ->
                chatMessage.replyParentChatMessage = ReplyParentChatMessage().apply {
                    messageId = parent.parentMessageMid
                    chatUserJid = parent.parentMessageChatUser
                    messageTextContent = parent.getMessageDetail()?.message ?: ""
                    messageSentTime = parent.parentMessageMsgTime?.toLongOrNull() ?: 0L
                    messageType = toMessageType(parent.parentMessageMsgType)
                    isMessageSentByMe = parent.parentMessageIsSender
                    isMessageRecalled = parent.parentMessageRecall
                    isMessageDeleted = parent.isParentMessageDeleted
                    isMessageStarred = parent.parentMessageFavourite
                }
            }
        }
        return chatMessage
    }

    /**
     * Null or unrecognized type strings are shown as TEXT.
     */
    private fun toMessageType(type: String?): MessageType = when (type) {
        "image" -> MessageType.IMAGE
        "video" -> MessageType.VIDEO
        "audio" -> MessageType.AUDIO
        "file" -> MessageType.FILE
        "contact" -> MessageType.CONTACT
        "location" -> MessageType.LOCATION
        "notification" -> MessageType.NOTIFICATION
        "meet" -> MessageType.MEET
        else -> MessageType.TEXT
    }

    private fun metaDataList(metaData: String?): List<MessageMetaData> {
        // Null or empty metadata gives an empty list without parsing, and malformed JSON is caught
        // and gives one too. For example, {"k":"v"} becomes a single MessageMetaData with key k
        // and value v.
        if (metaData.isNullOrEmpty()) return emptyList()
        return try {
            val pairs = ArrayList<Pair<String, String>>()
            pairKeyValues(JSONObject(metaData), pairs)
            pairs.map { MessageMetaData(it.first, it.second) }
        } catch (e: Exception) {
            emptyList()
        }
    }


}
