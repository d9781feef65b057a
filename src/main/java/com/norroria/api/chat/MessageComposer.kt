/*
 * Builds outgoing chat messages, each a Message paired with a MessageDetail body, for audio,
 * image, video, document, contact, location, meet and text sends, and rebuilds existing messages
 * after an edit. Every compose method starts with buildMessage, which creates both objects under
 * one new mid and attaches the sub-object for that type (media, meet, contact or location); the
 * caller then fills only that sub-object. Metadata lists become a JSON string through
 * metaDataToJson. The File-based overloads read size, duration or dimensions from the local file
 * and leave the upload status at 1. The overloads that take MessageComposeModel or FileMessage
 * describe an already uploaded file, so they set the status to 2 and skipMediaCheck to true.
 */
package com.norroria.api.chat

import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.google.gson.JsonObject
import com.norroria.FlyExtensions
import com.norroria.api.ChatManager
import com.norroria.api.FlyMessenger
import com.norroria.api.isGroupChat
import com.norroria.api.models.MessageComposeModel
import com.norroria.api.utils.ImageUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.MessageMetaData
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.utils.CustomMediaMetadataRetriever
import com.norroria.utils.MediaUtils
import com.norroria.utils.Utils

import java.io.File
import java.io.IOException

/**
 * Holds no mutable state. Each call reads the roster, the preferences and the message tables
 * afresh, so the results depend on what is stored at call time.
 */
internal object MessageComposer {
  private val LOG_TAG = MessageComposer::class.simpleName

  /**
   * This function is to compose the audio message
   */
  fun composeAudioMessage(
    toJid: String, audioFile: File, audioDuration: Long, isRecorded: Boolean,
    audioCaption: String = "", replyMessageId: String = "",
    messageMetaData: List<MessageMetaData>? = emptyList(), topicId: String = "",
    isLargeFile: Boolean = false
  ): Message {
    // The pair's detail already carries a MediaDetail with upload status 1 and zero progress, so
    // only file-specific fields are set below.
    val messageWithMessageBody = buildMessage(toJid, "audio", replyMessageId)
    val message = messageWithMessageBody.first
    val messageBody = messageWithMessageBody.second
    val media = messageBody.media
    media.fileName = audioFile.name
    media.localPath = audioFile.path
    media.fileSize = audioFile.length()
    media.duration = audioDuration
    media.caption = audioCaption
    // The audio type records whether the clip was recorded in the app or picked as an existing
    // file.
    media.audioType = if (isRecorded) "recording" else "file"
    media.isLargeFile = isLargeFile
    message.msgBody = messageBody
    // The list must not be null: the !! throws NullPointerException. The default empty list
    // serializes to an empty JSON object.
    message.metaData = messageMetaData!!.metaDataToJson()
    message.topicId = topicId
    return message
  }

  /**
   * This function is to compose the image message
   */
  @Throws(IOException::class)
  fun composeImageMessage(
    toJid: String, imageFile: File, imageCaption: String = "",
    base64Thumbnail: String, replyMessageId: String = "",
    mentionedUsersIds: List<String> = emptyList(),
    messageComposeModel: MessageComposeModel,
    isLargeFile: Boolean
  ): Message {
    val messageWithMessageBody = buildMessage(toJid, "image", replyMessageId)
    var message = messageWithMessageBody.first
    val messageBody = messageWithMessageBody.second
    // BitmapRegionDecoder is used only to read the pixel width and height. It throws IOException
    // for a format it cannot open, which is why this method declares @Throws.
    val options = BitmapRegionDecoder.newInstance(imageFile.absolutePath, false)
    val webImageDimensions = ImageUtils.getWebWidthAndHeight(options.width, options.height)
    val androidImageDimensions = ImageUtils.getMobileWidthAndHeight(options.width, options.height)
    // The decoder is recycled only after both dimension pairs are computed, because width and
    // height are read from it.
    options.recycle()
    val media = messageBody.media
    media.fileName = imageFile.name
    media.localPath = imageFile.absolutePath
    media.caption = imageCaption
    media.fileSize = imageFile.length()
    media.thumbImage = base64Thumbnail
    media.webWidth = webImageDimensions.first
    media.webHeight = webImageDimensions.second
    media.androidWidth = androidImageDimensions.first
    media.androidHeight = androidImageDimensions.second
    media.isLargeFile = isLargeFile
    messageBody.message = imageCaption
    messageBody.mentionedUsersIds = mentionedUsersIds
    // editMessageId starts equal to mid. Only this method, the File-based video overload and
    // composeTextMessage do this; buildEditedMessage later swaps in a fresh id.
    message.editMessageId = message.mid
    message.msgBody = messageBody
    // Metadata and topic come from the model here, but the file, caption and thumbnail come from
    // the explicit parameters.
    message.metaData = messageComposeModel.messageMetaData!!.metaDataToJson()
    message.topicId = messageComposeModel.topicId
    return message
  }

