/*
 * Adds read-only helpers over stored messages, reply parents, rosters and recent chats, mostly
 * classifying them by comparing msgType, chatType, rosterType or isActiveType with fixed string
 * literals. Some helpers read the current user or admin JID from preferences. Others turn stored
 * data into display or outgoing values: captions, sender JIDs and names, colours, images and media
 * data for file messages.
 */
package com.norroria.api

import android.content.Context
import com.norroria.R
import com.norroria.api.chat.FileMessageParams
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.models.MediaData
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.ReplyParentMessage
import com.norroria.flydatabase.model.Recent
import com.norroria.flydatabase.model.Roster
import com.norroria.utils.GroupUtils
import com.norroria.utils.MediaChecker

/**
 * Checks whether the given message is of the respective message type
 */
fun Message.isAudioMessage() = msgType == "audio"
fun Message.isContactMessage() = msgType == "contact"
fun Message.isImageMessage() = msgType == "image"
fun Message.isTextMessage() = msgType == "text"
fun Message.isLocationMessage() = msgType == "location"
fun Message.isMeetMessage() = msgType == "meet"
fun Message.isVideoMessage() = msgType == "video"
fun Message.isFileMessage() = msgType == "file"
fun Message.isNotificationMessage() = msgType == "notification"
fun Message.isAutoMessage() = msgType == "auto_text"
/**
 * True for any recalled or deleted message, whatever its msgType.
 */
fun Message.isAutoTextMessage(): Boolean = this.recall || this.isDeleted

/**
 * Only audio, video, image and file count as media; contact, location and meet messages do not.
 */
fun Message.isMediaMessage(): Boolean {
    return (isAudioMessage() || isVideoMessage() || isImageMessage() || isFileMessage())
}

fun Message.isSingleChatMessage() = chatType == "chat"
fun Message.isGroupMessage() = chatType == "groupchat"
fun Message.isBroadcast() = chatType == "broadcast"
fun Message.isMediaUploaded(): Boolean {
    // A missing media detail falls back to status 2, so a media message without media data counts
    // as uploaded.
    val messageStatus = getMessageDetail().media?.mediaUploadStatus ?: 2
    return ((isMediaMessage() && messageStatus == 2))
}

fun MediaDetail.isAudioRecorded() = audioType != null && audioType == "recording"

fun Message.isMediaDownloaded(): Boolean {
    // Same fallback as the upload check, with 4 as the downloaded status.
    val messageStatus = getMessageDetail().media?.mediaDownloadStatus ?: 4
    return ((isMediaMessage() && messageStatus == 4))
}

fun Message.isMediaFileExistsInStorage(): Boolean {
    return MediaChecker.checkIfMediaFileExists(this)
}

fun Message.isRecalled() = recall

fun Message.isStarred() = favourite
fun Message.getMessageDetail() = msgBody
/**
 * An empty caption is replaced by a localized title: the image title for "image" and the video
 * title for every other type, including audio or file.
 */
fun MessageDetail.caption(context: Context): String {
    return if (media.caption.isEmpty()) context.getString(
        when (messageType) {
            "image" -> R.string.fly_message_title_image
            else -> R.string.fly_message_title_video
        }
    ) else media.caption
}

/**
 * Group sender wins when set; otherwise a sent message resolves to the current user's JID and a
 * received one to the chat user.
 */
fun Message.getSenderJid() = if (groupChatSender.isNullOrEmpty()) if (isSender) (Prefs.getUserJID()) else chatUser else groupChatSender
/**
 * The literal "You" for own messages is what getColorCode checks to pick its default colour.
 */
fun Message.getSenderName() = if (isSender) "You" else GroupUtils().getGroupOrParticipantName(getSenderJid())
/**
 * Reply parents have no sender flag, so without a group sender the parent's chat user is returned
 * even for own messages.
 */
fun ReplyParentMessage.getSenderJid() = if (parentMessageGroupChatSender.isNullOrEmpty()) parentMessageChatUser else parentMessageGroupChatSender
fun ReplyParentMessage.isRecalled() = parentMessageRecall
fun ReplyParentMessage.isStarred() = parentMessageFavourite
fun ReplyParentMessage.getMessageDetail() = parentMessageMsgBody
fun Roster.isSingleChat() = rosterType == "chat"
fun Roster.isGroupChat() = rosterType == "groupchat"
fun Roster.isBroadcast() = rosterType == "broadcast"
fun Roster.isUnknownContact() = isActiveType != null && isActiveType == "unknown_contact"
fun Roster.isLiveContact() = isActiveType != null && isActiveType == "live_contact"
fun Roster.isAdmin() = jid == Prefs.getAdminUserJID()
fun Roster.isAdminBlocked() = isAdminBlocked

// We use isBlock to check if you blocked them, but we use isBlockedMe to check if they blocked you
fun Roster.isBlocked() = isBlock
fun Roster.isBlockedMe() = blockedMe

fun Roster.isLocalContact() = isActiveType != null && isActiveType == "local_contact"

/**
 * Only live contacts count as saved; local and unknown contacts return false.
 */
fun Roster.isItSavedContact() = isLiveContact()

/**
 * Returns defaultColor only when username is exactly "You", as produced by getSenderName;
 * otherwise the roster's colourCode.
 */
fun Roster.getColorCode(username: String, defaultColor: Int): Int {
    return if (username == "You"){
        defaultColor
    } else{
        this.colourCode
    }
}

/**
 * Returns an empty string for unknown contacts, for contacts who blocked the current user, and
 * when the vcard or its image is missing.
 */
fun Roster.getImage(): String{
    return if(this.isUnknownContact() || this.isBlockedMe()){
        ""
    }else{
        this.vcard?.image ?: ""
    }
}

/**
 * Null params fall back to "" or 0L; messageText replaces the params caption whenever it is
 * non-null, even when empty.
 */
fun FileMessageParams.getMediaData(messageText: String?) = MediaData().apply {
    fileName = this@getMediaData.fileName ?: ""
    fileSize = this@getMediaData.fileSize ?: 0L
    fileUrl = this@getMediaData.fileUrl ?: ""
    fileLocalPath = this@getMediaData.localFilePath ?: ""
    base64Thumbnail = this@getMediaData.thumbImage ?: ""
    caption = messageText ?: this@getMediaData.caption
    duration = this@getMediaData.duration ?: 0L
}

/**
 * Both sides are trimmed, so " a@x " matches "a@x".
 */
fun isAdminUser(jid: String): Boolean {
    return jid.trim() == Prefs.getAdminUserJID().trim()
}

/** The API model of this recent chat, or null when it has no roster entry. */
fun Recent.getRecentModel(): com.norroria.api.models.RecentChat? = FlyCore.getRecentModel(this)
