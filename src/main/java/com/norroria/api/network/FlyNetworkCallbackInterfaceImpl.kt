/*
 * Receives the results of network calls and applies them to local state. Most handlers take a
 * CommonDTO whose data map carries the server response and request parameters; they write the
 * outcome to the database or preferences, add a message to the map and answer the FlyCallback held
 * in the same DTO. The object registers itself with FlyNetwork in initialize, so that call must
 * come before any result is routed here. Contact sync is the longest path: deletions and additions
 * go first, then live contacts, then on a first sync stale live rosters are demoted, the sync
 * state is published, and finally either registered users are refreshed or a background result is
 * reported. Suspend handlers and the work they launch run on this object's IO scope and switch to
 * the main thread to deliver responses.
 */
package com.norroria.api.network

import com.norroria.R
import com.norroria.SdkLifecycleListener
import com.norroria.addData
import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.getData
import com.norroria.getParams
import com.norroria.getPermissionStatus
import com.norroria.getProfileDetail
import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.api.MuteRecentChat
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.ChatListParams
import com.norroria.api.models.ChatListType
import com.norroria.api.ErrorLogger
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flycommons.Features
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyConstants
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.ApiMessageData
import com.norroria.flycommons.models.CommonDTO
import com.norroria.flycommons.models.FileUploadResponse
import com.norroria.flydatabase.DatabaseUtils
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.CallLogs
import com.norroria.flydatabase.model.MuteStatusModel
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.listener.ChatMessageListener
import com.norroria.flynetwork.listener.RecentChatListener
import com.norroria.flynetwork.model.calllog.CallLogResponse
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest
import com.norroria.flynetwork.model.contactsync.ContactSyncResponse
import com.norroria.flynetwork.model.contactsync.DeleteContactsItem
import com.norroria.flynetwork.model.contactsync.LiveContactsItem
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel
import com.norroria.flynetwork.model.messageChat.MessageChatListResponse
import com.norroria.flynetwork.model.muteUser.MuteUsersData
import com.norroria.flynetwork.model.recentChat.RecentChatListResponse
import com.norroria.utils.Utils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The object is its own CoroutineScope, so every bare launch inside it uses coroutineContext below
 * rather than a caller's scope, and the launched work is not tied to any caller's lifecycle.
 */
object FlyNetworkCallbackInterfaceImpl : FlyNetworkCallbackInterface, CoroutineScope {
    const val TAG = "FlyNetworkCallbackInterfaceImpl"

    /**
     * Receives exceptions that escape coroutines launched in this scope and only logs them. A
     * launched block that throws therefore produces no FlyCallback response unless the block
     * answers the callback itself.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogMessage.e(TAG, exception)
    }

    /**
     * Because this is a SupervisorJob, one launched coroutine that fails with an uncaught
     * exception does not cancel this job, and later launches in the scope still run.
     */
    private val coroutineJob: Job = SupervisorJob()

    /**
     * The getter builds a new context on each read, but it always reuses the same job and handler.
     * IO is the default dispatcher, so plain launch runs off the main thread, and responses are
     * wrapped in executeCodeInMainThread or a Main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + coroutineJob + coroutineExceptionHandler

    /**
     * Suspends the caller until function has finished on the main dispatcher. Callers use it so
     * that FlyCallback.flyResponse runs on the UI thread while the surrounding work stays on IO.
     */
    private suspend fun executeCodeInMainThread(function: () -> Unit) {
        withContext(Dispatchers.Main) {
            function()
        }
    }

    /**
     * With phone login the JID is derived from the trimmed mobile number and the country code
     * saved in preferences. With email login it is looked up from the roster by mobile number, and
     * "" is returned when no roster matches. In both branches a null mobileNumber throws
     * NullPointerException.
     */
    internal fun getJIdFromContact(contact: DeleteContactsItem): String? {
        return if (!ChatManager.isEmailLoginEnabled()) {
            Utils.getJidFromPhoneNumber(
                ChatManager.applicationContext,
                contact.mobileNumber!!.trim(),
                SharedPreferenceManager.instance.getString("countryCode")
            )
        } else {
            FlyDatabaseManager.ROSTER.getRosterFromMobileNumber(contact.mobileNumber!!.trim())?.jid ?: ""
        }
    }