  /**
   * This function is to compose the video message
   */
  fun composeVideoMessage(
    toJid: String, videoFile: File, videoCaption: String = "",
    replyMessageId: String = "", mentionedUsersIds: List<String> = emptyList(),
    messageMetaData: List<MessageMetaData>? = emptyList(), topicId: String = "",
    isLargeFile: Boolean,
  ): Message {
    val messageWithMessageBody = buildMessage(toJid, "video", replyMessageId)
    val message = messageWithMessageBody.first
    val messageBody = messageWithMessageBody.second
    // The finally block releases the retriever even when setDataSource throws; the exception still
    // propagates to the caller.
    val retriever: MediaMetadataRetriever = CustomMediaMetadataRetriever()
    val thumbnail: Bitmap? = try {
      retriever.setDataSource(videoFile.absolutePath)
      // getFrameAtTime takes microseconds, so this asks for a frame near the first millisecond. It
      // may return null.
      retriever.getFrameAtTime(1000)
    } finally {
      retriever.release()
    }
    // With no frame the width and height are passed as null; how that maps to dimensions is left
    // to ImageUtils.
    val webImageDimensions = ImageUtils.getWebWidthAndHeight(thumbnail?.width, thumbnail?.height)
    val androidImageDimensions = ImageUtils.getMobileWidthAndHeight(thumbnail?.width, thumbnail?.height)
    val media = messageBody.media
    media.fileName = videoFile.name
    media.localPath = videoFile.absolutePath
    // The thumbnail image is derived from the extracted frame and the mobile dimensions, not
    // supplied by the caller.
    media.thumbImage = ImageUtils.getVideoThumbImage(thumbnail, androidImageDimensions)
    // The duration is read from the file by a separate call, not from the retriever, which has
    // already been released.
    media.duration = MediaUtils.getMediaDuration(videoFile.absolutePath)
    media.fileSize = videoFile.length()
    media.caption = videoCaption
    media.webWidth = webImageDimensions.first
    media.webHeight = webImageDimensions.second
    media.androidWidth = androidImageDimensions.first
    media.androidHeight = androidImageDimensions.second
    media.isLargeFile = isLargeFile
    messageBody.message = videoCaption
    messageBody.mentionedUsersIds = mentionedUsersIds
    message.editMessageId = message.mid
    message.msgBody = messageBody
    message.metaData = messageMetaData!!.metaDataToJson()
    message.topicId = topicId
    return message
  }

  /**
   * Composes a document message from a local file that has not been uploaded yet.
   */
  fun composeDocumentsMessage(
    toJid: String, file: File, fileName: String,
    fileCaption: String = "", replyMessageId: String = "",
    messageMetaData: List<MessageMetaData>? = emptyList(),
    topicId: String = "", isLargeFile: Boolean = false
  ): Message {
    val messageWithMessageBody = buildMessage(toJid, "file", replyMessageId)
    val message = messageWithMessageBody.first
    val messageBody = messageWithMessageBody.second
    val media = messageBody.media
    media.localPath = file.absolutePath
    media.fileSize = file.length()
    media.caption = fileCaption
    // An empty fileName falls back to the file's own name, e.g. "" with the file report.pdf gives
    // "report.pdf".
    media.fileName = if (fileName.isEmpty()) file.name else fileName
    media.isLargeFile = isLargeFile
    message.msgBody = messageBody
    message.metaData = messageMetaData!!.metaDataToJson()
    message.topicId = topicId
    return message
  }

