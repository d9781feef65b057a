package com.norroria.api

import com.norroria.AppUtils
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.ChatMessage
import com.norroria.api.models.RecentChat
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.MetaData
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.Recent
import com.norroria.flynetwork.model.register.RegisterRequestModel
import com.norroria.getProfileDetail
import com.norroria.service.UserOperations
import com.norroria.shadow.socket.client.Socket
import com.norroria.utils.ChatUtilsOperations
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import org.json.JSONException
import java.util.ArrayList
import java.util.regex.Pattern

object FlyCore {

    /**
     * Registers a user with the given [userIdentifier]. A trial licence key uses the trial registration.
     */
    @JvmStatic
    fun registerUser(
        userIdentifier: String,
        firebaseToken: String,
        forceRegister: Boolean,
        userType: String,
        metaData: MutableList<MetaData>,
        flyCallback: FlyCallback
    ) {
        LogMessage.d("FlyCore", "#apicall registerUser  uniqueId =>  $userIdentifier" + " firebaseToken => $firebaseToken")
        val resultMap = HashMap<String, Any>()

        try {
            // Build configuration is validated before any input check, so a misconfigured build
            // fails even for a valid identifier.
            FlyUtils.validateBuildConfigData()
        } catch (exception: FlyException) {
            FlyExtensions.addMessage(resultMap, exception.message ?: "")
            flyCallback.flyResponse(false, exception, resultMap)
            return
        }

        val licenseKey = Prefs.getString("licenseKey")
        if (userIdentifier.isEmpty()) {
            FlyExtensions.addMessage(resultMap, ChatManager.applicationContext.getString(R.string.fly_user_identifier_empty_error_message))
            flyCallback.flyResponse(false, FlyException(FlyExtensions.getString(R.string.fly_user_identifier_empty_error_message), 803), resultMap)
            return
        }

        // Any whitespace anywhere in the identifier is rejected, not only leading or trailing
        // whitespace, because find() scans the whole string.
        val pattern = Pattern.compile("\\s")
        val matcher = pattern.matcher(userIdentifier)
        if (matcher.find()) {
            FlyExtensions.addMessage(resultMap, ChatManager.applicationContext.getString(R.string.fly_user_identifier_contains_space_characters_error_message))
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_user_identifier_contains_space_characters_error_message)), 799), resultMap)
            return
        }

        if (!FlyUtils.isValidId(userIdentifier)){
            FlyExtensions.addMessage(resultMap, ChatManager.applicationContext.getString(R.string.fly_user_identifier_contains_special_characters_error_message))
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_user_identifier_invalid_error_message)), 799), resultMap)
            return
        }

        // A fresh timestamp string is generated on every call and sent with the request.
        val timestampForRegisterENT = ChatUtilsOperations().generateRandomTimestampString()
        val body = RegisterRequestModel(
            userIdentifier,
            licenseKey,
            firebaseToken,
            forceRegister,
            timestampForRegisterENT,
            userType,
            metaData,
        )

        val isTrialLicenceKey = Prefs.getBoolean("is_trial_licence_key")

        // The stored trial flag selects the registration endpoint. The request body is the same
        // for both.
        if (isTrialLicenceKey){
            FlyNetwork.registerTrialUser(body, flyCallback)
        }else {
            FlyNetwork.registerUser(body, flyCallback)
        }
    }

    /**
     * Returns the recent chats stored in the local database.
     */
    @JvmStatic
    fun getRecentChatList(): ArrayList<RecentChat> {
        LogMessage.v("FlyCore", "#chat #group #recent getRecentChatList")
        val recentChatList = ArrayList<RecentChat>()
        val recent = FlyDatabaseManager.RECENT_CHAT.getRecentChats()
        // A null result from the database is treated as no chats. Entries for which getRecentModel
        // returns null are skipped, so the list can be shorter than the stored count.
        for (recentItem in (recent ?: emptyList())) {
            val profileDetails = getRecentModel(recentItem)
            profileDetails?.let {
                recentChatList.add(it)
            }
        }
        return recentChatList
    }

    /**
     * Returns the users who blocked the current user.
     */
    @JvmStatic
    fun getUsersWhoBlockedMe(): List<ProfileDetails> {
        val profileDetailsList = arrayListOf<ProfileDetails>()
        val rosters  = FlyDatabaseManager.ROSTER.rosterListWithBlockedMe()
        for (userList in rosters){
            val profileDetails = getProfileDetail(userList)
            // Each blocked-me roster must map to a profile, or the non-null assertion throws.
            profileDetailsList.add(profileDetails!!)
        }
        return profileDetailsList
    }

    /**
     * Returns the roster list as profile details.
     */
    @JvmStatic
    fun getFriendsList(): ArrayList<ProfileDetails> {
        // Returns the same list as getRegisteredUsers.
        return getRosterListAsProfileDetailsList()
    }


    /**
     * Returns the users blocked by the current user.
     */
    @JvmStatic
    fun getUsersIBlocked(): List<ProfileDetails> {
        val profileDetailsList = arrayListOf<ProfileDetails>()
        val rosters  = FlyDatabaseManager.ROSTER.blockedRosters()
        for (userList in rosters){
            val profileDetails = getProfileDetail(userList)
            profileDetailsList.add(profileDetails!!)
        }
        return profileDetailsList
    }

    /**
     * Returns all registered users from the roster.
     */
    @JvmStatic
    fun getRegisteredUsers(): ArrayList<ProfileDetails> {
        return getRosterListAsProfileDetailsList()
    }

    /**
     * Returns true when the failure has already been reported to the callback with code 900, so
     * the caller must stop. Returns false without touching the callback.
     */
    fun notifyIfNotConnected(
        flyCallback: FlyCallback,
        messageResultMap: HashMap<String, Any>
    ): Boolean {
        if(!FlyXMPP.isConnectedAndAuthenticated()) {
            FlyExtensions.addMessage(messageResultMap, ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected)), 900), messageResultMap)
            return true
        }
        return false
    }

    private fun addRecentChatModelIntoRecentChatList(recentList: List<Recent>): List<RecentChat> {
        val recentChatList = ArrayList<RecentChat>()
        for (recent in recentList) {
            val recentModel = getRecentModel(recent)
            recentModel?.let {
                recentChatList.add(it)
            }
        }
        return recentChatList
    }

    // Adds the message to the search results unless it is a private chat, deleted or recalled
    private fun addSearchMessage(message: Message?, searchMessageList: ArrayList<ChatMessage>) {
        // message must not be null. Private chats, deleted messages and recalled messages are
        // never added.
        val chatUser = message!!.chatUser
        if (!ChatManager.isPrivateChat(chatUser) && !message.isDeleted && !message.isRecalled()) {
            searchMessageList.add(FlyMessenger.convertMessageToChatMessageModel(message))
        }
    }

    /**
     * Pages through recent chats using a timestamp cursor stored under
     * "recentChatLastFetchedTimeStamp". isNextSetOfData false starts over, and true continues from
     * the stored cursor.
     */
    private fun getRecentChatFromDB(limit: Int, isNextSetOfData: Boolean): List<Recent> {
        var lastChatTimeStamp = ""
        if (!isNextSetOfData) {
            val initialDBChatList = FlyDatabaseManager.RECENT_CHAT.getRecentChatsWithArchive(limit) ?: emptyList()
            if (initialDBChatList.isNotEmpty()) {
                lastChatTimeStamp = initialDBChatList.last().msgTime
            }
            // The first page always overwrites the cursor, even with an empty string when there
            // are no chats, so a fresh load never resumes from an older cursor.
            SharedPreferenceManager.instance.storeString("recentChatLastFetchedTimeStamp", lastChatTimeStamp)
            LogMessage.d(" #recentChatHistory ", "#getRecentChatFromDB initial data lastChatTimeStamp---$lastChatTimeStamp-----recentChatList size----${initialDBChatList.size}")
            return FlyDatabaseManager.RECENT_CHAT.getRecentChatsWithLimits(limit) ?: emptyList()
        } else {
            val lastFetchedTimeStamp = SharedPreferenceManager.instance.getString("recentChatLastFetchedTimeStamp")
            // The cursor is read once before any update, so this query and the returned query
            // below both use the same starting point. The cursor advances from the
            // archive-inclusive list, so archived chats also move the page boundary.
            val initialDBChatList = FlyDatabaseManager.RECENT_CHAT.getRecentChatsNextSetOfLimitsWithArchive(limit, lastFetchedTimeStamp) ?: emptyList()
            if (initialDBChatList.isNotEmpty()) {
                // The cursor only advances when rows came back, so an empty next page keeps the
                // old cursor and asking again repeats the same query. For example, if the last
                // archive-inclusive row has msgTime "1700", the next call starts after "1700".
                lastChatTimeStamp = initialDBChatList.last().msgTime
                SharedPreferenceManager.instance.storeString("recentChatLastFetchedTimeStamp", lastChatTimeStamp)
            }
            LogMessage.d(" #recentChatHistory ", "#getRecentChatFromDB next set of data lastChatTimeStamp---$lastChatTimeStamp-----recentChatList size----${initialDBChatList.size}")
            return FlyDatabaseManager.RECENT_CHAT.getRecentChatsNextSetOfLimits(limit, lastFetchedTimeStamp) ?: emptyList()
        }
    }

    private fun getRosterSuccess(resultMap: HashMap<String, Any>, flyCallback: FlyCallback) {
        FlyExtensions.addData(resultMap, getRosterListAsProfileDetailsList())
        flyCallback.flyResponse(true, null, resultMap)
    }

    // Creates a temporary roster and fetches the profile when the blocked user is not known locally
    private fun handleBlockedListItem(jid: String, blockedList: ArrayList<ProfileDetails>) {
        // When no profile exists locally, a temporary roster is inserted so the lookup below can
        // return an entry. The profile fetch is started without waiting, and its result is
        // ignored.
        if (ContactManager.getProfileDetails(jid) == null) {
            UserOperations.insertTempRoster(jid, "chat")
            LogMessage.d("FlyCore", "blockedlist item--> $jid")
            ContactManager.getUserProfile(jid, false) { _, _, _ -> }
        }
        blockedList.add(ContactManager.getProfileDetails(jid)!!)
    }

    private fun handleSocketConnectionSuccess(socket: Socket, qrResult: String, flyCallback: FlyCallback) {
        val resultMap = HashMap<String, Any>()
        try {
            LogMessage.d("FlyCore", qrResult)
            val webLogin = WebLoginDataManager.getBarcodeResult(qrResult)
            LogMessage.d("FlyCore", "#qrlogin handleSocketConnectionSuccess!!")
            // Details already stored for this QR token are reported as a failure with an empty
            // result map, and the login process is not started again.
            if (!WebLoginDataManager.isWebLoginDetailsAvailable(webLogin)) {
                WebLoginDataManager.insertWebLoginDetails(webLogin)
                WebLoginDataManager.webLoginProcess(socket, webLogin)
                LogMessage.d("FlyCore", "#qrlogin handleSocketConnectionSuccess webLoginProcess!!")
            } else {
                FlyExtensions.runOnUiThread { flyCallback.flyResponse(false, null, resultMap) }
            }
        } catch (exception: JSONException) {
            LogMessage.e("FlyCore", exception)
            FlyExtensions.runOnUiThread { flyCallback.flyResponse(false, null, resultMap) }
            disconnectSocket(socket)
        }
    }

    private fun recentChatPagination(resultMap: HashMap<String, Any>, limit: Int, isNextSetOfData: Boolean, flyCallback: FlyCallback) {
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            // This failure adds no message to resultMap. Only the exception carries the text.
            flyCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message), 800), resultMap)
        } else {
            LogMessage.d(" #recentChatHistory ", "#recent recentChatPagination API calling..")
            val recentChatListener = ChatEventsManager.getRecentChatListener()
            FlyNetwork.getRecentChat(recentChatListener!!, limit, isNextSetOfData, flyCallback)
        }
    }

    private fun removeWebLoginDetails(qrResult: String) {
        val webLogin = WebLoginDataManager.getBarcodeResult(qrResult)
        WebLoginDataManager.webLoginDetailsCleared(webLogin.qrUniqeToken)
    }

    /**
     * Returns true after reporting code 800 to the callback, and false when a network is
     * available. The message is added to messageResultMap before the callback runs.
     */
    fun notifyIfNoInternet(
        flyCallback: FlyCallback,
        messageResultMap: HashMap<String, Any>
    ): Boolean {
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            FlyExtensions.addMessage(messageResultMap, ChatManager.applicationContext.getString(R.string.fly_error_msg_no_internet))
            flyCallback.flyResponse(
                false,
                FlyException(
                    (ChatManager.applicationContext.getString(R.string.fly_error_msg_no_internet)),
                    800
                ),
                messageResultMap
            )
            return true
        }
        return false
    }

    /**
     * Blocks the user [jidToBlock]. Group and broadcast jids are rejected.
     */
    @JvmStatic
    fun blockUser(jidToBlock: String, flyCallback: FlyCallback){
        LogMessage.v("FlyCore", "#profile blockUser jidToBlock => $jidToBlock")
        val resultMap = HashMap<String, Any>()
        try{
            // The checks run in a fixed order: licence or registration, then block feature (403),
            // jid format (803), group or broadcast (799), and network (803). Only the first
            // failure is reported.
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception : FlyException){
            FlyExtensions.addMessage(resultMap, exception.message ?: "")
            flyCallback.flyResponse(false, exception, resultMap)
            return
        }

        FlyExtensions.addParams(resultMap, jidToBlock)

        if (!ChatManager.validateFeatureAvailability(FeaturesList.BLOCK)) {
            val exception = FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception),
                403
            )
            flyCallback.flyResponse(false, exception, resultMap)
            return
        }

        if(!ContactManager.isValidJid(jidToBlock)) {
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid)), 803), resultMap)
            return
        }

        val roster = FlyDatabaseManager.ROSTER.getRoster(jidToBlock)
        // Only jids already in the local roster can be recognised as group or broadcast. An
        // unknown jid passes this check.
        if(roster != null && (roster.isGroupChat() || roster.isBroadcast())) {
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_error_group_broadcast_jid)), 799), resultMap)
            return
        }

        if(! AppUtils.isNetConnected(ChatManager.applicationContext)) {
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message)), 803), resultMap)
            return
        }
        FlyXMPP.getXMPPController().blockContact(jidToBlock, object: StanzaResponseListener {
            override fun onSuccess(data: Any?) {
                FlyExtensions.addMessage(resultMap, "$jidToBlock Blocked")
                FlyExtensions.addData(resultMap, jidToBlock)
                if(!FlyDatabaseManager.ROSTER.isRosterAvailable(jidToBlock)){
                    // The temporary roster row is inserted first so that the blocked flag below
                    // has a row to update for a user not known locally.
                    UserOperations.insertTempRoster(jidToBlock, "chat")
                }
                //for block save this jid as userThatIBlocked
                val isBlocked = true
                FlyDatabaseManager.ROSTER.updateUserThatIBlockedOrUnblocked(jidToBlock, isBlocked)

                // The caller is notified before the archive state is adjusted. The result of that
                // adjustment is ignored.
                FlyExtensions.runOnUiThread { flyCallback.flyResponse(true, null, resultMap) }

                // When archive settings are disabled, move an existing recent chat out of the archive
                if (FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(jidToBlock) != null){
                    if(!isArchivedSettingsEnabled()){
                        updateArchiveUnArchiveChat(jidToBlock, false) { _, _, _ -> }
                    }
                }
            }

            override fun onFailure(message: String) {
                flyCallback.flyResponse(false, FlyException(message, 799), resultMap)
            }
        })
    }

    /**
     * Resets the session and profile preferences to empty, zero or false defaults. is_logout is
     * set true while is_logged_in is set false.
     */
    fun clearSavedPreferences(){
        //chat setup
        Prefs.save("password", "")
        Prefs.save("xmppDomain", "")
        Prefs.save("xmppHost", "")
        Prefs.save("xmppPort", 0)
        Prefs.save("resource", "")
        Prefs.save("is_profile_logged", false)
        Prefs.save("is_logout", true)
        Prefs.save("is_logged_in", false)
        Prefs.save("profile_name", "")
        Prefs.save("mobile_number", "")
        Prefs.save("profile_image", "")
        Prefs.save("profile_thumb_image", "")
        Prefs.save("user_status", "")
        Prefs.save("email", "")
        Prefs.save("authToken", "")
        Prefs.save("countryCode", "")
        Prefs.save("auto_backup",false)
        Prefs.save("callReconnectionTimeOut", 0)
        Prefs.save("chatSummaryAiInterval", 0)
        Prefs.save("nextRecentDataAvailable", false)
        Prefs.save("nextSingleRecentDataAvailable", false)
        Prefs.save("nextGroupRecentDataAvailable", false)
        Prefs.save("nextArchivedRecentDataAvailable", false)
        Prefs.save("user_notification_mute_settings",false)
        Prefs.save("mute_status_api_success",false)
    }

    /**
     * Clears all the local chat SDK data and logs out from the chat SDK
     */
    @JvmStatic
    fun clearAllSDKData(){
        clearAllLocalDataAndLogoutFromChatSDK()
    }

}
