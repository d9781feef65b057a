/*
 * Builds and sends forwarded copies of stored messages, and holds small chat helpers.
 * forwardMessages and forwardMessagesWithMedia turn their input into ForwardMessageParams and pass
 * each one to composeForwardMessage. That method reads the original MessageDetail from the
 * database, copies it under a new message id and hands the result to
 * FlyMessenger.sendForwardMessage. The other members stand alone: time and date strings, HTML text
 * cleanup, JID parsing, file copying, temporary roster insertion, and a one-time reset of recent
 * chats gated by a stored SDK version.
 */
package com.norroria.utils

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.util.Log
import com.norroria.FlyExtensions
import com.norroria.api.ChatEventsManager
import com.norroria.api.ChatManager
import com.norroria.api.FlyMessenger
import com.norroria.emptyString
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.ForwardMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.models.ForwardMessageParams
import com.norroria.service.UserOperations
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ChatUtils {


  /**
   * Copies the meeting title, link and scheduled time into a MeetingMessage keyed by the new
   * message id; when the original has no meeting, the new detail is left unchanged.
   */
  private fun addMeetInMessageDetail(
    messageDetail: MessageDetail,
    newMessageDetail: MessageDetail,
    messageId: String
  ) {
    if (messageDetail.meet != null) {
      val meetingMessage = MeetingMessage(messageId)
      meetingMessage.meetTitle = messageDetail.meet.meetTitle
      meetingMessage.meetLink = messageDetail.meet.meetLink
      meetingMessage.meetScheduledDateTime = messageDetail.meet.meetScheduledDateTime
      newMessageDetail.meet = meetingMessage
    }
  }

  /**
   * Builds a new outgoing Message from the stored original named by messageId; if that original
   * has no MessageDetail, nothing is built or sent and no error is reported.
   */
  private fun composeForwardMessage(forwardParamModel: ForwardMessageParams) {
    val messageDetail =
      FlyDatabaseManager.MESSAGE_DETAIL.getMessageDetail(forwardParamModel.messageId)
    if (messageDetail != null) {
      val forwardedMessage = Message()
      forwardedMessage.chatUser = forwardParamModel.toUser
      forwardedMessage.msgType = messageDetail.messageType
      forwardedMessage.chatType = forwardParamModel.chatType
      forwardedMessage.recall = false
      // An empty updatedMessageId means a fresh id is generated; otherwise the caller's id is used
      // as is.
      val newMessageId =
        if ("" == forwardParamModel.updatedMessageId)
          FlyMessenger.generateMessageId()
        else forwardParamModel.updatedMessageId
      forwardedMessage.mid = newMessageId
      forwardedMessage.isSender = true
      forwardedMessage.replyTo = ""
      forwardedMessage.status = "N"
      // Time is in microseconds: a clock reading of 1,500 ms becomes "1500000".
      val msgTime = (System.currentTimeMillis() * 1000).toString()
      forwardedMessage.msgTime = msgTime
      // The mid must already be set here, since the detail and every copied media, location,
      // contact and meeting part are keyed by it.
      val newMessageDetail = MessageDetail(forwardedMessage.mid)
      newMessageDetail.replyTo = ""
      newMessageDetail.messageType = messageDetail.messageType
      newMessageDetail.message = messageDetail.message
      forwardedMessage.metaData = forwardParamModel.messageMetaData
      forwardedMessage.topicId = forwardParamModel.topicId
      if (messageDetail.media != null) {
        Log.d(FlyExtensions.getTAG(this), forwardParamModel.updatedUrl)
        // The file URL comes from the params' updatedUrl, not the original media, while name, key,
        // sizes, dimensions and local path are copied; upload status is set to 2 here and again by
        // setMessageBody.
        val media = MediaDetail(forwardedMessage.mid)
        media.caption = messageDetail.media.caption
        media.mediaUploadStatus = 2
        media.fileName = Utils.returnEmptyStringIfNull(messageDetail.media.fileName)
        media.fileUrl = Utils.returnEmptyStringIfNull(forwardParamModel.updatedUrl)
        media.fileType = Utils.returnEmptyStringIfNull(messageDetail.media.fileType)
        media.fileKey = Utils.returnEmptyStringIfNull(messageDetail.media.fileKey)
        media.fileSize = messageDetail.media.fileSize
        media.duration = messageDetail.media.duration
        media.audioType = messageDetail.media.audioType
        media.webWidth = messageDetail.media.webWidth
        media.webHeight = messageDetail.media.webHeight
        media.androidWidth = messageDetail.media.androidWidth
        media.androidHeight = messageDetail.media.androidHeight
        media.localPath = Utils.returnEmptyStringIfNull(messageDetail.media.localPath)
        media.thumbImage = Utils.returnEmptyStringIfNull(messageDetail.media.thumbImage)
        media.isLargeFile = messageDetail.media.isLargeFile
        newMessageDetail.media = media
      }
      if (messageDetail.location != null) {
        val location = LocationMessage(forwardedMessage.mid)
        location.longitude = messageDetail.location.longitude
        location.latitude = messageDetail.location.latitude
        location.address = messageDetail.location.address ?: emptyString()
        newMessageDetail.location = location
      }
      if (messageDetail.contact != null) {
        val contactMessage = ContactMessage(forwardedMessage.mid)
        contactMessage.activeStatus = messageDetail.contact.activeStatus
        contactMessage.phoneNumber = messageDetail.contact.phoneNumber
        contactMessage.name = messageDetail.contact.name
        newMessageDetail.contact = contactMessage
      }
      // A null mention list becomes an empty one, so the forwarded detail does not carry null
      // mentions.
      if (messageDetail.mentionedUsersIds == null) {
        newMessageDetail.mentionedUsersIds = emptyList()
      } else {
        newMessageDetail.mentionedUsersIds = messageDetail.mentionedUsersIds
      }
      val forwardedMessageId = forwardedMessage.mid
      addMeetInMessageDetail(messageDetail, newMessageDetail, forwardedMessageId)
      forwardedMessage.msgBody = setMessageBody(newMessageDetail)
      forwardedMessage.isCarbon = false
      // Only group chats record a sender, the current user's JID, which getMessageSenderJid reads
      // back for such messages.
      if ("groupchat" == forwardParamModel.chatType) {
        forwardedMessage.groupChatSender = SharedPreferenceManager.instance.currentUserJid
      }
      FlyMessenger.sendForwardMessage(forwardParamModel.context, forwardedMessage, forwardParamModel.chatType)
    }
  }

  /**
   * Same microsecond string as message times, e.g. 2,000 ms gives "2000000".
   */
  @JvmStatic
  val currentTime: String
    get() =
      (System.currentTimeMillis() * 1000).toString()

  @JvmStatic
  fun getSpannedText(textMessage: String): String {
    //HTMl Content Handling
    val messageWithNewlinesReplaced = textMessage.replace("\n", "<br>")
    // Newlines become <br> and each double space becomes two &nbsp;, so HTML parsing does not
    // collapse them. Replacement runs left to right, so three spaces become "&nbsp;&nbsp; ".
    val messageWithSpacesReplaced = messageWithNewlinesReplaced.replace("  ", "&nbsp;&nbsp;")
    val finalMessage =
      Html.fromHtml(messageWithSpacesReplaced, Html.FROM_HTML_MODE_LEGACY)
    var message = finalMessage.toString()
    // If parsing leaves nothing but the input was not empty, the escaped text is returned
    // unparsed, with <br> and &nbsp; left in it.
    if (finalMessage.length == 0 && messageWithSpacesReplaced != "") {
      message = SpannableStringBuilder(messageWithSpacesReplaced).toString()
    }
    return message
  }

  /**
   * Returns the part before the first '@', e.g. "user1@host" gives "user1"; a JID without '@'
   * yields an empty string, not the input.
   */
  @JvmStatic
  fun getUserFromJid(jid: String): String {
    val index = jid.indexOf('@')
    return if (index != -1) {
      jid.substring(0, index)
    } else {
      ""
    }
  }

  /**
   * Mutates and returns the same detail: for media types the upload status is forced to 2, and
   * other types pass through untouched.
   */
  private fun setMessageBody(messageDetail: MessageDetail): MessageDetail {
    if (MediaChecker.isMediaType(messageDetail.messageType)) {
      val media = messageDetail.media
      media.mediaUploadStatus = 2
      messageDetail.media = media
    }
    return messageDetail
  }

  /**
   * Copies all of src into dst through file channels; use closes both streams, and any exception
   * is only logged, so callers get no signal that the copy failed.
   */
  fun copy(src: File, dst: File) {
    try {
      FileInputStream(src).use { `in` ->
        FileOutputStream(dst).use { out ->
          // Transfer bytes from in to out
          val inChannel: FileChannel = `in`.channel
          val outChannel: FileChannel = out.channel
          inChannel.transferTo(0, inChannel.size(), outChannel)
        }
      }
    } catch (e: Exception) {
      LogMessage.e(e)
    }
  }

  /**
   * Process Forward Message
   */
  fun forwardMessages(
    messageIds: List<Message>,
    toUser: String,
    chatType: String,
    context: Context
  ) {
    // Each message is forwarded in list order with empty updatedUrl and updatedMessageId, so every
    // copy gets a generated id, and its metaData and topicId come from the passed Message rather
    // than the database.
    for (messageId in messageIds) {
      val forwardParamModel = ForwardMessageParams(
        messageId.mid,
        toUser,
        chatType,
        context,
        "",
        "",
        messageId.metaData,
        messageId.topicId
      )
      composeForwardMessage(forwardParamModel)
    }
  }

  fun forwardMessagesWithMedia(
    forwardMessageList: List<ForwardMessage>?,
    context: Context
  ) {
    // A null list does nothing.
    if (forwardMessageList != null) {
      for (forwardMessage: ForwardMessage in forwardMessageList) {
        val messageId = forwardMessage.messageId
        val updatedFileUrl = FlyUtils.returnEmptyStringIfNull(forwardMessage.updatedFileUrl)
        val updatedMessageId = forwardMessage.updatedMessageId
        val toUser = forwardMessage.toUser
        val chatType = forwardMessage.chatType
        // The original must exist in the database; a missing one throws here and stops the
        // remaining forwards, since nothing in this loop catches it.
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)!!
        val metaData = message.metaData
        val topicId = message.topicId

        // Unlike forwardMessages, the caller's new file URL and message id are passed through, and
        // metaData and topicId come from the stored message.
        val forwardParamModel = ForwardMessageParams(
          messageId,
          toUser,
          chatType,
          context,
          updatedFileUrl,
          updatedMessageId,
          metaData,
          topicId
        )

        composeForwardMessage(forwardParamModel)
      }
    }
  }

  /**
   * Today's date in the default time zone as yyyy-MM-dd, formatted with the default locale.
   */
  @JvmStatic
  val currentDate: String
    get() {
      val calendar = Calendar.getInstance()
      val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
      return sdf.format(calendar.time).toString()
    }

  /**
   * For group chats returns groupChatSender; any other chat type returns chatUser.
   */
  fun getMessageSenderJid(chatMessage: Message): String {
    return if ("groupchat" == chatMessage.chatType) {
      chatMessage.groupChatSender
    } else {
      chatMessage.chatUser
    }
  }

  /**
   * Logs and returns the fixed version string; "0" is returned only if the try block throws.
   */
  val sDKVersion: String
    get() {
      try {
        LogMessage.e(
          "SDKVersion",
          "7.13.32"
        )
        return "7.13.32"
      } catch (e: java.lang.Exception) {
        LogMessage.e(
            FlyExtensions.getTAG(ChatEventsManager),
          e.toString()
        )
      }
      return "0"
    }

  /**
   * Inserts a temporary roster for each user whose roster is not available
   * */
  fun insertTempRoster(usersIds: List<String>) {
    // Empty ids are skipped; for the rest the JID is built, and a temporary roster of type "chat"
    // is inserted only when none exists yet.
    for (user in usersIds) {
      if (user != "" && user.length > 0) {
        val jid: String = FlyUtils.getJid(user)
        if (!FlyDatabaseManager.ROSTER.isRosterAvailable(jid)
        ) {
          LogMessage.d(
              FlyExtensions.getTAG(ChatEventsManager),
            "onCallMessageReceived: roster not available" + jid
          )
          UserOperations.insertTempRoster(jid, "chat")
        }
      }
    }
  }

  /**
   * Runs only when chat history is both available as a feature and enabled. While the stored SDK
   * version is empty, it clears the recent-chat fetch timestamp and deletes recent chats and
   * groups, then stores the version so the reset happens once.
   */
  fun sdkVersionChecking() {
    try {
      if (ChatManager.validateFeatureAvailability(FeaturesList.CHAT_HISTORY)
        && ChatManager.chatHistoryEnabled()
      ) {
        val sharedPreferenceManager = SharedPreferenceManager.instance
        val sdkVersionStore =
          sharedPreferenceManager.getString("sdkVersion")
        if (sdkVersionStore.length == 0) {
          val sdkVersion = sDKVersion
          Prefs.save(
            "recentChatLastFetchedTimeStamp",
            ""
          )
          val databaseManager = FlyDatabaseManager.getDatabaseManager()
          databaseManager?.deleteRecentChatAndGroup()
          // The version is stored after the deletion, so if an earlier step throws it stays unset
          // and the next call retries the reset; a null database manager skips the deletion but
          // the version is still stored.
          sharedPreferenceManager.storeString("sdkVersion", sdkVersion)
        }
      }
    } catch (e: java.lang.Exception) {
      // Failures are logged and swallowed, so callers cannot tell whether the reset ran.
      LogMessage.e(FlyExtensions.getTAG(this), e.toString())
    }
  }
}