  fun composeContactMessage(
    toJid: String, contactName: String, contactNumbers: List<String>,
    replyMessageId: String = "", messageMetaData: List<MessageMetaData>? = emptyList(),
    topicId: String = ""
  ): Message {
    // Parallel to contactNumbers: one "1" or "0" per number, in the same order.
    val statusList = ArrayList<String>()
    val messageWithMessageBody = buildMessage(toJid, "contact", replyMessageId)
    val message = messageWithMessageBody.first
    val messageBody = messageWithMessageBody.second
    contactNumbers.forEach {
      // Each number is turned into a JID using the country code stored in preferences; numbers
      // that cannot be resolved give null.
      val jid = Utils.getJidFromPhoneNumber(
        ChatManager.applicationContext, it,
        SharedPreferenceManager.instance.getString("countryCode")
      )
      if (jid != null) {
        val roster = FlyDatabaseManager.ROSTER.getRoster(jid)
        // A number counts as active when its roster entry is a live_contact or it is the current
        // user. E.g. numbers [A, B], with A a live contact and B unresolvable, give ["1", "0"].
        if ((roster != null && roster.isActiveType == "live_contact") || jid == SharedPreferenceManager.instance.currentUserJid) {
          statusList.add("1")
        } else {
          statusList.add("0")
        }
      } else {
        statusList.add("0")
      }
    }

    val contact = messageBody.contact
    contact.name = contactName
    contact.phoneNumber = contactNumbers
    contact.activeStatus = statusList
    message.msgBody = messageBody
    message.metaData = messageMetaData!!.metaDataToJson()
    message.topicId = topicId
    return message
  }

  fun composeLocationMessage(
    toJid: String, latitude: Double, longitude: Double, replyMessageId: String = "",
    messageMetaData: List<MessageMetaData>? = emptyList(),
    topicId: String = "",
    address: String? = FlyExtensions.emptyStringFE()
  ): Message {
    val messageWithMessageBody = buildMessage(toJid, "location", replyMessageId)
    val message = messageWithMessageBody.first
    val messageBody = messageWithMessageBody.second
    val location = messageBody.location
    location.latitude = latitude
    location.longitude = longitude
    location.address = address
    message.msgBody = messageBody
    message.metaData = messageMetaData!!.metaDataToJson()
    message.topicId = topicId
    return message
  }


  /**
   * This function is to compose the Meet message
   * @param link link to join the meeting
   * @param scheduledDateTime scheduled date and time of the meeting
   * @param title title of the meeting
   * @param toJid group Jid
   * @param replyMessageId pass the reply message id if reply is present
   * @param mentionedUsersIds list of userJid needs to be mentioned
   * @param topicId recent chat topic id
   */
  fun composeMeetMessage(
    toJid: String, replyMessageId: String = "", mentionedUsersIds: List<String> = emptyList(),
    topicId: String, messageMetaData: List<MessageMetaData>? = emptyList(),
    title: String? = null,
    scheduledDateTime: Long? = null, link: String? = null
  ): Message {
    // Meet messages carry a MeetingMessage created by buildMessage under the same mid.
    val messageWithMessageBody = buildMessage(toJid, "meet", replyMessageId)
    val message = messageWithMessageBody.first
    val messageBody = messageWithMessageBody.second
    val meetingMessage = messageBody.meet
    meetingMessage.meetLink = link
    meetingMessage.meetTitle = title
    // A missing schedule is stored as 0L rather than null.
    meetingMessage.meetScheduledDateTime = scheduledDateTime ?: 0L
    messageBody.mentionedUsersIds = mentionedUsersIds
    // The body text is the link itself, so it is null when no link is given.
    messageBody.message = link
    message.msgBody = messageBody
    message.metaData = messageMetaData!!.metaDataToJson()
    message.topicId = topicId
    LogMessage.d(LOG_TAG, "#chat #group #meet composeMeetMessage message: $message")
    return message
  }

  /**
   * This function is to compose the text message
   */
  fun composeTextMessage(
    toJid: String, textMessage: String, replyMessageId: String = "",
    mentionedUsersIds: List<String> = emptyList(),
    topicId: String, messageMetaData: List<MessageMetaData>? = emptyList()
  ): Message {
    // Text messages get no sub-object; buildMessage only logs the type for them.
    val messageWithMessageBody = buildMessage(toJid, "text", replyMessageId)
    val message = messageWithMessageBody.first
    val messageBody = messageWithMessageBody.second
    messageBody.message = textMessage
    message.editMessageId = message.mid
    message.msgBody = messageBody
    message.topicId = topicId
    message.metaData = messageMetaData!!.metaDataToJson()
    // This runs after msgBody is assigned, but messageBody is the same object, so the mentions
    // still reach the message.
    messageBody.mentionedUsersIds = mentionedUsersIds
    return message
  }

