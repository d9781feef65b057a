package com.norroria.api

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import com.norroria.AppUtils
import com.norroria.ChatSDK
import com.norroria.R
import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.emptyString
import com.norroria.api.contacts.ContactManager
import com.norroria.api.network.FlyNetwork
import com.norroria.api.utils.ExportChatUtils
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.MetaData
import com.norroria.flydatabase.DatabaseUtils
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.ChatTagModel
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.Status
import com.norroria.flynetwork.model.moderation.ReportUser
import com.norroria.utils.ChatUtils
import com.norroria.utils.GroupMentionConvertUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object FlyCore {

    lateinit var chatSDK: ChatSDK

    internal fun logoutInitializedSdk(flyCallback: FlyCallback) {
        LogMessage.v("FlyCore", "#chat logoutInitializedChatSDK")
        // The network result is passed to the caller unchanged.
        FlyNetwork.logout { isSuccess, throwable, data ->
            flyCallback.flyResponse(isSuccess, throwable, data)
        }
    }

    /**
     * Appends a readable line for every message of the chat history to the export text
     * and collects the attachments of media messages.
     */
    internal fun processChatData(
        chatHistory: List<Message>,
        attachmentUri: ArrayList<Uri>,
        emailDataString: StringBuilder
    ) {
        // Each exported line reads "dateTime - sender content". An empty history appends nothing.
        for (message in chatHistory) {
            val dateTime =
                ExportChatUtils.getMessageDateTime(ChatManager.applicationContext, message.msgTime.toLong())
            val sender = ExportChatUtils.getMessageSenderName(message)
            var messageContent = emptyString()

            // Recalled messages are checked first, so their original body is never exported. The
            // wording depends on whether this user sent the message.
            if (message.isRecalled()) {
                messageContent = if (message.isSender) ChatManager.applicationContext.resources.getString(R.string.single_chat_sender_recall) else ChatManager.applicationContext.resources.getString(R.string.single_chat_receiver_recall)
            } else if (message.msgBody != null) {
                val messageDetail = message.msgBody

                if (message.msgBody.mentionedUsersIds != null)
                    messageDetail.mentionedUsersIds = message.msgBody.mentionedUsersIds

                when {
                    message.isNotificationMessage() -> messageContent =
                        "${message.msgBody.message} ${ChatManager.applicationContext.getString(R.string.fly_notification)}"

                    message.isMediaMessage() -> {
                        val content = ExportChatUtils.prepareMediaContent(message)
                        messageContent = content.first
                        // Only media that yields an attachment URI adds a file to the export.
                        content.second?.let { attachmentUri.add(it) }
                    }

                    message.isContactMessage() -> {
                        val contact = messageDetail.contact
                        messageContent =
                            "${ChatManager.applicationContext.getString(R.string.fly_contact_message)}${
                                " \n ${contact.name} - ${contact.phoneNumber}".trim()
                            }"
                    }

                    message.isLocationMessage() -> {
                        val location = messageDetail.location
                        messageContent =
                            ChatManager.applicationContext.getString(R.string.fly_location_message) +
                                    " \n" + ExportChatUtils.getGoogleMapsUrlForLocationMessage(
                                location.latitude,
                                location.longitude
                            )
                    }

                    message.isMeetMessage() -> {
                        messageContent =
                            "${ChatManager.applicationContext.getString(R.string.fly_meet_message)} \n ${messageDetail.meet.meetTitle} - " +
                                    "${messageDetail.meet.meetLink} - ${messageDetail.meet?.meetScheduledDateTime?.let { ExportChatUtils.scheduledDateTimeFormat(it.toLong()) }}"
                    }

                    else -> {
                        var textMessage =
                            " ${ChatManager.applicationContext.getString(if (message.isEdited) R.string.fly_edited_text_message else R.string.fly_text_message)}"
                        val emojiMessage =
                            " ${ChatManager.applicationContext.getString(if (message.isEdited) R.string.fly_edited_emoji else R.string.fly_emoji)}"
                        var data = SpannableStringBuilder(message.msgBody.message)
                        // Mention formatting is applied only when at least one user is mentioned.
                        // Otherwise the raw body is used.
                        if (message.msgBody.mentionedUsersIds != null && message.msgBody.mentionedUsersIds.size > 0)
                            data = exportMentionFormattedMessageContent(
                                message,
                                messageDetail
                            )
                        val content = data.toString()
                        // Emoji-only bodies take the emoji label instead of the text label. Both
                        // labels start with a space, so body and label end up two spaces apart, as
                        // "hi  <label>".
                        if (ExportChatUtils.doesStringContainsOnlyEmoji(content)) {
                            textMessage = "$data $emojiMessage"
                        } else
                            textMessage = "$data $textMessage"
                        messageContent = textMessage
                    }
                }
            }

            // A message whose content stays empty is left out of the export entirely, for example
            // one that is not recalled and has no body.
            if (messageContent.isNotEmpty()) {
                emailDataString.append("$dateTime - $sender $messageContent\n")
            }
        }
    }

    internal fun redirectToStartActivity() {
        // Nothing happens when no start activity has been set.
        if (ChatManager.startActivity != null) {
            val intent = Intent(ChatManager.applicationContext, ChatManager.startActivity)
            // Start the activity in a fresh task, clearing any existing one
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK,
            // which is set above.
            ChatManager.applicationContext.startActivity(intent)
        }
    }

    fun reorderChatTags(chatTags: List<ChatTagModel>, callback: FlyCallback) {
        val data = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            callback.flyResponse(false, e, data)
            return
        }
        // The work runs on IO and is not tied to the caller's lifecycle. The callback always
        // reports success on Main with an empty map.
        GlobalScope.launch(Dispatchers.IO) {
            // Update tag list with the new order
            UpdateChatTagList.updateChatTagList(chatTags, isTagOrder = true, isUpdate = false, isImmediateUpdate = true)

            withContext(Dispatchers.Main) {
                callback.flyResponse(true, null, hashMapOf())
            }
        }
    }

    fun reportUserOrMessages(userJid: String, chatType: String, messagesId: String, flyCallback: FlyCallback){
        val map: HashMap<String, Any> = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            map.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, map)
            return
        }
        // Checks run in a fixed order: licence, feature, network, then the database. The first
        // failure returns, and feature denial uses code 403.
        if (!ChatManager.validateFeatureAvailability(FeaturesList.REPORT)){
            map.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))

            flyCallback.flyResponse(
                false,
                FlyException(
                    ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception),
                    403
                ),
                map
            )

            return
        }
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {

            map.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_msg_no_internet_connection))


            // This uses code 900 for no network, while throwNoInternetException uses 800 for the
            // same condition.
            flyCallback.flyResponse(false,
                FlyException(
                    ChatManager.applicationContext.getString(R.string.fly_error_msg_no_internet_connection),
                    900
                ),
                map
            )
            return
        }

        // Both queries are capped at 5 rows. A non-empty messagesId selects the messages to report
        // by id, and an empty one takes the latest messages of the chat.
        val last5Messages :MutableList<Message>? = if(messagesId.isNotEmpty()){
            FlyDatabaseManager.MESSAGE.getReportMessages(userJid,5,messagesId)
        }else {
            FlyDatabaseManager.MESSAGE.getLast5Messages(userJid, 5)
        }
        // No matching messages is reported as a failure with a null throwable, so callers can only
        // tell it apart by the message.
        if(last5Messages.isNullOrEmpty()){
            map.addMessage(ChatManager.applicationContext.getString(R.string.fly_no_messages_available))
            flyCallback.flyResponse(false,null,map)
            return
        }
        val formattedList = arrayListOf<Any>()

        last5Messages.map {
            if (it.msgBody.mentionedUsersIds != null && it.msgBody.mentionedUsersIds.size > 0) {
                val finalText = GroupMentionConvertUtils.formatMentionText(ChatManager.applicationContext, it)
                formattedList.add(finalText)
            } else {
                formattedList.add(it)
            }
        }
        val messages = last5Messages as ArrayList

        LogMessage.d("FlyCore", "Report Messages API Call" )
        // Any exception while building the payload reaches the callback as a failure with a null
        // throwable. Its text is included only when the exception has a message.
        try {
            val reportUserApiRequest = ReportUser()
            val data = JSONArray()
            messages.forEach {
                val jsonObject = JSONObject()
                val messageType = it.msgType
                var editedPrefix = ""
                if (it.isEdited) {
                    editedPrefix = "Edited - "
                }
                var messageContent = ""
                var fileName = ""
                when(messageType){
                    "text", "auto_text" -> {
                        messageContent = ChatUtils.getSpannedText(it.msgBody.message)
                    }
                    "image", "video", "audio", "file" -> {
                        // Media without a caption or file name sends empty strings rather than
                        // failing.
                        messageContent = ChatUtils.getSpannedText(it.msgBody?.media?.caption ?: "")
                        fileName = it.msgBody?.media?.fileName ?: ""
                    }
                    "location", "contact" -> {
                        // Location and contact messages send only their type name as content.
                        // Types not listed below send an empty message and filename.
                        messageContent = messageType
                    }
                    "meet" ->{
                        messageContent = ChatUtils.getSpannedText(it.msgBody.meet.meetLink)
                    }
                    else -> {
                        //NOt Required
                    }
                }
                jsonObject.put("message",editedPrefix+ messageContent)
                jsonObject.put("filename",fileName)
                jsonObject.put("msgId",it.mid)
                jsonObject.put("msgType",messageType)
                // Keep at most the first 13 digits of the message time
                var timestamp = it.msgTime
                // A 16-digit value keeps its first 13 digits, which drops the last 3 and scales it
                // down by 1000. Strings of 13 characters or fewer pass through unchanged.
                if (timestamp.length > 13) {
                    timestamp = timestamp.substring(0, 13)
                }
                jsonObject.put("timestamp",timestamp)
                // Group chats credit the message's own sender. In one-to-one chats, messages this
                // user sent are credited to the logged-in user. Every other case falls back to the
                // reported userJid.
                val publisherId = if(it.chatType == "groupchat"){
                   it.getSenderJid()
                } else if(it.isSender && it.chatType == "chat"){
                    Prefs.getUserJID()
                }else {
                    userJid
                }
                jsonObject.put("publisherId",publisherId)
                data.put(jsonObject)
            }
            reportUserApiRequest.chatType = chatType
            reportUserApiRequest.from = Prefs.getUserJID()
            reportUserApiRequest.to = userJid
            reportUserApiRequest.data = data.toString()
            FlyNetwork.reportUserOrGroup(reportUserApiRequest,flyCallback)

        } catch (e: Exception) {
            e.message?.let {
                map.addMessage(it)
            }
            flyCallback.flyResponse(false, null, map)
        }
    }


    fun syncCallLogs(flyCallback: FlyCallback) {
        val map: HashMap<String, Any> = HashMap()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            map.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, map)
            return
        }
        val unSyncedCallLogs = DatabaseUtils.getUnSyncedCallLogs()
        // Having nothing to sync counts as success, with an explanatory message.
        if (unSyncedCallLogs.isNullOrEmpty()) {
            map.addMessage(ChatManager.applicationContext.getString(R.string.fly_no_unSynced_call_logs))
            flyCallback.flyResponse(true, null, map)
        }else{
            val callLogRequest = FlyComposer.buildCallLogSyncRequestData(unSyncedCallLogs)
            // The map carries both the request parameters and the raw unsynced logs for the
            // network layer.
            map.addParams(callLogRequest)
            map["unSyncedCallLogs"] = unSyncedCallLogs
            FlyNetwork.syncCallLogs(callLogRequest, map, flyCallback)
        }
    }

    /**
     * Throws if the given jid is not valid
     *
     * @param userJid which need to validate
     */
    @Throws(FlyException::class)
    internal fun throwInvalidJid(userJid: String) {
        if (!ContactManager.isValidJid(userJid))
            // The rejected jid is appended to the message, and the error code is 799.
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid) + " " + userJid, 799)
    }

    /**
     * Throws if there is no internet in the device
     */
    @Throws(FlyException::class)
    internal fun throwNoInternetException(){
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            throw FlyException(ChatManager.applicationContext.getString( R.string.fly_no_internet_toast_message ), 800)
        }
    }

    /*
     * Updates the local contact database with status message
     *
     * @param busyMessage which needed to be updated to the database
     *
     */
    internal fun updateBusyStatusMessageInDb(busyMessage:String) {
        // The preference is always overwritten. A status row is inserted only if this text is not
        // already stored under this type, so repeated calls add no duplicate row.
        Prefs.save("user_busy_status", busyMessage)
        val checkStatusIsAvailable =
            FlyDatabaseManager.STATUS.isStatusAvailable(busyMessage, "user_busy_status")
        if (!checkStatusIsAvailable) {
            val status = Status()
            status.type = "user_busy_status"
            status.statusText = busyMessage
            FlyDatabaseManager.STATUS.insertStatus(status)
        }
    }

    /**
     * Update deleted profile in local DB.
     * @param jid profile JID to be deleted
     */
    internal fun updateDeletedProfile(jid:String){
        val contact = FlyDatabaseManager.ROSTER.isRosterAvailable(jid)
        // Jids with no roster entry are ignored, and their vCard is left unchanged too.
        if (contact) {
            FlyDatabaseManager.ROSTER.updateDeletedRoster(jid)
            FlyDatabaseManager.VCARD.updateDeletedVCard(jid)
        }

    }

    fun updateMetaData(metaData: List<MetaData>, flyCallback: FlyCallback) {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            map.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, map)
            return
        }

        // Only the licence is checked here. Feature and network checks are not made before the
        // request.
        FlyNetwork.updateMetaData(metaData,flyCallback)
    }
}
