/*
 * Replays user actions that were queued in the offline action table and removes each entry once
 * its send is confirmed. sendOfflineActions reads every pending entry and dispatches on actionType
 * to a sender. Each sender reads its parameters with getJSONObjectData and sends them over XMPP,
 * REST helpers or the revoke helper. Most senders delete the entry only in a success callback, so
 * a failed send leaves it queued for the next pass. Mute-chat entries are collected during the
 * pass and sent as at most two batched requests at the end. Call disconnect and busy entries go
 * through sendOfflineCallMessage instead, which must create the signalling socket first, and the
 * upload and broadcast callbacks delete the entry whose group_id matches.
 */
package com.norroria.service

import com.norroria.launchSuspendLambda
import android.text.TextUtils
import androidx.annotation.Keep
import com.norroria.AppUtils
import com.norroria.emptyStringFE
import com.norroria.getData
import com.norroria.api.ChatManager
import com.norroria.api.DebugLogHelper
import com.norroria.api.DebugLogger
import com.norroria.api.ErrorLogger
import com.norroria.api.FlyCore
import com.norroria.api.GroupManager
import com.norroria.api.MuteRecentChat
import com.norroria.api.MuteUserNotification
import com.norroria.api.network.FlyNetwork
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.Constants
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.OfflineAction
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest
import com.norroria.flynetwork.model.muteUser.MuteStatusRequestModel
import com.norroria.media.MediaUploadHelper
import io.socket.client.IO
import io.socket.client.Socket
import com.norroria.utils.DeleteApiUtils
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.models.Profile
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.Logging
import java.io.File
import java.net.URISyntaxException
import java.util.concurrent.CancellationException

/**
 * Acts as its own coroutine scope for revoke requests. Through the interfaces it implements, it
 * also receives revoke results and upload and broadcast completion callbacks from other
 * components. deleteApiUtils carries out the revoke and delete-for-me requests.
 */
@Keep
class OfflineActionServiceHandler(internal val apiCalls: ApiCalls, internal val deleteApiUtils: DeleteApiUtils): CoroutineScope, DeleteApiUtils.OnRevoke, IOfflineActionServiceHandler, MediaUploadHelper.OnUploadCompleted {

    /**
     * Set only by sendOfflineCallMessage and null before its first call. The call senders
     * dereference it with !!, so they must run after it is set. If they ran first, the
     * NullPointerException would be caught and logged in sendOfflineCallPayload, and the entry
     * would stay in the table.
     */
    private var mSocket: Socket? = null

    companion object {
        /**
         * The Tag to print log.
         */
        private val TAG = "OfflineActionServiceHandler"
    }

    /**
     * Passed to every launch in this class, so an exception thrown inside a revoke request is
     * printed here instead of reaching the default handler. Because the parent is a SupervisorJob,
     * the other launched requests keep running.
     */
    private val exceptionHandler= CoroutineExceptionHandler { _, exception ->
        println("Coroutine Exception $TAG:  ${exception.printStackTrace()}")
    }

    /**
     * Every launch shares this SupervisorJob as its parent, so a failure in one launched request
     * does not cancel another, and cancelling it in onDestroy cancels them all.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    /**
     * Only sorts the entry into one of the two lists owned by sendOfflineActions; nothing is sent
     * or deleted here. Example: params {"Mute_Chat_UserJID":"a@x","Mute_Chat_Status":true} append
     * a@x to the enable list, and a false status appends it to the disable list. Malformed JSON or
     * a missing key throws a JSONException, which is logged, and that entry then joins neither
     * list.
     */
    private fun getMuteChatUserDetailsFromOfflinetable(offlineAction: OfflineAction, muteEnableChatUsersList: MutableList<String>, muteDisableChatUsersList: MutableList<String>) {
        try {

            val jsonObject = JSONObject(offlineAction.actionParams)
            val jid = jsonObject.getString("Mute_Chat_UserJID")
            val muteStatus = jsonObject.getBoolean("Mute_Chat_Status")
            if (muteStatus) {
                muteEnableChatUsersList.add(jid)
            } else {
                muteDisableChatUsersList.add(jid)
            }
        } catch (exception: Exception) {
            ErrorLogger.logException("#mute #offline #send server exception ", exception," #muteStatus ")
        }
    }

    /**
     * Used to make the revoke request to revoke the media for the chats 
     *
     * @param offlineAction The offlineAction object.
     */
    private fun requestRevokeMediaAccess(offlineAction: OfflineAction) {
        LogMessage.d(TAG, "requestRevokeMediaAccess")
        // The boxed Boolean class is passed because getJSONObjectData takes a Class. The value is
        // forwarded unchanged to requestRevokeMedia.
        val offLineActionMessagesFav: Boolean = offlineAction.getJSONObjectData("message_favourite", Boolean::class.javaObjectType)
        val jidHashMap: HashMap<String, String> = HashMap()
        // roster_jid and chat_type are parallel comma-separated lists paired by position. Example:
        // "a@x,b@y" with "chat,groupchat" gives {a@x=chat, b@y=groupchat}. A repeated jid keeps
        // its last chat type. chat_type must have at least as many items as roster_jid, because
        // the loop indexes it by jid position.
        val jid = TextUtils.split(offlineAction.getJSONObjectData("roster_jid", String::class.java), ",")
        val chatTypeArray =
            TextUtils.split(offlineAction.getJSONObjectData("chat_type", String::class.java), ",")
        for (i in jid.indices) {
            jidHashMap[jid[i]] = chatTypeArray[i]
        }

        // The request runs on Dispatchers.Default in this class's scope. The entry is deleted
        // right after the launch and does not wait for the request's outcome. isRevokeSuccessful
        // only logs that outcome.
        launch(exceptionHandler) {
            deleteApiUtils.requestRevokeMedia(jidHashMap, offLineActionMessagesFav)
        }

        FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
    }
    
