/*
 * Turns push payloads into local database changes, callbacks and server delivery acknowledgements.
 * handleReceivedMessage only enqueues each payload, and one IO coroutine started when the object
 * is first used drains the queue in order through processNotificationData. That method routes by
 * the "type" key to call setup, admin block handling, group creation and participant sync, or
 * sendDelivery for ordinary messages. Acknowledgements flow through sendDeliveryStatusApiCall,
 * sendingDeliveryStatus and postMessageDelivery, and the server's reply decides whether the
 * message is stored as the user's own carbon or as an incoming offline message. Push token
 * registration is separate: updateFcmToken stores the token with a sync-needed flag, and
 * checkAndUpdateFcmToken retries while that flag stays set.
 */
package com.norroria.api.notification

import android.text.TextUtils
import com.google.gson.JsonObject
import com.norroria.AppUtils
import com.norroria.R
import com.norroria.TAG
import com.norroria.emptyStringFE
import com.norroria.getString
import com.norroria.returnEmptyIfNull
import com.norroria.api.ChatActionListener
import com.norroria.api.ChatEventsManager
import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.api.FlyMessenger
import com.norroria.api.GroupManager
import com.norroria.api.MessageDeleteType
import com.norroria.api.getSenderJid
import com.norroria.api.isNotificationMessage
import com.norroria.api.models.SendDeliveryStatusModel
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.FcmCallNotificationHandler
import com.norroria.flycommons.Constants
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.ApiMessageData
import com.norroria.flycommons.models.Contact
import com.norroria.flydatabase.DatabaseUtils
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.BusyStatusModel
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flynetwork.model.DefaultResponse
import com.norroria.service.GroupOperations
import com.norroria.service.UserOperations
import com.norroria.utils.ChatUserUtils
import com.norroria.utils.ChatUtils
import com.norroria.utils.MediaChecker
import com.norroria.utils.Utils
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.chat.utils.XmppUtils
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException

object PushNotificationManager {

    /**
     * Logs failures that escape the coroutine launched by updateFcmToken. This includes exceptions
     * thrown inside postToken that its JSONException catch does not cover.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, error ->
        LogMessage.v(TAG, "#fcm Delivery API Call Error---+$error")
        LogMessage.e(error)
    }
    /**
     * Unbounded hand-off between handleReceivedMessage, which only offers, and the worker in init,
     * which takes. With no capacity limit, offer never rejects an item, so payloads accumulate in
     * memory whenever processing is slower than arrival.
     */
    private val notificationQueue: LinkedBlockingQueue<NotificationModel> = LinkedBlockingQueue()