    /* Marks the rosters of the live contacts returned by the server as live users */
    private fun syncLiveContacts(response: ContactSyncResponse) {
        LogMessage.d("FLyNetwork", "#apicall #contact contactSyncSuccess liveContacts: ${response.data?.liveContacts?.size}")
        // When response.data or its liveContacts is null, nothing is updated. Contacts are handled
        // one at a time, so an exception on one contact leaves the earlier contacts already
        // changed and skips the rest.
        response.data?.liveContacts?.forEach { contact ->
            LogMessage.e("#CONTACTSYNC", "live contacts-->" + contact.mobileNumber + "---name:" + contact.name)
            if (!ChatManager.isEmailLoginEnabled()) {
                // Phone login: the JID is derived from the trimmed number and the stored country
                // code. jid!! throws if that derivation yields null, and the exception reaches the
                // caller's catch.
                val jid = Utils.getJidFromPhoneNumber(
                    ChatManager.applicationContext,
                    contact.mobileNumber!!.trim(),
                    SharedPreferenceManager.instance.getString("countryCode")
                )
                ContactManager.getProfileAsLiveUser(jid!!)
                FlyDatabaseManager.ROSTER.changeRosterToLiveContact(
                    Utils.getJidFromPhoneNumber(
                        ChatManager.applicationContext,
                        contact.mobileNumber!!.trim(),
                        SharedPreferenceManager.instance.getString("countryCode")
                    )
                )
            } else {
                // Email login: the server supplies the JID, so a ProfileDetails is built from the
                // contact's jid and number, with its name used as both nickName and name. The
                // roster is inserted as a local contact before it is switched to a live contact.
                val profileDetails = ProfileDetails()
                profileDetails.jid = contact.jid.toString()
                profileDetails.mobileNumber = contact.mobileNumber
                profileDetails.nickName = contact.name
                profileDetails.name = contact.name
                FlyDatabaseManager.ROSTER.insertLocalContactAfterServerSyncup(contact.jid, profileDetails)
                ContactManager.getProfileAsLiveUser(contact.jid!!)
                FlyDatabaseManager.ROSTER.changeRosterToLiveContact(contact.jid, profileDetails)
            }
        }
    }

    /* Applies the deleted and added contacts of the sync request to the local rosters */
    private fun applyContactSyncChanges(request: ContactSyncRequest) {
        LogMessage.d("FLyNetwork", "#apicall #contact contactSyncSuccess deleteContacts: ${request.deleteContacts.size}")
        // Deletions are handled before additions. With email login the roster is found by mobile
        // number, and an unmatched number passes "" as the JID. The continue skips the phone-login
        // derivation below.
        for (contact in request.deleteContacts) {
            LogMessage.e("#CONTACTSYNC", "delete contacts-->" + contact.mobileNumber + "---name:" + contact.name)
            if (ChatManager.isEmailLoginEnabled()) {
                FlyDatabaseManager.ROSTER.changeRosterToUnknownContact(
                    FlyDatabaseManager.ROSTER.getRosterFromMobileNumber(contact.mobileNumber!!.trim())?.jid ?: ""
                )
                continue
            }
            FlyDatabaseManager.ROSTER.changeRosterToUnknownContact(
                Utils.getJidFromPhoneNumber(
                    ChatManager.applicationContext,
                    contact.mobileNumber!!.trim(),
                    SharedPreferenceManager.instance.getString("countryCode")
                )
            )
        }
        LogMessage.d("FLyNetwork", "#apicall #contact contactSyncSuccess addContacts: ${request.addContacts.size}")
        // Added contacts are applied only with phone login. With email login this loop is skipped
        // and addContacts is not touched in this method.
        if (!ChatManager.isEmailLoginEnabled()) {
            for (contact in request.addContacts) {
                FlyDatabaseManager.ROSTER.changeRosterToLocalContact(
                    Utils.getJidFromPhoneNumber(
                        ChatManager.applicationContext,
                        contact.mobileNumber!!.trim(),
                        SharedPreferenceManager.instance.getString("countryCode")
                    )
                )
            }
        }
    }