  /**
   * This function is to compose the edit media caption message
   */
  fun composeEditMediaCaptionMessage(
    editMessageParams: EditMessage, existingMessage: Message
  ): Message {
    // The stored detail is reused, so the media fields other than the caption keep their earlier
    // values.
    val buildEditedMessageResult = buildEditedMessage(editMessageParams, existingMessage)
    val updatedMessage = buildEditedMessageResult.first
    val updatedMessageBody = buildEditedMessageResult.second
    // Both the body text (set in buildEditedMessage) and the media caption now hold the edited
    // text.
    updatedMessageBody.media.caption = editMessageParams.editedTextContent
    // Media that is already uploaded needs no media check
    if (updatedMessageBody.media.mediaUploadStatus == 2) {
      updatedMessage.skipMediaCheck = true
    }
    updatedMessage.msgBody = updatedMessageBody
    return updatedMessage
  }

  /**
   * This function is to compose the edit text message
   */
  fun composeEditTextMessage(
    editMessageParams: EditMessage,
    existingMessage: Message
  ): Message {
    // Only the text and mentions change, both applied in buildEditedMessage.
    val buildEditedMessageResult = buildEditedMessage(editMessageParams, existingMessage)
    val updatedMessage = buildEditedMessageResult.first
    val updatedMessageBody = buildEditedMessageResult.second
    updatedMessage.msgBody = updatedMessageBody
    return updatedMessage
  }

  /**
   * Mutates and returns the passed message itself, not a copy; its mid stays the same.
   */
  private fun buildEditedMessage(
    editMessage: EditMessage,
    message: Message
  ): Pair<Message, MessageDetail> {
    // Clears the stored status rows for this mid before the status goes back to "N".
    FlyDatabaseManager.MESSAGE_STATUS.deleteMessageStatusList(message.mid)
    message.status = "N"
    // The detail is loaded from the database by mid; the !! throws if no row is stored for it.
    val messageBody = FlyDatabaseManager.MESSAGE_DETAIL.getMessageDetail(message.mid)!!
    // Each edit gets a new editMessageId while mid is kept, so two edits of one message carry the
    // same mid and two different edit ids.
    message.editMessageId = FlyMessenger.generateMessageId()
    message.isEdited = true
    messageBody.message = editMessage.editedTextContent
    messageBody.mentionedUsersIds = editMessage.mentionedUsersIds

    // Return the result as a Pair
    return Pair(message, messageBody)
  }


  /**
   * Creates the message and its detail sharing one newly generated mid. With no roster entry for
   * toJid, chatUser falls back to toJid and chatType stays null. groupChatSender is set when a
   * roster entry marks the chat as a group, or, with no entry, when toJid is a group JID.
   */
  private fun buildMessage(
    toJid: String, messageType: String, replyMessageId: String?,

    ): Pair<Message, MessageDetail> {
    // The roster lookup supplies both the chat user and the chat type; a missing entry is handled
    // just below.
    val roster = FlyDatabaseManager.ROSTER.getRoster(toJid)
    val message = Message()
    // The same mid also keys the MessageDetail and every sub-object created below, linking them to
    // this message.
    message.mid = FlyMessenger.generateMessageId()
    message.chatUser = roster?.jid ?: toJid
    message.chatType = roster?.rosterType
    message.msgType = messageType
    message.isSender = true
    message.recall = false
    message.isDeleted = false
    message.status = "N"
    message.msgTime = Utils.getCurrentTime()

    val messageDetail = MessageDetail(message.mid)
    messageDetail.messageType = messageType
    messageDetail.mentionedUsersIds = emptyList()

    // A null or empty replyMessageId leaves replyTo unset on both objects.
    if (!replyMessageId.isNullOrEmpty()) {
      messageDetail.replyTo = replyMessageId
      message.replyTo = replyMessageId
    }
    // a group whose roster entry is not stored yet (a text sent from createGroup's callback) is a group all the same
    if (roster?.isGroupChat() ?: com.norroria.api.GroupManager.isValidGroupJid(toJid)) {
      message.groupChatSender = Prefs.getUserJID()
    }
    // Media types start with upload status 1 and no progress. The already-uploaded overloads
    // overwrite this with 2.
    when (messageType) {
      "image", "video", "file", "audio" -> {
        messageDetail.media = MediaDetail(message.mid)
        messageDetail.media.dataTransferred = 0
        messageDetail.media.progressStatus = 0
        messageDetail.media.mediaUploadStatus = 1
      }

      "meet" -> messageDetail.meet = MeetingMessage(message.mid)
      "contact" -> messageDetail.contact = ContactMessage(message.mid)
      "location" -> messageDetail.location = LocationMessage(message.mid)
      else -> {
        // Text and any unknown type get no sub-object; the type is only logged.
        LogMessage.d(
          LOG_TAG,
          "MessageType $messageType"
        )
      }
    }
    return Pair(message, messageDetail)
  }