    /**
     * Used to make the revoke request to revoke the media for messages
     *
     * @param offlineAction The offlineAction object.
     */
    private fun requestRevokeMediaAccessMessages(offlineAction: OfflineAction) {
        LogMessage.d(TAG, "requestRevokeMediaAccess")
        // messages_to_delete is split into an array of ids at each comma, while username and
        // chat_type are passed as stored. The launch-then-delete order matches
        // requestRevokeMediaAccess, so the entry is gone even before the request finishes.
        val messypeArray =
            TextUtils.split(offlineAction.getJSONObjectData("messages_to_delete", String::class.java), ",")
        val userName = offlineAction.getJSONObjectData("username", String::class.java)
        val chatType = offlineAction.getJSONObjectData("chat_type", String::class.java)

        launch(exceptionHandler) {
            deleteApiUtils.deleteMessagesForMe(messypeArray,userName,chatType)
        }

        FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)


    }

    /**
     * Used to revoke the contact sync
     */
    private fun revokeContactSync(offlineAction: OfflineAction) {
        // The request carries forceDelete true and contactPermission false. The entry is deleted
        // only when FlyNetwork reports success; otherwise it stays in the table and is tried again
        // on the next pass.
        val contactSyncRequest = ContactSyncRequest()
        contactSyncRequest.forceDelete = true
        contactSyncRequest.contactPermission = false
        FlyNetwork.contactSync(contactSyncRequest,true, FlyCore.contactSyncState) { isSuccess, _, _ ->
            if (isSuccess) {
                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
            }
        }
    }

    /**
     * Used to send a message to the socket server for call disconnect
     *
     * @param roomId  the unique id generated for the call room/channel.
     * @param callEnd the message to be sent to the server.
     * @param payload formatted payload message to be displayed on every user in the room/channel.
     */
    private fun sendCallDisconnectMessage(roomId: String, callEnd: String, payload: JSONObject, jId: String?) {
        // Builds one JSON object with the fields from, type, room and payload and emits it on the
        // socket event "message". A null jId is sent as an empty from. Example: room r1, type BUSY
        // and no jId give {"from":"","type":"BUSY","room":"r1","payload":{...}}. Any exception,
        // including a null socket, is logged and the message is dropped.
        val message = JSONObject()
        try {
            CallLogger.callLog(
                TAG,
                " #callflow  #offline room-->$roomId::type-->${callEnd}::payload-->$payload::from-->$jId"
            )
            if (jId == null) {
                message.put("from", "")
            } else {
                message.put("from", jId)
            }
            message.put("type", callEnd)
            message.put("room", roomId)
            message.put("payload", payload)
            mSocket!!.emit("message", message)
        } catch (e: Exception) {
            Logging.e(TAG, "#offline $e")
        }
    }

    /**
     * Send mute enable and disable chat status to server
     */
    private fun sendMuteChatStatusToServer(muteEnableChatUsersList: List<String>, muteDisableChatUsersList: List<String>) {
        // Each non-empty list becomes one request whose first argument is false and whose status
        // is 1 for enable or 0 for disable. Jids accepted by GroupManager.isValidGroupJid go to
        // the group list and all others to the user list. Example: an enable list [u1, g1], where
        // g1 is a group, gives one request with status 1, users [u1] and groups [g1]. Entries are
        // removed later, only through the success callback in updateMuteStatusToServer.
        try {
            if (muteEnableChatUsersList.isNotEmpty()) {
                val isEnabled= true
                val unblockedUserJidList = arrayListOf<String>()
                val unblockedGroupJidList = arrayListOf<String>()
                muteEnableChatUsersList.forEach { jid ->
                    if (GroupManager.isValidGroupJid(jid)) unblockedGroupJidList.add(jid)
                    else unblockedUserJidList.add(jid)
                }
                updateMuteStatusToServer(MuteStatusRequestModel(false,if(isEnabled) 1 else 0,unblockedUserJidList,unblockedGroupJidList))
            }

            if (muteDisableChatUsersList.isNotEmpty()) {
                val isEnabled= false
                val unblockedUserJidList = arrayListOf<String>()
                val unblockedGroupJidList = arrayListOf<String>()
                muteDisableChatUsersList.forEach { jid ->
                    if (GroupManager.isValidGroupJid(jid)) unblockedGroupJidList.add(jid)
                    else unblockedUserJidList.add(jid)
                }
                updateMuteStatusToServer(MuteStatusRequestModel(false,if(isEnabled) 1 else 0,unblockedUserJidList,unblockedGroupJidList))
            }
        } catch (exception: Exception) {
            ErrorLogger.logException("#mute #chat #offline #send server exception ", exception," #muteStatus ")
        }
    }

    /**
     * Send mute notification status to server
     *
     * @param offlineAction The offlineAction object
     */
    private fun sendMuteNotificationStatusUpdateToServer(offlineAction: OfflineAction) {
        try {
            // Mute_Settings_Status becomes 1 or 0 in a request whose first argument is true,
            // unlike the chat mute requests, which pass false. With no network nothing is sent and
            // the entry stays. On success, deletion goes through MuteUserNotification rather than
            // through this entry object.
            val jsonObject = JSONObject(offlineAction.actionParams)
            val muteStatus = jsonObject.getBoolean("Mute_Settings_Status")
            val requestModel = MuteStatusRequestModel(true, if (muteStatus) 1 else 0)

            if (AppUtils.isNetConnected(ChatManager.applicationContext))
                FlyNetwork.updateMuteStatus(requestModel, object : FlyCallback {
                    override fun flyResponse(isSuccess: Boolean, throwable: Throwable?, data: HashMap<String, Any>) {
                        if (isSuccess) {
                            MuteUserNotification.muteNotificationsStatusDeleteOfflineTable()
                        }
                    }
                })
        } catch (exception: Exception) {
            ErrorLogger.logException("#mute #settings #offline #send server exception ", exception," #muteStatus ")
        }
    }

    /**
     * To update broadcast
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineBroadcastUpdate(offlineAction: OfflineAction) {
        // The entry is not deleted here. onBroadcastUpdateResponse deletes it when the server
        // answers without error for the same group_id. Only JSONException is caught, so any other
        // exception propagates to sendOfflineActions.
        LogMessage.d(TAG, "sendOfflineBroadcastUpdate")
        try {
            FlyXMPP.getXMPPController().updateBroadcastName(
                offlineAction.getJSONObjectData("group_id", String::class.java),
                offlineAction.getJSONObjectData("group_name", String::class.java))
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * To send the status notifying the receiver that user in on another call
     */
    private fun sendOfflineCallBusy() {
        // Loads every entry of the busy action type and hands each one to sendOfflineCallPayload.
        // An empty result does nothing, and any exception is logged so that the disconnect and
        // busy passes stay independent.
        try {
            val offlineActions = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.call.busy")
            if (offlineActions.isNotEmpty()) {
                LogMessage.d(TAG, "#offline action SEND_OFFLINE_CALL_BUSY")
                for (offlineAction in offlineActions) {
                    sendOfflineCallPayload(offlineAction)
                }
            }
        } catch (exception: Exception) {
            LogMessage.e(TAG, exception.toString())
        }
    }

    /**
     * To send the status notifying the receiver that user declines the call from his side
     */
    private fun sendOfflineCallDisconnect() {
        // Same flow as sendOfflineCallBusy, but for the disconnect action type.
        // sendOfflineCallMessage calls this first, so disconnect entries register their socket
        // handlers before busy entries do.
        try {
            val offlineActions = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.call.disconnect")
            if (offlineActions.isNotEmpty()) {
                LogMessage.d(TAG, "#offline action SEND_OFFLINE_CALL_DISCONNECT")
                for (offlineAction in offlineActions) {
                    sendOfflineCallPayload(offlineAction)
                }
            }
        } catch (exception: Exception) {
            LogMessage.e(TAG, exception.toString())
        }
    }

    /**
     * To send the pending call status through the signalling socket once it is connected
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineCallPayload(offlineAction: OfflineAction) {
        // Nothing is emitted until the socket receives an id event. Each call runs connect and
        // adds another id handler to the same socket, so one id event runs the handler of every
        // entry registered so far. The handler builds a payload from callType and userJid with
        // callerDevice fixed to android. It then deletes the entry after emitting, whatever the
        // emit's outcome. The empty loginStatus handler does nothing.
        try {
            mSocket!!.connect().on("id") {
                LogMessage.d(TAG, "#offline socket connection success")
                val roomId = offlineAction.getJSONObjectData("room_id", String::class.java)
                val callType = offlineAction.getJSONObjectData("callType", String::class.java)
                val profileJID = offlineAction.getJSONObjectData("userJid", String::class.java)
                val jId = offlineAction.getJSONObjectData("id", String::class.java)
                val payLoadObject = JSONObject()
                payLoadObject.put("callType", callType)
                payLoadObject.put("userJid", profileJID)
                payLoadObject.put("callerDevice", "android")
                // Disconnect entries send ENDED. Busy entries send BUSY and then remove every id
                // and loginStatus handler, so later id events run none of them. Any other
                // actionType sends nothing, but its entry is still deleted below.
                when (offlineAction.actionType) {
                    "com.contus.call.disconnect" -> sendCallDisconnectMessage(roomId, "ENDED", payLoadObject, jId)
                    "com.contus.call.busy" -> {
                        sendCallDisconnectMessage(roomId, "BUSY", payLoadObject, jId)
                        mSocket!!.off("id")
                        mSocket!!.off("loginStatus")
                    }
                }
                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
            }.on("loginStatus") { }
        } catch (exception: Exception) {
            LogMessage.e(TAG, "#offline sendOfflineDisconnectPayload exception--> ${exception.message}")
        }
    }

    /**
     * To clear/Delete messages
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineClearMessages(offlineAction: OfflineAction) {
        // When delete_type is "0", the chat is first unarchived with a listener that ignores the
        // result. The clear request is then sent with all five stored values. The entry is deleted
        // only in the clear request's onSuccess, so a failure keeps it for the next pass.
        LogMessage.d(TAG, "sendOfflineClearMessages")
        try {
            if (offlineAction.getJSONObjectData("delete_type", String::class.java) == "0") {
                val stanzaResponseListener: StanzaResponseListener = object : StanzaResponseListener {
                    override fun onSuccess(`object`: Any?) {}
                    override fun onFailure(message: String) {}
                }
                FlyXMPP.getXMPPController().setArchiveUnArchiveChat(offlineAction.getJSONObjectData("roster_jid", String::class.java), false, stanzaResponseListener)
            }
            FlyXMPP.getXMPPController().sendClearMessage(
                offlineAction.getJSONObjectData("roster_jid", String::class.java),
                offlineAction.getJSONObjectData("chat_type", String::class.java),
                offlineAction.getJSONObjectData("message_favourite", String::class.java),
                offlineAction.getJSONObjectData("delete_type", String::class.java),
                offlineAction.getJSONObjectData("last_msg_id", String::class.java),
                object : StanzaResponseListener {
                    override fun onSuccess(`object`: Any?) {
                        DebugLogHelper.logDebug(StringBuilder("#chat#group sendOfflineClearMessages() success for jid: "), offlineAction.getJSONObjectData("roster_jid", String::class.java), TAG)
                        FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                    }

                    override fun onFailure(message: String) {
                        LogMessage.e(TAG, "#chat#group sendOfflineClearMessages() failure for jid: " + offlineAction.getJSONObjectData("roster_jid", String::class.java))
                    }
                }
            )
        } catch (exception: JSONException) {
            LogMessage.e(exception)
        }
    }

    /**
     * To create broadcast
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineCreateBroadcast(offlineAction: OfflineAction) {
        // user_list is a comma-separated jid string turned into a List. The entry stays until
        // onCreateBroadcastResponse sees a successful answer for the same group_id.
        LogMessage.d(TAG, "sendOfflineCreateBroadcast")
        try {
            FlyXMPP.getXMPPController().createBroadcast(
                offlineAction.getJSONObjectData("group_id", String::class.java),
                offlineAction.getJSONObjectData("group_name", String::class.java),
                TextUtils.split(
                    offlineAction.getJSONObjectData("user_list", String::class.java),
                    ","
                ).toList()
            )
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * To delete broadcast
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineDeleteBroadcast(offlineAction: OfflineAction) {
        // Only group_id is sent. The entry is removed by onBroadcastDeleteResponse when the server
        // answers without error, not by this method.
        LogMessage.d(TAG, "sendOfflineDeleteBroadcast")
        try {
            FlyXMPP.getXMPPController().deleteBroadcast(offlineAction.getJSONObjectData("group_id", String::class.java))
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * To delete call log
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineDeleteCallLog(offlineAction: OfflineAction) {
        // call_ids is passed as one stored string without splitting, together with the delete type
        // and user_jid. The entry is deleted only on success, and a failure leaves it queued.
        LogMessage.d(TAG, "#DeleteCallLog sendOfflineDeleteCallLog")

        try {
            FlyXMPP.getXMPPController().sendDeleteCallLog(
                offlineAction.getJSONObjectData("call_ids", String::class.java),
                offlineAction.getJSONObjectData("call_log_delete_type", String::class.java),
                offlineAction.getJSONObjectData("user_jid", String::class.java),
                object : StanzaResponseListener {
                    override fun onSuccess(`object`: Any?) {
                        FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                        LogMessage.e(TAG, "#DeleteCallLog sendOfflineDeleteCallLog success")
                    }

                    override fun onFailure(message: String) {
                        LogMessage.e(TAG, "#DeleteCallLog sendOfflineDeleteCallLog failure")
                    }
                }
            )
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * To delete group
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineDeleteGroup(offlineAction: OfflineAction) {
        // Deletes the entry without sending any request.
        LogMessage.d(TAG, "sendOfflineDeleteGroup")
        FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
    }

    /**
     * To delete message
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineDeleteMessages(offlineAction: OfflineAction) {
        // Unlike requestRevokeMediaAccessMessages, the messages_to_delete string is passed whole
        // rather than split. The entry is deleted only in onSuccess.
        LogMessage.d(TAG, "sendOfflineDeleteMessages")
        try {
            FlyXMPP.getXMPPController().sendDeleteMessage(
                offlineAction.getJSONObjectData("username", String::class.java),
                offlineAction.getJSONObjectData("messages_to_delete", String::class.java),
                offlineAction.getJSONObjectData("chat_type", String::class.java),
                object : StanzaResponseListener {
                    override fun onSuccess(`object`: Any?) {
                        FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                        LogMessage.e(TAG, "#chat#group sendOfflineDeleteMessages success")
                    }

                    override fun onFailure(message: String) {
                        LogMessage.e(TAG, "#chat#group sendOfflineDeleteMessages failure")
                    }
                }
            )
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * To favourite message
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineFavouriteMessage(offlineAction: OfflineAction) {
        // Sends messageId and username. Success deletes the entry, while failure logs the server
        // message and keeps it for the next pass.
        LogMessage.d(TAG, "#chat#group sendOfflineFavouriteMessage")

        try {
            FlyXMPP.getXMPPController().setFavouriteMessage(
                offlineAction.getJSONObjectData("messageId", String::class.java),
                offlineAction.getJSONObjectData("username", String::class.java),
                object : StanzaResponseListener {
                    override fun onSuccess(`object`: Any?) {
                        FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                    }

                    override fun onFailure(message: String) {
                        LogMessage.e(TAG, message)
                    }
                }
            )
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * To update group info
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineGroupInfoUpdate(offlineAction: OfflineAction) {
        // Does nothing while XMPP is disconnected, so the entry stays. A true Image flag goes
        // straight to updateGroupProfile with the stored values. Otherwise, escaped slashes in the
        // stored image are undone, for example "\/data\/g.jpg" becomes "/data/g.jpg". An existing
        // file at that path is uploaded with updateGroupProfileImage and the entry is deleted on
        // success. If no file exists, it falls back to updateGroupProfile.
        LogMessage.d(TAG, "sendOfflineGroupInfoUpdate")
        try {
            val groupProfile = Profile()
            val groupJid = offlineAction.getJSONObjectData("group_id", String::class.java)
            groupProfile.jid = groupJid
            groupProfile.image = offlineAction.getJSONObjectData("group_profile", String::class.java)
            groupProfile.nickName = offlineAction.getJSONObjectData("group_name", String::class.java)
            val isGroupImageSuccess: Boolean = offlineAction.getJSONObjectData("Image", Boolean::class.javaObjectType)
            if (FlyXMPP.isConnected()) {
                if (isGroupImageSuccess) {
                    updateGroupProfile(offlineAction, groupProfile)
                } else {
                    val imagePath = groupProfile.image.replace("\\/", "/")
                    val imageFile = File(imagePath)
                    if (imageFile.exists()) {
                        GroupManager.updateGroupProfileImage(groupJid, imageFile) { isSuccess, message ->
                            if (isSuccess) {
                                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                            } else {
                                LogMessage.e(TAG, "#offline setGroupInfo failure: $message")
                            }
                        }
                    } else {
                        updateGroupProfile(offlineAction, groupProfile)
                    }
                }
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * To recall message
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineRecallMessages(offlineAction: OfflineAction) {
        // Both recall action types come here, and the branch depends on the stored chat_type, not
        // on the action type. "groupchat" sends a group recall with the literal "recall"; any
        // other value uses the single-chat recall. The entry is deleted only in the matching
        // onSuccess.
        LogMessage.d(TAG, "sendOfflineRecallMessages")

        try {
            if ("groupchat" == offlineAction.getJSONObjectData("chat_type", String::class.java)) {
                FlyXMPP.getXMPPController().sendGroupRecallStatus(
                    offlineAction.getJSONObjectData("username", String::class.java),
                    "recall", offlineAction.getJSONObjectData("messageId", String::class.java),
                    object : StanzaResponseListener {
                        override fun onSuccess(`object`: Any?) {
                            FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                            DebugLogHelper.logDebug(StringBuilder("#group sendOfflineRecallMessages() sendGroupRecallStatus success for messageId: "), offlineAction.getJSONObjectData("messageId", String::class.java), TAG)
                        }

                        override fun onFailure(message: String) {
                            LogMessage.e(TAG, "#group sendOfflineRecallMessages() sendGroupRecallStatus success for messageId: ${offlineAction.getJSONObjectData("messageId", String::class.java)}")
                        }
                    }
                )
            } else {
                FlyXMPP.getXMPPController().sendRecallStatusForSingleChat(
                    offlineAction.getJSONObjectData("messageId", String::class.java),
                    offlineAction.getJSONObjectData("username", String::class.java),
                    object : StanzaResponseListener {
                        override fun onSuccess(`object`: Any?) {
                            FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                            DebugLogHelper.logDebug(StringBuilder("#chat sendOfflineRecallMessages sendRecallStatusForSingleChat success for messageId: "), offlineAction.getJSONObjectData("messageId", String::class.java), TAG)
                        }

                        override fun onFailure(message: String) {
                            LogMessage.e(TAG, "#chat sendOfflineRecallMessages sendRecallStatusForSingleChat failure for messageId: ${offlineAction.getJSONObjectData("messageId", String::class.java)}")
                        }
                    }
                )
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
            LogMessage.e(exception)
        }
    }

    /**
     * To unfavourite all messages
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineUnFavouriteAllMessage(offlineAction: OfflineAction) {
        // Takes no stored parameters. A failure is ignored silently and the entry stays queued, so
        // it is retried on the next pass.
        try {
            FlyXMPP.getXMPPController().updateUnFavouriteAllMessage(object : StanzaResponseListener {
                override fun onSuccess(`object`: Any?) {
                    FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                }
                override fun onFailure(message: String) {}
            })
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }

    }

    /**
     * To unfavourite message
     *
     * @param offlineAction The offlineAction object.
     */
    private fun sendOfflineUnFavouriteMessage(offlineAction: OfflineAction) {
        // Mirrors sendOfflineFavouriteMessage: it sends messageId and username and deletes the
        // entry only on success.
        LogMessage.d(TAG, "#chat#group sendOfflineUnFavouriteMessage")

        try {
            FlyXMPP.getXMPPController().updateUnFavouriteMessage(
                offlineAction.getJSONObjectData("messageId", String::class.java),
                offlineAction.getJSONObjectData("username", String::class.java),
                object : StanzaResponseListener {
                    override fun onSuccess(`object`: Any?) {
                        FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                    }

                    override fun onFailure(message: String) {
                        LogMessage.e(TAG, message)
                    }
                }
            )
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * Only logs the outcome. Revoke entries were already deleted when their request was launched,
     * so no table change happens here.
     */
    override fun isRevokeSuccessful(isSuccessful: Boolean) {
        val message: String = if (isSuccessful) {
            "Revoke Successful"
        } else {
            "Server error, kindly try again later"
        }
        LogMessage.d(TAG, message)
    }

    /**
     * Update group profile.
     *
     * @param offlineAction The offlineAction object.
     * @param groupProfile   The group profile object.
     */
    private fun updateGroupProfile(offlineAction: OfflineAction, groupProfile: Profile) {
        // Null image or thumbImage values are replaced with emptyStringFE() before the call;
        // callers in this class never set thumbImage. The entry is deleted on success, and on
        // failure the message is logged and the entry kept.
        GroupManager.updateGroupInfo(
            groupProfile.jid,
            groupProfile.nickName,
            groupProfile.image ?: emptyStringFE(),
            groupProfile.thumbImage ?: emptyStringFE()
        ) { isSuccess, message ->
            if (isSuccess) {
                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
            } else {
                LogMessage.e(TAG, "#offline setGroupInfo failure: $message")
            }
        }
    }

    /**
     * To update mute status of user or group to Server
     *
     * @param requestModel The requestModel object.
     */
    private fun updateMuteStatusToServer(requestModel: MuteStatusRequestModel) {
        // Sends only when the device is online, so entries stay queued while offline. The callback
        // reads the request model back from data with getData, rather than using this method's
        // parameter, and passes it to MuteRecentChat, which removes the matching entries on
        // success.
        try {
            if (AppUtils.isNetConnected(ChatManager.applicationContext))
                FlyNetwork.updateMuteStatus(requestModel, object : FlyCallback {
                    override fun flyResponse(isSuccess: Boolean, throwable: Throwable?, data: HashMap<String, Any>) {
                        val requestModel: MuteStatusRequestModel = data.getData() as MuteStatusRequestModel
                        if (isSuccess) {
                            MuteRecentChat.recentChatMuteDetailsDeleteOfflineTable(requestModel)
                        }
                    }
                })

        } catch (exception: Exception) {
            ErrorLogger.logException("#mute #chat #offline #send server exception ", exception," #muteStatus ")
        }
    }

    /**
     * To update group details
     *
     * @param fileUrl      fileUrl
     * @param fileName     groupProfileId
     * @param actionType action Type
     */
    private fun updateOfflineGroupDetails(fileUrl: String?, fileName: String?, actionType: String) {
        // fileUrl is the uploaded file's URL and fileName is the group id from the upload. The
        // first entry of actionType whose group_id equals fileName gets that URL as its image and
        // its stored group_name, and is sent with setGroupInfo. A null fileUrl or no matching
        // entry does nothing. The predicate logs each entry it checks until one matches.
        val offlineActions: List<OfflineAction> = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType(actionType)
        if (offlineActions.isNotEmpty() && fileUrl != null) {
            val offlineAction: OfflineAction? = offlineActions.firstOrNull {
                DebugLogHelper.logDebug(StringBuilder("onApiResponse offline jid "), it.getJSONObjectData("group_id", String::class.java), TAG)
                it.getJSONObjectData("group_id", String::class.java) == fileName
            }
            if (offlineAction != null) {
                val groupProfile = Profile()
                groupProfile.image = fileUrl
                groupProfile.nickName = offlineAction.getJSONObjectData("group_name", String::class.java)
                val jid = offlineAction.getJSONObjectData("group_id", String::class.java)
                // A stored id that already contains "@mix" is used as it is; any other id is
                // passed through Constants.getGroupJid first.
                groupProfile.jid = if ("@mix" in jid) jid else Constants.getGroupJid(jid)
                FlyXMPP.getXMPPController().setGroupInfo(
                    groupProfile,
                    object : StanzaResponseListener {
                        override fun onSuccess(`object`: Any?) {
                            FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                        }

                        override fun onFailure(message: String) {
                            LogMessage.e(TAG, "#offline onApiResponse GROUP_INFO_UPDATE failure: $message")
                        }
                    }
                )
            }
        }
    }

    /**
     * To unarchive chats
     *
     * @param offlineAction The offlineAction object.
     */
    private fun updateUnArchiveChat(offlineAction: OfflineAction) {
        // The stored username is the chat jid to unarchive. The entry is deleted only when FlyCore
        // reports success.
        val jid = offlineAction.getJSONObjectData("username", String::class.java)
        FlyCore.updateArchiveUnArchiveChat(jid, false) { isSuccess, _, _ ->
            if (isSuccess) {
                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
            }
        }
    }

    /**
     * Used to update the User profile details
     *
     * @param offlineAction The offlineAction object.
     */
    private fun updateUserProfile(offlineAction: OfflineAction) {
        // The profile name becomes empty when profile_name is missing. The nickname falls back
        // from username to profile_name to empty; for example, a missing username with
        // profile_name "Ann" gives the nickname "Ann". The update is sent only when XMPP is
        // connected and authenticated, otherwise the entry stays.
        val newName = offlineAction.getJSONObjectData("profile_name", String::class.java)
        val newNickName = offlineAction.getJSONObjectData("username", String::class.java)
        val newStatus = offlineAction.getJSONObjectData("user_status", String::class.java)
        val image = offlineAction.getJSONObjectData("image", String::class.java)
        val mobileNumber = offlineAction.getJSONObjectData("mobileNumber", String::class.java)
        val emailId = offlineAction.getJSONObjectData("email", String::class.java)
        val profile = Profile()
        profile.name = newName ?: emptyStringFE()
        profile.nickName = newNickName ?: newName ?: emptyStringFE()
        profile.status = FlyUtils.returnEmptyStringIfNull(newStatus)
        profile.image = FlyUtils.returnEmptyStringIfNull(image)
        profile.mobileNumber = FlyUtils.returnEmptyStringIfNull(mobileNumber)
        profile.email = FlyUtils.returnEmptyStringIfNull(emailId)

        if (FlyXMPP.isConnectedAndAuthenticated()) {
            FlyXMPP.getXMPPController().updateProfile(profile, object : StanzaResponseListener {
                override fun onSuccess(`object`: Any?) {
                    // Name, mobile number and email are stored in Prefs after
                    // FlyUtils.decryptProfileString, while status and image are stored as sent.
                    // is_profile_logged is set to true.
                    Prefs.save("profile_name", FlyUtils.decryptProfileString(profile.name))
                    Prefs.save("user_status", profile.status)
                    Prefs.save("mobile_number", FlyUtils.decryptProfileString(profile.mobileNumber))
                    Prefs.save("profile_image", profile.image)
                    Prefs.save("email", FlyUtils.decryptProfileString(profile.email))
                    Prefs.save("is_profile_logged", true)
                    FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                    // Runs in GlobalScope on the main dispatcher, so onDestroy does not cancel
                    // this notification.
                    GlobalScope.launchSuspendLambda(ProfileUpdatedTrueNotifier(null), Dispatchers.Main)
                    FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                }

                override fun onFailure(message: String) {
                    // The entry is kept on failure, and the false notifier is posted on the main
                    // dispatcher.
                    GlobalScope.launchSuspendLambda(ProfileUpdatedFalseNotifier(null), Dispatchers.Main)
                }
            })
        }
    }

    /**
     * Used to update the User profile details
     *
     * @param offlineAction The offlineAction object.
     */
    private fun updateUserProfileStatus(offlineAction: OfflineAction) {
        // Builds the profile exactly like updateUserProfile but passes true as the extra argument
        // to updateProfile. On success only user_status is saved to Prefs before the entry is
        // deleted.
        val newName = offlineAction.getJSONObjectData("profile_name", String::class.java)
        val newNickName = offlineAction.getJSONObjectData("username", String::class.java)
        val newStatus = offlineAction.getJSONObjectData("user_status", String::class.java)
        val image = offlineAction.getJSONObjectData("image", String::class.java)
        val mobileNumber = offlineAction.getJSONObjectData("mobileNumber", String::class.java)
        val emailId = offlineAction.getJSONObjectData("email", String::class.java)
        val profile = Profile()
        profile.name = newName ?: emptyStringFE()
        profile.nickName = newNickName ?: newName ?: emptyStringFE()
        profile.status = FlyUtils.returnEmptyStringIfNull(newStatus)
        profile.image = FlyUtils.returnEmptyStringIfNull(image)
        profile.mobileNumber = FlyUtils.returnEmptyStringIfNull(mobileNumber)
        profile.email = FlyUtils.returnEmptyStringIfNull(emailId)

        if (FlyXMPP.isConnectedAndAuthenticated()) {
            FlyXMPP.getXMPPController().updateProfile(profile, object : StanzaResponseListener {
                override fun onSuccess(`object`: Any?) {
                    Prefs.save("user_status", profile.status)
                    FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                }

                override fun onFailure(message: String) {
                    LogMessage.e("#profilestatus", "#offline Profile Status update failure ".plus(message))
                }
            }, true)
        }
    }

    /**
     * Called when an upload completes, with the file URL in response. Both the group info update
     * and the created-group info update entries are checked against groupProfileId, so one upload
     * can complete an entry of each type.
     */
    override fun onApiResponse(response: String?, fileSize: String?, encodedImage: String?, groupProfileId: String?, encryptionKey: String?) {
        DebugLogger.logDebugMessage("onApiResponse ", groupProfileId, TAG)
        updateOfflineGroupDetails(response, groupProfileId, "com.contus.group.info.update")
        updateOfflineGroupDetails(response, groupProfileId, "com.contus.create.group.info.update")
    }

    /**
     * To update group details when it completes the upload
     *
     * @param jid groupId
     */
    override fun onGroupProfileUpdated(jid: String) {
        // Deletes the first group info update entry whose group_id equals jid without sending
        // anything, then stops. Any further entries for the same group stay queued.
        DebugLogger.logDebugMessage("onGroupProfileUpdated ", jid, TAG)
        val offlineActions: List<OfflineAction> = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.group.info.update")
        if (offlineActions.isNotEmpty()) {
            val iterator: Iterator<OfflineAction> = offlineActions.iterator()
            while (iterator.hasNext()) {
                val offlineAction = iterator.next()
                if (offlineAction.getJSONObjectData("group_id", String::class.java) == jid) {
                    FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                    break
                }
            }
        }
    }

    /**
     * To get response of the broadcast update api once it completes the update
     *
     * @param jid   groupId
     */
    @Throws(JSONException::class)
    override fun onBroadcastUpdateResponse(isError: Boolean,jid: String) {
        // An error answer leaves the entry queued for the next pass. On success only the first
        // entry with a matching group_id is deleted.
        DebugLogger.logDebugMessage("onBroadcastUpdateResponse ", jid, TAG)
        val offlineActions: List<OfflineAction> = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.update.broadcast.name")
        if (offlineActions.isNotEmpty() && !isError) {
                offlineActions.firstOrNull {
                    it.getJSONObjectData("group_id", String::class.java) == jid
                }?.let {
                    FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(it)
                }
        }
    }

    /**
     * To get response of the broadcast delete api once it completes the update
     *
     * @param jid   groupId
     */
    @Throws(JSONException::class)
    override fun onBroadcastDeleteResponse(isError: Boolean,jid: String) {
        // Same rule as onBroadcastUpdateResponse, applied to broadcast delete entries.
        DebugLogger.logDebugMessage("onBroadcastDeleteResponse ", jid, TAG)
        val offlineActions: List<OfflineAction> = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.delete.broadcast")
        if (offlineActions.isNotEmpty() && !isError) {
            val offlineAction:OfflineAction? = offlineActions.firstOrNull {
                it.getJSONObjectData("group_id", String::class.java) == jid
            }
            if (offlineAction != null)
                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
        }
    }

    /**
     * To get response of the broadcast create api once it completes the creation
     *
     * @param jid   groupId
     */
    @Throws(JSONException::class)
    override fun onCreateBroadcastResponse(isError: Boolean, jid: String) {
        // Same rule as onBroadcastUpdateResponse, applied to broadcast create entries.
        DebugLogger.logDebugMessage("onCreateBroadcastResponse ", jid, TAG)
        val offlineActions: List<OfflineAction> = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.create.broadcast")
        if (offlineActions.isNotEmpty() && !isError) {
            val offlineAction:OfflineAction? = offlineActions.firstOrNull {
                it.getJSONObjectData("group_id", String::class.java) == jid
            }
            if (offlineAction != null)
                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
        }
    }

    /**
     * To get response of the create group update api once it completes the update
     *
     * @param groupId   groupId
     */
    override fun onGroupCreated(groupId: String) {
        // Only logs; no entry is removed here.
        DebugLogger.logDebugMessage("onGroupCreated ", groupId, TAG)
    }

    /**
     * To get response of the group participant add api once it completes the update
     *
     * @param jid   groupId
     */
    override fun onGroupParticipantAdded(isError: Boolean, jid: String) {
        // Only logs, whatever isError is; no entry is removed here.
        DebugLogger.logDebugMessage("onGroupParticipantAdded ", jid, TAG)
    }

    /**
     * To get response of the group update api once it completes the update
     *
     * @param jid   groupId
     */
    override fun onGroupUpdated(isError: Boolean, jid: String) {
        // Only logs, whatever isError is; no entry is removed here.
        DebugLogger.logDebugMessage("onGroupUpdated ", jid, TAG)
    }

    /**
     * Builds a new socket from the signalling server URL on each call, after removing the
     * listeners of the previous socket and disconnecting it. A malformed URL raises
     * URISyntaxException before any entry is read.
     */
    @Throws(URISyntaxException::class)
    fun sendOfflineCallMessage() {
        mSocket?.off()
        mSocket?.disconnect()
        mSocket = IO.socket(CallManager.getSignalServerUrl())
        // Disconnect entries are handled before busy entries, so their id handlers are registered
        // first on the new socket.
        sendOfflineCallDisconnect()
        sendOfflineCallBusy()
    }

    /**
     * Cancels the shared SupervisorJob. Pending revoke requests stop, and any later launch on this
     * instance starts already cancelled. The socket and the GlobalScope notifications are not
     * affected.
     */
    fun onDestroy() {
        coroutineContext.cancel(CancellationException("$TAG Destroyed"))
    }

    /**
     * Synchronized on this instance, so two passes never dispatch at the same time. Results still
     * arrive later in callbacks, so a pass that starts before earlier callbacks return reads the
     * same entries again and resends them.
     */
    @Synchronized
    fun sendOfflineActions() {
        LogMessage.d(TAG, "sendOfflineActions")
        val offlineActions = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActions()
        // An empty table or an uninitialised XMPP layer makes the pass do nothing, including the
        // mute batch. Entry types not listed below, such as the call types, are skipped and stay
        // in the table.
        if (offlineActions.isNotEmpty() && FlyXMPP.isInitialised()) {
            val muteEnableChatUsersList: MutableList<String> = mutableListOf()
            val muteDisableChatUsersList: MutableList<String> = mutableListOf()

            // Entries are handled in the order getOfflineActions returns them. Most senders only
            // start an asynchronous request, so the completions and deletions can finish in any
            // order.
            for (offlineAction in offlineActions) {
                when (offlineAction.actionType) {
                    "com.contus.clear.messages" -> sendOfflineClearMessages(offlineAction)
                    "com.contus.delete.messages" -> sendOfflineDeleteMessages(offlineAction)
                    "com.contus.unfavourite.messages" -> sendOfflineUnFavouriteMessage(offlineAction)
                    "com.contus.favourite.messages" -> sendOfflineFavouriteMessage(offlineAction)
                    "com.contus.sendrecall" -> sendOfflineRecallMessages(offlineAction)
                    "com.contus.grouprecall" -> sendOfflineRecallMessages(offlineAction)
                    "com.contus.group.info.update" -> sendOfflineGroupInfoUpdate(offlineAction)
                    "com.contus.profile.update" -> updateUserProfile(offlineAction)
                    "com.contus.profile.status" -> updateUserProfileStatus(offlineAction)
                    "com.contus.unarchive.chats" -> updateUnArchiveChat(offlineAction)
                    "com.contus.delete.callLog" -> sendOfflineDeleteCallLog(offlineAction)
                    "com.contus.unfavouriteall.messages" -> sendOfflineUnFavouriteAllMessage(offlineAction)
                    "com.contus.mute.chat.update" -> getMuteChatUserDetailsFromOfflinetable(offlineAction, muteEnableChatUsersList, muteDisableChatUsersList)
                    "com.contus.mute.settings.update" -> sendMuteNotificationStatusUpdateToServer(offlineAction)
                    "com.contus.delete.group" -> sendOfflineDeleteGroup(offlineAction)
                    "com.contus.update.broadcast.name" -> sendOfflineBroadcastUpdate(offlineAction)
                    "com.contus.delete.broadcast" -> sendOfflineDeleteBroadcast(offlineAction)
                    "com.contus.create.broadcast" -> sendOfflineCreateBroadcast(offlineAction)
                    "com.contus.revoke.contact.sync" -> revokeContactSync(offlineAction)
                    "com.contus.clearconversation" -> requestRevokeMediaAccess(offlineAction)
                    "com.contus.clearmultipleconversation" -> requestRevokeMediaAccess(offlineAction)
                    "com.contus.revokemediaaccess" -> requestRevokeMediaAccessMessages(offlineAction)
                }
            }
            // Runs once after the loop, so any number of mute-chat entries from this pass produce
            // at most two requests, one to enable and one to disable.
            sendMuteChatStatusToServer(muteEnableChatUsersList, muteDisableChatUsersList)
        }
    }
}