    /* Turns live rosters that are not among the synced live contacts into unknown contacts */
    internal fun updateToUnknowContact(liveContacts: List<LiveContactsItem>? = null) {
        LogMessage.e("#CONTACTSYNC", "final process updateToUnknowContact--> ")
        // Builds the set of JIDs the server reports as live. Phone login derives them from trimmed
        // numbers and skips contacts without a number; email login takes jid and skips nulls. A
        // null list gives an empty set.
        val liveJids = liveContacts?.mapNotNull { contact ->
            if (!ChatManager.isEmailLoginEnabled()) {
                contact.mobileNumber?.trim()?.let {
                    Utils.getJidFromPhoneNumber(
                        ChatManager.applicationContext,
                        it,
                        SharedPreferenceManager.instance.getString("countryCode")
                    )
                }
            } else {
                contact.jid
            }
        }?.toSet() ?: emptySet()
        // Read before the guard below so that both sides of the comparison are logged even when
        // the method returns early.
        val allLiveContactRosters = FlyDatabaseManager.ROSTER.allLiveContactRosters
        LogMessage.logLongErrorMessage("#CONTACTSYNC", "contact sync all live contacts-->" + FlyUtils.getGSONInstance().toJson(liveJids))
        LogMessage.logLongErrorMessage("#CONTACTSYNC", "roster db all live contacts-->" + FlyUtils.getGSONInstance().toJson(allLiveContactRosters))
        // An empty set returns without any change, whether the list was null, empty or had no
        // resolvable JIDs. An empty server reply therefore never demotes every live roster.
        if (liveJids.isEmpty()) {
            LogMessage.e("#CONTACTSYNC", "contact sync live contacts are empty..so reutrn")
            return
        }
        // Each live roster whose jid is not in the set is marked unknown_contact and written back
        // through the DAO on its own. For example, with live rosters A, B and C and a set of {A,
        // C}, only B is updated.
        allLiveContactRosters.filterNotNull().filter { !liveJids.contains(it.jid) }.forEach { roster ->
            LogMessage.e("#CONTACTSYNC", "final updateToUnknowContact jid-->" + roster.jid)
            roster.setIsActiveType("unknown_contact")
            FlyDatabase.getDaoSession().rosterDao.update(roster)
        }
    }

    /**
     * Refreshes the registered users first. When that fetch succeeds, stale live rosters are
     * demoted. In every case the callback is then answered with the fetch's isSuccess and the same
     * dataMap. The caller gets its response only after getRegisteredUsers calls back. The request
     * parameter is not read here.
     */
    private fun updateFriendsListSuccessData(
        request: ContactSyncRequest,
        dataMap: HashMap<String, Any>,
        liveContacts: List<LiveContactsItem>? = null,
        mFlyCallback: FlyCallback
    ) {
        try {
            LogMessage.d("FLyNetwork", "#apicall #contact contactSyncSuccess updateFriendsListSuccessData")
            // The catch below covers only exceptions thrown while starting the fetch. An exception
            // inside this lambda is not caught here.
            FlyCore.getRegisteredUsers(true) { isSuccess, _, _ ->
                if (isSuccess) {
                    updateToUnknowContact(liveContacts)
                }
                // Launches on this object's IO scope and then hops to Main, so the response
                // reaches the UI thread whatever thread the lambda runs on.
                launch {
                    executeCodeInMainThread { mFlyCallback.flyResponse(isSuccess, null, dataMap) }
                }
            }
        } catch (ex: Exception) {
            LogMessage.d("FLyNetwork", "#apicall #contact contactSyncSuccess updateFriendsListSuccessData exception")
            // Main.immediate runs the block at once when already on the main thread; otherwise it
            // is posted to the main thread.
            launch(Dispatchers.Main.immediate) {
                mFlyCallback.flyResponse(false, null, dataMap)
            }
        }
    }