  // Serializes at most the first three entries, with lower-cased values
  private fun List<MessageMetaData>.metaDataToJson(): String {
    val metaDataJsonObject = JsonObject()
    // The copy keeps the receiver list unchanged when it is trimmed.
    var metaDataList = ArrayList<MessageMetaData>()
    metaDataList.addAll(this)
    if (this.isNotEmpty()) {
      if (this.size > 3) {
        metaDataList.clear()
        // Keeps indices 0 to 2, e.g. entries [a, b, c, d, e] give a, b and c.
        for (i in 0..2) metaDataList.add(this[i])
      }
      for (i in metaDataList) {
        // Only values are lower-cased, keys are kept as given. An entry repeating an earlier key
        // replaces that key's value in the JSON object.
        metaDataJsonObject.addProperty(i.key, i.value.lowercase())
      }
    }
    return metaDataJsonObject.toString()
  }

  /**
   * Composes a document message for a file that is already uploaded: the caller supplies the URL,
   * size and path, and no file is read.
   */
  fun composeDocumentsMessage(
    toJid: String, fileName: String, fileSize: Long,
    fileUrl: String, localFilePath: String, replyMessageId: String = "",
    documentMessageComposeModel: MessageComposeModel
  ): Message {
    val messageBodyWithMessageBody = buildMessage(toJid, "file", replyMessageId)
    val message = messageBodyWithMessageBody.first
    val messageBody = messageBodyWithMessageBody.second
    val media = messageBody.media
    media.fileName = fileName
    media.fileSize = fileSize
    media.fileUrl = fileUrl
    media.localPath = localFilePath
    media.mediaUploadStatus = 2
    media.caption = documentMessageComposeModel.caption
    media.isLargeFile = false
    message.msgBody = messageBody
    // Marks the media as needing no check, matching the upload status of 2.
    message.skipMediaCheck = true
    message.metaData = documentMessageComposeModel.messageMetaData!!.metaDataToJson()
    message.topicId = documentMessageComposeModel.topicId
    return message
  }

  /**
   * Builds an already uploaded audio message from FileMessage parameters; every media field is
   * read null-safely from fileMessage.
   */
  fun composeAudioMessage(
    messageParams: FileMessage,
    isRecorded: Boolean
  ): Message {
    val messageBodyWithMessageBody = buildMessage(
      messageParams.toId,
      "audio", messageParams.replyMessageId
    )
    val message = messageBodyWithMessageBody.first
    val messageBody = messageBodyWithMessageBody.second
    val media = messageBody.media
    media.localPath = messageParams.fileMessage?.localFilePath
    media.duration = messageParams.fileMessage?.duration
    media.audioType = if (isRecorded) "recording" else "file"
    media.fileSize = messageParams.fileMessage?.fileSize
    media.fileUrl = messageParams.fileMessage?.fileUrl
    media.mediaUploadStatus = 2
    // A missing caption becomes an empty string rather than null.
    media.caption = messageParams.fileMessage?.caption ?: ""
    media.isLargeFile = false
    message.msgBody = messageBody
    message.skipMediaCheck = true
    // No !! here, unlike the other overloads: the metadata is taken from messageParams directly.
    message.metaData = messageParams.metaData.metaDataToJson()
    message.topicId = messageParams.topicId
    return message
  }