    /**
     * Runs once, on first access to the object, and starts exactly one consumer. Payloads are
     * therefore handled strictly in arrival order and never concurrently, and a slow network call
     * inside processNotificationData holds up every later payload.
     */
    init {
        // Processes the queued notifications one after another
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                // take() blocks this IO thread until an item arrives. The loop never ends, so one
                // dispatcher thread stays occupied for the life of the process.
                val notificationModel = notificationQueue.take()
                // Any Exception from processing is logged and the loop moves on to the next
                // payload instead of ending the worker. This covers the FlyException for a missing
                // type and a NullPointerException from a forced unwrap of an absent key.
                try {
                    processNotificationData(
                        notificationModel.notificationData,
                        notificationModel.listener
                    )
                } catch (exception: Exception) {
                    LogMessage.e(exception)
                }
            }
        }
    }

    @JvmStatic
    fun updateFcmToken(fcmToken: String, chatActionListener: ChatActionListener) {
        LogMessage.d(TAG, "#fcm updateFcmToken()")
        if (fcmToken.isEmpty()) {
            chatActionListener.onResponse(false, getString(R.string.fly_error_empty_fcm_token))
        } else {
            SharedPreferenceManager.instance.storeString("firebase_token", fcmToken)
            SharedPreferenceManager.instance.storeBoolean("is_fcm_token_sync_needed", true)
            // With no connection, or with an empty stored sender jid, the sync-needed flag stays
            // true and the listener receives a failure message.
            if (AppUtils.isNetConnected(ChatManager.applicationContext)) {
                val senderId = SharedPreferenceManager.instance.getString("sender_user_jid")
                if (senderId.isNotEmpty()) {
                    val deviceType = FlyUtils.getDeviceType()
                    val deviceId = SharedPreferenceManager.instance.getString("common_api_device_Id")
                    // The request body has exactly three keys: deviceToken, deviceType and
                    // deviceId. The device id is read from preferences rather than computed here.
                    val jsonObject = hashMapOf("deviceToken" to fcmToken, "deviceType" to deviceType)
                    jsonObject["deviceId"] = deviceId
                    // Launched in GlobalScope, so the request is not tied to the caller's
                    // lifetime; uncaught errors go to exceptionHandler.
                    GlobalScope.launch(exceptionHandler) {
                        postToken(jsonObject, chatActionListener)
                    }
                } else {
                    chatActionListener.onResponse(false, getString(R.string.fly_error_user_name_not_found))
                }
            } else {
                chatActionListener.onResponse(false, getString(R.string.fly_no_internet_toast_message))
            }
        }
    }

    /**
     * Sends the token map and turns the response status into a listener result. Only status "200"
     * clears the sync-needed flag. A "401", any other status, or an unsuccessful HTTP response
     * leaves the flag set, so checkAndUpdateFcmToken tries again later. The status is compared as
     * a string obtained through toString().
     */
    private suspend fun postToken(
        jsonObject: HashMap<String, String>,
        listener: ChatActionListener
    ) {
        LogMessage.d(TAG, "#fcm postToken()")
        val response = ChatManager.getSdkComponent().exposeApiCalls().updateFirebaseToken(jsonObject)
        if (response.isSuccessful) {
            try {
                // A null body makes this unwrap throw NullPointerException. The JSONException
                // catch below does not handle it, so it reaches exceptionHandler, which logs it.
                val defaultResponse: DefaultResponse = response.body()!!
                val responseData = defaultResponse.status.toString()
                when {
                    "200" == responseData -> {
                        LogMessage.i(TAG, "Token updated successfully")
                        SharedPreferenceManager.instance.storeBoolean("is_fcm_token_sync_needed", false)
                        val message = ChatManager.applicationContext.getString(R.string.fly_success)
                        listener.onResponse(true, message)
                    }

                    "401" == responseData -> {
                        val message = "Server error, kindly try again later"
                        listener.onResponse(false, message)
                        LogMessage.e(TAG, "Token refresh error")
                    }

                    else -> {
                        val message = "Server error, kindly try again later"
                        listener.onResponse(false, message)
                        LogMessage.d(TAG, message)
                    }
                }
            } catch (exception: JSONException) {
                listener.onResponse(false, exception.toString())
                LogMessage.e(TAG, exception.toString())
            }
        } else {
            val message = "Server error, kindly try again later"
            listener.onResponse(false, message)
            LogMessage.e(TAG, message)
        }
    }

    /**
     * Routes one queued payload by its "type" value. "mediacall" prepares rosters for the call
     * participants and hands the payload to the call handler, and "adminblock" applies an admin
     * block or unblock. "normal" while the app is not visible is handled as group creation or
     * participant addition. Every other case goes to sendDelivery as a chat message, including
     * "normal" while the app is visible. Several branches return early, so their later steps run
     * only when the earlier checks pass.
     */
    private suspend fun processNotificationData(
        notificationData: Map<String, String?>,
        notificationEventListener: NotificationEventListener?
    ) {
        val notificationType = notificationData["type"]

        // A missing or empty type stops processing with FlyException code 803, which the worker
        // loop catches and logs.
        if (notificationType.isNullOrEmpty()) {
            throw FlyException(getString(R.string.fly_error_empty_type_value_in_notification_payload), 803)
        }

        if ("mediacall" == notificationType) {
            // When the current profile is blocked by admin, the call payload is dropped entirely
            // and no roster rows are inserted.
            if (!FlyCore.getIsProfileBlockedByAdmin()) {
                val users = notificationData["users"].returnEmptyIfNull()
                LogMessage.d(TAG, "#fcm RemoteMessage users:$users")
                // Builds one list from the comma-separated "users" and "inviteusers" values.
                // Splitting an empty string yields one empty element: users "a,b" with inviteusers
                // "" gives [a, b, ""]. The isNotEmpty check in the loop below skips such entries.
                val invitedUsers = ArrayList(users.split(",".toRegex()))
                val inviteUsers = notificationData["inviteusers"].returnEmptyIfNull()
                LogMessage.d(TAG, "#fcm RemoteMessage inviteUsers:$inviteUsers")
                val inviteCallUsers = inviteUsers.split(",".toRegex())
                invitedUsers.addAll(ArrayList(inviteCallUsers))
                val caller = notificationData["caller_id"].returnEmptyIfNull()
                // A caller unknown locally gets a temporary roster row, named from caller_name
                // when that is non-empty and inserted without a name otherwise. The caller's
                // profile is requested only while XMPP is connected.
                if (!FlyDatabaseManager.ROSTER.isRosterAvailable(caller)) {
                    LogMessage.d(TAG, "#fcm processCallNotification: roster not available $caller")
                    val callerName = notificationData["caller_name"]
                    if (callerName != null && callerName.isNotEmpty()) {
                        UserOperations.insertTempRoster(caller, callerName, "chat")
                    } else {
                        UserOperations.insertTempRoster(caller, "chat")
                    }
                    LogMessage.d(TAG, "#fcm processCallNotification: callerName ::$callerName")
                    if (FlyXMPP.isConnected()) {
                        FlyXMPP.getXMPPController().getProfile(caller, false, null)
                    }
                }

                for (inviteUser in invitedUsers) {
                    if (!FlyDatabaseManager.ROSTER.isRosterAvailable(inviteUser)) {
                        if (inviteUser.isNotEmpty()) {
                            LogMessage.d(TAG, "#fcm processCallNotification: roster not available$inviteUser")
                            UserOperations.insertTempRoster(inviteUser, "chat")
                            if (FlyXMPP.isConnected()) FlyXMPP.getXMPPController().getProfile(inviteUser, false, null)
                        }
                    }
                }
                // The unchecked cast does not remove null values, so payload keys whose value is
                // null are still null inside the call handler.
                @Suppress("UNCHECKED_CAST")
                FcmCallNotificationHandler.processCallNotification(ChatManager.applicationContext, notificationData as Map<String, String>)
            }

        } else if ("adminblock" == notificationType) {
            // Admin block payloads are ignored entirely when no user is logged in.
            if (!SharedPreferenceManager.instance.getBoolean("is_logged_in")) {
                LogMessage.e(TAG, "#fcm #processAdminBlock: SharedPreferenceManager.IS_LOGGED_IN is false")
            } else {
                val jid = Utils.returnEmptyStringIfNull(notificationData["user_jid"])
                val blockStatus = Utils.returnEmptyStringIfNull(notificationData["block_status"])
                LogMessage.v(TAG, "#fcm #processAdminBlock Jid => $jid Status => $blockStatus")
                if (!jid.isNullOrEmpty()) {
                    // Only the exact string "1" counts as blocked; any other value, including an
                    // empty one, is treated as unblocked.
                    val isBlocked = "1" == blockStatus
                    // When the jid is the current user's, this branch always returns, so the
                    // other-user updates below never run for it. An unblock only notifies the
                    // helper with false.
                    if (Prefs.getUserJID() == jid) {
                        if (!isBlocked) {
                            ChatManager.getAdminBlockHelper()?.onAdminBlockedUser(jid, false)
                            return
                        }
                        if (Prefs.getString("profile_name").isBlank()) {
                            // Don't logout if the profile name is empty
                            return
                        }

                        // Block the user by logging out
                        FlyCore.disconnectFromCall()
                        CallLogger.callLog("Xmpp", "XMPPConnection pushnotification to disconnect ", false)
                        // Teardown runs in a fixed order: the active call, then the chat
                        // connection, the call server connection and the stored SDK preferences.
                        // The helper callback runs only after all of these.
                        ChatManager.disconnect()
                        CallManager.closeServerConnection()
                        FlyCore.clearUserPreferenceFromChatSDK()
                        ChatManager.getAdminBlockHelper()?.onAdminBlockedUser(jid, true)
                        return
                    }

                    // For Another User
                    val anotherUserRecentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(jid)
                    anotherUserRecentChat?.apply {
                        setAdminBlocked(isBlocked)
                        update()
                    }
                    val userRoster = FlyDatabaseManager.ROSTER.getRoster(jid)
                    userRoster?.apply {
                        setIsAdminBlocked(isBlocked)
                        update()
                        ChatManager.getAdminBlockHelper()?.onAdminBlockedOtherUser(jid, rosterType, isBlocked)
                    }
                }
            }
        } else if ("normal" == notificationType && !AppUtils.isApplicationVisible()) {

            // Extracting data
            val mContext = ChatManager.applicationContext
            // This branch runs only for type "normal" while the app is not visible; the same type
            // while visible falls through to sendDelivery at the end.
            val groupName = Utils.returnEmptyStringIfNull(notificationData["title"])
            var groupId = Utils.returnEmptyStringIfNull(notificationData["group_id"])
            val groupVcard = Utils.returnEmptyStringIfNull(notificationData["group_vcard"])
            val profileDetails = Utils.returnEmptyStringIfNull(notificationData["publisher_profile"])
            val publisherId = Utils.returnEmptyStringIfNull(notificationData["sent_from"])
            val accessMode = Utils.returnZeroIfStringEmpty(notificationData["accessmode"])
            val messageMode = Utils.returnZeroIfStringEmpty(notificationData["messagemode"])
            val history = Utils.returnZeroIfStringEmpty(notificationData["history"])
            val description = Utils.returnEmptyStringIfNull(notificationData["description"])
            val customFeatures = Utils.returnEmptyStringIfNull(notificationData["customfeatures"])
            val channelStatus = Utils.returnOneIfStringEmpty(notificationData["channel_status"])
            val inviteUri = Utils.returnEmptyStringIfNull(notificationData["invite_uri"])
            // The sender without its resource is the participant whose roster presence sets
            // isOwner below. When that participant is unknown, its publisher_profile seeds a
            // group-user roster row.
            val participantJid = XmppUtils.getJidWithoutResource(publisherId)

            LogMessage.e(
                TAG,
                "#groupCreate adding participant--> " + FlyUtils.decryptProfileString(notificationData["participant"], participantJid)
            )
            val notifyMessage = Utils.returnEmptyStringIfNull(notificationData["message_content"])
            // A message_content containing "removed" anywhere ends processing before any roster or
            // group row is written.
            if (notifyMessage.contains("removed")) {
                LogMessage.e(TAG, "#groupCreate skip process for removed user")
                return
            }

            // isOwner is true when the sender already has a roster row. It is used again later to
            // prefer the existing recent chat time over the payload's message_time.
            val isOwner = FlyDatabaseManager.ROSTER.isRosterAvailable(participantJid)
            if (!isOwner) {
                LogMessage.i(TAG, "#fcm#group Temp Roster inserted for unknown group user: $participantJid")
                // insert the temp roster to get thr name and image of the group user
                UserOperations.insertGroupUserRoster(participantJid, profileDetails, "chat")
            }

            //Check whether the group jid is sent with gid@mix
            if (!groupId.contains("@")) {
                // For example, group_id "abc" becomes "abc@mix." followed by the configured
                // domain; an id that already contains "@" is used unchanged.
                groupId = StringBuilder(groupId).append("@mix.").append(Constants.getDomain()).toString()
            }

            // Extracting the image of the group vcard
            var imageThumb = ""
            if (!groupVcard.isEmpty()) {
                // Takes the text between the first "<image>" and the first "</image>" in the vcard
                // string. With no opening tag, imageThumb stays empty.
                val startIndex = groupVcard.indexOf("<image>")
                if (startIndex != -1) {
                    val endIndex = groupVcard.indexOf("</image>")
                    imageThumb = groupVcard.substring(startIndex + "<image>".length, endIndex)
                }
            }

            // Inserting the group
            val contact = Contact()
            contact.jid = groupId
            contact.name = groupName
            contact.nickName = groupName
            contact.image = imageThumb
            contact.status = mContext.getString(R.string.fly_live)
            contact.accessMode = accessMode
            contact.messageMode = messageMode
            contact.history = history
            contact.description = description
            contact.customFeatures = customFeatures
            contact.channelStatus = channelStatus
            contact.inviteUri = inviteUri
            // The group row is upserted before the membership checks below, so it is written even
            // when processing returns early for a skipped or duplicate participant.
            FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, "groupchat", true)

            //Enabling first time participants Synced record
            GroupOperations.enableParticipantsSyncedNeeded(groupId)
            // notify_id is checked against stored messages below, so a repeated push does not
            // record the created or added messages twice.
            val pushNotifyId = Utils.returnEmptyStringIfNull(notificationData["notify_id"])
            var messageTime = Utils.returnEmptyStringIfNull(notificationData["message_time"])
            val groupUserId = Utils.returnEmptyStringIfNull(notificationData["sent_from"])
            val senderUserJid = XmppUtils.getJidWithoutResource(
                groupUserId
            )
            val addedParticipantJid = Utils.returnEmptyStringIfNull(notificationData["participant"])

            val groupOperations = com.norroria.utils.GroupOperations()
            val currentUserJid = Prefs.getUserJID()
            // The current user's membership is read before any participants are added here, so it
            // reflects the state before this push.
            val isUserOfGroup = FlyDatabaseManager.GROUP_USER.isUserOfGroup(groupId, currentUserJid)
            LogMessage.d(TAG, "#groupCreate add participant jid->$addedParticipantJid -> add participant msg id-->$pushNotifyId")
            // When the user is not yet in the group, a push about adding someone else is skipped;
            // only pushes naming the current user, or naming nobody, continue. For example, with
            // current user U, participant V returns early, while participant U or an empty
            // participant continues.
            if (!isUserOfGroup) {
                if (addedParticipantJid.isNotEmpty() && addedParticipantJid != currentUserJid) {
                    LogMessage.d(TAG, "skipped add participant jid--->$addedParticipantJid::skipped user msgid-->$pushNotifyId")
                    return
                }
            }

            // A participant already recorded as a group member ends processing, so duplicate
            // pushes do not add the member or its message again.
            if (addedParticipantJid.isNotEmpty() && GroupManager.isMemberOfGroup(
                    groupId, addedParticipantJid
                )
            ) {
                LogMessage.d(TAG, "Participant is already in the group--->$addedParticipantJid")
                return
            }

            //Check added participant is in roster & adding
            checkAddedUserRoasterAvailableAndInsert(notificationData, addedParticipantJid)

            // When the current user is new to the group, the participants are loaded starting from
            // the sender and stored. The recent chat entry is then rebuilt from the last stored
            // group message.
            if (!isUserOfGroup) {
                val participants = groupOperations.getParticipants(senderUserJid)
                groupOperations.addGroupParticipants(participants, groupId)

                // The existing recent chat time replaces message_time only when the sender is
                // known locally and that time is non-null.
                if (isOwner) {
                    val recent = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(groupId)
                    if (null != recent?.msgTime) {
                        messageTime = recent.msgTime
                    }
                }
                val lastMessage = FlyDatabaseManager.MESSAGE.getLastMessage(groupId)
                if (null != lastMessage) {
                    FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                        lastMessage.mid, lastMessage.getMsgTime(),
                        groupId, 0
                    )
                }

                if (!FlyDatabaseManager.MESSAGE.isMessageExist(pushNotifyId)) {
                    // The first participant returned is treated as the added participant. If it
                    // differs from the sender, a created message attributed to someone else and a
                    // participant-added action are stored. If it is the sender, the created
                    // message is stored with true and the sender is saved as a group user with
                    // role "o".
                    val addedParticipant = participants[0]

                    // Check whether the owner or admin has created otherwise
                    if (senderUserJid != addedParticipant.jid) {
                        GroupOperations.insertGroupCreatedMessage(
                            groupId, messageTime,
                            false, senderUserJid
                        )
                        groupOperations.processParticipantAddedAction(
                            mContext, pushNotifyId,
                            groupId, addedParticipant, messageTime,
                            senderUserJid
                        )
                    } else {
                        GroupOperations.insertGroupCreatedMessage(
                            groupId, messageTime, true,
                            senderUserJid
                        )
                        // Make the sender as group owner
                        FlyDatabaseManager.GROUP_USER.insertOrUpdateGroupUsers(
                            groupId,
                            participants[0].jid,
                            "o",
                            addedParticipant.id
                        )
                    }

                    // Notification callback for other users
                    val currentUser = Prefs.getUserJID()
                    val groupName1 = Utils.returnEmptyStringIfNull(notificationData["title"])
                    val notifyId = Utils.returnEmptyStringIfNull(notificationData["notify_id"])
                    // Notifies the listener at most once, under four conditions: the sender is not
                    // the current user, the current user appears among the participants, the
                    // sender has a roster row, and the notify message exists. The loop breaks at
                    // the current user's entry whether or not the callback fired.
                    for (i in participants.indices) {
                        val userJid = participants[i].jid
                        // participant and current user are other then groupCreate
                        if (senderUserJid != currentUser && userJid == currentUser) {
                            if (FlyDatabaseManager.ROSTER.getRoster(senderUserJid) != null) {
                                val message = FlyDatabaseManager.MESSAGE.getMessage(notifyId)
                                if (message != null && notificationEventListener != null) {
                                    notificationEventListener.onGroupNotification(
                                        groupId,
                                        groupName1,
                                        FlyMessenger.convertMessageToChatMessageModel(
                                            message
                                        )
                                    )
                                }
                            }
                            break
                        }
                    }
                }
            } else if (!FlyDatabaseManager.MESSAGE.isMessageExist(pushNotifyId) && addedParticipantJid.isNotEmpty()) {
                LogMessage.i(TAG, "#groupCreated insert other user-->$addedParticipantJid")
                val groupCreatedOperations = com.norroria.utils.GroupOperations()
                val groupCreatedParticipants = groupCreatedOperations.getParticipant(addedParticipantJid)
                groupCreatedOperations.addGroupParticipants(groupCreatedParticipants, groupId)

                val lastMessage = FlyDatabaseManager.MESSAGE.getLastMessage(groupId)
                if (null != lastMessage) {
                    FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                        lastMessage.mid, lastMessage.getMsgTime(),
                        groupId, 0
                    )
                }
                groupCreatedOperations.processParticipantAddedAction(
                    mContext, pushNotifyId,
                    groupId, groupCreatedParticipants[0], messageTime,
                    senderUserJid
                )
            }
        } else {
            // Process message notification
            sendDelivery(
                Utils.returnEmptyStringIfNull(notificationData["title"]),
                Utils.returnEmptyStringIfNull(notificationData["sent_from"]),
                notificationData,
                notificationEventListener
            )
        }
    }

    /**
     * Adds a temporary roster row for a newly added participant who is unknown locally. Empty
     * jids, the current user and jids that already have a roster row are skipped. The name comes
     * from decrypting added_user with the jid, and a missing or empty result falls back to the
     * name-less insert. Exceptions are logged and never leave this method.
     */
    private fun checkAddedUserRoasterAvailableAndInsert(
        notificationData: Map<String, String?>,
        addedParticipantJid: String? = emptyStringFE()
    ) {
        try {
            if (addedParticipantJid.isNullOrEmpty() || addedParticipantJid == Prefs.getUserJID() || FlyDatabaseManager.ROSTER.isRosterAvailable(
                    addedParticipantJid
                )
            ) {
                return
            }

            LogMessage.i(TAG, "#groupCreate added user not available in roster. adding temp entry for $addedParticipantJid")
            val addedParticipantName = notificationData["added_user"]?.let {
                FlyUtils.decryptProfileString(it, addedParticipantJid)
            }?.takeIf { str -> str.isNotEmpty() }

            if (addedParticipantName != null) {
                UserOperations.insertTempRoster(addedParticipantJid, addedParticipantName, "chat")
            } else {
                UserOperations.insertTempRoster(addedParticipantJid, "chat")
            }
        } catch (e: Exception) {
            LogMessage.e(TAG, "#exception on roaster add-->${e.printStackTrace()}")
        }
    }

    /**
     * Sends the delivery acknowledgement and uses the returned message data to store the message.
     * Only a successful response with status "200" and non-empty content is acted on. A self
     * message and a carbon copy are stored through insertCarbonMessage. Anything else is treated
     * as incoming and goes to insertOfflineMessage, unless a row with that id already exists,
     * deleted rows included.
     */
    internal suspend fun postMessageDelivery(
        type: String?,
        to: String,
        messageDetailsMap: HashMap<String, String>,
        notificationEventListener: NotificationEventListener?
    ) {
        LogMessage.v(TAG, "#fcm Delivery API initiated")
        val response = ChatManager.getSdkComponent().exposeApiCalls().messageDelivery(messageDetailsMap)
        if (response.isSuccessful) {
            // The status is read through a forced unwrap of the body, so a successful response
            // without a body throws, and the worker loop logs the error.
            if ("200" == response.body()!!.status) {
                LogMessage.v(" #messagedelivery ", "#fcm Delivery API Success")
                val deliveryData: ApiMessageData = response.body()!!.data
                // For non-chat deliveries, sendingDeliveryStatus passes the model's messageTo as
                // to. A non-blank value overrides sentFrom, so the branches below read it from
                // there.
                if (!to.isBlank()) {
                    deliveryData.sentFrom = to
                }
                if (!TextUtils.isEmpty(deliveryData.getMessageContent())) {
                    // getMessageDetail parses the content together with the message id, and a null
                    // result means nothing is stored. It is called twice with the same arguments,
                    // once to test and once to keep the result.
                    if (DatabaseUtils.getMessageDetail(
                            deliveryData.getMessageId(), deliveryData.getMessageContent()
                        ) != null
                    ) {
                        val messageDetail = DatabaseUtils.getMessageDetail(
                            deliveryData.getMessageId(), deliveryData.getMessageContent()
                        )
                        LogMessage.d(TAG, "#fcm deliveryResponse status: " + deliveryData.status)
                        // A message whose from and to are equal is stored as sender only when the
                        // id part of to matches the stored username. If that id does not match,
                        // nothing in this chain runs.
                        if (deliveryData.getMessageFrom() == deliveryData.getMessageTo()) {
                            if (Utils.getIdFromJid(Utils.returnEmptyStringIfNull(deliveryData.getMessageTo())) == SharedPreferenceManager.instance.getString(
                                    "username"
                                )
                            ) {
                                insertCarbonMessage(deliveryData)
                            }
                        } else if (deliveryData.getCarbon()) {
                            if (deliveryData.getChatType() != "chat") {
                                handleCarbonSeen(
                                    deliveryData.getMessageFrom(),
                                    deliveryData.getSentFrom(),
                                    deliveryData.getMessageId(),
                                    notificationEventListener
                                )
                            } else {
                                handleCarbonSeen(
                                    deliveryData.getMessageTo(),
                                    deliveryData.getMessageFrom(),
                                    deliveryData.getMessageId(),
                                    notificationEventListener
                                )
                            }
                            insertCarbonMessage(deliveryData)
                        } else {
                            val userRoster = FlyDatabaseManager.ROSTER.getRoster(deliveryData.getMessageFrom())
                            // Nickname and image is empty
                            // or contact is not saved in user has chat with tag
                            if ((userRoster == null || userRoster.isActiveType == "unknown_contact") && !TextUtils.isEmpty(deliveryData.getVcardDetails().nickName)) {
                                // Update or insert profile details get from push
                                FlyDatabaseManager.ROSTER.insertOrUpdateRoster(deliveryData.getVcardDetails())
                            }
                            // Receiver side
                            val existMessage = FlyDatabaseManager.MESSAGE.getMessageIncludingDeleted(deliveryData.getMessageId())
                            // Deleted rows count as existing here, so a message the user deleted
                            // is not restored by a repeated push.
                            if (existMessage == null) {
                                // Group messages pass sentFrom as the conversation and messageFrom
                                // as the group sender. Chat messages pass messageFrom with no
                                // group sender, which makes insertOfflineMessage choose the chat
                                // type.
                                if (deliveryData.getChatType() != "chat") {
                                    insertOfflineMessage(
                                        deliveryData,
                                        deliveryData.getSentFrom(),
                                        deliveryData.getMessageFrom(),
                                        messageDetail!!,
                                        notificationEventListener
                                    )
                                } else {
                                    insertOfflineMessage(
                                        deliveryData,
                                        deliveryData.getMessageFrom(),
                                        null,
                                        messageDetail!!,
                                        notificationEventListener
                                    )
                                }
                            }
                        }
                    }
                }
                // For type "recall", the listener receives the message with its recall flag set,
                // but only under three conditions. A message with id "M" plus its chat user must
                // exist, the sender must be unarchived, and the profile must not be admin-blocked.
                if (type == "recall") {
                    val message = FlyDatabaseManager.MESSAGE.getMessage(deliveryData.getMessageId())
                    if (FlyDatabaseManager.MESSAGE.getMessage("M${message?.chatUser}") != null && FlyCore.isUserUnArchived(
                            deliveryData.getSentFrom()
                        ) && !FlyCore.getIsProfileBlockedByAdmin()
                    ) {
                        val deletedDetail = FlyDatabaseManager.MESSAGE.getMessage(deliveryData.getMessageId())
                        if (deletedDetail != null) {
                            deletedDetail.setRecall(true)
                            notificationEventListener?.onMessageReceived(FlyMessenger.convertMessageToChatMessageModel(deletedDetail))
                        }
                    }
                }
            } else if ("401" == response.body()!!.status) {
                // A 401 and any other non-success status only log; no retry is scheduled from
                // here.
                LogMessage.e(TAG, "#fcm Token refresh error")
            } else {
                LogMessage.v(TAG, "#fcm Delivery API Error")
            }
        } else {
            LogMessage.v(TAG, "#fcm Delivery API Error")
        }
    }

    /**
     * Stores a message the current user sent from another device, taken from the delivery
     * response. If the id exists, deleted rows included, only the time of a loadable row with a
     * non-empty time is refreshed. Otherwise a new sender-side message is built and inserted into
     * the database and cache. It is then reflected in recent chat, busy-status tracking and auto
     * download, and announced to the global message listener. Edits, where the edit id differs
     * from the message id, are not stored.
     */
    private fun insertCarbonMessage(deliveryData: ApiMessageData) {
        val messageDetail = DatabaseUtils.getMessageDetail(deliveryData.getMessageId(), deliveryData.getMessageContent())
        if (messageDetail != null) {
            // An existing id whose row cannot be loaded, or whose time is empty, matches neither
            // branch and leaves the stored data unchanged.
            if (FlyDatabaseManager.MESSAGE.isMessageExistWithDeleteIncluded(deliveryData.getMessageId())) {
                val message = FlyDatabaseManager.MESSAGE.getMessage(deliveryData.getMessageId())
                if (message != null && !message.msgTime.isNullOrEmpty()) {
                    LogMessage.i(TAG, " update the message from push and return")
                    message.setMsgTime(deliveryData.getMessageTime())
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                    return
                }
            } else {
                if (deliveryData.getEditMessageId()?.isNotEmpty() == true && deliveryData.getMessageId() != deliveryData.getEditMessageId()) {
                    LogMessage.i(TAG, "#insertCarbonMessage avoid edit message in background .so return ")
                    return
                }
                val message = Message()
                // Set chat user and type
                if (deliveryData.getChatType() != "chat") {
                    message.setChatType("groupchat")
                    message.chatUser = deliveryData.getMessageFrom()
                    message.groupChatSender = deliveryData.getSentFrom()
                } else {
                    message.setChatType("chat")
                    message.chatUser = deliveryData.getMessageTo()
                }
                // Set message id
                message.setMid(deliveryData.getMessageId())
                // set edit message id
                message.editMessageId = deliveryData.getMessageId()
                // The message detail carries the same id, so the body and its media, contact,
                // location or meeting parts line up with the message row.
                messageDetail.setMid(deliveryData.getMessageId())

                // Set message type
                message.setMsgType(messageDetail.getMessageType())

                // Update message time
                message.setMsgTime(deliveryData.getMessageTime())
                message.setRecall(false)
                message.setFavourite(false)
                message.setTranslated(false)
                // Set message status
                message.setStatus("A")
                // Set is sender status
                message.setIsSender(true)
                // Setting carbon receipt
                message.setIsCarbon(true)
                // Set message deleted status
                message.setIsDeleted(false)
                message.replyTo = Utils.returnEmptyStringIfNull(messageDetail.getReplyTo())
                message.topicId = deliveryData.getTopicId() ?: ""
                // metaDataToString turns absent metadata into "{}", so missing metadata is stored
                // as an empty object string.
                message.metaData = metaDataToString(deliveryData)
                // Type-specific parts are rebuilt from the detail's JSON. Media goes through
                // setMediaDetails, contacts get name, phone and active status, and locations get
                // coordinates and address. Meetings get title, scheduled time and link, and the
                // meeting link also becomes the text body.
                if (MediaChecker.isMediaType(messageDetail.getMessageType())) {
                    val mediaDetail = MediaDetail(deliveryData.getMessageId())
                    setMediaDetails(mediaDetail, messageDetail)
                    messageDetail.setMedia(mediaDetail)
                } else if (messageDetail.getMessageType() == "contact") {
                    val contactMessage = ContactMessage(deliveryData.getMessageId())
                    contactMessage.name = messageDetail.getContactFromJson().getName()
                    contactMessage.phoneNumber = messageDetail.getContactFromJson().getPhoneNumber()
                    contactMessage.setActiveStatus(messageDetail.getContactFromJson().getActiveStatus())
                    messageDetail.setContact(contactMessage)

                } else if (messageDetail.getMessageType() == "location") {
                    val locationMessage = LocationMessage(deliveryData.getMessageId())
                    locationMessage.setLatitude(messageDetail.getLocationFromJson().getLatitude())
                    locationMessage.setLongitude(messageDetail.getLocationFromJson().getLongitude())
                    locationMessage.setAddress(messageDetail.getLocationFromJson().getAddress())
                    messageDetail.setLocation(locationMessage)

                } else if (messageDetail.getMessageType() == "meet") {
                    val meetingMessage = MeetingMessage(deliveryData.getMessageId())
                    meetingMessage.setMeetTitle(messageDetail.getMeetingFromJson().getMeetTitle())
                    meetingMessage.setMeetScheduledDateTime(messageDetail.getMeetingFromJson().getMeetScheduledDateTime())
                    meetingMessage.setMeetLink(messageDetail.getMeetingFromJson().getMeetLink())

                    messageDetail.setMeet(meetingMessage)
                    messageDetail.setMessage(messageDetail.getMeetingFromJson().getMeetLink())
                }

                // Set message body
                message.setMsgBody(messageDetail)

                LogMessage.i(TAG, "insert carbon message from push-->")
                //insert message into DB
                FlyDatabaseManager.MESSAGE.insertMessage(message)
                // Insert message into application cache
                FlyMessenger.insertMessage(message, message.chatType)
                // Recent Chat
                if (deliveryData.getChatType() != "chat") {
                    // Group recent chats are updated under messageFrom with an unread argument of
                    // 0. Chat recent chats are updated under messageTo and also receive the
                    // metadata string and topic id.
                    FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                        deliveryData.getMessageId(),
                        deliveryData.getMessageTime(), deliveryData.getMessageFrom(),
                        0
                    )
                } else {
                    FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                        deliveryData.getMessageId(),
                        deliveryData.getMessageTime(), deliveryData.getMessageTo(),
                        0, metaDataToString(deliveryData)!!, deliveryData.getTopicId()
                    )
                }

                // Auto download media files
                if (message.isSender) {
                    // Sender-side carbons of image, video, audio and file types are downloaded
                    // without reading the auto-download preference; only the receiver branch
                    // checks that preference.
                    if (message.msgType == "image" || message.msgType == "video" || message.msgType == "audio" || message.msgType == "file") {
                        ChatUserUtils.mediaAutoDownload(message)
                    }
                } else {
                    if (SharedPreferenceManager.instance.getBoolean("com.norroria.media_auto_download")) {
                        if (MediaChecker.isMediaType(messageDetail.getMessageType())) {
                            ChatUserUtils.mediaAutoDownload(message)
                        }
                    }
                }

                //Insert data into the busyStatus only if the feature is enabled.
                if (SharedPreferenceManager.instance.getBoolean("com.norroria.is_busy_status_enabled") && deliveryData.getChatType() == "chat") {
                    // Busy-status tracking runs only for one-to-one carbons while the feature is
                    // on. Entries are pruned through deleteAll with the current date, and then the
                    // recipient is recorded for today. The recipient is added to the existing list
                    // when not yet present, or inserted as the first list when none exists.
                    val busyStatusPreferenceManager = FlyDatabaseManager.BUSY_STATUS
                    busyStatusPreferenceManager.deleteAll(ChatUtils.currentDate)
                    val busyStatus = BusyStatusModel()
                    busyStatus.busyStatusSentDate = ChatUtils.currentDate
                    busyStatus.busyStatusSentUsers =
                        listOf(deliveryData.getMessageTo())
                    if (busyStatusPreferenceManager.busyStatusListAvailable()) {
                        if (!busyStatusPreferenceManager.userBusyStatusAlreadyAvailable(deliveryData.getMessageTo(), ChatUtils.currentDate)) {
                            LogMessage.e(TAG, "#busy #fcm update busy message sent user in table--->")
                            busyStatusPreferenceManager.updateBusyStatusSentDetails(busyStatus)
                        } else {
                            LogMessage.e(TAG, "#busy #fcm already busy message sent user in table--->")
                        }
                    } else {
                        LogMessage.e(TAG, "#busy #fcm insert busy message sent user in table--->")
                        busyStatusPreferenceManager.insertBusyStatusSentDetails(busyStatus)
                    }
                }

                // Callback failures are caught both here and inside notifyMessageReceived, so a
                // listener error does not stop this method after the message has been stored.
                try {
                    notifyMessageReceived(message)
                } catch (e: Exception) {
                    LogMessage.e(TAG, "#fcm #recall callback exception $e")
                }
            }
        }
    }

    /**
     * Delivers to the globally registered message listener, not to the NotificationEventListener
     * carried through the queue. Nothing happens when none is registered, and exceptions from
     * conversion or from the callback are logged.
     */
    private fun notifyMessageReceived(message: Message) {
        try {
            val messageEventListener = ChatEventsManager.messageEventListener
            if (messageEventListener != null) messageEventListener.onMessageReceived(
                FlyMessenger.convertMessageToChatMessageModel(
                    message
                )
            )
        } catch (e: Exception) {
            LogMessage.e(TAG, "#fcm Callback Exception $e")
        }
    }

    /**
     * Returns "{}", an empty Gson object serialised, when the response has no metadata; otherwise
     * it returns the metadata's own string form.
     */
    private fun metaDataToString(deliveryData: ApiMessageData): String? {
        val emptyJson = JsonObject()
        if (deliveryData.getMetaData() == null) {
            return emptyJson.toString()
        }

        return deliveryData.getMetaData()?.toString()
    }

    /**
     * Copies media metadata from the detail JSON and resets the transfer state: download status 5,
     * upload status 0 and all counters 0. Zero sizes get defaults of height 320 and width 250, and
     * zero Android sizes fall back to those values. For example, width 0, height 480, Android
     * width 0 and Android height 0 give an Android width of 250 and height of 480.
     */
    private fun setMediaDetails(mediaDetail: MediaDetail, messageDetail: MessageDetail) {
        mediaDetail.setMediaDownloadStatus(5)
        mediaDetail.setMediaUploadStatus(0)
        mediaDetail.setDataTransferred(0L)
        mediaDetail.setProgressStatus(0L)
        mediaDetail.setDownloadedDataTransferred(0L)
        mediaDetail.setDuration(messageDetail.getMediaFromJson().getDuration())
        mediaDetail.setAudioType(messageDetail.getMediaFromJson().getAudioType())
        mediaDetail.setWebWidth(messageDetail.getMediaFromJson().getWebWidth())
        mediaDetail.setWebHeight(messageDetail.getMediaFromJson().getWebHeight())
        val fileHeight = if (messageDetail.getMediaFromJson().getHeight() == 0) 320 else messageDetail.getMediaFromJson().getHeight()
        val fileWidth = if (messageDetail.getMediaFromJson().getWidth() == 0) 250 else messageDetail.getMediaFromJson().getWidth()

        mediaDetail.setAndroidWidth(if (messageDetail.getMediaFromJson().getAndroidWidth() == 0) fileWidth else messageDetail.getMediaFromJson().getAndroidWidth())
        mediaDetail.setAndroidHeight(
            if (messageDetail.getMediaFromJson().getAndroidHeight() == 0) fileHeight else messageDetail.getMediaFromJson().getAndroidHeight()
        )
        mediaDetail.setCaption(Utils.returnEmptyStringIfNull(messageDetail.getMediaFromJson().getCaption()))
        mediaDetail.setFileName(Utils.returnEmptyStringIfNull(messageDetail.getMediaFromJson().getFileName()))
        mediaDetail.setFileSize(messageDetail.getMediaFromJson().getFileSize())
        mediaDetail.setFileType(Utils.returnEmptyStringIfNull(messageDetail.getMediaFromJson().getFileType()))
        mediaDetail.setFileKey(Utils.returnEmptyStringIfNull(messageDetail.getMediaFromJson().getFileKey()))
        mediaDetail.setFileUrl(Utils.returnEmptyStringIfNull(messageDetail.getMediaFromJson().getFileUrl()))
        mediaDetail.setThumbImage(Utils.returnEmptyStringIfNull(messageDetail.getMediaFromJson().getThumbImage()))
        mediaDetail.setIsLargeFile(messageDetail.getMediaFromJson().getIsLargeFile())
    }

    @JvmStatic
    fun handleReceivedMessage(notificationData: Map<String, String>, notificationEventListener: NotificationEventListener?) {
        LogMessage.v(TAG, " #messagedelivery  handleReceivedMessage--->" + notificationData["message_id"])
        val notificationModel = NotificationModel(notificationData, notificationEventListener!!)
        notificationQueue.offer(notificationModel)
    }

    /**
     * Chooses the direction of the acknowledgement from chat_type and sends it, except for "seen",
     * which is applied locally and sends nothing. For "normal", a groupChatUser equal to the login
     * user marks the user's own message: the flag is true and from is messageFrom. Otherwise the
     * login user acknowledges to messageFrom. Other types compare messageFrom with the login user
     * in the same way; for example, messageFrom A with login B gives from A, to B, flag false.
     */
    private suspend fun sendDeliveryStatusApiCall(
        groupChatUser: String,
        loginUserId: String,
        notificationData: Map<String, String?>,
        chartType: String?,
        messageFrom: String,
        messageTo: String,
        notificationEventListener: NotificationEventListener?
    ) {
        // The forced unwrap holds because processNotificationData has already rejected a missing
        // or empty type.
        val type = notificationData["type"]!!
        val messageId = notificationData["message_id"]
        val deliveryStatus = SendDeliveryStatusModel()
        deliveryStatus.type = type
        deliveryStatus.messageId = messageId
        deliveryStatus.groupChatUser = groupChatUser
        deliveryStatus.chatType = chartType
        if ("normal" == chartType) {
            if (groupChatUser == loginUserId) {
                deliveryStatus.messageFrom = messageFrom
                deliveryStatus.messageTo = loginUserId
                deliveryStatus.deliveryStatus = true
                sendingDeliveryStatus(deliveryStatus, notificationEventListener)
            } else {
                deliveryStatus.messageFrom = loginUserId
                deliveryStatus.messageTo = messageFrom
                deliveryStatus.deliveryStatus = false
                sendingDeliveryStatus(deliveryStatus, notificationEventListener)
            }
        } else if ("seen" == chartType) {
            // Seen receipt for a message received from someone else; rows the user sent are left
            // alone. Chat messages become "S" and group messages update their group status. Then
            // the receipt row, unseen counters, unread marker, separator and system notification
            // are updated.
            LogMessage.d(TAG, "#fcm updateCarbonSeenStatus messageId: $messageId")
            if (messageId != null) {
                val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
                if (message != null && !message.isSender) {
                    if (message.chatType == "chat") {
                        FlyDatabaseManager.MESSAGE.updateMessageStatus(
                            messageId,
                            "S"
                        )
                    } else {
                        FlyDatabaseManager.MESSAGE_STATUS.updateGroupMessage(message)
                    }
                    updateMessageStatusForReceipt(message)
                    FlyDatabaseManager.RECENT_CHAT.clearUnseenMsgByUnreadMessageId(
                        message.chatUser
                    )

                    val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(
                        message.chatUser
                    )

                    // An unread count above zero keeps this message id as the unread marker; a
                    // count of zero clears the marker and resets the count.
                    if (null != recentChat) {
                        if (recentChat.unReadCount > 0) {
                            recentChat.setUnreadMessageId(messageId)
                        } else {
                            recentChat.setUnreadMessageId(null)
                            recentChat.setUnReadCount(0)
                        }
                        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                            recentChat
                        )
                    }
                    FlyMessenger.deleteUnreadMessageSeparatorOfAConversation(
                        message.chatUser
                    )
                    cancelNotificationIfNoUnseen(notificationEventListener)
                }
            }
            return
        } else {
            if (messageFrom == loginUserId) {
                deliveryStatus.messageFrom = messageTo
                deliveryStatus.messageTo = loginUserId
                deliveryStatus.deliveryStatus = true
                sendingDeliveryStatus(deliveryStatus, notificationEventListener)
            } else {
                deliveryStatus.messageFrom = messageFrom
                deliveryStatus.messageTo = loginUserId
                deliveryStatus.deliveryStatus = false
                sendingDeliveryStatus(deliveryStatus, notificationEventListener)
            }
        }
    }
    /**
     * Turns the model into the request map and posts it. carbon carries the model's delivery flag
     * as "true" or "false", and offline is always "false". For chat, the map's messageTo and
     * messageFrom are the model's messageFrom and messageTo swapped. For any other chat type, the
     * group user becomes messageTo and a groupId is derived from the model's messageTo, which is
     * also passed on as to.
     */
    private suspend fun sendingDeliveryStatus(sendDeliveryStatusModel: SendDeliveryStatusModel, notificationEventListener: NotificationEventListener?) {
        LogMessage.d(
            TAG, "#fcm sendingDeliveryStatus: messageId"
                    + sendDeliveryStatusModel.messageId + "messageFrom" + sendDeliveryStatusModel.messageFrom + "messageTo" + sendDeliveryStatusModel.messageTo + "groupChatUser" + sendDeliveryStatusModel.groupChatUser
        )

        // A null chat type sends nothing, so an acknowledgement built from a payload without
        // chat_type ends here.
        if (sendDeliveryStatusModel.chatType != null) {
            val notificationDataMap = HashMap<String, String>()
            notificationDataMap["messageId"] = sendDeliveryStatusModel.messageId!!
            notificationDataMap["chatType"] = sendDeliveryStatusModel.chatType!!
            notificationDataMap["offline"] = "false"
            notificationDataMap["carbon"] = sendDeliveryStatusModel.deliveryStatus.toString()
            var to = ""
            if ("chat" == sendDeliveryStatusModel.chatType) {
                notificationDataMap["messageTo"] = sendDeliveryStatusModel.messageFrom
                notificationDataMap["messageFrom"] = sendDeliveryStatusModel.messageTo
            } else {
                notificationDataMap["messageTo"] = sendDeliveryStatusModel.groupChatUser
                notificationDataMap["messageFrom"] = sendDeliveryStatusModel.messageFrom
                notificationDataMap["groupId"] = Constants.getGroupId(sendDeliveryStatusModel.messageTo)
                to = sendDeliveryStatusModel.messageTo
            }
            postMessageDelivery(sendDeliveryStatusModel.type, to, notificationDataMap, notificationEventListener)
        }
    }

    /**
     * Cancels the notification only when no unseen message remains in any conversation and a
     * listener is present.
     */
    private fun cancelNotificationIfNoUnseen(notificationEventListener: NotificationEventListener?) {
        val unSeenMessages = FlyDatabaseManager.MESSAGE.getAllUnseenMessagesOfUser()
        LogMessage.d(TAG, "#fcm allUnseenMessagesOfUser size: " + unSeenMessages.size)
        if (unSeenMessages.isEmpty() && notificationEventListener != null) notificationEventListener.onCancelNotification()
    }

    @JvmStatic
    fun checkAndUpdateFcmToken() {
        LogMessage.d(TAG, "#fcm checkAndUpdateFcmToken()")
        if (SharedPreferenceManager.instance.getBoolean("is_fcm_token_sync_needed")) {
            val fcmToken = SharedPreferenceManager.instance.getString(
                "firebase_token"
            )
            updateFcmToken(fcmToken) { _: Boolean, _: String? -> }
        } else LogMessage.i(TAG, "#fcm checkAndUpdateFcmToken: token update not needed")
    }

    /**
     * Records an offline receipt first, then sets the status. Group messages the user sent update
     * their group status, and all other messages are set to "S".
     */
    private fun updateMessageStatusForReceipt(message: Message) {
        FlyDatabaseManager.OFFLINE_RECEIPTS.insertOfflineReceipt(message)
        if (message.isSender && message.chatType != "chat") {
            FlyDatabaseManager.MESSAGE_STATUS
                .updateGroupMessage(message)
        } else {
            FlyDatabaseManager.MESSAGE.updateMessageStatus(
                message.mid,
                "S"
            )
        }
    }

    /**
     * Stores an incoming message taken from the delivery response and updates the state around it.
     * A null or empty groupChatUser makes it a chat message whose receipt goes to msgFrom.
     * Otherwise it is a group message keyed by msgFrom whose receipt goes to groupChatUser. Edits
     * are skipped. Status is "S" when the response status is "2" and "D" otherwise, and that
     * status decides below whether the message counts as unread.
     */
    private fun insertOfflineMessage(
        deliveryData: ApiMessageData,
        msgFrom: String,
        groupChatUser: String?,
        messageDetail: MessageDetail,
        notificationEventListener: NotificationEventListener?
    ) {
        // User the offline receipt is sent to
        var receiptUser = msgFrom
        if (deliveryData.getEditMessageId()?.isNotEmpty() == true && deliveryData.getMessageId() != deliveryData.getEditMessageId()) {
            LogMessage.i(TAG, "#updateOfflineMessage avoid edit message in background .so return ")
            return
        }

        val message = Message()
        // Insert message detail with user as receiver
        message.setIsSender(false)
        // Set message id
        message.setMid(deliveryData.getMessageId())
        LogMessage.i(TAG, "update offline message")
        // Set Edited message Id
        message.editMessageId = deliveryData.getEditMessageId()
        messageDetail.setMid(deliveryData.getMessageId())
        // Set chat type
        val chatType = if (Utils.returnEmptyStringIfNull(groupChatUser).isEmpty()) "chat" else "groupchat"
        // Set chat user
        if (Utils.returnEmptyStringIfNull(groupChatUser).isEmpty()) {
            message.setChatType("chat")
            message.chatUser = msgFrom
        } else {
            message.setChatType("groupchat")
            message.chatUser = msgFrom
            receiptUser = groupChatUser!!
            message.groupChatSender = groupChatUser
        }
        // Update message time
        message.setMsgTime(deliveryData.getMessageTime())

        // set reply message id to message object
        message.replyTo = Utils.returnEmptyStringIfNull(messageDetail.getReplyTo())
        // Set message type
        message.setMsgType(messageDetail.getMessageType())

        message.topicId = deliveryData.getTopicId() ?: ""
        message.metaData = metaDataToString(deliveryData)

        if (MediaChecker.isMediaType(messageDetail.getMessageType())) {
            val mediaDetail = MediaDetail(deliveryData.getMessageId())
            setMediaDetails(mediaDetail, messageDetail)
            messageDetail.setMedia(mediaDetail)
        } else if (messageDetail.getMessageType() == "contact") {
            val contactMessage = ContactMessage(deliveryData.getMessageId())
            contactMessage.name = messageDetail.getContactFromJson().getName()
            contactMessage.phoneNumber = messageDetail.getContactFromJson().getPhoneNumber()
            contactMessage.setActiveStatus(messageDetail.getContactFromJson().getActiveStatus())
            messageDetail.setContact(contactMessage)

        } else if (messageDetail.getMessageType() == "location") {
            val locationMessage = LocationMessage(deliveryData.getMessageId())
            locationMessage.setLatitude(messageDetail.getLocationFromJson().getLatitude())
            locationMessage.setLongitude(messageDetail.getLocationFromJson().getLongitude())
            locationMessage.setAddress(messageDetail.getLocationFromJson().getAddress())
            messageDetail.setLocation(locationMessage)

        } else if (messageDetail.getMessageType() == "meet") {
            val meetingMessage = MeetingMessage(deliveryData.getMessageId())
            meetingMessage.setMeetTitle(messageDetail.getMeetingFromJson().getMeetTitle())
            meetingMessage.setMeetScheduledDateTime(messageDetail.getMeetingFromJson().getMeetScheduledDateTime())
            meetingMessage.setMeetLink(messageDetail.getMeetingFromJson().getMeetLink())

            messageDetail.setMessage(messageDetail.getMeetingFromJson().getMeetLink())
            messageDetail.setMeet(meetingMessage)
        }

        message.setMsgBody(messageDetail)
        // Set message status
        val deliveryStatus = deliveryData.getStatus()
        // Set message delivery status
        message.status =
            if ("2" == deliveryStatus) "S"
            else "D"
        // Set message deleted type; Always false in case of insertion
        message.setIsDeleted(false)
        // Setting message as translated
        message.setTranslated(false)
        LogMessage.i(TAG, "insert message from push-->${message.mid}")

        // insert message into DB
        FlyDatabaseManager.MESSAGE.insertMessage(message)
        // check whether the user is in roaster
        if (!FlyDatabaseManager.ROSTER.isRosterAvailable(message.chatUser)) {
            LogMessage.i(TAG, "#fcm Temp Roster inserted for unknown user: " + message.chatUser)
            // Unknown chat users get a temporary roster row. Chat nick names are decrypted with
            // the chat user, while group nick names are used as received. A non-empty server user
            // name from the stored vcard takes precedence over both.
            val name: String?
            if ("chat" == chatType) {
                name = FlyUtils.decryptProfileString(messageDetail.getNickName(), message.chatUser)
            } else {
                name = messageDetail.getNickName()
            }
            val vcard = FlyDatabaseManager.VCARD.getVcard(
                message.chatUser
            )
            var finalName = name
            if (null != vcard && null != vcard.getServerUserName() && !vcard.getServerUserName().isEmpty()) {
                finalName = vcard.getServerUserName()
            }
            UserOperations.insertTempRoster(message.chatUser, finalName, chatType)
        }

        // Offline Receipt entry
        val offlineReceipt = ChatUserUtils.getOfflineReceipt(message.mid, true, false, receiptUser)
        FlyDatabaseManager.OFFLINE_RECEIPTS.insertOfflineReceipts(
            offlineReceipt
        )

        val messageTime = message.getMsgTime()

        // Recent chat is read before the updates below, so the archive check at the end sees the
        // archive flag as it was before this message.
        val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(message.chatUser)

        // Update unread message count and message
        val onGoingChatUser = ChatManager.getOnGoingChatUser()
        val tempOnGoingChatUser = onGoingChatUser.lowercase()
        val chatUser = message.chatUser.lowercase()
        // The open-chat check ignores case, so an ongoing user "User1@Host" and chat user
        // "user1@host" count as the same open chat.
        if (tempOnGoingChatUser != chatUser) {
            // The chat user is not active user (Not in chat screen)
            val seen = message.status == "S"
            // An unread message outside the open chat adds an unread separator and an unread count
            // of 1 in recent chat. The listener is told only when the profile is not admin-blocked
            // and either the chat is unarchived or the message replies to the sender.
            if (!seen) {
                FlyDatabaseManager.MESSAGE.insertUnreadMessageSeparator(
                    ChatManager.applicationContext,
                    message.chatUser,
                    messageTime,
                    1,
                    message.mid
                )
                FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                    message.mid, messageTime, message.chatUser,
                    1, message.getMetaData(), message.topicId
                )

                if (!FlyCore.getIsProfileBlockedByAdmin()) {
                    if (FlyCore.isUserUnArchived(message.chatUser) || FlyCore.isReplyMessageOfSender(message)) {
                        notificationEventListener?.onMessageReceived(FlyMessenger.convertMessageToChatMessageModel(message))
                    }
                }
            } else {
                // An already-seen message updates recent chat without an unread count and removes
                // the unread separator for that chat.
                FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                    message.mid, messageTime, message.chatUser,
                    0, message.getMetaData(), message.topicId
                )
                FlyDatabaseManager.MESSAGE.deleteUnreadMessageSeparator(
                    message.chatUser
                )
            }
        } else {
            // The chat user is active user (In the same chat screen)
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                message.mid, messageTime, message.chatUser,
                0, message.getMetaData(), message.topicId
            )
            val context = ChatManager.applicationContext
            // In the open chat, a separator is inserted only when a message with id "M" plus the
            // chat user already exists.
            if (FlyDatabaseManager.MESSAGE.getMessage("M" + message.chatUser) != null) {
                FlyDatabaseManager.MESSAGE.insertUnreadMessageSeparator(
                    context, message.chatUser, messageTime, 1, message.mid
                )
            }

            // The receipt inserted a few lines above is read back and saved again with its seen
            // acknowledgement set to false. The forced unwrap depends on that earlier insert
            // having succeeded.
            val offlineReceipts = FlyDatabaseManager.OFFLINE_RECEIPTS.getOfflineReceipt(message.mid)

            // Set sent receipt as not acknowledged for sending since we send seen receipt
            offlineReceipts?.setDoesSeenReceiptAcknowledged(false)

            FlyDatabaseManager.OFFLINE_RECEIPTS.insertOfflineReceipts(offlineReceipts!!)
            // Seen receipts for the open chat go out over XMPP immediately. Groups pass the group
            // id and, for notification messages, also send a participant-seen message. Send
            // failures are logged and the local updates remain.
            try {
                if ("groupchat" == message.chatType) {
                    FlyXMPP.getXMPPController()
                        .sendMessageReadReceipt(
                            message.mid,
                            message.getSenderJid(),
                            Constants.getGroupId(message.chatUser),
                            null
                        )
                    if (message.isNotificationMessage()) {
                        FlyXMPP.getXMPPController().sendAddParticipantSeenMessage(message.chatUser, null)
                    }
                } else FlyXMPP.getXMPPController()
                    .sendMessageReadReceipt(message.mid, message.getSenderJid(), "", null)
            } catch (e: Exception) {
                LogMessage.e(TAG, "#fcm Seen receipt exception $e")
            }

            notifyMessageReceived(message)
        }

        // When archive settings are disabled, an archived chat that receives a message gets an
        // offline unarchive action queued.
        if (recentChat != null && recentChat.isArchive && !FlyCore.isArchivedSettingsEnabled()) {
            // Unarchive the chat when archive settings are disabled
            FlyDatabaseManager.OFFLINE_ACTION.insertOfflineUnArchiveChats(
                recentChat.jid,
                "com.contus.unarchive.chats"
            )
        }

        // AutoDownload for media files if enabled
        val messageDetails = message.getMsgBody()
        // Auto download for incoming messages depends on the preference and covers only image,
        // video, file and audio types.
        if (SharedPreferenceManager.instance.getBoolean("com.norroria.media_auto_download")) {
            if (messageDetails.getMessageType() == "image" || messageDetails.getMessageType() == "video" || messageDetails.getMessageType() == "file" || messageDetails.getMessageType() == "audio") {
                ChatUserUtils.mediaAutoDownload(message)
            }
        }
    }

    /**
     * Handles ordinary message pushes, where pushNotifyId receives the payload's title and
     * property receives its sent_from. Recall pushes are handled locally. Everything else is
     * acknowledged through sendDeliveryStatusApiCall, but only when the title is non-empty.
     */
    private suspend fun sendDelivery(
        pushNotifyId: String,
        property: String,
        notificationData: Map<String, String?>,
        notificationEventListener: NotificationEventListener?
    ) {
        val type = notificationData["type"]!!
        val chatType = notificationData["chat_type"]
        val messageFrom = Utils.returnEmptyStringIfNull(notificationData["user_jid"])
        val messageTo = Utils.returnEmptyStringIfNull(notificationData["to_jid"])
        val loginUserId = SharedPreferenceManager.instance.currentUserJid
        if ("recall" == type) {
            try {
                val messageIds = notificationData["message_id"]
                var to = Utils.returnEmptyStringIfNull(notificationData["to_jid"])
                val currentUserJid = SharedPreferenceManager.instance.currentUserJid
                // message_id holds comma-separated ids, and single quotes are stripped from each,
                // so "'m1','m2'" gives m1 and m2. Ids with no stored row, or already recalled, are
                // skipped, so a repeated recall push changes nothing.
                val ids = TextUtils.split(messageIds, ",")
                for (id in ids) {
                    val messageId = id.replace("'", "")
                    val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
                    if (message != null && !message.recall) {
                        message.setRecall(true)
                        message.update()
                        if (to == null || to.isEmpty()) {
                            to = currentUserJid
                        }
                        handleRecalledMessage(
                            message,
                            Utils.returnEmptyStringIfNull(notificationData["send_from"]),
                            notificationEventListener
                        )
                    }
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, "#fcm #recall message Exception $e")
            }
        } else {
            if (pushNotifyId.isNotEmpty()) {
                sendDeliveryStatusApiCall(property, loginUserId, notificationData, chatType, messageFrom, messageTo, notificationEventListener)
            }
        }
    }

    /**
     * In the open chat, the global listener gets a status update and a delete-for-everyone event.
     * In other chats nothing happens when the profile is admin-blocked or the recall came from the
     * current user. Otherwise the notification listener is told if the chat is unarchived or the
     * message replies to the sender. Exceptions are logged.
     */
    private fun handleRecalledMessage(message: Message, sendFrom: String, notificationEventListener: NotificationEventListener?) {
        try {
            if (!ChatManager.getOnGoingChatUser().equals(message.getChatUser(), ignoreCase = true)) {
                if (FlyCore.getIsProfileBlockedByAdmin() || sendFrom == Prefs.getUserJID()) return
                if (FlyCore.isUserUnArchived(message.getChatUser()) || FlyCore.isReplyMessageOfSender(message)) {
                    notificationEventListener?.onMessageReceived(FlyMessenger.convertMessageToChatMessageModel(message))
                }
            } else {
                ChatEventsManager.messageEventListener?.onMessageStatusUpdated(message.mid)
                ChatEventsManager.messageEventListener?.onMessageDeleted(message.getChatUser(), arrayListOf(message.mid), MessageDeleteType.DeleteForEveryone)
            }
        } catch (e: Exception) {
            LogMessage.e(TAG, "#fcm #recall callback exception $e")
        }
    }

    /**
     * Applies a seen state from the user's other device to conversationUser. It runs only when
     * loginJid is the current user and the message exists locally. The receipt, unseen counters,
     * unread marker, separator and notification are then updated as in the seen branch of
     * sendDeliveryStatusApiCall, without that branch's separate status update.
     */
    private fun handleCarbonSeen(
        conversationUser: String,
        loginJid: String,
        messageId: String?,
        notificationEventListener: NotificationEventListener?
    ) {
        if (loginJid == SharedPreferenceManager.instance.currentUserJid) {
            val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
            if (null != message) {
                updateMessageStatusForReceipt(message)
                FlyDatabaseManager.RECENT_CHAT.clearUnseenMsgByUnreadMessageId(
                    conversationUser
                )
                val unreadMessageId = messageId!!

                val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(
                    conversationUser
                )

                if (null != recentChat) {
                    // An unread count above zero keeps this message id as the unread marker; a
                    // count of zero clears the marker and resets the count.
                    if (recentChat.unReadCount > 0) {
                        recentChat.setUnreadMessageId(unreadMessageId)
                    } else {
                        recentChat.setUnreadMessageId(null)
                        recentChat.setUnReadCount(0)
                    }
                    FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                        recentChat
                    )
                }

                FlyMessenger.deleteUnreadMessageSeparatorOfAConversation(conversationUser)
                cancelNotificationIfNoUnseen(notificationEventListener)
            }
        }
    }

}