    /**
     * The callback is answered on the calling thread, not switched to Main.
     */
    override fun callLogSyncSuccess(commonDTO: CommonDTO) {
        val data = commonDTO.data
        val mFlyCallback = commonDTO.flyCallback
        try {
            // A missing or non-list unSyncedCallLogs value gives an empty list, so the update does
            // nothing but success is still reported. The updates run in a single transaction.
            FlyDatabase.getDaoSession().callLogsDao.updateInTx((data["unSyncedCallLogs"] as? List<CallLogs>) ?: emptyList())
            data.addMessage(ChatManager.applicationContext.getString(R.string.fly_call_log_synced_successfully))
            mFlyCallback.flyResponse(true, null, data)
        } catch (ex: Exception) {
            LogMessage.e(ex)
            data.addMessage(ex.localizedMessage)
            mFlyCallback.flyResponse(false, ex, data)
        }
    }

    /**
     * No callback is answered here; the method only clears state.
     */
    override fun checkAndClearLocalData(commonDTO: CommonDTO) {
        val data = commonDTO.data
        val mFlyCallback = commonDTO.flyCallback
        // clear the local data when the given username is missing or differs from the stored one
        if (!data.containsKey("username") || data["username"] != SharedPreferenceManager.instance.getString("username")) {
            // Resets credentials, server settings, profile fields and sync markers to empty, false
            // or 0, and sets is_logout to true.
            Prefs.save("username", "")
            Prefs.save("password", "")
            Prefs.save("xmppDomain", "")
            Prefs.save("xmppHost", "")
            Prefs.save("xmppPort", 0)
            Prefs.save("sender_user_jid", "")
            Prefs.save("is_profile_logged", false)
            Prefs.save("is_logout", true)
            Prefs.save("is_logged_in", false)
            Prefs.save("profileSyncedDate", "")
            Prefs.save("profile_name", "")
            Prefs.save("mobile_number", "")
            Prefs.save("profile_image", "")
            Prefs.save("profile_thumb_image", "")
            Prefs.save("user_status", "")
            Prefs.save("email", "")
            Prefs.save("authToken", "")
            Prefs.save("countryCode", "")
            Prefs.save("auto_backup", false)
            Prefs.save("recentChatLastFetchedTimeStamp", "")
            Prefs.save("sdkVersion", "")
            Prefs.save("com.norroria.is_busy_status_enabled", false)
            // Wipes every table. The ?. skips this when no database manager is available, leaving
            // the database untouched.
            FlyDatabaseManager.getDatabaseManager()?.deleteAll()
            // Call logs are cleared only when the call SDK was initialized, so CallLogManager is
            // not used otherwise.
            if (SharedPreferenceManager.instance.getBoolean("call_sdk_initialized")) {
                CallLogManager.clearCallLogs()
            }
        }
    }

    override fun configSuccess(commonDTO: CommonDTO) {
        LogMessage.d("REGIS_CONFIG","configSuccess")
        val data = commonDTO.data
        // The data map is passed through unchanged as a success response.
        commonDTO.flyCallback.flyResponse(true,null,data)
    }