  @Throws(IOException::class)
  fun composeImageMessage(messageComposeModel: MessageComposeModel): Message {
    val toJid = messageComposeModel.toJid
    val messageBodyWithMessageBody = buildMessage(toJid, "image", messageComposeModel.replyMessageId)
    val message = messageBodyWithMessageBody.first
    val messageBody = messageBodyWithMessageBody.second
    // The extension is taken from the local path, e.g. "/x/anim.gif" gives "gif". With no
    // extension the result has no "gif", so the region decoder branch runs.
    val imgType = MimeTypeMap.getFileExtensionFromUrl(messageComposeModel.mediaFileLocalPath)
    val webImageDimensions: Pair<Int, Int>
    val androidImageDimensions: Pair<Int, Int>
    if (imgType.contains("gif")) {
      // GIFs are measured from a frame taken by createVideoThumbnail; a null result sends null
      // width and height to ImageUtils.
      val thumbnail = ThumbnailUtils.createVideoThumbnail(
        messageComposeModel.mediaFileLocalPath,
        MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
      )
      webImageDimensions = ImageUtils.getWebWidthAndHeight(thumbnail?.width, thumbnail?.height)
      androidImageDimensions = ImageUtils.getMobileWidthAndHeight(thumbnail?.width, thumbnail?.height)
    } else {
      // Other images are measured with BitmapRegionDecoder, which can throw the declared
      // IOException.
      val options = BitmapRegionDecoder.newInstance(messageComposeModel.mediaFileLocalPath, false)
      webImageDimensions = ImageUtils.getWebWidthAndHeight(options.width, options.height)
      androidImageDimensions = ImageUtils.getMobileWidthAndHeight(options.width, options.height)
      options.recycle()
    }
    val media = messageBody.media
    media.fileName = messageComposeModel.mediaFileName
    media.localPath = messageComposeModel.mediaFileLocalPath
    media.caption = messageComposeModel.caption
    // The model's size is converted to Long for the media field.
    media.fileSize = messageComposeModel.mediaFileSize.toLong()
    media.fileUrl = messageComposeModel.mediaFileUrl
    media.thumbImage = messageComposeModel.base64Thumbnail
    media.webWidth = webImageDimensions.first
    media.webHeight = webImageDimensions.second
    media.androidWidth = androidImageDimensions.first
    media.androidHeight = androidImageDimensions.second
    media.mediaUploadStatus = 2
    media.isLargeFile = false
    messageBody.message = messageComposeModel.caption
    messageBody.mentionedUsersIds = messageComposeModel.mentionedUsersIds
    message.msgBody = messageBody
    message.skipMediaCheck = true
    message.metaData = messageComposeModel.messageMetaData!!.metaDataToJson()
    message.topicId = messageComposeModel.topicId
    return message
  }

  /**
   * Composes an already uploaded video. Metadata and topic come from the extra parameters, not
   * from the model as in the image overload.
   */
  fun composeVideoMessage(
    messageComposeModel: MessageComposeModel,
    messageMetaData: List<MessageMetaData>? = emptyList(),
    topicId: String = ""
  ): Message {
    val toJid = messageComposeModel.toJid
    val messageBodyWithMessageBody = buildMessage(toJid, "video", messageComposeModel.replyMessageId)
    val message = messageBodyWithMessageBody.first
    val messageBody = messageBodyWithMessageBody.second
    // The thumbnail frame is used only to measure dimensions; the stored thumbnail image is the
    // model's base64 string.
    val thumbnail = ThumbnailUtils.createVideoThumbnail(
      messageComposeModel.mediaFileLocalPath,
      MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
    )
    val webImageDimensions = ImageUtils.getWebWidthAndHeight(thumbnail?.width, thumbnail?.height)
    val androidImageDimensions = ImageUtils.getMobileWidthAndHeight(thumbnail?.width, thumbnail?.height)
    val media = messageBody.media
    media.fileName = messageComposeModel.mediaFileName
    media.fileUrl = messageComposeModel.mediaFileUrl
    // The size comes from videoFileSize, not from mediaFileSize as in the image overload.
    media.fileSize = messageComposeModel.videoFileSize
    media.localPath = messageComposeModel.mediaFileLocalPath
    media.duration = messageComposeModel.mediaDuration
    media.thumbImage = messageComposeModel.base64Thumbnail
    media.caption = messageComposeModel.caption
    media.webWidth = webImageDimensions.first
    media.webHeight = webImageDimensions.second
    media.androidWidth = androidImageDimensions.first
    media.androidHeight = androidImageDimensions.second
    media.mediaUploadStatus = 2
    media.isLargeFile = false
    messageBody.message = messageComposeModel.caption
    messageBody.mentionedUsersIds = messageComposeModel.mentionedUsersIds
    message.msgBody = messageBody
    message.skipMediaCheck = true
    message.metaData = messageMetaData!!.metaDataToJson()
    message.topicId = topicId
    return message
  }

}
