package com.norroria.api

import android.content.Intent
import android.net.Uri
import androidx.annotation.NonNull
import annotations.TrackedMethod
import com.norroria.AppUtils
import com.norroria.R
import com.norroria.TAG
import com.norroria.addMessage
import com.norroria.emptyStringFE
import com.norroria.getPermissionStatus
import com.norroria.getProfileDetail
import com.norroria.returnEmptyListIfNull
import com.norroria.runOnUiThread
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.BusyStatus
import com.norroria.api.models.ProfileStatus
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.Result
import com.norroria.flycommons.SingleLiveEvent
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.MetaData
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.helpers.ResourceHelper
import com.norroria.service.ContactSyncService
import com.norroria.shadow.socket.client.Socket
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object FlyCore {

    private var retryCount = 0
    private val cachedValues = HashMap<String, Any>()
    private val chatSummaryLiveEvent = SingleLiveEvent<Any>()
    private val chatSummaryJobs = HashMap<String, Job>()
    private var contactSyncRunning = false

    /**
     * The coroutines launched here run on the IO dispatcher, not on the caller's thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    @JvmStatic
    fun createMeetLink(createMeetLinkCallback: FlyCallback) {
        scope.launch {
            FlyNetwork.createMeetLink(createMeetLinkCallback)
        }
    }

    @JvmStatic
    fun createTopic(topicName : String, metaData : List<MetaData>, flyCallback: FlyCallback){
        val responseDetails = hashMapOf<String, Any>()
        try {
            // The licence and registration check comes first. Its exception goes straight to the
            // callback, with an empty message if the exception has none, and the request is not
            // sent.
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(isSuccess = false, licenceKeyMissingException, responseDetails)
            return
        }
        FlyNetwork.createTopic(topicName,metaData,flyCallback)
    }

    /**
     * Removes the socket listeners, then disconnects and closes the socket.
     */
    private fun disconnectSocket(socket: Socket?) {
        // Listeners are removed before disconnecting, so none of these handlers runs for events
        // raised during teardown. A null socket makes every step a no-op.
        socket?.off("id")
        socket?.off("connect_error")
        socket?.off("loginStatus")
        socket?.off("invalidSocketId")
        socket?.off("webQRLoginFailed")
        socket?.disconnect()
        socket?.close()
    }

    @JvmStatic
    fun deleteAccount(reason: String, feedback: String, flyCallback: FlyCallback) {
        LogMessage.d("FlyCore", "#apicall deleteAccount  reason => $reason feedback =>  $feedback")
        val responseDetails = hashMapOf<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(isSuccess = false, licenceKeyMissingException, responseDetails)
            return
        }
        val chatManager = ChatManager
        if (AppUtils.isNetConnected(chatManager.applicationContext).not()) {
            addMessage(responseDetails, chatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
            // No internet is reported with code 800. An empty reason is rejected with 803, but
            // feedback may be empty.
            flyCallback.flyResponse(isSuccess = false, flyException = FlyException(chatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                    800), responseDetails)
            return
        }
        if (reason.isEmpty()){
            addMessage(responseDetails, chatManager.applicationContext.getString(R.string.fly_arguments_cannot_be_empty_message))
            flyCallback.flyResponse(isSuccess = false, flyException = FlyException(chatManager.applicationContext.getString(R.string.fly_arguments_cannot_be_empty_message),
                803), responseDetails)
            return
        }
        // disconnectFromCall runs before the delete request is sent, so it happens even if the
        // server later rejects the deletion.
        disconnectFromCall()
        FlyNetwork.deleteAccount(reason, feedback) { isSuccess, flyException, data ->
            flyCallback.flyResponse(isSuccess, flyException, data)
        }
    }

    /**
     *  Deletes the given busy status.
     *  @param  busyStatus will contain the id of busy status which needs to be deleted.
     *  @exception FlyException thrown when the given busy status is the active busy status.
     */
    @JvmStatic
    @Throws(FlyException::class)
    fun deleteBusyStatus(@NonNull busyStatus: BusyStatus) {
        LogMessage.v("FlyCore", "#chat #profile deleteBusyStatus")
        val userBusyStatus = Prefs.getString("user_busy_status")
        val busyStatusText = busyStatus.status
        // The match is on the status text, not the id. Any stored entry whose text equals the
        // active busy status is refused with code 808, even if it is a different row.
        if (userBusyStatus == busyStatusText) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_cannot_delete_active_user_busy_status), 808)
        } else {
            FlyDatabaseManager.STATUS.deleteUserStatus(busyStatus.id)
        }
    }

    /**
     *  Deletes the given profile status.
     *  @param  profileStatus will contain the id of profile status which needs to be deleted.
     *  @exception FlyException thrown when the given profile status is the active profile status.
     */
    @JvmStatic
    @Throws(FlyException::class)
    fun deleteProfileStatus(@NonNull profileStatus: ProfileStatus) {
        LogMessage.v("FlyCore", "#chat #profile deleteProfileStatus")
        val userStatus = Prefs.getString("user_status")
        val profileStatusText = profileStatus.status
        // As with busy statuses, the comparison is by text. An entry with the same wording as the
        // active status cannot be deleted, whatever its id.
        if (userStatus == profileStatusText) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_cannot_delete_active_user_status), 808)
        } else {
            FlyDatabaseManager.STATUS.deleteUserStatus(profileStatus.id)
        }
    }

    /**
     * Delete recent chat
     * used to delete the recent chat either is group or user
     * jid This is the user or group JID
     */
    @JvmStatic
    @TrackedMethod
    @Throws(FlyException::class)
    fun deleteRecentChat(@NonNull jid: String) {
        // The feature check runs before jid validation, so a disabled feature reports HTTP 403
        // even for an invalid jid. An invalid jid reports 803.
        if (!ChatManager.validateFeatureAvailability(FeaturesList.DELETE_CHAT))
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception),
                messageStatusCode = HttpURLConnection.HTTP_FORBIDDEN)

        if (!ContactManager.isValidJid(jid)) {
            throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_jid), messageStatusCode = 803)
        }
        val recentChatDatabaseManager = FlyDatabaseManager.RECENT_CHAT
        val recentChat = recentChatDatabaseManager.getRecentChatOfUser(jid)
        val roster = FlyDatabaseManager.ROSTER.getRoster(recentChat?.jid)
        // For a group chat the recent chat may only be deleted once the current user is no longer
        // a member; otherwise code 808 is thrown. One-to-one chats skip this check.
        if (roster != null &&
            roster.isGroupChat()
        ) {
            val isUserAvailableInMemberEvents =
                GroupManager.isMemberOfGroup(
                    recentChat?.jid ?: emptyStringFE(),
                    Prefs.getUserJID()
                )
            if (isUserAvailableInMemberEvents)
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_leave_group_then_try_deleting_recent_chat),
                    808)
        }
        // Messages are hard-deleted before the recent chat row is removed. Both calls use the jid
        // read from the stored recent chat, not the jid argument.
        FlyDatabaseManager.MESSAGE.hardDeleteMessagesOfUser(recentChat?.jid)
        recentChatDatabaseManager.deleteRecentChat(recentChat?.jid)
    }

    /**
     * Starts the contact sync service unless a sync is already in progress.
     */
    internal fun startContactSync(force: Boolean, callback: FlyCallback?) {
        LogMessage.v("FlyCore","#contact doContactSyncService ")
        val result = chatSummaryLiveEvent.value
        // A call made while a sync is already marked InProgress returns at once and never invokes
        // its callback. Only the two failure paths below replace InProgress; after a successful
        // start this method leaves the value at InProgress.
        if (result == Result.InProgress) return
        chatSummaryLiveEvent.value = Result.InProgress
        val responseDetails = hashMapOf<String, Any>()
        // Without READ_CONTACTS the service is not started. The callback and the live event both
        // get the same FlyException with code 806, which is also the code used when starting the
        // service throws.
        if(getPermissionStatus(android.Manifest.permission.READ_CONTACTS)) {
            try {
                ContactSyncService.start(force)
            } catch (exception: Exception) {
                callback?.flyResponse(false, FlyException(exception.localizedMessage, 806), responseDetails)
                chatSummaryLiveEvent.value = Result.Error(exception)
            }
        }
        else
        {
            LogMessage.v("FlyCore", "#contact doContactSyncService Contact Read Permission is not allowed")
            addMessage(responseDetails, ChatManager.applicationContext.getString(R.string.fly_contact_read_permission_not_allowed))
            val fex = FlyException(ChatManager.applicationContext.getString(R.string.fly_contact_read_permission_not_allowed), 806)
            callback?.flyResponse(false, fex, responseDetails)
            chatSummaryLiveEvent.value = Result.Error(fex)
        }
    }

    @JvmStatic
    fun enableDisableArchivedSettings(enable : Boolean, flyCallback: FlyCallback){
        LogMessage.v("FlyCore", "#ArchivedSettings enableDisableArchivedSettings")
        val responseDetails = hashMapOf<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(isSuccess = false, licenceKeyMissingException, responseDetails)
            return
        }
        // The checks run in this order: licence, network, XMPP connection. Each one notifies the
        // callback itself and stops at the first failure.
        if (notifyIfNoInternet(flyCallback, responseDetails)) {
            LogMessage.v("FlyCore", "#ArchivedSettings enableDisableArchivedSettings No Internet!!")
            return
        }
        if (notifyIfNotConnected(flyCallback, responseDetails)){
            LogMessage.v("FlyCore", "#ArchivedSettings enableDisableArchivedSettings Xmpp not connected!!")
            return
        }
        FlyXMPP.getXMPPController().setArchivedSettings(enable, object : StanzaResponseListener {
            override fun onSuccess(resultData: Any?) {
                // The preference is written only after the server answers, so it follows the
                // server result rather than the request.
                Prefs.save("com.norroria.is_archived_settings_enabled", enable)
                runOnUiThread { flyCallback.flyResponse(true, null, responseDetails) }
            }
            override fun onFailure(message : String) {
                Prefs.save("com.norroria.is_archived_settings_enabled", !enable)
                addMessage(responseDetails, message)
                runOnUiThread { flyCallback.flyResponse(false, null, responseDetails) }
            }
        })
    }

    /**
     * Enable or disable busy status. This will notify your busy status to others.
     * If enabled, the current busy status is sent, or "I am busy" when none is set.
     * @param enable whether busy status needs to be enabled or disabled.
     * This is an async function and callback method will be notified through "FlyCallback" with responseData
     */
    @JvmStatic
    fun enableDisableBusyStatus(enable: Boolean, flyCallback: FlyCallback) {
        LogMessage.v("FlyCore", "#chat #profile enableDisableBusyStatus")
        val responseDetails = hashMapOf<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(isSuccess = false, licenceKeyMissingException, responseDetails)
            return
        }
        if (notifyIfNoInternet(flyCallback, responseDetails)) {
            LogMessage.v("FlyCore", "#BusySettings enableDisableBusyStatus No Internet!!")
            return
        }
        if (notifyIfNotConnected(flyCallback, responseDetails)){
            LogMessage.v("FlyCore", "#BusySettings enableDisableBusyStatus Xmpp not connected!!")
            return
        }
        FlyXMPP.getXMPPController().setBusySettings(enable, getMyBusyStatus()?.status ?: "I am busy", object : StanzaResponseListener {
            override fun onSuccess(resultData: Any?) {
                Prefs.save("com.norroria.is_busy_status_enabled", enable)
                runOnUiThread { flyCallback.flyResponse(true, null, responseDetails) }
            }
            override fun onFailure(message: String) {
                Prefs.save("com.norroria.is_busy_status_enabled", !enable)
                addMessage(responseDetails, message)
                runOnUiThread { flyCallback.flyResponse(false, null, responseDetails) }
            }
        })
    }

    /**
     * Enable or disable hiding your last seen information from others
     * @param enable whether last seen needs to be hidden.
     * This is an async function and callback method will be notified through "FlyCallback" with responseData
     */
    @JvmStatic
    fun enableDisableHideLastSeen(@NonNull enable: Boolean, flyCallback: FlyCallback) {
        LogMessage.v("FlyCore", "#chat #profile enableDisableLastSeen")
        val responseDetails = hashMapOf<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(isSuccess = false, licenceKeyMissingException, responseDetails)
            return
        }
        val chatManager = ChatManager
        if (AppUtils.isNetConnected(chatManager.applicationContext).not()) {
            addMessage(responseDetails, chatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
            // No internet is reported here with code 803, and a missing chat-server connection
            // with code 900.
            flyCallback.flyResponse(isSuccess = false, flyException = FlyException(chatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                803), responseDetails)
            return
        }
        if (!FlyXMPP.isConnected()) {
            addMessage(responseDetails, chatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
            flyCallback.flyResponse(false,
                FlyException(chatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                900), responseDetails)
            return
        }
        // "1" asks the server to hide last seen and "0" to show it. Unlike the archive and busy
        // settings, the callback here is not posted to the UI thread, and a failure leaves the
        // saved flag unchanged.
        FlyXMPP.getXMPPController().sendLastSeenStatus(if (enable) "1" else "0", object : StanzaResponseListener {
                override fun onSuccess(resultData: Any?) {
                    Prefs.save("com.norroria.hide_last_seen",enable)
                    val context = ChatManager.applicationContext
                    addMessage(responseDetails, context.getString(R.string.fly_last_seen_status_updated_successfully))
                    flyCallback.flyResponse(true, null, responseDetails)
                }
                override fun onFailure(message : String) {
                    addMessage(responseDetails, message)
                    flyCallback.flyResponse(false, null, responseDetails)
                }
            })
    }

    /**
     * Exporting chat conversation
     * used to export the chat either is group or user
     * @param jid This is the user or group JID
     */
    @JvmStatic
    fun exportChatConversationToEmail(@NonNull jid: String, @NonNull recipientsEmailAddressList: List<String>) {
        LogMessage.v("FlyCore","#chat #group #message exportChatConversationToEmail jid => $jid")
        prepareChatConversationToExport(jid) { isSuccess, _, data ->
            if (isSuccess) {
                // Only Uri entries are attached. If "data" is missing or not a list, the email
                // intent still opens, with no attachments. When preparation fails, no intent is
                // started and nothing is reported.
                val exportedFiles = (data["data"] as? List<*>).orEmpty().filterIsInstance<Uri>()
                val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, recipientsEmailAddressList.toTypedArray())
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(exportedFiles))
                    // The activity is started from the application context, not an Activity, which
                    // Android only allows with FLAG_ACTIVITY_NEW_TASK.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ChatManager.applicationContext.startActivity(emailIntent)
            }
        }
    }

    /**
     * This only drops the map entry; the Job itself is not cancelled here.
     */
    internal fun removeChatSummaryJob(groupJid: String) {
        if (chatSummaryJobs.containsKey(groupJid)) {
            chatSummaryJobs.remove(groupJid)
            LogMessage.d("FlyCore", "#chatsummary removeChatSummaryJob removed job with groupJid:$groupJid")
        } else {
            LogMessage.d("FlyCore", "#chatsummary removeChatSummaryJob unable to find any job with groupJid:$groupJid")
        }
    }

    @JvmStatic
    fun getAllProfilesList(): List<ProfileDetails> {
        LogMessage.v("FlyCore", "#profile getUnKnownUserProfiles")
        val profileDetailsList = mutableListOf<ProfileDetails>()
        val rosterList = FlyDatabaseManager.ROSTER.getAllRosters().returnEmptyListIfNull()
        for (roster in rosterList) {
            // Every roster must yield a profile. A single null aborts the whole call with a
            // NullPointerException rather than skipping that entry.
            val profileDetails = roster.getProfileDetail()!!
            profileDetailsList.add(profileDetails)
        }
        return profileDetailsList
    }

    @JvmStatic
    fun getArchivedChatList(flyCallback: FlyCallback){
        LogMessage.v("FlyCore", "#dashboard #chat #group getArchivedChatList")
        val responseDetails = hashMapOf<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(isSuccess = false, licenceKeyMissingException, responseDetails)
            return
        }
        // The database read runs on the IO scope and the result is posted to the UI thread. Once
        // the licence check passes, success is always reported, even for an empty list.
        scope.launch {
            val archivedChatDetails = hashMapOf<String, Any>()
            archivedChatDetails["data"] = FlyDatabaseManager.RECENT_CHAT.getArchivedChatList()
            runOnUiThread { flyCallback.flyResponse(true, null, archivedChatDetails) }
        }
    }

    @JvmStatic
    fun getArchivedChatsFromServer() {
        val chatManager = ChatManager
        if (AppUtils.isNetConnected(chatManager.applicationContext) && chatManager.checkXmppConnectivity()) {
            // The archived list is fetched only when chat history is disabled, and only while both
            // the network and XMPP are connected. A failure is logged and not reported to any
            // caller.
            if (!chatManager.chatHistoryEnabled()){
                FlyXMPP.getXMPPController().archivedList(object : StanzaResponseListener {
                    override fun onSuccess(resultData: Any?) {
                        scope.launch {
                            FlyDatabaseManager.RECENT_CHAT.updateArchivedChats(resultData)
                        }
                    }
                    override fun onFailure(message : String) {
                        LogMessage.e(this.TAG,"Archived Chats List Failed: $message")
                    }
                })
            }
        }
    }

    @JvmStatic
    fun getArchivedSettingsStatusFromServer() {
        val chatManager = ChatManager
        if (AppUtils.isNetConnected(chatManager.applicationContext) && chatManager.checkXmppConnectivity()) {
            FlyXMPP.getXMPPController().archivedSettingsStatus(object : StanzaResponseListener {
                override fun onSuccess(resultData: Any?) {
                    scope.launch {
                        // Any result that is not a Boolean, including null, is stored as false.
                        Prefs.save("com.norroria.is_archived_settings_enabled", resultData as? Boolean ?: false)
                    }
                }
                override fun onFailure(message : String) {
                    LogMessage.e(this.TAG,"Archived Chats List Failed: $message")
                }
            })
        }
    }


}