    /*This method is used to save the data in local roster DB
   *as part of contactSync for first time and also continuous sync */
    override suspend fun contactSyncSuccess(commonDTO: CommonDTO) {
        val dataMap = commonDTO.data
        val flyCallback = commonDTO.flyCallback
        LogMessage.d("FLyNetwork", "#apicall #contact contactSyncSuccess ")
        try {
            // A wrong response or params type throws ClassCastException. The catch below then sets
            // contactSyncState to Error and fails the callback.
            val responseData = dataMap.getData() as ContactSyncResponse
            val params = dataMap.getParams() as ContactSyncRequest
            // Deletions and additions are applied before the live marking. A phone-login contact
            // that is both added and live therefore ends as a live contact.
            applyContactSyncChanges(request = params)
            syncLiveContacts(responseData)
            // Only on a first sync are live rosters missing from the server's list demoted. An
            // absent list becomes empty, which the guard in updateToUnknowContact turns into no
            // change.
            if (dataMap[FlyConstants.IS_FIRST_TIME] as? Boolean == true){
                updateToUnknowContact(responseData.data?.liveContacts ?: emptyList())
            }
            if (dataMap[FlyConstants.IS_FIRST_TIME] as? Boolean == true){
                ContactManager.sendNotifyAllRosters()
            }

            // the sync is over once the local rosters are updated: another sync may start
            withContext(Dispatchers.Main.immediate) { FlyCore.contactSyncState.value = com.norroria.flycommons.Result.Success(true) }

            // Friends-list refresh runs only when the app is in the foreground, XMPP is connected
            // and READ_CONTACTS is granted. Otherwise the sync still reports success, with a
            // background message. In the refresh branch the callback is answered once the
            // registered-users fetch completes.
            if (SdkLifecycleListener.isForeground() && ChatManager.checkXmppConnectivity() && getPermissionStatus(android.Manifest.permission.READ_CONTACTS)){
                // The message is added before the asynchronous refresh, so it is already in the
                // map when updateFriendsListSuccessData answers the callback.
                dataMap.addMessage("Data Synced")
                updateFriendsListSuccessData(
                    request = params,
                    dataMap = dataMap,
                    liveContacts = responseData.data?.liveContacts ?: emptyList(),
                    mFlyCallback = flyCallback)
            }else{
                // The background path answers at once with success, after contactSyncState has
                // already been set to Success.
                withContext(Dispatchers.Main.immediate) {
                    dataMap.addMessage("App in the Background...")
                    flyCallback.flyResponse(true, null, dataMap)
                }
            }

        } catch (ex: Exception) {
            // The state is set to Error before the callback runs inside the same main-thread
            // block, so code reacting to the callback already sees the failed state.
            ex.printStackTrace()
            LogMessage.e(ex)
            withContext(Dispatchers.Main.immediate) {
                FlyCore.contactSyncState.value = com.norroria.flycommons.Result.Error(ex)
                flyCallback.flyResponse(false, ex, dataMap)
            }
        }
    }

    /*This method is used to notify the callback that the call log is created */
    override fun createCallLogSuccess(commonDTO: CommonDTO) {
        val data = commonDTO.data
        val mFlyCallback = commonDTO.flyCallback
        // Passes the data through as a success response, with no local database change.
        mFlyCallback.flyResponse(true, null, data)
    }

    /*This method is used to delete call log in local DB */
    override fun deleteCallLog(commonDTO: CommonDTO) {
        val data = commonDTO.data
        val mFlyCallback = commonDTO.flyCallback
        try {
            // The as casts throw when a key is missing or has another type; the catch then fails
            // the callback. call_ids is read even when delete_all is true, so both keys must be
            // present.
            val isDeleteAll = data["delete_all"] as Boolean
            val callIds = data["call_ids"] as List<String>
            if (isDeleteAll) FlyDatabaseManager.CALL_LOGS.deleteAllCallLog()
            else FlyDatabaseManager.CALL_LOGS.deleteCallLogEntry(callIds)
            data.addMessage(ChatManager.applicationContext.getString(R.string.fly_call_log_deleted_success))
            mFlyCallback.flyResponse(true, null, data)
        } catch (ex: Exception) {
            LogMessage.e(ex)
            data.addMessage(ex.localizedMessage)
            mFlyCallback.flyResponse(false, ex, data)
        }
    }

