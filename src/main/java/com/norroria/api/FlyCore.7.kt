package com.norroria.api

import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import com.norroria.AppUtils
import com.norroria.ChatSDK
import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.RecentChat
import com.norroria.api.network.FlyNetwork
import com.norroria.chatTag.RecommendedChatTagName
import com.norroria.emptyString
import com.norroria.emptyStringFE
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.SocketIOClient
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.MessageMetaData
import com.norroria.flydatabase.DatabaseUtils
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.ChatTagModel
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.Recent
import com.norroria.flydatabase.model.Roster
import com.norroria.getProfileDetail
import com.norroria.getString
import com.norroria.helpers.ResourceHelper
import com.norroria.returnEmptyListIfNull
import com.norroria.shadow.socket.client.Socket
import com.norroria.utils.MentionUtils
import java.net.URISyntaxException
import java.text.BreakIterator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

object FlyCore {

    lateinit var chatSDK: ChatSDK

    private var retryCount = 0

    val job = Job()

    private var isQrLoginInitiated : Boolean = false

    fun getChatTagDataSize(): Int {
        // Throws if getchatTag returns null. getChatTagdata substitutes an empty list in that
        // case.
        return FlyDatabaseManager.CHAT_TAG.getchatTag()!!.size
    }

    fun getRecommendedChatTags(callback: FlyCallback) {
        val data = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            callback.flyResponse(false, e, data)
            return
        }
        val chatTagModelList = ArrayList<ChatTagModel>()
        try {
            // Builds three fixed tags with ids "0" to "2". They are built in memory each call and
            // not stored in the database.
            for (i in 0..2) {
                val tagModel = ChatTagModel()
                var tagName = ""
                when (i) {
                    0 -> tagName = RecommendedChatTagName.Friends.toString()
                    1 -> tagName = RecommendedChatTagName.Family.toString()
                    2 -> tagName = RecommendedChatTagName.Personal.toString()
                }

                tagModel.tagId = "$i"
                tagModel.tagname = tagName
                tagModel.taginfo =
                    ChatManager.applicationContext.getString(R.string.fly_recommended_chat_tag_info)
                tagModel.memberidlist = ArrayList()
                tagModel.setisRecommentedTag(true)
                chatTagModelList.add(tagModel)
            }
            data.addData(chatTagModelList)
            data.addParams("1","isRecommended")
            callback.flyResponse(true, null, data)
        } catch (e: Exception) {
            LogMessage.e("FlyCore", e.toString())
            // A failure while building the tags reports false with a null exception, unlike the
            // licence failure path.
            callback.flyResponse(false, null, data)
        }
    }

    fun getChatTagdata(callback: FlyCallback, isgetFromRecentChatPage: Boolean) {
        val data = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            callback.flyResponse(false, e, data)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // A null result from the table is sent as an empty list. The callback runs on the IO
            // dispatcher, not the main thread.
            val chatTagList = FlyDatabaseManager.CHAT_TAG.getchatTag() ?: ArrayList()
            data.addData(chatTagList)
            callback.flyResponse(true, null, data)
        }
    }

    fun deleteMediaMessages(
        listOfMessageIds: List<String>, deleteType: Int,
        toUsers: Map<String, String>, clearExceptStarred: Boolean, flyCallback: FlyCallback
    ) {
        val data = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }
        // Message ids are mapped to their media URL ids before the delete request is built.
        val listOfMediaUrlFromMessageIds = FlyComposer.getListOfMediaUrlIdFromMessageIds(listOfMessageIds)
        val deleteMediaRequestData = FlyComposer.buildDeleteMediaRequestData(
            listOfMediaUrlFromMessageIds, deleteType, toUsers, clearExceptStarred
        )
        FlyNetwork.deleteMediaMessage(deleteMediaRequestData, flyCallback)
    }

    internal fun disconnectFromCall() {
        LogMessage.v("FlyCore", "#avcall disconnectFromCall")
        // The preference is checked first, so call state is only queried once the call SDK has
        // been initialized.
        if (SharedPreferenceManager.instance.getBoolean("call_sdk_initialized")
            && (GroupCallUtils.isOnGoingAudioCall() || GroupCallUtils.isOnGoingVideoCall())
        ) {
            CallManager.disconnectCall()
        }
    }

    internal fun disconnectFromCallAndCloseServerConnection() {
        LogMessage.d("FlyCore", " #avcall   #callflow  disconnectFromCallAndCloseServerConnection")
        // Any ongoing call is ended before the server connection is closed.
        disconnectFromCall()
        CallManager.closeServerConnection()
    }

    /*
     *   Replaces the mentioned user ids in the message body with the users' profile names
     */
    fun exportMentionFormattedMessageContent(
        message: Message,
        messageDetail: MessageDetail
    ): SpannableStringBuilder {
        val mentionedProfiles = ArrayList<ProfileDetails>()
        val mentionedUsersIds = messageDetail.mentionedUsersIds
        return if (!mentionedUsersIds.isNullOrEmpty()) {
            for (mentionedUserId in mentionedUsersIds) {
                if (!mentionedUserId.isNullOrEmpty() && !mentionedUserId.equals(emptyString())) {
                    // Ids with no stored profile are skipped, so their raw id text stays in the
                    // formatted body.
                    val profileDetails = ContactManager.getProfileDetails(FlyUtils.getJid(mentionedUserId))
                    if (profileDetails != null) {
                        mentionedProfiles.add(profileDetails)
                    }
                }
            }
            MentionUtils().getFormattedMentionText(message.msgBody.message, mentionedProfiles)
        } else {
            // With no mention ids the body is returned unformatted.
            SpannableStringBuilder(message.msgBody.message)
        }
    }

    fun forwardMediaMessage(
        mediaMessageIdList: List<String>, toUser: String, chatType: String, flyCallback: FlyCallback
    ) {
        val data = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }
        FlyNetwork.forwardMediaMessages(
            FlyComposer.buildForwardMediaMessageRequestData(
                mediaMessageIdList, toUser, chatType
            ), flyCallback
        )
    }

    fun getCallLogs(flyCallback: FlyCallback) {
        val data: HashMap<String, Any> = HashMap()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }
        // Fetches only call logs newer than the last synced time, so sync is incremental.
        val lastSyncedCallLogTime = DatabaseUtils.getLastSyncedCallLogTime()
        FlyNetwork.getCallLogs(lastSyncedCallLogTime, flyCallback)
    }

    internal fun getChatMuteStatus(jid: String): Boolean {
        return try {
            FlyDatabaseManager.MUTE_STATUS.getMuteStatus(jid)
        } catch (e: Exception) {
            LogMessage.e("FlyCore", "#chat #mute Exception $e #muteStatus ")
            // A database error is treated as "not muted".
            false
        }
    }

    internal fun getMessageIncludingDeletedForId(messageId: String): Message? {
        LogMessage.v("FlyCore", "#chat #group #message getMessageForId messageId => $messageId")
        return FlyDatabaseManager.MESSAGE.getMessageIncludingDeleted(messageId)
    }

    internal fun getRepliedMessageListOfEditedParentMessage(messageId: String): List<Message> {
        return FlyDatabaseManager.MESSAGE.getRefreshNeededRepliedMessages(messageId)
    }

    /*
     *   Returns the chat and live contacts of the roster as profile details
     */
    internal fun getRosterListAsProfileDetailsList(): ArrayList<ProfileDetails>? {
        LogMessage.v(
            "FlyCore", "#profile #contact #NewContacts getRosterListAsProfileDetailsList "
        )
        val profileDetailsList: ArrayList<ProfileDetails> = ArrayList()
        // Only rosters of types "chat" and "live_contact" are included.
        val rosterList: List<Roster> = returnEmptyListIfNull(
            FlyDatabaseManager.ROSTER.getRosters(
                "chat", "live_contact"
            )
        )
        for (rosterModel in rosterList) {
            val profileDetails = rosterModel.getProfileDetail()
            // Throws if a roster cannot be turned into profile details. The list returned is never
            // null even though the type allows it.
            profileDetailsList.add(profileDetails!!)
        }
        LogMessage.logLongErrorMessage(
            "#CONTACTSYNC",
            "#profile roster list--->" + FlyUtils.getGSONInstance().toJson(profileDetailsList)
        )
        LogMessage.v(
            "FlyCore",
            "#profile #contact #NewContacts getFriendsListFromDatabase " + profileDetailsList.size
        )
        return profileDetailsList
    }

    /*
     *   Counts user-perceived characters, so an emoji counts as one
     */
    fun getLengthWithEmoji(name: String): Int {
        var emojiCount: Int
        // Uses Locale.ROOT so the count does not change with the device locale.
        val characterIterator: BreakIterator = BreakIterator.getCharacterInstance(Locale.ROOT)
        characterIterator.setText(name)
        characterIterator.first()
        // Counts grapheme boundaries after the first one, so a string of N user-perceived
        // characters gives N. For "a😀" the boundaries are 0, 1 and 3, giving 2. An empty string
        // returns DONE here and gives 0.
        var end: Int = characterIterator.next()
        emojiCount = 0
        while (end != BreakIterator.DONE) {
            end = characterIterator.next()
            emojiCount++
        }
        return emojiCount
    }

    fun isReplyMessageOfSender(message: Message): Boolean {
        // Only group chats where isUserUnArchived is false are checked. All other messages return
        // false.
        if (!isUserUnArchived(message.chatUser) && message.chatType == "groupchat")
        {
            if (!(message.replyTo.isNullOrEmpty())) {
                val messageRepliedTo =
                    FlyDatabaseManager.MESSAGE.getMessage(message.replyTo)
                val repliedSender = messageRepliedTo?.getSenderJid()
                // A replied-to message missing from the database gives a null sender here.
                return repliedSender == Prefs.getUserJID()
            }
        }
        return false
    }

    @Throws(FlyException::class)
    fun licenceKeyNotConfiguredAndNotRegisteredException() {
        FlyUtils.validateBuildConfigData()
        FlyUtils.verifyRegisteredData()
    }

    fun getRecentModel(recent: Recent): RecentChat? {
        val recentChat = RecentChat()
        recentChat.setJid(recent.getJid())
        val rosterModel = recent.getRoster()
        // Returns null when the recent entry has no roster, so callers must handle entries without
        // a contact.
        rosterModel ?: return null
        val vcardModel = rosterModel.getVcard()
        val evaluatedMetaDataList = ArrayList<Pair<String, String>>()
        val messageMetaDataList: MutableList<MessageMetaData> = ArrayList()
        // Malformed metadata JSON is logged and the recent chat still builds, with an empty or
        // partial metadata list.
        try {
            if (!recent.getMetaData().isNullOrEmpty()) {
                val metaData = JSONObject(recent.getMetaData())
                FlyMessenger.pairKeyValues(metaData, evaluatedMetaDataList)
                FlyMessenger.addFormedMetaDataAsList(messageMetaDataList, evaluatedMetaDataList)
            }
        } catch (e: Exception) {
            LogMessage.e(FlyMessenger.TAG, e)
        }
        recentChat.setNickName(vcardModel?.getNickName())
        recentChat.setProfileName(vcardModel?.getServerUserName())
        recentChat.isGroup = rosterModel.isGroupChat
        recentChat.isBroadCast = rosterModel.isBroadcast
        recentChat.setProfileImage(vcardModel?.getImage())
        recentChat.setProfileThumbImage(vcardModel?.getThumbImage())
        recentChat.lastMessageId = recent.getMid() ?: emptyStringFE()
        // Skips the database lookup when the recent entry has no message id.
        val message: Message? = if (recentChat.lastMessageId.isNullOrEmpty()) {
            null
        } else {
            FlyDatabaseManager.MESSAGE.getMessage(recentChat.lastMessageId)
        }
        message?.let {
            recentChat.setLastMessageSentByMe(it.isSender)
            recentChat.isLastMessageRecalledByUser = it.recall
            recentChat.setLastMessageTime(it.msgTime.toLong())
            recentChat.setLastMessageStatus(
                if (recentChat.isLastMessageSentByMe) it.status else "R"
            )
            recentChat.isLastMessageEdited = it.isEdited
            recentChat.lastMessageType = it.msgType
            val msgContent = when {
                it.isMediaMessage -> it.msgBody?.media?.caption ?: emptyStringFE()
                else -> it.msgBody?.message ?: emptyStringFE()
            }

            recentChat.setLastMessageContent(msgContent)
        }

        // A missing message row falls back to the recent entry's time. A blank, zero or
        // non-numeric time leaves the last message time unset.
        if (message == null) {
            // Falls back to the time of the recent entry when the message is not in the database
            try {
                if (recent.msgTime.isNotEmpty() && recent.msgTime.toLong() > 0) {
                    recentChat.setLastMessageTime(recent.msgTime.toLong())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        recentChat.setMuted(rosterModel.getIsMute())
        recentChat.setBlocked(rosterModel.isBlocked)
        recentChat.setBlockedMe(rosterModel.isBlockedMe)
        recentChat.setAdminBlocked(rosterModel.getIsAdminBlocked())
        recentChat.setChatPinned(recent.getIsPinned())
        recentChat.setChatArchived(recent.isArchive())
        recentChat.setChatLocked(recent.isChatLocked())
        recentChat.setUnreadMessageCount(recent.getUnReadCount())
        recentChat.isConversationUnRead = recent.isUnread()
        recentChat.setItSavedContact(!rosterModel.isUnknownContact)
        recentChat.setContactType(rosterModel.isActiveType)
        recentChat.topicId = recent.getTopicId()
        recentChat.setMetaData(messageMetaDataList)
        if (rosterModel.isGroupChat) {
            val status = vcardModel?.getStatus()
            // Offline mode is detected by comparing the group status with the localized offline
            // string.
            recentChat.setGroupInOfflineMode(status == ResourceHelper.getString(R.string.fly_offline))
        }
        return recentChat
    }

    fun getIsProfileBlockedByAdmin(): Boolean {
        return Prefs.getBoolean("adminBlocked")
    }
    fun loginWebChatViaQRCode(barcodeResult: String, flyCallback: FlyCallback) {
            // Set before any check, so it is already true when the no-network or missing-server
            // paths return early.
            isQrLoginInitiated = true
            var socket: Socket? = null
            var myClient: SocketIOClient? = null
            val connection = HashMap<String, Any>()
            try {
                LogMessage.d("FlyCore", "#qrlogin barcodeResult: $barcodeResult")
                if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
                    val alertMessage = ChatManager.applicationContext
                        .getString(R.string.fly_error_msg_no_internet_connection)
                    connection.addMessage(alertMessage)
                    val error = FlyException(
                        ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                        803
                    )
                    flyCallback.flyResponse(false, error, connection)
                    return
                }
                // A blank signal server URL fails with the same code 803 as the no-network case,
                // so callers tell the two apart only by message.
                if (CallManager.getSignalServerUrl().isBlank()) {
                    val alertMessage = ChatManager.applicationContext
                        .getString(R.string.fly_error_call_server_details_is_empty)
                    connection.addMessage(alertMessage)
                    val error = FlyException(
                        getString(R.string.fly_error_call_server_details_is_empty),
                        803
                    )
                    flyCallback.flyResponse(false, error, connection)
                    return
                }
                val existingClient = SocketIOClient.getInstance()
                myClient = existingClient
                // Only a connected client is disconnected, so the new login does not run alongside
                // an old socket session.
                if (existingClient != null && existingClient.isConnected) {
                    LogMessage.d("FlyCore", "#qrlogin exisitingClient disconnect!!")
                    existingClient.disconnect()
                }
                val finalMyClient = myClient
                val finalSocket = socket
                // The delayed start runs on the main thread 500 ms later, after any existing
                // client has been told to disconnect.
                Handler(Looper.getMainLooper()).postDelayed(LoginWebChatViaQRCodeRunnable(
                    finalSocket,
                    barcodeResult,
                    flyCallback,
                    connection,
                    finalMyClient), 500)
            } catch (e: URISyntaxException) {
                LogMessage.e("FlyCore", e)
                val error = FlyException(
                    getString(R.string.fly_error_server),
                    804
                )
                flyCallback.flyResponse(false, error, connection)
                disconnectSocket(socket)
            }
    }

}