    /*This method is used to handle a message received through the API; carbon copies of own messages are saved to local DB */
    override fun deliveryStatusApiSuccess(commonDTO: CommonDTO) {
        // data and mFlyCallback are declared inside the try, so the catch block reads them again
        // from commonDTO.
        try {
            val data = commonDTO.data
            val mFlyCallback = commonDTO.flyCallback
            val apiResponse = commonDTO.data.getData() as ApiMessageData
            // An empty content or message id answers false with FlyException code 799 and returns
            // before any insert.
            if (apiResponse.getMessageContent().isNullOrEmpty() || apiResponse.messageId.isNullOrEmpty()) {
                data.addMessage(ChatManager.applicationContext.getString(R.string.fly_message_id_or_message_content_is_null_or_empty))
                mFlyCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_invalid_data),799), data)
                return
            } else if (apiResponse.getMessageFrom() == apiResponse.getMessageTo() && FlyUtils.isItMyJID(apiResponse.getMessageTo())) {
                DatabaseUtils.insertCarbonMessage(apiResponse)
                data.addMessage(ChatManager.applicationContext.getString(R.string.fly_message_inserted_to_db_as_carbon))
            } else {
                data.addMessage(ChatManager.applicationContext.getString(R.string.fly_message_inserted_to_db))
            }
            mFlyCallback.flyResponse(true, null, data)
        } catch (ex: Exception) {
            LogMessage.e(ex)
            commonDTO.data.addMessage(ex.localizedMessage)
            commonDTO.flyCallback.flyResponse(false, ex, commonDTO.data)
        }
    }

    override fun feedBackMediaUploadSuccess(commonDTO: CommonDTO) {
        val data = commonDTO.data
        val mFlyCallback = commonDTO.flyCallback
        // A response that is not a FileUploadResponse throws ClassCastException, which is not
        // caught in this method.
        val apiResponse = data.getData() as FileUploadResponse
        val uploadedImages = apiResponse.data.fileToken
    }
    /*This method is used to get call log from server and save to local DB */
    override fun getCallLogSuccess(commonDTO: CommonDTO) {
        val data = commonDTO.data
        val mFlyCallback = commonDTO.flyCallback
        try {
            val apiResponse = data.getData() as CallLogResponse
            // A null data field skips processing, and the call is still reported as a success.
            apiResponse.data?.let { DatabaseUtils.processCallLogs(it.callLogs) }
            data.addMessage(ChatManager.applicationContext.getString(R.string.fly_call_log_inserted_to_db))
            mFlyCallback.flyResponse(true, null, data)
        } catch (ex: Exception) {
            LogMessage.e(ex)
            data.addMessage(ex.localizedMessage)
            mFlyCallback.flyResponse(false, ex, data)
        }
    }

    /*This method is used to pass the chat message list fetched from server to the listener */
    override fun getChatMessageListSuccess(
        listener: ChatMessageListener,
        data: HashMap<String, Any>,
        model: ChatMessageRequestModel,
        flyCallback: FlyCallback
    ) {
        LogMessage.d("TAG",  "#chat #fetchmsg getChatMessageListSuccess")
        // The cast is unchecked against failure here, so a different response type throws to the
        // caller.
        val responseData = data.getData() as MessageChatListResponse
        // With null data neither the listener nor flyCallback is called from this method.
        if (responseData.data != null) {
            val chatMessageList = responseData.data!!
            listener.onChatMessageListFetched(
                chatMessageList.chatList,
                chatMessageList.totalRecords,
                model,
                flyCallback
            )
        }
    }

    /*This method is used to get mute chat user list from server and save to local DB */
    override fun getMuteChatUserListSuccess(
        muteChatUserList: List<MuteUsersData>,
        muteSettingsStatus: Boolean
    ) {
        LogMessage.d("TAG", "#chat #getMuteChatUserListSuccess")
        try {
            // The global mute setting is stored before the per-chat list. It stays applied even if
            // processing the list fails later.
            ChatManager.updateMuteNotification(muteSettingsStatus)
            val jidList = mutableListOf<String>()
            val muteStatusModelList = mutableListOf<MuteStatusModel>()
            muteChatUserList.forEach { muteStatusModel ->
                val muteStatus = MuteStatusModel().apply {
                    // A chatType of "singlechat" gives a user JID, and any other value gives a
                    // group JID. isGroupChat is true only for exactly "groupchat", so an unknown
                    // type gets a group JID with isGroupChat false. A null chatId throws into the
                    // catch.
                    userJId = if (muteStatusModel.chatType == "singlechat") {
                        FlyUtils.getJid(muteStatusModel.chatId!!)
                    } else {
                        FlyUtils.getGroupJid(muteStatusModel.chatId!!)
                    }
                    isGroupChat = muteStatusModel.chatType == "groupchat"
                    muteUpdateTime = muteStatusModel.mutedOn
                }
                muteStatusModelList += muteStatus
                jidList += muteStatus.userJId!!
            }
            // The whole list is inserted once, after the loop. A failure partway through the loop
            // therefore inserts nothing and stores the flag as false.
            FlyDatabaseManager.MUTE_STATUS.insertMuteStatusList(muteStatusModelList)
            // The flag is set to true only after the insert succeeds; the catch stores false.
            SharedPreferenceManager.instance.storeBoolean("mute_status_api_success",true)
            MuteRecentChat.checkingIsAlredayFetchedRecentChatData(jidList)
        } catch (ex: Exception) {
            ErrorLogger.logException("#Mute UsersList process Exception ", ex,"FlyNetworkCallbackInterfaceImpl")
            SharedPreferenceManager.instance.storeBoolean("mute_status_api_success",false)
        }
    }

    /*This method is used to pass the filtered recent chats fetched from server to the listener */
    override fun getRecentChatFilterSuccess(chatListParams: ChatListParams, listener: RecentChatListener, data: HashMap<String, Any>, flyCallback: FlyCallback) {
        // The safe cast turns a null or differently typed response into the no-records branch,
        // which still reports success.
        val responseData = data.getData() as? com.norroria.flynetwork.model.recentChat.Data
        if (responseData != null) {
            val chatList = responseData.chatList
            // More pages remain while the page is not empty and its count differs from the total,
            // e.g. 20 of 45 gives true and 45 of 45 gives false.
            val isAvailableNextData = (chatList.isNotEmpty() && chatList.size != responseData.totalRecords)
            // Each list type has its own paging flag. Other types store no flag but still reach
            // the listener.
            when (chatListParams.chatListType) {
                ChatListType.SingleChat -> {
                    SharedPreferenceManager.instance.storeBoolean("nextSingleRecentDataAvailable", isAvailableNextData)
                }
                ChatListType.GroupChat -> {
                    SharedPreferenceManager.instance.storeBoolean("nextGroupRecentDataAvailable", isAvailableNextData)
                }
                ChatListType.Archived -> {
                    SharedPreferenceManager.instance.storeBoolean("nextArchivedRecentDataAvailable", isAvailableNextData)
                }
                else -> {}
            }
            // isNextSetofData is always false on the filter path, and the params are passed so the
            // listener can tell which list the chats belong to.
            listener.onRecentChatListFetched(chatList, false, flyCallback,isFilterOrArchivedList = true,params = chatListParams)
        } else {
            data.addMessage(ChatManager.applicationContext.getString(R.string.fly_no_records_found))
            flyCallback.flyResponse(true, null, data)
        }
    }

    /*This method is used to pass the recent chat list fetched from server to the listener */
    override fun getRecentChatListSuccess(
        listener: RecentChatListener,
        data: HashMap<String, Any>,
        isNextSetofData: Boolean,
        flyCallback: FlyCallback
    ) {
        val responseData = data.getData() as RecentChatListResponse
        // With null data nothing is stored and neither the listener nor flyCallback is called
        // here.
        if (responseData.data != null) {
            val recentChatList = responseData.data!!
            val chatList = recentChatList.chatList
            // As on the filter path, an empty page always means no further data, even when
            // totalRecords is above zero.
            val isAvailableNextData = if ((recentChatList.chatList.isNotEmpty() && (recentChatList.chatList.size != recentChatList.totalRecords))) true else false
            // This one key is shared by all unfiltered recent-chat pages and overwritten on each
            // fetch.
            SharedPreferenceManager.instance.storeBoolean("nextRecentDataAvailable", isAvailableNextData)
            listener.onRecentChatListFetched(chatList, isNextSetofData, flyCallback, false, null)
        }
    }

    /*This method is used to pass the user list fetched from server to the callback */

    override suspend fun getUserListSuccess(commonDTO: CommonDTO) {
        val data = commonDTO.data
        val mFlyCallback = commonDTO.flyCallback
        try {
            LogMessage.d(TAG, "#apicall getUserList getUserListSuccess")
            // A fresh map is returned on success, so the caller receives only the message, the
            // profiles and total_pages. The error path returns the original data map instead.
            val inResultMap = HashMap<String, Any>()

            val userData = data.getData() as com.norroria.flynetwork.model.userlist.Data
            val userList = ArrayList<ProfileDetails>()
            userData.userList.forEach {
                // Each server user is converted with getProfileDetail, keeping the server's order.
                userList.add(it.getProfileDetail())
            }
            LogMessage.d(TAG, "#apicall getUserList User List fetched successfully")
            inResultMap.addMessage(ChatManager.applicationContext.getString(R.string.fly_user_list_fetched_successfully))
            inResultMap.addData(userList)
            // The page count is stored under total_pages so the caller can decide whether to fetch
            // further pages.
            inResultMap.addParams(userData.totalPages, "total_pages")
            executeCodeInMainThread { mFlyCallback.flyResponse(true, null, inResultMap) }
        } catch (ex: Exception) {
            LogMessage.d(TAG, "#apicall getUserList getUserListSuccess: $ex")
            LogMessage.e(ex)
            data.addMessage(ex.localizedMessage)
            executeCodeInMainThread { mFlyCallback.flyResponse(false, ex, data) }
        }
    }

    fun initialize() {
        // Until this runs, FlyNetwork has no handler for results and none of the methods here are
        // invoked.
        FlyNetwork.setNetworkInterceptor(this)
    }

    /**
     * No FlyCallback is answered here; a successful registration only starts the chat connection
     * and the call server connection.
     */
    override fun registerSuccess(commonDTO: CommonDTO) {
        LogMessage.d("REGIS_CONFIG","registerSuccess")
        ChatManager.connect()
        ChatManager.initCallServerConnection()
    }

    override fun updateAvailableFeatureList(featureData: Features) {
        // The feature flags are serialized to JSON behind a fixed prefix before encryption.
        val featuresContent = "featureContentfeatureContentfeatureContentfeatureContent:${Utils.getGSONInstance().toJson(featureData)}"
        val licenseKey = Prefs.getString("licenseKey")
        // The key joins the first three characters of the reversed license key (the last three, in
        // reverse order), a fixed separator and the first three characters. IntRange(0, 2) is
        // inclusive, so each substring is three characters long. For example, ABCDEF gives FED,
        // then the separator, then ABC. A license key shorter than three characters throws
        // StringIndexOutOfBoundsException.
        val secretKey = licenseKey.reversed().substring(IntRange(0, 2))
            .plus("!@#$#@!").plus(licenseKey
                .substring(IntRange(0, 2)))
        val encryptFeatureContent = FlyUtils.encryptString(featuresContent, secretKey)
        // Only the encrypted text is stored; an existing entry is replaced by the new one.
        FlyDatabaseManager.AVAILABLE_FEATURE.insertOrUpdateAvailableFeatureList(encryptFeatureContent)
    }
}
