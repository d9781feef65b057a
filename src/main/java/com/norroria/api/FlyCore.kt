/*
 * Acts as the app-facing entry point of the chat SDK. Most public calls check licence and
 * registration first, then feature flags, network and XMPP connectivity, and stop at the first
 * failing check. They then hand the work to FlyNetwork for HTTP calls, to the XMPP controller or
 * to FlyDatabaseManager, and report through a FlyCallback with a HashMap that the FlyExtensions
 * helpers fill with message, data and params. Slow work runs on a private IO scope backed by a
 * SupervisorJob; results come back through runOnUiThread or Dispatchers.Main, though several
 * callbacks fire on whichever thread finished the work. Settings and the user's own data live in
 * Prefs keys, and the internal on...Action functions turn server events into calls on
 * ChatEventsManager listeners and notifier objects.
 */
package com.norroria.api

import com.norroria.AppUtils
import com.norroria.ChatSDK
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SingleLiveEvent
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.MetaDataUserList
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.ChatDataModel
import com.norroria.api.models.ChatMessage
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.MetaData
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.Recent
import com.norroria.flynetwork.model.register.RegisterRequestModel
import com.norroria.flynetwork.model.muteUser.MuteStatusRequestModel
import com.norroria.getProfileDetail
import com.norroria.service.UserOperations
import io.socket.client.Socket
import com.norroria.utils.ChatUtilsOperations
import org.json.JSONException
import java.util.ArrayList
import java.util.regex.Pattern
import android.content.Intent
import android.net.Uri
import androidx.annotation.NonNull
import annotations.TrackedMethod
import com.norroria.TAG
import com.norroria.addMessage
import com.norroria.emptyStringFE
import com.norroria.getPermissionStatus
import com.norroria.returnEmptyListIfNull
import com.norroria.runOnUiThread
import com.norroria.api.models.BusyStatus
import com.norroria.api.models.ProfileStatus
import com.norroria.flycommons.Result
import com.norroria.helpers.ResourceHelper
import com.norroria.service.ContactSyncService
import java.net.HttpURLConnection
import android.util.Log
import com.norroria.api.chat.FetchMessageListParams
import com.norroria.api.models.ChatListParams
import com.norroria.flydatabase.model.Roster
import com.norroria.flydatabase.model.Status
import com.norroria.getTAG
import org.jxmpp.jid.util.JidUtil
import com.norroria.addData
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycommons.ErrorType
import com.norroria.flydatabase.model.WebLogin
import app.callbacks4.LogoutCallback
import java.util.HashMap
import androidx.core.content.FileProvider
import com.norroria.addParams
import com.norroria.getString
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.RecentDao
import com.norroria.flydatabase.model.ChatTagModel
import com.norroria.utils.MediaUtils
import de.greenrobot.dao.query.QueryBuilder
import java.io.File
import java.io.FileWriter
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import com.norroria.chatTag.RecommendedChatTagName
import com.norroria.emptyString
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.SocketIOClient
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.models.MessageMetaData
import com.norroria.flydatabase.DatabaseUtils
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.utils.MentionUtils
import com.norroria.utils.CommonUtils
import java.net.URISyntaxException
import java.text.BreakIterator
import java.util.Locale
import org.json.JSONObject
import com.norroria.api.utils.ExportChatUtils
import com.norroria.flynetwork.model.moderation.ReportUser
import com.norroria.utils.ChatUtils
import com.norroria.utils.GroupMentionConvertUtils
import kotlinx.coroutines.withContext
import org.json.JSONArray
import com.norroria.flynetwork.model.licensedetails.LicenseDetailRequestModel

import com.norroria.flycommons.models.Contact
import com.norroria.xmpp.chat.models.Profile

import com.norroria.launchSuspendLambda

/**
 * A single process-wide instance, so fields such as cachedValues, pageSize, retryCount,
 * chatSummaryJobs and contactSyncState are shared by every caller of these methods at the same
 * time.
 */
object FlyCore {

    const val TAG = "FlyCore"
    lateinit var chatSDK: ChatSDK
    val chatSummaryLiveEvent : SingleLiveEvent<Any> = SingleLiveEvent()
    /**
     * getChatSummaryForGroupJid(groupJid) treats entries keyed by a group jid as one-shot
     * summaries: it converts the value with toString() and removes the entry, so a second read for
     * the same jid yields an empty string.
     */
    val cachedValues = hashMapOf<String,Any>()
    /**
     * getChatTagSummary zeroes this field and retryCount at the start of each call and then
     * increments them. After a call they hold that call's counts until the next call overwrites
     * them.
     */
    var pageSize = 0
    var retryCount = 0
    var contactSyncRunning = false
    /**
     * Supervisor job: a coroutine launched through scope that fails does not cancel the scope or
     * its sibling coroutines. Cancelling this job would stop every coroutine started through
     * scope.
     */
    val job: Job = SupervisorJob()
    /**
     * Background work started here with scope.launch runs on the IO dispatcher. Each method then
     * either calls back from that thread or switches to Dispatchers.Main first, depending on the
     * method.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Keyed by group jid. getChatSummaryForGroupJid(list, jid) stores the fetch job here, and
     * cancelChatSummaryJob cancels it and removes it. Storing a job for a jid that is already
     * present replaces the earlier map entry.
     */
    val chatSummaryJobs: HashMap<String,Job> = HashMap()

    /**
     * With fetchFromServer, the licence, network (800) and XMPP (900) checks throw FlyException,
     * and the catch turns that into a failed callback on the calling thread. When the checks pass,
     * the roster query starts on GlobalScope and the listener reports on the UI thread. Without
     * fetchFromServer, the local live contacts are returned synchronously.
     */
    @JvmStatic
    fun getFriendsList(fetchFromServer: Boolean, flyCallback: FlyCallback) {
        LogMessage.v(TAG, "#profile getFriendsList")
        val result = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
            if (fetchFromServer) {
                val mChatManager = ChatManager
                if (!AppUtils.isNetConnected(mChatManager.applicationContext)) {
                    throw FlyException(
                        mChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                        800
                    )
                }
                if (!mChatManager.checkXmppConnectivity()) {
                    throw FlyException(
                        mChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                        900
                    )
                }
                // The roster request runs off the calling thread. rosterFetchedListener fills the
                // same result map and, on success, reads the roster again from the database
                // instead of using the IQ payload.
                GlobalScope.launch(Dispatchers.IO) {
                    FlyXMPP.getXMPPController().getRoster(rosterFetchedListener(result, flyCallback))
                }
            } else {
                FlyExtensions.addData(result, getRosterListAsProfileDetailsList())
                flyCallback.flyResponse(true, null, result)
            }
        } catch (e: FlyException) {
            // A FlyException without a message still records an empty string under the message
            // key, so the map always carries a message on failure.
            FlyExtensions.addMessage(result, e.message ?: "")
            flyCallback.flyResponse(false, e, result)
        }
    }

    /** Reports the freshly stored roster as ProfileDetails once the roster IQ has been handled. */
    private fun rosterFetchedListener(result: HashMap<String, Any>, flyCallback: FlyCallback) = object : StanzaResponseListener {
        // resultData is ignored; the success path trusts that the controller has already stored
        // the roster before calling back.
        override fun onSuccess(resultData: Any?) {
            FlyExtensions.addData(result, getRosterListAsProfileDetailsList())
            runOnUiThread { flyCallback.flyResponse(true, null, result) }
        }

        // Server failures are wrapped with code 799 and delivered on the UI thread, with the
        // server text also stored in the result map.
        override fun onFailure(message: String) {
            FlyExtensions.addMessage(result, message)
            runOnUiThread { flyCallback.flyResponse(false, FlyException(message, 799), result) }
        }
    }

    /**
     * Only the licence and registration check runs on the caller's thread. RecentChatsLoader then
     * runs on the IO scope and receives the caller's callback directly.
     */
    @JvmStatic
    fun getRecentChatList(flyCallback: FlyCallback) {
        LogMessage.d(TAG, "#recent getRecentChatList")
        val result = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            FlyExtensions.addMessage(result, e.message ?: "")
            flyCallback.flyResponse(false, e, result)
            return
        }
        scope.launch { RecentChatsLoader.load(flyCallback) }
    }

    /**
     * Performs the same checks and roster fetch as getFriendsList(fetchFromServer, ...). Failures
     * here are reported directly instead of through a thrown FlyException: no internet gives 800
     * and an unreachable chat server gives 900.
     */
    @JvmStatic
    fun getRegisteredUsers(fetchFromServer: Boolean, flyCallback: FlyCallback) {
        LogMessage.v(TAG, "#profile #contact #NewContacts getRegisteredUsers")
        val result = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            FlyExtensions.addMessage(result, e.message ?: "")
            flyCallback.flyResponse(false, e, result)
            return
        }

        if (fetchFromServer) {
            val mChatManager = ChatManager
            if (!AppUtils.isNetConnected(mChatManager.applicationContext)) {
                FlyExtensions.addMessage(
                    result,
                    mChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message)
                )
                flyCallback.flyResponse(
                    false, FlyException(
                        mChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                        800
                    ), result
                )
            } else if (!mChatManager.checkXmppConnectivity()) {
                FlyExtensions.addMessage(
                    result,
                    mChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected)
                )
                flyCallback.flyResponse(
                    false, FlyException(
                        mChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                        900
                    ), result
                )
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    FlyXMPP.getXMPPController().getRoster(rosterFetchedListener(result, flyCallback))
                }
            }
        } else {
            FlyExtensions.addData(result, getRosterListAsProfileDetailsList())
            flyCallback.flyResponse(true, null, result)
        }
    }

    @JvmStatic
    fun getUserList(pageNumber: Int, perPageResultSize: Int, flyCallback: FlyCallback) {
        // Delegates with an empty search name and a default MetaDataUserList. The pageNumber and
        // perPageResultSize checks happen in the full overload.
        getUserList(pageNumber, perPageResultSize, metaData = MetaDataUserList(), searchName = "", flyCallback = flyCallback)
    }

    /**
     * Requires the BLOCK feature and fails with 403 otherwise. result holds blockedUsersList from
     * the start, so the list reported later is the same object that is filled asynchronously. On
     * any early failure the callback receives it empty.
     */
    @JvmStatic
    fun getUsersIBlocked(serverCall : Boolean, flyCallback: FlyCallback) {
        LogMessage.v(TAG, "#profile getUsersIBlocked serverCall => $serverCall")
        val result = HashMap<String, Any>()
        val blockedUsersList = ArrayList<ProfileDetails>()
        FlyExtensions.addData(result, blockedUsersList)
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
            if (!ChatManager.validateFeatureAvailability(FeaturesList.BLOCK)) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
            }
        } catch (e: FlyException) {
            FlyExtensions.addMessage(result, e.message ?: "")
            flyCallback.flyResponse(false, e, result)
            return
        }

        if (serverCall) {
            val mChatManager = ChatManager
            if (!AppUtils.isNetConnected(mChatManager.applicationContext)) {
                FlyExtensions.addMessage(result, mChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
                // This no-internet failure carries code 803, while getFriendsList and
                // getRegisteredUsers use 800 for the same condition.
                flyCallback.flyResponse(false, FlyException(mChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                    803), result)

            } else if (!mChatManager.checkXmppConnectivity()) {
                FlyExtensions.addMessage(result, mChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                flyCallback.flyResponse(false, FlyException(mChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                    900), result)
            } else {
                FlyXMPP.getXMPPController().blockedList(object : StanzaResponseListener {
                    override fun onSuccess(resultData: Any?) {

                        // Work after the XMPP reply moves to the IO scope because each jid may
                        // insert a temporary roster and request a profile. Entries of resultData
                        // that are not strings are dropped, and a result that is not a list is
                        // treated as an empty block list.
                        scope.launch {
                            val jids = (resultData as? List<*>)?.filterIsInstance<String>() ?: emptyList()
                            // An exception while handling items or updating the roster is only
                            // logged. The callback below still reports success, carrying whatever
                            // profiles were added before the failure.
                            try {
                                jids.forEach { handleBlockedListItem(it, blockedUsersList) }
                                FlyDatabaseManager.ROSTER.updateBlockedContactList(jids)
                            } catch (e: Exception) {
                                LogMessage.e(TAG, e)
                            }
                            // Both the caller's callback and the profile events listener receive
                            // the outcome on the main thread; the listener gets the raw jid list
                            // rather than profiles.
                            withContext(Dispatchers.Main) {
                                flyCallback.flyResponse(true, null, result)
                                ChatEventsManager.profileEventsListener?.usersIBlockedListFetched(jids.toMutableList())
                            }
                        }
                    }

                    override fun onFailure(message: String) {
                        flyCallback.flyResponse(false, FlyException(message, 799), result)
                    }
                })
            }
        } else {
            // Local path: the blocked rosters are read on IO and added to the list already placed
            // in result, then success is reported on Main.
            scope.launch {
                blockedUsersList.addAll(getUsersIBlocked())
                withContext(Dispatchers.Main) { flyCallback.flyResponse(true, null, result) }
            }
        }
    }

    /**
     * Unlike getUsersIBlocked, this method has no BLOCK feature check. On the server path only
     * network reachability is checked (code 803) before the query is sent.
     */
    @JvmStatic
    fun getUsersWhoBlockedMe(serverCall : Boolean, flyCallback: FlyCallback) {
        LogMessage.v(TAG, "#profile getUsersWhoBlockedMe serverCall => $serverCall")
        val result = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            FlyExtensions.addMessage(result, e.message ?: "")
            flyCallback.flyResponse(false, e, result)
            return
        }
        val blockedUsersList = ArrayList<ProfileDetails>()
        FlyExtensions.addData(result, blockedUsersList)
        if (serverCall) {
                val mChatManager = ChatManager
                if (!AppUtils.isNetConnected(mChatManager.applicationContext)) {
                    flyCallback.flyResponse(false, FlyException(mChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                        803), result)
                } else {
                    FlyXMPP.getXMPPController().blockedMeList(object : StanzaResponseListener {
                        override fun onSuccess(resultData: Any?) {

                            scope.launch {
                                // The roster table is updated with the full jid list before any
                                // profile is read. Only jids for which ContactManager returns a
                                // profile are added, and unknown jids are skipped rather than
                                // fetched.
                                val jids = (resultData as? List<*>)?.filterIsInstance<String>() ?: emptyList()
                                FlyDatabaseManager.ROSTER.updateBlockingUsersContactList(jids)
                                jids.forEach { jid ->
                                    ContactManager.getProfileDetails(CommonUtils.getJidFromUser(jid))?.let { blockedUsersList.add(it) }
                                }
                                withContext(Dispatchers.Main) {
                                    flyCallback.flyResponse(true, null, result)
                                    ChatEventsManager.profileEventsListener?.usersWhoBlockedMeListFetched(jids.toMutableList())
                                }
                            }
                        }

                        override fun onFailure(message: String) {
                            flyCallback.flyResponse(false, FlyException(message,
                                799), result)
                        }
                    })
                }

        }else{
            scope.launch {
                blockedUsersList.addAll(getUsersWhoBlockedMe())
                withContext(Dispatchers.Main) { flyCallback.flyResponse(true, null, result) }
            }
        }
    }

    /**
     * Shortest overload: no firebase token, no forced registration, no user type and no metadata.
     * All validation happens in the six-argument overload.
     */
    @JvmStatic
    fun registerUser(userIdentifier: String, flyCallback: FlyCallback) {
        registerUser(userIdentifier, firebaseToken = null, forceRegister = false, userType = null, metaData = null, flyCallback = flyCallback)
    }

    /**
     * Starts a sync with no callback. Licence and login-mode failures are therefore not reported
     * anywhere; permission and service-start failures still reach contactSyncState.
     */
    @JvmStatic
    fun syncContacts(isFirstTime : Boolean) {
        syncContacts(isFirstTime,null)
    }

    /**
     * Launches a ChatSummaryFetcher for the group on the IO scope and keeps its Job under
     * unReadGroupJid. getChatSummaryForGroupJid(groupJid) or cancelChatSummaryJob can cancel it
     * later.
     */
    fun getChatSummaryForGroupJid(conversationMsgList: List<String>, unReadGroupJid: String) {
        val job = scope.launch { ChatSummaryFetcher(conversationMsgList, unReadGroupJid).fetch(this) }
        chatSummaryJobs[unReadGroupJid] = job
    }

    @JvmStatic
    fun getUserList(pageNumber: Int, perPageResultSize: Int, searchName: String, flyCallback: FlyCallback) {
        getUserList(pageNumber, perPageResultSize, metaData = MetaDataUserList(), searchName = searchName, flyCallback = flyCallback)
    }

    @JvmStatic
    fun registerUser(userIdentifier: String, firebaseToken: String, flyCallback: FlyCallback) {
        registerUser(userIdentifier, firebaseToken, forceRegister = false, userType = null, metaData = null, flyCallback = flyCallback)
    }

    /**
     * Contact sync needs mobile-number or e-mail login. With neither enabled the call fails with
     * 808 before startContactSync runs, so contactSyncState is left untouched.
     */
    @JvmStatic
    fun syncContacts(isFirstTime : Boolean, flyCallback: FlyCallback? = null) {
        LogMessage.v(TAG,"#contact syncContacts isFirstTime => $isFirstTime")
        val result = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
            if(!ChatManager.isMobileNumberLoginEnabled() && !ChatManager.isEmailLoginEnabled()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_contact_sync_will_be_enabled), 808)
            }
            startContactSync(isFirstTime,flyCallback)
        } catch (e: FlyException) {
            FlyExtensions.addMessage(result, e.message ?: "")
            flyCallback?.flyResponse(false, e, result)
        }
    }

    /**
     * Page size is fixed at 20 results; the search name is empty and the metadata is the default.
     */
    @JvmStatic
    fun getUserList(pageNumber: Int, flyCallback: FlyCallback) {
        getUserList(pageNumber, 20, metaData = MetaDataUserList(), searchName = "", flyCallback = flyCallback)
    }

    /**
     * The isRegistered argument is passed to the full overload as forceRegister; user type and
     * metadata stay null.
     */
    @JvmStatic
    fun registerUser(
        userIdentifier: String,
        firebaseToken: String,
        isRegistered: Boolean,
        flyCallback: FlyCallback
    ) {
        registerUser(
            userIdentifier,
            firebaseToken,
            isRegistered,
            userType = null,
            metaData = null,
            flyCallback = flyCallback
        )
    }

    /**
     * Returns and consumes the cached summary for the group, then cancels any fetch still running
     * for it. Example: with cachedValues["group1"] set to a summary text, the first call returns
     * that text and removes it, and a second call returns "".
     */
    fun getChatSummaryForGroupJid(groupJid : String): String {
        LogMessage.d(TAG, "#chatsummary getChatSummaryForGroupJid groupJid:$groupJid")
        var chatSummary = ""
        if(cachedValues.containsKey(groupJid)){
            chatSummary = cachedValues[groupJid].toString()
            cachedValues.remove(groupJid)
        }
        cancelChatSummaryJob(groupJid)
        LogMessage.d(TAG, "#chatsummary getChatSummaryForGroupJid chatSummary:$chatSummary")
        return chatSummary
    }

    /**
     * Requests the first page with 20 results per page, an empty search name and default metadata.
     */
    @JvmStatic
    fun getUserList(flyCallback: FlyCallback) {
        getUserList(1, 20, metaData = MetaDataUserList(), searchName = "", flyCallback = flyCallback)
    }

    /**
     * userType is passed through unchanged. Metadata stays null, which the full overload turns
     * into an empty list.
     */
    @JvmStatic
    fun registerUser(
        userIdentifier: String,
        firebaseToken: String,
        isRegistered: Boolean,
        userType: String,
        flyCallback: FlyCallback
    ) {
        registerUser(
            userIdentifier,
            firebaseToken,
            isRegistered,
            userType = userType,
            metaData = null,
            flyCallback = flyCallback
        )
    }

    /**
     * Checks that pageNumber and perPageResultSize are at least 1, both failing with code 799,
     * then passes everything to FlyNetwork.getUserList along with the caller's callback. Example:
     * getUserList(0, 20, ...) fails with the page-number message, and getUserList(1, 0, ...) fails
     * with the result-size message.
     */
    @JvmStatic
    fun getUserList(
        pageNumber: Int,
        perPageResultSize: Int,
        searchName: String,
        metaData: MetaDataUserList,
        flyCallback: FlyCallback
    ) {
        LogMessage.v(TAG, "#profile getUserList")
        val result = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
            if (pageNumber < 1) {
                throw FlyException(
                    ChatManager.applicationContext.getString(R.string.fly_page_number_validation),
                    799
                )
            }
            if (perPageResultSize < 1) {
                throw FlyException(
                    ChatManager.applicationContext.getString(R.string.fly_page_result_size_validation),
                    799
                )
            }

        } catch (e: FlyException) {
            FlyExtensions.addMessage(result, e.message ?: "")
            flyCallback.flyResponse(false, e, result)
            return
        }
        FlyNetwork.getUserList(searchName, pageNumber, perPageResultSize, metaData, flyCallback)
    }


    /**
     * Registers a user with the given [userIdentifier]. A trial licence key uses the trial registration.
     */
    @JvmStatic
    fun registerUser(
        userIdentifier: String,
        firebaseToken: String?,
        forceRegister: Boolean,
        userType: String?,
        metaData: List<MetaData>?,
        flyCallback: FlyCallback
    ) {
        LogMessage.d("FlyCore", "#apicall registerUser  uniqueId =>  $userIdentifier" + " firebaseToken => $firebaseToken")
        val resultMap = HashMap<String, Any>()

        // Only the build configuration is validated here; the registration check that other entry
        // points run through licenceKeyNotConfiguredAndNotRegisteredException is not applied.
        try {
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

        // Any whitespace anywhere in the identifier rejects it with 799. For example "john doe" or
        // an identifier ending in a tab fails here, before isValidId runs.
        val pattern = Pattern.compile("\\s")
        val matcher = pattern.matcher(userIdentifier)
        if (matcher.find()) {
            FlyExtensions.addMessage(resultMap, ChatManager.applicationContext.getString(R.string.fly_user_identifier_contains_space_characters_error_message))
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_user_identifier_contains_space_characters_error_message)), 799), resultMap)
            return
        }

        // The remaining character rules belong to FlyUtils.isValidId. The message stored in
        // resultMap and the one carried by the exception come from two different string resources.
        if (!FlyUtils.isValidId(userIdentifier)){
            FlyExtensions.addMessage(resultMap, ChatManager.applicationContext.getString(R.string.fly_user_identifier_contains_special_characters_error_message))
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_user_identifier_invalid_error_message)), 799), resultMap)
            return
        }

        // Every request gets a fresh random timestamp string from ChatUtilsOperations. A null
        // token, user type or metadata becomes an empty value, so the request model receives no
        // nulls.
        val timestampForRegisterENT = ChatUtilsOperations().generateRandomTimestampString()
        val body = RegisterRequestModel(
            userIdentifier,
            licenseKey,
            firebaseToken ?: "",
            forceRegister,
            timestampForRegisterENT,
            userType ?: "",
            metaData ?: emptyList(),
        )

        // The is_trial_licence_key preference chooses between the trial and the normal
        // registration call. Both receive the same body and the caller's callback.
        val isTrialLicenceKey = Prefs.getBoolean("is_trial_licence_key")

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
        // Runs on the calling thread against the database. A null database result gives an empty
        // list, and recents for which getRecentModel returns null, because they have no roster,
        // are left out.
        val recentChatList = ArrayList<RecentChat>()
        val recent = FlyDatabaseManager.RECENT_CHAT.getRecentChats()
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
        // Relies on every roster row producing profile details; the !! below throws
        // NullPointerException for a null row or a null profile.
        val profileDetailsList = arrayListOf<ProfileDetails>()
        val rosters  = FlyDatabaseManager.ROSTER.rosterListWithBlockedMe()
        for (userList in rosters){
            val profileDetails = userList?.getProfileDetail()
            profileDetailsList.add(profileDetails!!)
        }
        return profileDetailsList
    }

    /**
     * Returns the roster list as profile details.
     */
    @JvmStatic
    fun getFriendsList(): ArrayList<ProfileDetails> {
        return getRosterListAsProfileDetailsList()
    }


    /**
     * Returns the users blocked by the current user.
     */
    @JvmStatic
    fun getUsersIBlocked(): List<ProfileDetails> {
        // Same conversion as getUsersWhoBlockedMe() but over the rosters the current user has
        // blocked; the same !! rule applies.
        val profileDetailsList = arrayListOf<ProfileDetails>()
        val rosters  = FlyDatabaseManager.ROSTER.blockedRosters()
        for (userList in rosters){
            val profileDetails = userList?.getProfileDetail()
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
     * Returns true after it has already sent a failure with code 900, so callers must stop when it
     * returns true. It requires the connection to be both up and authenticated, which is stricter
     * than the FlyXMPP.isConnected check in enableDisableHideLastSeen.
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

    /**
     * Same mapping as getRecentChatList(): Recent rows keep their order, and rows without a roster
     * are dropped.
     */
    internal fun addRecentChatModelIntoRecentChatList(recentList: List<Recent>): List<RecentChat> {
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
    internal fun addSearchMessage(message: Message?, searchMessageList: ArrayList<ChatMessage>) {
        // message must be non-null, or the !! throws before any check runs.
        val chatUser = message!!.chatUser
        if (!ChatManager.isPrivateChat(chatUser) && !message.isDeleted && !message.isRecalled()) {
            searchMessageList.add(FlyMessenger.convertMessageToChatMessageModel(message))
        }
    }

    /**
     * Pages through recent chats using the recentChatLastFetchedTimeStamp preference as the
     * cursor. The cursor is advanced from the archive-inclusive query, while the rows returned
     * come from the matching query without the archive part.
     */
    internal fun getRecentChatFromDB(limit: Int, isNextSetOfData: Boolean): List<Recent> {
        var lastChatTimeStamp = ""
        if (!isNextSetOfData) {
            // First page: the cursor becomes the msgTime of the last row. With no rows it becomes
            // an empty string, which also resets any earlier cursor. Example: limit 20 with rows
            // ending at time T stores T, which the next-set queries receive on the following call.
            val initialDBChatList = FlyDatabaseManager.RECENT_CHAT.getRecentChatsWithArchive(limit) ?: emptyList()
            if (initialDBChatList.isNotEmpty()) {
                lastChatTimeStamp = initialDBChatList.last().msgTime
            }
            SharedPreferenceManager.instance.storeString("recentChatLastFetchedTimeStamp", lastChatTimeStamp)
            LogMessage.d(" #recentChatHistory ", "#getRecentChatFromDB initial data lastChatTimeStamp---$lastChatTimeStamp-----recentChatList size----${initialDBChatList.size}")
            return FlyDatabaseManager.RECENT_CHAT.getRecentChatsWithLimits(limit) ?: emptyList()
        } else {
            // Next page: both queries use the cursor read before this call. It moves to the new
            // last row only when rows came back, so an empty page leaves it in place and a repeat
            // call asks for the same position again.
            val lastFetchedTimeStamp = SharedPreferenceManager.instance.getString("recentChatLastFetchedTimeStamp")
            val initialDBChatList = FlyDatabaseManager.RECENT_CHAT.getRecentChatsNextSetOfLimitsWithArchive(limit, lastFetchedTimeStamp) ?: emptyList()
            if (initialDBChatList.isNotEmpty()) {
                lastChatTimeStamp = initialDBChatList.last().msgTime
                SharedPreferenceManager.instance.storeString("recentChatLastFetchedTimeStamp", lastChatTimeStamp)
            }
            LogMessage.d(" #recentChatHistory ", "#getRecentChatFromDB next set of data lastChatTimeStamp---$lastChatTimeStamp-----recentChatList size----${initialDBChatList.size}")
            return FlyDatabaseManager.RECENT_CHAT.getRecentChatsNextSetOfLimits(limit, lastFetchedTimeStamp) ?: emptyList()
        }
    }

    /**
     * Fills the caller's map with the local live contacts and reports success on the calling
     * thread.
     */
    fun getRosterSuccess(resultMap: HashMap<String, Any>, flyCallback: FlyCallback) {
        FlyExtensions.addData(resultMap, getRosterListAsProfileDetailsList())
        flyCallback.flyResponse(true, null, resultMap)
    }

    // Creates a temporary roster and fetches the profile when the blocked user is not known locally
    internal fun handleBlockedListItem(jid: String, blockedList: ArrayList<ProfileDetails>) {
        // The result of the profile fetch is ignored. The !! below reads the profile right away,
        // so it relies on the temporary roster row from insertTempRoster being enough for
        // ContactManager.getProfileDetails to return a value.
        if (ContactManager.getProfileDetails(jid) == null) {
            UserOperations.insertTempRoster(jid, "chat")
            LogMessage.d("FlyCore", "blockedlist item--> $jid")
            ContactManager.getUserProfile(jid, false) { _, _, _ -> }
        }
        blockedList.add(ContactManager.getProfileDetails(jid)!!)
    }

    /**
     * Parses the QR payload into a WebLogin. A login not yet stored is saved and the login process
     * continues on the socket. An already known login is reported as a failure with a null error
     * and the socket stays open. A JSON parse error also reports failure with a null error, and it
     * closes the socket.
     */
    internal fun handleSocketConnectionSuccess(socket: Socket, qrResult: String, flyCallback: FlyCallback) {
        val resultMap = HashMap<String, Any>()
        try {
            LogMessage.d("FlyCore", qrResult)
            val webLogin = WebLoginDataManager.getBarcodeResult(qrResult)
            LogMessage.d("FlyCore", "#qrlogin handleSocketConnectionSuccess!!")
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

    /**
     * Only connectivity is checked here, failing with 800. FlyNetwork.getRecentChat receives the
     * current recentChatListener, the paging arguments and the callback.
     */
    internal fun recentChatPagination(resultMap: HashMap<String, Any>, limit: Int, isNextSetOfData: Boolean, flyCallback: FlyCallback) {
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            flyCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message), 800), resultMap)
        } else {
            LogMessage.d(" #recentChatHistory ", "#recent recentChatPagination API calling..")
            val recentChatListener = ChatEventsManager.recentChatListener
            FlyNetwork.getRecentChat(recentChatListener, limit, isNextSetOfData, flyCallback)
        }
    }

    /**
     * Parses the QR text again to get its unique token, then clears the stored login that has that
     * token.
     */
    internal fun removeWebLoginDetails(qrResult: String) {
        val webLogin = WebLoginDataManager.getBarcodeResult(qrResult)
        WebLoginDataManager.webLoginDetailsCleared(webLogin.qrUniqeToken)
    }

    /**
     * Returns true once it has already reported no internet, with code 800 and the
     * fly_error_msg_no_internet text, so callers must return immediately.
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
        // Checks run in this order: licence, BLOCK feature (403), jid format (803), group or
        // broadcast roster (799), network (803). Only a known roster can reveal a group or
        // broadcast jid, so a jid with no roster passes that check.
        LogMessage.v("FlyCore", "#profile blockUser jidToBlock => $jidToBlock")
        val resultMap = HashMap<String, Any>()
        try{
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception : FlyException){
            FlyExtensions.addMessage(resultMap, exception.message ?: "")
            flyCallback.flyResponse(false, exception, resultMap)
            return
        }

        // The jid goes into params before the feature and jid checks, so every later failure
        // callback carries it.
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
        if(roster != null && (roster.isGroupChat() || roster.isBroadcast())) {
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_error_group_broadcast_jid)), 799), resultMap)
            return
        }

        if(! AppUtils.isNetConnected(ChatManager.applicationContext)) {
            flyCallback.flyResponse(false, FlyException((ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message)), 803), resultMap)
            return
        }
        // The local database changes only after the server confirms the block; a rejected request
        // leaves the roster as it was.
        FlyXMPP.getXMPPController().blockContact(jidToBlock, object: StanzaResponseListener {
            override fun onSuccess(data: Any?) {
                FlyExtensions.addMessage(resultMap, "$jidToBlock Blocked")
                FlyExtensions.addData(resultMap, jidToBlock)
                // A jid with no roster row gets a temporary "chat" roster, so the blocked flag
                // below has a row to update.
                if(!FlyDatabaseManager.ROSTER.isRosterAvailable(jidToBlock)){
                    UserOperations.insertTempRoster(jidToBlock, "chat")
                }
                //for block save this jid as userThatIBlocked
                val isBlocked = true
                FlyDatabaseManager.ROSTER.updateUserThatIBlockedOrUnblocked(jidToBlock, isBlocked)

                // The caller learns of success on the UI thread before the archive follow-up runs.
                // That follow-up has its own callback, which is ignored, so its failures are not
                // reported.
                FlyExtensions.runOnUiThread { flyCallback.flyResponse(true, null, resultMap) }

                // When archive settings are disabled, move an existing recent chat out of the archive
                if (FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(jidToBlock) != null){
                    if(!isArchivedSettingsEnabled()){
                        updateArchiveUnArchiveChat(jidToBlock, false) { _, _, _ -> }
                    }
                }
            }

            // Server failures reach the caller with code 799 on the listener's thread, not
            // switched to the UI thread.
            override fun onFailure(message: String) {
                flyCallback.flyResponse(false, FlyException(message, 799), resultMap)
            }
        })
    }

    /**
     * Resets session, profile and settings preferences to empty strings, false or 0, and sets
     * is_logout to true. Keys not listed here, such as username, sender_user_jid, licenseKey,
     * user_busy_status and the archive, busy and last-seen flags, keep their values.
     * clearAllLocalDataAndLogoutFromChatSDK clears some of those itself.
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



    /**
     * No licence or network check runs here. The network call starts on the IO scope and reports
     * through the given callback.
     */
    @JvmStatic
    fun createMeetLink(createMeetLinkCallback: FlyCallback) {
        scope.launch {
            FlyNetwork.createMeetLink(createMeetLinkCallback)
        }
    }

    /**
     * Only the licence check precedes the network call. metaData is copied into a new mutable list
     * for FlyNetwork.
     */
    @JvmStatic
    fun createTopic(topicName : String, metaData : List<MetaData>, flyCallback: FlyCallback){
        val responseDetails = hashMapOf<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            FlyExtensions.addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(false, licenceKeyMissingException, responseDetails)
            return
        }
        FlyNetwork.createTopic(topicName, metaData.toMutableList(), flyCallback)
    }

    /**
     * Removes the socket listeners, then disconnects and closes the socket.
     */
    internal fun disconnectSocket(socket: Socket?) {
        // Listeners are removed before disconnect and close, so none of these handlers runs during
        // teardown. A null socket makes every step a no-op.
        socket?.off("id")
        socket?.off("connect_error")
        socket?.off("loginStatus")
        socket?.off("invalidSocketId")
        socket?.off("webQRLoginFailed")
        socket?.disconnect()
        socket?.close()
    }

    /**
     * Checks licence, then network (800), then that reason is not empty (803); feedback may be
     * empty. Any ongoing call is ended before the delete request goes out, and the network result
     * is passed straight to the caller.
     */
    @JvmStatic
    fun deleteAccount(reason: String, feedback: String, flyCallback: FlyCallback) {
        LogMessage.d("FlyCore", "#apicall deleteAccount  reason => $reason feedback =>  $feedback")
        val responseDetails = hashMapOf<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            FlyExtensions.addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(false, licenceKeyMissingException, responseDetails)
            return
        }
        val chatManager = ChatManager
        if (AppUtils.isNetConnected(chatManager.applicationContext).not()) {
            FlyExtensions.addMessage(responseDetails, chatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
            flyCallback.flyResponse(false, FlyException(chatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                    800), responseDetails)
            return
        }
        if (reason.isEmpty()){
            FlyExtensions.addMessage(responseDetails, chatManager.applicationContext.getString(R.string.fly_arguments_cannot_be_empty_message))
            flyCallback.flyResponse(false, FlyException(chatManager.applicationContext.getString(R.string.fly_arguments_cannot_be_empty_message),
                803), responseDetails)
            return
        }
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
        // The check compares texts with the saved user_busy_status preference. Any stored row
        // whose text equals the active status is therefore protected whatever its id, while
        // deletion itself goes by id.
        LogMessage.v("FlyCore", "#chat #profile deleteBusyStatus")
        val userBusyStatus = Prefs.getString("user_busy_status")
        val busyStatusText = busyStatus.status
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
        // Same rule as deleteBusyStatus, using the user_status preference: the active text cannot
        // be deleted (808), and any other row is deleted by id.
        LogMessage.v("FlyCore", "#chat #profile deleteProfileStatus")
        val userStatus = Prefs.getString("user_status")
        val profileStatusText = profileStatus.status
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
        // Checks the DELETE_CHAT feature (HTTP 403) and the jid format (803). For groups it also
        // checks membership: if the member list still includes the current user, the call fails
        // with 808 and the user must leave first. Messages are hard-deleted before the recent row,
        // and both use the jid stored on the recent chat.
        if (!ChatManager.validateFeatureAvailability(FeaturesList.DELETE_CHAT))
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception),
                HttpURLConnection.HTTP_FORBIDDEN)

        if (!ContactManager.isValidJid(jid)) {
            throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_jid), 803)
        }
        val recentChatDatabaseManager = FlyDatabaseManager.RECENT_CHAT
        val recentChat = recentChatDatabaseManager.getRecentChatOfUser(jid)
        val roster = FlyDatabaseManager.ROSTER.getRoster(recentChat?.jid)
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
        FlyDatabaseManager.MESSAGE.hardDeleteMessagesOfUser(recentChat?.jid)
        recentChatDatabaseManager.deleteRecentChat(recentChat?.jid)
    }

    /**
     * Starts the contact sync service unless a sync is already in progress.
     */
    internal fun startContactSync(force: Boolean, callback: FlyCallback?) {
        LogMessage.v("FlyCore","#contact doContactSyncService ")
        val result = contactSyncState.value
        // A call made while a sync is already marked InProgress returns at once and never invokes
        // its callback. The two failure paths below replace InProgress; after a successful start
        // the sync's own outcome does (FlyNetwork.contactSync).
        if (result == Result.InProgress) return
        contactSyncState.value = Result.InProgress
        val responseDetails = hashMapOf<String, Any>()
        // Without READ_CONTACTS the service never starts. With the permission, only an exception
        // thrown by ContactSyncService.start itself is reported from here.
        if(getPermissionStatus(android.Manifest.permission.READ_CONTACTS)) {
            try {
                ContactSyncService.start(force)
            } catch (exception: Exception) {
                callback?.flyResponse(false, FlyException(exception.localizedMessage, 806), responseDetails)
                contactSyncState.value = Result.Error(exception)
            }
        }
        else
        {
            LogMessage.v("FlyCore", "#contact doContactSyncService Contact Read Permission is not allowed")
            FlyExtensions.addMessage(responseDetails, ChatManager.applicationContext.getString(R.string.fly_contact_read_permission_not_allowed))
            val fex = FlyException(ChatManager.applicationContext.getString(R.string.fly_contact_read_permission_not_allowed), 806)
            callback?.flyResponse(false, fex, responseDetails)
            contactSyncState.value = Result.Error(fex)
        }
    }

    /**
     * Checks licence, internet (800) and an authenticated XMPP connection (900) before sending.
     * The preference is written only when the server answers: the requested value on success and
     * its opposite on failure. Both callbacks run on the UI thread with a null error.
     */
    @JvmStatic
    fun enableDisableArchivedSettings(enable : Boolean, flyCallback: FlyCallback){
        LogMessage.v("FlyCore", "#ArchivedSettings enableDisableArchivedSettings")
        val responseDetails = hashMapOf<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            FlyExtensions.addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(false, licenceKeyMissingException, responseDetails)
            return
        }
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
                Prefs.save("com.norroria.is_archived_settings_enabled", enable)
                runOnUiThread { flyCallback.flyResponse(true, null, responseDetails) }
            }
            override fun onFailure(message : String) {
                Prefs.save("com.norroria.is_archived_settings_enabled", !enable)
                FlyExtensions.addMessage(responseDetails, message)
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
            FlyExtensions.addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(false, licenceKeyMissingException, responseDetails)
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
            // On failure the preference is set to the opposite of the requested value, whatever it
            // held before the call.
            override fun onFailure(message: String) {
                Prefs.save("com.norroria.is_busy_status_enabled", !enable)
                FlyExtensions.addMessage(responseDetails, message)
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
            FlyExtensions.addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(false, licenceKeyMissingException, responseDetails)
            return
        }
        val chatManager = ChatManager
        if (AppUtils.isNetConnected(chatManager.applicationContext).not()) {
            FlyExtensions.addMessage(responseDetails, chatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
            flyCallback.flyResponse(false, FlyException(chatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                803), responseDetails)
            return
        }
        // Only FlyXMPP.isConnected is checked here, not isConnectedAndAuthenticated, so a
        // connected but unauthenticated session passes this check.
        if (!FlyXMPP.isConnected()) {
            FlyExtensions.addMessage(responseDetails, chatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
            flyCallback.flyResponse(false,
                FlyException(chatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                900), responseDetails)
            return
        }
        // The server receives "1" to hide last seen and "0" to show it. The preference is saved
        // only on success, and both callbacks run on the listener's thread without a switch to the
        // UI thread.
        FlyXMPP.getXMPPController().sendLastSeenStatus(if (enable) "1" else "0", object : StanzaResponseListener {
                override fun onSuccess(resultData: Any?) {
                    Prefs.save("com.norroria.hide_last_seen",enable)
                    val context = ChatManager.applicationContext
                    FlyExtensions.addMessage(responseDetails, context.getString(R.string.fly_last_seen_status_updated_successfully))
                    flyCallback.flyResponse(true, null, responseDetails)
                }
                override fun onFailure(message : String) {
                    FlyExtensions.addMessage(responseDetails, message)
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
                // The prepared ChatDataModel gives the subject, the text and the attachments (the
                // chat as a text file and the media files). When preparation fails, no intent is
                // started and nothing is reported.
                val chatData = data["data"] as? ChatDataModel
                // ACTION_SEND_MULTIPLE with EXTRA_STREAM lets several attachment URIs travel in
                // one intent. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                // from the application context rather than from an activity.
                val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, recipientsEmailAddressList.toTypedArray())
                    putExtra(Intent.EXTRA_SUBJECT, chatData?.subject)
                    putExtra(Intent.EXTRA_TEXT, chatData?.messageContent)
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, chatData?.mediaAttachmentsUri ?: arrayListOf())
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ChatManager.applicationContext.startActivity(emailIntent)
            }
        }
    }

    /**
     * Removes the map entry without cancelling the job; cancelChatSummaryJob cancels it first and
     * then calls this.
     */
    internal fun removeChatSummaryJob(groupJid: String) {
        if (chatSummaryJobs.containsKey(groupJid)) {
            chatSummaryJobs.remove(groupJid)
            LogMessage.d("FlyCore", "#chatsummary removeChatSummaryJob removed job with groupJid:$groupJid")
        } else {
            LogMessage.d("FlyCore", "#chatsummary removeChatSummaryJob unable to find any job with groupJid:$groupJid")
        }
    }

    /**
     * Covers every non-null row from ROSTER.allRosters, whatever its type. Each row must yield
     * profile details or the !! throws.
     */
    @JvmStatic
    fun getAllProfilesList(): List<ProfileDetails> {
        LogMessage.v("FlyCore", "#profile getUnKnownUserProfiles")
        val profileDetailsList = mutableListOf<ProfileDetails>()
        val rosterList = FlyDatabaseManager.ROSTER.allRosters.filterNotNull()
        for (roster in rosterList) {
            val profileDetails = roster.getProfileDetail()!!
            profileDetailsList.add(profileDetails)
        }
        return profileDetailsList
    }

    /**
     * After the licence check, the database read runs on the IO scope. The map, holding the list
     * under "data", is delivered on the UI thread, and no network call is involved.
     */
    @JvmStatic
    fun getArchivedChatList(flyCallback: FlyCallback){
        LogMessage.v("FlyCore", "#dashboard #chat #group getArchivedChatList")
        val responseDetails = hashMapOf<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (licenceKeyMissingException : FlyException){
            FlyExtensions.addMessage(responseDetails, licenceKeyMissingException.message ?: "")
            flyCallback.flyResponse(false, licenceKeyMissingException, responseDetails)
            return
        }
        scope.launch {
            val archivedChatDetails = hashMapOf<String, Any>()
            archivedChatDetails["data"] = FlyDatabaseManager.RECENT_CHAT.getArchivedChatList()
            runOnUiThread { flyCallback.flyResponse(true, null, archivedChatDetails) }
        }
    }

    /**
     * Does nothing without network and XMPP connectivity, or when chat history is enabled. On
     * success the raw resultData goes to updateArchivedChats on the IO scope; failures are only
     * logged.
     */
    @JvmStatic
    fun getArchivedChatsFromServer() {
        val chatManager = ChatManager
        if (AppUtils.isNetConnected(chatManager.applicationContext) && chatManager.checkXmppConnectivity()) {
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

    /**
     * Requires network and XMPP connectivity. A server result that is not a Boolean is stored as
     * false, and failures leave the preference unchanged.
     */
    @JvmStatic
    fun getArchivedSettingsStatusFromServer() {
        val chatManager = ChatManager
        if (AppUtils.isNetConnected(chatManager.applicationContext) && chatManager.checkXmppConnectivity()) {
            FlyXMPP.getXMPPController().archivedSettingsStatus(object : StanzaResponseListener {
                override fun onSuccess(resultData: Any?) {
                    scope.launch {
                        Prefs.save("com.norroria.is_archived_settings_enabled", resultData as? Boolean ?: false)
                    }
                }
                override fun onFailure(message : String) {
                    LogMessage.e(this.TAG,"Archived Chats List Failed: $message")
                }
            })
        }
    }
    /**
     * Shared contact sync status. startContactSync sets it to InProgress and uses that value to
     * turn away overlapping syncs, and sets Error on its own failures.
     */
    @JvmStatic
    val contactSyncState: SingleLiveEvent<Result<Boolean>> = SingleLiveEvent()
    // Counts of tagged one-to-one chats and tagged group chats, filled by getChatTagSummary

    @JvmStatic
    fun getChatTagList(jidList: ArrayList<String>): ArrayList<RecentChat> {
        // Returns recent chats, private chats included, whose jid appears in jidList. The order
        // follows the database, not jidList, and the break means each recent is added at most once
        // even if jidList repeats a jid.
        LogMessage.v("FlyCore", "#chatTAG #recent getRecentChatList")
        val listReceived: List<Recent> =
            FlyDatabaseManager.RECENT_CHAT.getRecentChatsWithPrivateChat() ?: emptyList()
        val recentChatList = ArrayList<RecentChat>()
        for (recent in listReceived) {
            val recentModel = recent.getRecentModel()
            if (recentModel != null) {
                val jid = recentModel.jid
                for (i in jidList.indices) {
                    val jidTag = jidList[i]
                    if (jid == jidTag) {
                        recentChatList.add(recentModel)
                        break
                    }
                }
            }
        }
        return recentChatList
    }

    /**
     * Counts tagged chats among recents, private chats included. A one-to-one chat counts into
     * pageSize unless it is admin-blocked or of contact type "deleted_contact"; a group counts
     * into retryCount unless admin-blocked. Example: 2 users and 1 group give "2 People / 1
     * Group", 0 users and 3 groups give "3 Groups", 1 user alone gives "1 People", and no match
     * gives "".
     */
    @JvmStatic
    fun getChatTagSummary(jidList: ArrayList<String>): String {
        val listReceived: List<Recent> =
            FlyDatabaseManager.RECENT_CHAT.getRecentChatsWithPrivateChat() ?: emptyList()
        val recentChatList = ArrayList<RecentChat>()
        pageSize = 0
        retryCount = 0
        val summary = StringBuilder()
        for (recent in listReceived) {
            val recentModel = recent.getRecentModel()
            if (recentModel != null) {
                val jid = recentModel.jid
                if (recentModel.isGroup.not()) {
                    for (i in jidList.indices) {
                        val jidTag = jidList[i]
                        if (jid == jidTag && recentModel.isAdminBlocked.not() && recentModel.contactType != "deleted_contact") {
                            pageSize++
                            break
                        }
                    }
                } else {
                    if (recentModel.isGroup) {
                        for (i in jidList.indices) {
                            val jidTag = jidList[i]
                            if (jid == jidTag && recentModel.isAdminBlocked.not()) {
                                retryCount++
                                break
                            }
                        }
                    }
                }
                recentChatList.add(recentModel)
            }
        }
        if (pageSize > 0)
            summary.append("$pageSize People" + if (retryCount > 0) " / " else "")
        if (retryCount > 0)
            summary.append("$retryCount " + if (retryCount > 1) "Groups" else "Group")
        return summary.toString()
    }

    /**
     * Each stored busy status is flagged as current when its text equals the saved
     * user_busy_status preference; a null database result gives an empty list.
     */
    @JvmStatic
    fun getBusyStatusList(): List<BusyStatus> {
        LogMessage.v("FlyCore", "#chat #profile getBusyStatusList")
        val statusList: List<Status> = FlyDatabaseManager.STATUS.getStatusList(
            "user_busy_status"
        ) ?: emptyList()
        val list: MutableList<BusyStatus> = mutableListOf()
        for (status in statusList)
            list.add(
                BusyStatus(
                    status.id.toLong(),
                    status.statusText,
                    Prefs.getString("user_busy_status")  ==  status.statusText
                )
            )
        return list
    }

    /**
     * Requires network and XMPP connectivity. The server result goes to saveBusyStatus on the IO
     * scope, and failures are only logged.
     */
    @JvmStatic
    fun getBusySettingsStatusFromServer() {
        if (AppUtils.isNetConnected(ChatManager.applicationContext)
                && ChatManager.checkXmppConnectivity()) {
            FlyXMPP.getXMPPController().busySettingsStatus(object : StanzaResponseListener {
                override fun onFailure(message: String) {
                    LogMessage.e(TAG, "Busy Settings Status Failed: $message")
                }
                override fun onSuccess(resultData: Any?) {
                    scope.launch { saveBusyStatus(resultData) }
                }
            })
        }
    }

    /**
     * Only the licence check runs synchronously. fetchChatMessageHistoryCoroutine receives every
     * argument and the callback on the IO scope.
     */
    @JvmStatic
    fun getChatHistory(
        @NonNull param: FetchMessageListParams, @NonNull participant: String,
        messageId: String, chatType: String, messageDirection: String,
        @NonNull flyCallback: FlyCallback,
    ) {
        LogMessage.d("FlyCore", "#chat #fetchmsg getChatHistory param:$param ")
        val response = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception: FlyException) {
            FlyExtensions.addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return
        }
        scope.launch {
            fetchChatMessageHistoryCoroutine(chatType, participant, messageId, messageDirection, param, flyCallback)
        }
    }

    /**
     * Fire-and-forget: the callback given to FlyNetwork discards the outcome, so callers cannot
     * tell whether the settings arrived.
     */
    @JvmStatic
    fun getConfigurationSettings() {
        scope.launch { FlyNetwork.getConfigurationSettings { _, _, _ -> } }
    }

    /**
     * Only the licence check runs locally; FlyNetwork.getMetaData reports through the caller's
     * callback.
     */
    @JvmStatic
    fun getMetaData(flyCallback: FlyCallback) {
        val response = HashMap<String, Any>()
        try{
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception : FlyException)
        {
            FlyExtensions.addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return

        }
        FlyNetwork.getMetaData(flyCallback)
    }

    /**
     * Looks up the stored busy status whose text equals user_busy_status and returns null when no
     * row matches, for example after that preference was cleared. A found status is always flagged
     * as current.
     */
    @JvmStatic
    fun getMyBusyStatus(): BusyStatus? {
        LogMessage.v("FlyCore", "#chat #profile getMyBusyStatus")
        val status = FlyDatabaseManager.STATUS.getStatus(
            Prefs.getString("user_busy_status"), "user_busy_status"
        )
        return status?.let {
            BusyStatus(
                it.id.toLong(),
                status.statusText, true
            )
        }
    }

    /**
     * Same lookup as getMyBusyStatus, using user_status and the "user_status" rows.
     */
    @JvmStatic
    fun getMyProfileStatus(): ProfileStatus? {
        LogMessage.v("FlyCore", "#chat #profile getMyProfileStatus")
        val status = FlyDatabaseManager.STATUS.getStatus(
            Prefs.getString("user_status"), "user_status"
        )
        return status?.let {
            ProfileStatus(
                it.id.toLong(),
                status.statusText, true
            )
        }
    }

    /**
     * Requires mobile-number or e-mail login and throws 808 otherwise. It returns local rosters of
     * type "chat" as profiles, with null rows dropped.
     */
    @JvmStatic
    @Throws(FlyException::class)
    fun getNonChatUsers(): ArrayList<ProfileDetails> {
        if (!ChatManager.isMobileNumberLoginEnabled() && !ChatManager.isEmailLoginEnabled())
            throw FlyException(
                ChatManager.applicationContext.getString(
                    R.string.fly_enable_mobile_or_email_login
                ) + " getNonChatUsers()", 808
            )
        val contacts: List<Roster> = FlyDatabaseManager.ROSTER.getLocalRosters("chat").filterNotNull()
        return convertRostersToProfileDetails(contacts)
    }

    /**
     * Puts statuses that match fly_default_status_values first, in the array's order, followed by
     * custom statuses in database order. Example: defaults [A, B] and stored [C, B, A] give [A, B,
     * C]. If reading the array throws, list is returned as it stands at that point.
     */
    @JvmStatic
    fun getProfileStatusList(): List<ProfileStatus> {
        LogMessage.v("FlyCore", "#chat #profile getProfileStatusList")
        val statusList: List<Status> = FlyDatabaseManager.STATUS.getStatusList(
            "user_status"
        ) ?: emptyList()
        val list: MutableList<ProfileStatus> = mutableListOf()
        for (status in statusList)
            list.add(
                ProfileStatus(
                    status.id.toLong(),
                    status.statusText,
                    Prefs.getString("user_status") == status.statusText
                )
            )
        val statusListReturn: MutableList<ProfileStatus> = mutableListOf()
        try {
            val statusNameList = ChatManager.applicationContext.resources.getStringArray(R.array.fly_default_status_values)
            for (profileStatusName in statusNameList.indices) {
                val profileStatusName = statusNameList[profileStatusName]
                for (status in list) {
                    if (profileStatusName == status.status){
                        statusListReturn.add(status)
                        // The removal from the list being iterated is followed at once by break,
                        // so the iterator never advances after the change.
                        list.remove(status)
                        break
                    }
                }
            }
            if(list.isNotEmpty()) {
                for (status in list){
                    statusListReturn.add(status)
                }
            }
            return statusListReturn
        }catch (exception : Exception)
        {
            return list
        }
    }

    /**
     * Same rows as getUsersIBlocked(), but null rows are filtered out before the !! conversion.
     */
    @JvmStatic
    fun getProfilesIBlocked(): List<ProfileDetails> {
        LogMessage.v("FlyCore", "#profile getProfilesIBlocked")
        val blockedProfileList: MutableList<ProfileDetails> = mutableListOf()
        val blockedProfiles = FlyDatabaseManager.ROSTER.blockedRosters().filterNotNull()
        for (i in blockedProfiles.indices) {
            val blockedProfileDetails: ProfileDetails =
                blockedProfiles[i].getProfileDetail()!!
            blockedProfileList.add(blockedProfileDetails)
        }
        return blockedProfileList
    }

    /**
     * After the licence and CHAT_HISTORY (403) checks, RecentChatInitialLoader runs on the IO
     * scope with the limit, the response map, the callback and the isNextSetofData flag.
     */
    @JvmStatic
    fun getRecentChatHistory(
        limit: Int,
        isNextSetofData: Boolean,
        @NonNull flyCallback: FlyCallback
    ) {
        val response = HashMap<String, Any>()
        LogMessage.d("Recent_Chat_Pagination", "#recent getRecentChatHistory")
        try{
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception : FlyException)
        {
            FlyExtensions.addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return
        }

        if (!ChatManager.validateFeatureAvailability(FeaturesList.CHAT_HISTORY)) {
            FlyExtensions.addMessage(response,
                ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            flyCallback.flyResponse(
                false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception),403),
                response
            )
            return
        }

        scope.launch { RecentChatInitialLoader(limit, response, flyCallback, isNextSetofData).invoke(this) }
    }

    /**
     * Same checks as getRecentChatHistory. RecentChatFilterBasedFetch then runs on the IO scope
     * with the filter parameters.
     */
    @JvmStatic
    internal fun getRecentChatHistoryByFilter(
        chatListParams: ChatListParams,
        @NonNull flyCallback: FlyCallback
    ) {
        val response = HashMap<String, Any>()
        LogMessage.d("Recent_Chat_Pagination", "#recent getRecentChatHistory")
        try{
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception : FlyException)
        {
            FlyExtensions.addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return
        }

        if (!ChatManager.validateFeatureAvailability(FeaturesList.CHAT_HISTORY)) {
            FlyExtensions.addMessage(response,
                ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            flyCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception),403),response )
            return
        }
        scope.launch { RecentChatFilterBasedFetch(chatListParams, response, flyCallback).invoke() }
    }

    /**
     * Same matching as getChatTagList, but it reads getRecentChats() instead of
     * getRecentChatsWithPrivateChat().
     */
    @JvmStatic
    fun getRecentChatListByChatTag(jidList: ArrayList<String>): ArrayList<RecentChat> {
        LogMessage.v("FlyCore", "#chatTAG #recent getRecentChatList")
        val listReceived: List<Recent> =
            FlyDatabaseManager.RECENT_CHAT.getRecentChats() ?: emptyList()
        val recentChatList = ArrayList<RecentChat>()
        for (recent in listReceived) {
            val recentModel = recent.getRecentModel()
            if (recentModel != null) {
                val jid = recentModel.jid
                for (i in 0 until jidList.size) {
                    val jidTag = jidList[i]
                    if (jid == jidTag) {
                        recentChatList.add(recentModel)
                        break
                    }
                }
            }
        }
        return recentChatList
    }

    /**
     * Includes archived chats; rows for which getRecentModel returns null are skipped.
     */
    @JvmStatic
    fun getRecentChatListIncludingArchived(): ArrayList<RecentChat> {
        LogMessage.v("FlyCore", "#chat #group #recent getRecentChatList")
        val recentChatList = ArrayList<RecentChat>()
        val listReceived: List<Recent> =
            FlyDatabaseManager.RECENT_CHAT.getRecentChatWithArchivedList() ?: emptyList()
        for (recent in listReceived) {
            val recentModel = recent.getRecentModel()
            if (recentModel != null) {
                recentChatList.add(recentModel)
            }
        }
        return recentChatList
    }

    /**
     * A jid that is not a valid entity bare jid makes validateEntityBareJid throw. The exception
     * is logged and null is returned, the same result as for a jid with no recent chat.
     */
    @JvmStatic
    fun getRecentChatOf(@NonNull jid: String): RecentChat? {
        LogMessage.v("FlyCore", "#chat #group #recent getRecentChatOf")
        try {
                JidUtil.validateEntityBareJid(jid)
                return FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(jid)?.getRecentModel()
        } catch (exception: Exception) {
            Log.e("FlyCore", exception.message.toString())
        }
        return null
    }

    /**
     * Throws FlyException 807 when no roster row exists, rather than returning null.
     */
    @JvmStatic
    fun getRoster(@NonNull jid: String): Roster {
        val chatRoster = FlyDatabaseManager.ROSTER.getRoster(jid)
            ?: throw FlyException(ChatManager.applicationContext.getString(R.string.fly_roster_not_available),807)
        return chatRoster
    }

    /**
     * Only the licence check runs locally; the topic ids go to FlyNetwork.getTopics unchanged.
     */
    @JvmStatic
    fun getTopics(topicIds: ArrayList<String>, flyCallback: FlyCallback) {
        val response = HashMap<String, Any>()
        try{
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception: FlyException)
        {
            FlyExtensions.addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return
        }

        FlyNetwork.getTopics(topicIds, flyCallback)
    }

    /**
     * Same conversion as getRosterListAsProfileDetailsList, but for "chat" rosters marked
     * "unknown_contact". A null query result becomes an empty list.
     */
    @JvmStatic
    fun getUnKnownUserProfiles(): List<ProfileDetails> {
        LogMessage.v("FlyCore", "#profile getUnKnownUserProfiles")
        val unKnownProfileList: MutableList<ProfileDetails> = mutableListOf()
        val blockedProfiles = FlyDatabaseManager.ROSTER.getRosters("chat", "unknown_contact")
            .returnEmptyListIfNull()
        for (i in blockedProfiles.indices) {
            val unKnownProfileDetails: ProfileDetails =
                blockedProfiles[i].getProfileDetail()!!
            unKnownProfileList.add(unKnownProfileDetails)
        }
        return unKnownProfileList
    }


  /**
   * Retrieves the user profile details based on the provided JID.
   * If the profile information is available in the roster, it is returned; otherwise, null is returned.
   * @param jid The JID (Jabber ID) of the user for whom to retrieve the profile details.
   * @return The profile details of the specified user or null if the profile is not available in the roster.
   */
  @JvmStatic
  @Throws(FlyException::class)
  fun getUserProfile(jid: String): ProfileDetails? {
    LogMessage.v("FlyCore", "#profile getUserProfile jid => $jid")
    // The invalid-jid message includes the jid itself, and the error code is 803.
    if (!ContactManager.isValidJid(jid)) {
      throw FlyException(
        ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid) +" "+ jid,
        null,
        803
      )
    }
    // Once the roster exists, getProfileDetails must return a value or the !! throws.
    if (FlyDatabaseManager.ROSTER.isRosterAvailable(jid)) {
      return ContactManager.getProfileDetails(jid)!!
    }
    return null
  }

  /**
   * Initializes the chat SDK with the provided license key and invokes the callback upon completion.
   * @param licenseKey The license key for configuring the chat SDK.
   * @param initializeSDKCallback The callback to be invoked upon completion of the SDK initialization.
   */
  @JvmStatic
  fun initializeSDK(licenseKey: String, initializeSDKCallback: FlyCallback) {
    // No local checks run. The request carries the licence key plus two values read from string
    // resources, and it is sent from the IO scope.
    scope.launch {
      FlyNetwork.initializeSDKWithLicenseKey(
        LicenseDetailRequestModel(
          licenseKey,
          ChatManager.applicationContext.getString(R.string.fly_config_encrypt_key),
          ChatManager.applicationContext.getString(R.string.fly_config_encrypt_iv)
        ),
        initializeSDKCallback
      )
    }
  }

  /**
   * Inserts a default status into the database with the provided status text.
   * If the status with the same text already exists, it is not inserted again.
   * @param statusText The text of the status to be inserted.
   */
  @JvmStatic
  fun insertDefaultStatus(statusText: String) {
    if (!FlyDatabaseManager.STATUS.isStatusAvailable(statusText, "user_status")) {
      val status = Status()
      status.type = "user_status"
      status.statusText = statusText
      FlyDatabaseManager.STATUS.insertStatus(status)
    }
  }

  /**
   * Inserts my busy status into the database with the provided busy status text.
   * If the busy status with the same text already exists, it is not inserted again.
   * @param busyStatusText The text of the busy status to be inserted.
   */
  @JvmStatic
  fun insertMyBusyStatus(busyStatusText : String){
    if (!FlyDatabaseManager.STATUS.isStatusAvailable(busyStatusText, "user_busy_status")) {
      val status = Status()
      status.type = "user_busy_status"
      status.statusText = busyStatusText
      FlyDatabaseManager.STATUS.insertStatus(status)
    }
  }

  /**
   * Checks if archived settings are enabled.
   * @return True if archived settings are enabled, false otherwise.
   */
  @JvmStatic
  fun isArchivedSettingsEnabled(): Boolean {
    LogMessage.v("FlyCore", "#ArchivedSettings isArchivedSettingsEnabled")
    return Prefs.getBoolean("com.norroria.is_archived_settings_enabled")
  }

  /**
   * Checks if a user with the provided JID is archived.
   * @param chatUser The JID (Jabber ID) of the user to check for archived status.
   * @return True if the user is archived, false otherwise.
   */
  @JvmStatic
  fun isArchivedUser(chatUser: String?): Boolean {
    // A null or empty jid gives false without a database lookup, and so does a jid with no recent
    // chat.
    if (chatUser?.isNotEmpty() == true) {
      return FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatUser)?.isArchive() == true
    }
    return false
  }

  /**
   * Checks if busy status is enabled.
   * @return True if busy status is enabled, false otherwise.
   */
  @JvmStatic
  fun isBusyStatusEnabled(): Boolean {
    LogMessage.v("FlyCore", "#chat #profile isBusyStatusEnabled")
    return Prefs.getBoolean("com.norroria.is_busy_status_enabled")
  }

  /**
   * Checks if the option to hide last seen is enabled.
   * @return True if hide last seen is enabled, false otherwise.
   */
  @JvmStatic
  fun isHideLastSeenEnabled(): Boolean {
    LogMessage.v("FlyCore", "#chat #profile isHideLastSeenEnabled")
    return Prefs.getBoolean("com.norroria.hide_last_seen")
  }

  /**
   * Checks if a user with the provided JID is archived while archived settings are disabled.
   * @param chatUser The JID (Jabber ID) of the user to check for archived status.
   * @return True if the user is archived and archived settings are disabled, false otherwise.
   */
  @JvmStatic
  fun isUserArchived(chatUser: String?): Boolean {
    // Example: with archive settings on the result is always false; with them off and the recent
    // row archived it is true.
    if (chatUser?.isNotEmpty() == true) {
      val isArchivedSettingsEnabled = Prefs.getBoolean("com.norroria.is_archived_settings_enabled")
      if (!isArchivedSettingsEnabled) {
        return FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatUser)?.isArchive() == true
      }
    }
    return false
  }

  /**
   * Checks if a user with the provided JID is not archived while archived settings are enabled.
   * @param chatUser The JID (Jabber ID) of the user to check for unarchived status.
   * @return True if the user is unarchived or archived settings are disabled, false otherwise.
   */
  @JvmStatic
  fun isUserUnArchived(chatUser: String?): Boolean {
    // Returns true unless archive settings are on and the chat's recent row is archived. Null,
    // empty and unknown jids all give true.
    if (chatUser?.isNotEmpty() == true) {
      val isArchivedSettingsEnabled = Prefs.getBoolean("com.norroria.is_archived_settings_enabled")
      if (isArchivedSettingsEnabled) {
        return FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatUser)?.isArchive() != true
      }
    }
    return true
  }

  /**
   * Logs out from the chat SDK.
   * @param flyCallback The callback to be invoked upon completion of the logout operation.
   */
  @JvmStatic
  fun logoutOfChatSDK(flyCallback: FlyCallback) {
    // After the licence and network (800) checks, any ongoing call is ended and FlyNetwork.logout
    // receives a LogoutCallback built from 1, the caller's callback and the message map.
    // sessionLogout uses the same class with 2.
    LogMessage.v("FlyCore", "#chat #profile logoutOfChatSDK")
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }

    if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message), 800),
        message.apply {
          addMessage(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
        }
      )
      return
    }
    disconnectFromCall()
    FlyNetwork.logout(LogoutCallback(1, flyCallback, message))
  }

  /**
   * Marks a single or multiple conversations as read using their JIDs.
   *
   * @param jidList List of JIDs representing the conversations to be marked as read.
   */
  @JvmStatic
  fun markConversationAsRead(jidList: MutableList<String>) {
    LogMessage.v("FlyCore", "#chat #group markUnreadMessagesAsRead jidList => $jidList")
    // Every failure, including the empty-list and invalid-jid errors thrown through FlyUtils, is
    // caught and only logged, so callers never see an error. Jids are validated one at a time
    // inside the loop: for [jidA, badJid], jidA is marked read and its MarkReadService started
    // before badJid throws.
    try {
      FlyUtils.validateIsNotificationEnabled()
      if (jidList.isEmpty()) {
        FlyUtils.flyErrorThrow(ErrorType.JID_LIST_EMPTY)
      }
      jidList.forEach { jid ->
        if (!ContactManager.isValidJid(jid) && !GroupManager.isValidGroupJid(jid)) FlyUtils.flyErrorThrow(
          ErrorType.JID_INVALID
        )
        FlyDatabaseManager.RECENT_CHAT.updateUnreadStatus(jid, false)
        MarkReadService.start(jid)
      }
    } catch (e: NoSuchMethodError) {
      Logger.d("Error$e")
    } catch (e: java.lang.Exception) {
      Logger.d("Error$e")
    }
  }

  /**
   * Marks a single chat or multiple chats as unread.
   *
   * @param jidList A list of JIDs (Jabber IDs) representing the chats to be marked as unread.
   */
  @JvmStatic
  fun markConversationAsUnread(jidList: MutableList<String>) {
    LogMessage.v("FlyCore", "#chat #group markConversationAsUnread jidList => $jidList")
    // Unlike markConversationAsRead, the FlyUtils errors reach the caller here, and jids before an
    // invalid one have already been marked unread. Only the local recent row changes; no service
    // or server call is made.
    if (jidList.isEmpty()) {
      FlyUtils.flyErrorThrow(ErrorType.JID_LIST_EMPTY)
    }
    jidList.forEach { jid ->
      if (!ContactManager.isValidJid(jid) && !GroupManager.isValidGroupJid(jid)) FlyUtils.flyErrorThrow(
        ErrorType.JID_INVALID
      )
      FlyDatabaseManager.RECENT_CHAT.updateUnreadStatus(jid, true)
    }
  }

  /**
   * Prepares a conversation to be exported.
   * @param jid The JID (Jabber ID) of the conversation to be exported.
   * @param flyCallback The callback to be invoked upon completion of the preparation process.
   */
  @JvmStatic
  fun prepareChatConversationToExport(jid : String, flyCallback : FlyCallback) {
    LogMessage.v("FlyCore", "#chat #group #message prepareChatConversationToExport")
    val message = HashMap<String, Any>()
    // The licence check and the jid check, which accepts a user or group jid, run on the caller's
    // thread. ExportChatEmailTask then runs on the IO scope with the same message map and
    // callback.
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
      if(!ContactManager.isValidJid(jid) && !GroupManager.isValidGroupJid(jid)) FlyUtils.flyErrorThrow(ErrorType.JID_INVALID)
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }
    scope.launch {
      ExportChatEmailTask(jid, message, flyCallback).invoke()
    }
  }

  /**
   * Returns the count of pinned chats.
   * @return The count of pinned chats.
   */
  @JvmStatic
  fun recentChatPinnedCount(): Int {
    return FlyDatabaseManager.RECENT_CHAT.getPinnedCount()
  }

  /**
   * Refreshes and retrieves the authentication token.
   * @param flyCallback The callback to be invoked upon completion of refreshing the authentication token.
   */
  @JvmStatic
  fun refreshAndGetAuthToken(flyCallback: FlyCallback) {
    LogMessage.d("FlyCore", "#apicall refresh auth token")
    // Uses the stored licenseKey; no licence, network or empty-value check runs first.
    FlyNetwork.refreshAuthToken(Prefs.getString("licenseKey"), flyCallback)
  }

  /**
   * Revokes the contact details synchronization process.
   * @param flyCallback The callback to be invoked upon completion of revoking contact details.
   */
  @JvmStatic
  fun revokeContactSync(flyCallback: FlyCallback) {
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }
    LogMessage.v("FlyCore", "#contact sync revokeContactDetails")
    // Revoking needs mobile-number or e-mail login and fails with 808 otherwise.
    // RevokeContactSyncJob runs through launchSuspendLambda on the IO scope with null as its
    // second argument.
    if (ChatManager.isMobileNumberLoginEnabled() || ChatManager.isEmailLoginEnabled()) {
      scope.launchSuspendLambda(RevokeContactSyncJob(flyCallback, null))
    } else {
      flyCallback.flyResponse(false,
        FlyException(ChatManager.applicationContext.getString(R.string.fly_revoke_contact_details), 808),
        message.apply { addMessage(ChatManager.applicationContext.getString(R.string.fly_revoke_contact_details)) })
    }
  }

  /**
   * Searches the conversation based on the provided search term and JID.
   * @param searchTerm The term to search for in the conversation.
   * @param jidForSearch The JID (Jabber ID) of the conversation to be searched.
   * @param globalSearch Boolean var used for Global search
   * @param flyCallback The callback to be invoked upon completion of the search operation.
   */
  @JvmStatic
  fun searchConversation(
    searchTerm: String,
    jidForSearch : String,
    globalSearch : Boolean = false,
    flyCallback: FlyCallback
  ) {
    LogMessage.v("FlyCore", "#chat #group #message searchConversation searchTerm => $searchTerm")
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }
    // The response map carries searchTerm, jidToSearch and the data list from the start, so even
    // failures report what was searched. searchMessages fills data later.
    val data = ArrayList<ChatMessage>()
    message.apply {
      put("searchTerm", searchTerm)
      put("jidToSearch", jidForSearch)
      addData(data)
    }
    // An empty term always fails. An empty jid fails unless globalSearch is set, and a non-global
    // search also needs ContactManager.isValidJid to accept the jid. Example: ("hi", "", true)
    // passes, while ("hi", "", false) fails with INVALID_ARGUMENTS.
    if (searchTerm.isEmpty() || (jidForSearch.isEmpty() && !globalSearch)) {
      flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.INVALID_ARGUMENTS), message)
      return
    }else if (!globalSearch && !ContactManager.isValidJid(jidForSearch)) {
      flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.JID_INVALID), message)
      return
    }
    scope.launch {
      searchMessages(searchTerm, globalSearch, data, jidForSearch, flyCallback, message)
    }
  }

  /**
   * Logs out from the current session.
   * @param flyCallback The callback to be invoked upon completion of the logout operation.
   */
  @JvmStatic
  internal fun sessionLogout(flyCallback: FlyCallback) {
    LogMessage.v("FlyCore", "#session logout")
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }

    if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message), 800),
        message.apply {
          addMessage(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
        }
      )
      return
    }

    // With no stored web logins the call fails with 807. Otherwise every stored QR token is sent
    // in a single logout request.
    if (WebLoginDataManager.webLoginDetails.isEmpty()) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(R.string.fly_no_session_available), 807),
        message.apply {
          addMessage(ChatManager.applicationContext.getString(R.string.fly_no_session_available))
        }
      )
      return
    }

    val allQrUniqueTokens = WebLoginDataManager.webLoginDetails.map(WebLogin::getQrUniqeToken).toList()
    // FlyNetwork.sessionLogout takes an ArrayList, so the mapped tokens are copied into one.
    val tempList = ArrayList<String>().apply { addAll(allQrUniqueTokens) }
    FlyNetwork.sessionLogout(tempList, LogoutCallback(2, flyCallback, message))
  }

  /**
   * Sets the busy status of the user.
   * @param busyStatusText The text message to set as the busy status.
   * @param flyCallback The callback to be invoked upon completion of setting the busy status.
   */
  @JvmStatic
  fun setMyBusyStatus(busyStatusText: String, flyCallback: FlyCallback) {
    LogMessage.v("FlyCore", "#chat #profile setMyBusyStatus")
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }

    if (notifyIfNoInternet(flyCallback, message)) {
      LogMessage.v("FlyCore", "#BusySettings enableDisableBusyStatus No Internet!!")
      return
    }

    if (notifyIfNotConnected(flyCallback, message)) {
      LogMessage.v("FlyCore", "#BusySettings enableDisableBusyStatus Xmpp not connected!!")
      return
    }

    // The text must be non-empty (803) and at most 140 user-perceived characters (799), counted by
    // getLengthWithEmoji.
    if (busyStatusText.isEmpty()) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(R.string.fly_busy_status_message_cannot_empty), 803),
        message.apply { addMessage(ChatManager.applicationContext.getString(R.string.fly_busy_status_message_cannot_empty)) })
      return
    }

    if (getLengthWithEmoji(busyStatusText) > 140) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(R.string.fly_busy_status_message_cannot_be_longer), 799),
        message.apply { addMessage(ChatManager.applicationContext.getString(R.string.fly_busy_status_message_cannot_be_longer)) })
      return
    }
    // The new text is stored in Prefs and in the status table before the server is told, so it
    // stays local even if the request fails. enableDisableBusyStatus then resends the current
    // enabled flag, picks up the new text through getMyBusyStatus, and its own checks and callback
    // finish this call.
    updateBusyStatusMessageInDb(busyStatusText)
    enableDisableBusyStatus(isBusyStatusEnabled(), flyCallback)
  }

    private const val FLY_CORE = "FlyCore"

    // Event dispatch: ChatEventsManager calls these (already on the thread it wants) to tell the
    // app's listeners what the server reported.

    internal fun onAdminBlockedUserOrDeletedByUser(jid: String, isBlocked: Boolean) =
        AdminBlockedUserNotifier(jid, isBlocked).invoke()

    internal fun onAdminBlockedOtherUserOrDeletedChat(jid: String, type: String?, isBlocked: Boolean) =
        AdminBlockedOtherUserNotifier(jid, type, isBlocked).invoke()

    internal fun onAllMessagesClearedAction() = ChatsClearedNotifier.invoke()

    /**
     * onUpdateArchiveAction and onUpdateArchivedChatAction run the same ArchiveChatsAction with
     * the same arguments.
     */
    internal fun onUpdateArchiveAction(toUser: String, isArchived: Boolean) =
        ArchiveChatsAction(toUser, isArchived).invoke()

    internal fun onUpdateArchivedChatAction(toUser: String, isArchived: Boolean) =
        ArchiveChatsAction(toUser, isArchived).invoke()

    internal fun onArchivedSettingsAction(isEnabled: Boolean) = ArchivedSettingsAction(isEnabled).invoke()

    internal fun onBlockingUserAction(jid: String) = BlockUserLambda(jid).invoke()

    internal fun onUnBlockUserAction(jid: String) = UnblockUserLambda(jid).invoke()

    /**
     * Passes the server's jid list to the profile listener as a mutable copy; the database is not
     * changed here.
     */
    internal fun onBlockedMeAction(blockedContacts: List<String>) =
        ChatEventsManager.profileEventsListener?.usersWhoBlockedMeListFetched(blockedContacts.toMutableList<String?>())

    internal fun onBlockedUserListFetchedAction(blockedUsersJid: List<String>) =
        ChatEventsManager.profileEventsListener?.usersIBlockedListFetched(blockedUsersJid.toMutableList<String?>())

    /**
     * Only writes a log line; the stored busy settings and the listeners are not touched.
     */
    internal fun onBusySettingsAction(isBusyStatusEnabled: Boolean, busyMessage: String?) {
        LogMessage.d(TAG, "#BusySettings updated enabled=$isBusyStatusEnabled message=$busyMessage")
    }

    /** One chat cleared (its jid), or every chat when no jid is given. */
    internal fun onChatClearedAction(jid: String? = null) {
        if (jid == null) ChatsClearedNotifier.invoke() else ChatClearedNotifier(jid).invoke()
    }

    internal fun onRecentChatDeletedAction(jid: String) =
        ChatEventsManager.messageEventListener?.onChatCleared(jid, ChatClearType.DeleteChat)

    /**
     * The same deletion is reported twice: once as cleared-or-deleted ids and once as a
     * DeleteForMe deletion.
     */
    internal fun onMessagesDeletedAction(messageIds: ArrayList<String>, chatJid: String) {
        ChatEventsManager.messageEventListener?.onMessagesClearedOrDeleted(messageIds, chatJid)
        ChatEventsManager.messageEventListener?.onMessageDeleted(chatJid, messageIds, MessageDeleteType.DeleteForMe)
    }

    internal fun onDeleteForEveryone(chatJid: String, messageId: String) =
        DeleteForEveryoneNotifier(chatJid, messageId).invoke()

    internal fun onModifyContactsAction() = UsersProfilesFetchedNotifier.invoke()

    internal fun onContactInfoFetchAction(profile: Profile) = UserProfileFetchedNotifier(profile).invoke()

    /**
     * Account deletion and a plain logout both end in the same LoggedOutNotifier.
     */
    internal fun onDeleteLogoutAction() = LoggedOutNotifier.invoke()

    internal fun onJustLoggedOutAction() = LoggedOutNotifier.invoke()

    internal fun onContactDeleteAction(jid: String) = ProfileDeletedNotifier(jid).invoke()

    internal fun onContactSyncAction(changeEventType: Boolean = true) = UsersProfilesFetchedNotifier.invoke()

    /**
     * An update for the current user's own jid goes to MyProfileUpdatedNotifier; any other jid is
     * passed to the profile listener.
     */
    internal fun onContactsStatusUpdateAction(jid: String, currentJid: String, contact: Contact? = null) {
        if (jid == currentJid) MyProfileUpdatedNotifier(true).invoke()
        else ChatEventsManager.profileEventsListener?.userUpdatedHisProfile(jid)
    }

    internal fun onRecentChatProfileFetchedAction(jid: String) = RecentChatProfileNotifier(jid).invoke()

    internal fun onUnstarredAllMessagesAction() = UnStarAllMessagesNotifier.invoke()

    internal fun onUserBlockedOrUnblockedMeAction(jid: String, isBlocked: Boolean) =
        UserBlockStatusNotifier(isBlocked, jid).invoke()

    /**
     * Only the number of groups reaches the listener, not the group models.
     */
    internal fun onGroupListFetchedAction(groupModels: List<*>) =
        ChatEventsManager.groupEventListener?.onFetchingGroupListCompleted(groupModels.size)

    /**
     * A message id with no stored message produces no notification.
     */
    internal fun onMessageReceived(messageId: String) {
        FlyDatabaseManager.MESSAGE.getMessage(messageId)?.let { MessageReceivedNotifier(it).invoke() }
    }

    internal fun onMessageEdited(messageId: String) {
        FlyDatabaseManager.MESSAGE.getMessage(messageId)?.let { EditedMessageNotifier(it).invoke() }
    }

    /** The chat was read on another device: its notification goes. */
    internal fun onClearUnseenMessageAction(jid: String) =
        ChatEventsManager.messageEventListener?.showOrUpdateOrCancelNotification(jid, null)

    internal fun onCallLogsDeletedAction(isClearAll: Boolean, callLogIds: ArrayList<String>) =
        CallLogManager.getCallLogsListener()?.onCallLogsDeleted(isClearAll, callLogIds)

    internal fun onLogoutWebAction(socketIds: List<String>?) =
        ChatEventsManager.loginEventsListener?.onLogoutWeb(socketIds?.toMutableList())


    /**
     * APi to set user profile status
     */
    @JvmStatic
    fun setMyProfileStatus(statusText: String, flyCallback: FlyCallback) {
        // Checks licence, network (800), non-empty text (803) and a length of at most 140
        // perceived characters (799). Setting the current status again succeeds at once with no
        // server call. The preference changes only after ContactManager reports success, and the
        // caller's callback then receives that result unchanged.
        LogMessage.v(FLY_CORE, "#chat #profile setMyProfileStatus")
        val isCompleted = false
        val responseMap = HashMap<String, Any>()

        /* check for license key configuration */
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            responseMap.addMessage(e.message ?: "")
            flyCallback.flyResponse(isCompleted, e, responseMap)
            return
        }

        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            val message = ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message)
            responseMap.addMessage(message)
            val e: FlyException = FlyException(message, 800)
            flyCallback.flyResponse(isCompleted, e, responseMap)
            return
        }

        if (statusText.isEmpty()) {
            val message: String = ChatManager.applicationContext.getString(R.string.fly_profile_status_cannot_empty)
            responseMap.addMessage(message)
            val e: FlyException = FlyException(message, 803)
            flyCallback.flyResponse(isCompleted, e, responseMap)
            return
        }

        if (statusText.isEmpty() || getLengthWithEmoji(statusText) > 140) {
            val message: String = ChatManager.applicationContext.getString(R.string.fly_status_text_cannot_be_longer)
            responseMap.addMessage(message)
            val e: FlyException = FlyException(message, 799)
            flyCallback.flyResponse(isCompleted, e, responseMap)
            return
        }

        if (statusText == Prefs.getString("user_status")) {
            responseMap.addMessage(ChatManager.applicationContext.getString(R.string.fly_status_updated))
            flyCallback.flyResponse(true, null, responseMap)
            return
        }
        // myProfileFromPreference supplies the rest of the profile, so the update differs from the
        // stored profile only in its status.
        val profile = ContactManager.myProfileFromPreference
        profile.status = statusText
        ContactManager.updateMyProfileStatus(profile, FlyCallback { isSuccess, throwable, data ->
            if (isSuccess) Prefs.save("user_status", statusText)
            flyCallback.flyResponse(isSuccess, throwable, data)
        })
    }

    /**
     * Walks every roster. Rows flagged isSyncNeeded get their group or user profile fetched again,
     * and groups flagged isParticipantsSyncNeeded also get their member list. All callbacks are
     * empty, so outcomes are not reported from here.
     */
    @JvmStatic
    internal fun startProfileAndParticipantsSync() {
        LogMessage.v("FlyCore", "#chat #group #profile startProfileAndParticipantsSync")
        val list: List<Roster>? = FlyDatabaseManager.ROSTER.allRosters.filterNotNull()
        for (roster in list!!) {
            LogMessage.d("FlyCore", "roster item jid=> " + roster.jid + "----chatType:" + roster.rosterType)
            if (roster.isSyncNeeded) {
                if (roster.isGroupChat()) {
                    GroupManager.getGroupProfile(roster.jid!!, true,
                        FlyCallback { _, _, _ -> }
                    )
                } else ContactManager.getUserProfile(
                    roster.jid!!,
                    true,
                    flyCallback = FlyCallback { _, _, _ -> }
                )
            }
            if (roster.isGroupChat() && roster.isParticipantsSyncNeeded) {
                GroupManager.getGroupMembersList(true, roster.jid!!,
                    FlyCallback { _, _, _ -> }
                )
            }
        }
    }

    /**
     * Mirrors blockUser: the same check order and codes, a temporary roster for an unknown jid,
     * the blocked flag cleared only after server success, a success callback on the UI thread, and
     * an unarchive when archive settings are off.
     */
    @JvmStatic
    fun unblockUser(jid: String, callback: FlyCallback) {
        LogMessage.v(
            FLY_CORE,
            "#profile unblockUser jidToUnblock => $jid"
        )
        val completed = false
        val responseMap: HashMap<String, Any> = HashMap()
        /* check for license key configuration */
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            responseMap.addMessage(e.message ?: "")
            callback.flyResponse(completed, e, responseMap)
            return
        }
        responseMap.addParams(jid)
        if (!ChatManager.validateFeatureAvailability(FeaturesList.BLOCK)) {
            val e: FlyException = FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403
            )
            callback.flyResponse( completed, e, responseMap)
            return
        }
        if (!ContactManager.isValidJid(jid)) {
            val e: FlyException = FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid), 803
            )
            callback.flyResponse( completed, e, responseMap)
            return
        }

        val rosterData: Roster? = FlyDatabaseManager.ROSTER.getRoster(jid)
        if (rosterData != null && (rosterData.isGroupChat() || rosterData.isBroadcast())) {
            val e: FlyException = FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_group_broadcast_jid), 799
            )
            callback.flyResponse( completed, e, responseMap)
            return
        }
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            val e: FlyException = FlyException(
                ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message), 803
            )
            callback.flyResponse( completed, e, responseMap)
            return
        }
        FlyXMPP.getXMPPController().unBlockContact(jid, object : StanzaResponseListener {
            override fun onFailure(message: String) {
                val e: FlyException = FlyException(message, 799)
                callback.flyResponse( completed, e, responseMap)
            }

            override fun onSuccess(resultData: Any?) {
                val userJid: String = jid
                responseMap.addMessage("$userJid ${ChatManager.applicationContext.getString(R.string.fly_unBlocked)}")
                responseMap.addData(userJid)
                if (!FlyDatabaseManager.ROSTER.isRosterAvailable(userJid)) // Unblocked user is no longer in the roster, so a temporary roster entry is added
                    UserOperations.insertTempRoster(userJid, "chat")
                FlyDatabaseManager.ROSTER.updateUserThatIBlockedOrUnblocked(userJid, false)
                runOnUiThread { callback.flyResponse(true, null, responseMap) }
                if (FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(userJid) != null && !isArchivedSettingsEnabled()) {
                    updateArchiveUnArchiveChat(
                        userJid,
                        false,
                        FlyCallback { _, _, _ -> }
                    )
                }
            }
        })
    }

    /**
     * Checks licence, jid (user or group, 803), an existing recent chat (803), internet (800) and
     * authenticated XMPP (900). Both callbacks run on the UI thread, and a failure carries the
     * server message with a null error.
     */
    @JvmStatic
    fun updateArchiveUnArchiveChat(userJid: String, isArchived: Boolean, callback: FlyCallback) {
        LogMessage.v(
            FLY_CORE,
            "#chat #ArchiveUnArchiveChat jid => $userJid"
        )
        val completed = false
        val responseMap = HashMap<String, Any>()
        /* check for license key configuration */
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            responseMap.addMessage(e.message ?: "")
            callback.flyResponse(completed, e, responseMap)
            return
        }
        if (!ContactManager.isValidJid(userJid) && !GroupManager.isValidGroupJid(userJid)) {
            val e: FlyException = FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid), 803
            )
            callback.flyResponse( completed, e, responseMap)
            return
        }
        val recentData = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(userJid)
        if (recentData == null) {
            val e: FlyException = FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_recent_chat_not_available), 803
            )
            callback.flyResponse( completed, e, responseMap)
            return
        }
        if (notifyIfNoInternet(callback, responseMap)) {
            LogMessage.v(FLY_CORE,"#chat #ArchiveUnArchiveChat Please check your internet connectivity!!")
            return
        }
        if (notifyIfNotConnected(callback, responseMap)) {
            LogMessage.v(FLY_CORE, "#chat #ArchiveUnArchiveChat xmpp not connected!!")
            return
        }
        val stanzaResponseListener = object: StanzaResponseListener {
            override fun onFailure(message: String) {
                responseMap.addMessage(message)
                runOnUiThread { callback.flyResponse(false, null, responseMap) }
            }

            override fun onSuccess(resultData: Any?) {
               // Local state changes only after the server accepts. Archiving also unpins the chat
               // and clears pinnedTime, so an archived chat never stays pinned; unarchiving leaves
               // the pin fields as they are.
               if (isArchived) {
                recentData.archive = true
                   recentData.isPinned = false
                   recentData.pinnedTime = null
               } else {
                recentData.archive = false
               }
                recentData.update()
                runOnUiThread { callback.flyResponse(true, null, responseMap) }

            }
        }


        FlyXMPP.getXMPPController().setArchiveUnArchiveChat(userJid, isArchived, stanzaResponseListener)
    }

    @JvmStatic
    fun updateChatMuteStatus(jid: String, muteStatus: Boolean) {
        // Unlike the callback-based APIs, an invalid jid is thrown to the caller here.
        // The roster, the mute-status table and the server keep it (offline, it is queued).
        if (GroupManager.isValidGroupJid(jid)) {
            // Group jids are checked first and sent as groupIds, while user jids go in the
            // positional list. The mute flag becomes 1 or 0, and the first argument of the model
            // is false in both cases.
            MuteRecentChat.recentChatMuteStatusUpdateToServer(MuteStatusRequestModel(false, if (muteStatus) 1 else 0, groupIds = mutableListOf(jid)))
        } else if (ContactManager.isValidJid(jid)) {
            MuteRecentChat.recentChatMuteStatusUpdateToServer(MuteStatusRequestModel(false, if (muteStatus) 1 else 0, mutableListOf(jid)))
        } else {
            LogMessage.e(
                FLY_CORE,
                "updateUserMuteStatus() - " + "invalid jid: " + jid
            )
            throw FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid), 799
            )
        }
    }

    /**
     * API to pin/unPin the recent chat of the given jid.
     */
    @JvmStatic
    fun updateRecentChatPinStatus(jid: String, pinRecentChat: Boolean) {
        // The pin limit is checked before the row is used, so pinning fails with 808 whenever
        // ChatManager.getMaximumRecentPinChatCount() chats are already pinned, even for a jid
        // already pinned or with no recent row. Example: with limit 3 and 3 pinned, pinning throws
        // while unpinning works. Only the first matching row is updated, and an unknown jid
        // changes nothing.
        val recentChatQueryBuilder: QueryBuilder<Recent> =
            FlyDatabase.getDaoSession().queryBuilder(Recent::class.java)
        recentChatQueryBuilder.where(RecentDao.Properties.Jid.eq(jid))
        val recentChats = recentChatQueryBuilder.list()
        if (pinRecentChat && FlyDatabaseManager.RECENT_CHAT.getPinnedCount() >= ChatManager.getMaximumRecentPinChatCount()) {
            throw FlyException(
                ChatManager.applicationContext.getString(R.string.fly_max_pinning_recent_chat),
                808
            )
        }
        if(recentChats.isNotEmpty())
        {
            val recent = recentChats[0]
            recent.isPinned = pinRecentChat
            recent.pinnedTime = if (pinRecentChat) FlyUtils.getCurrentTime() else null
            FlyDatabase.getDaoSession().update(recent)
        }
    }

    /**
     * Only an empty token is rejected locally (803). username is passed on without checks, and no
     * licence check runs.
     */
    @JvmStatic
    fun verifyToken(username: String, token: String, flyCallback: FlyCallback) {
        LogMessage.d("FlyCore","#apicall verifytoken  uniqueId =>  $username")

        val responseMap = HashMap<String, Any>()

        if (token.isEmpty()) {
            responseMap.addMessage(getString(R.string.fly_arguments_cannot_be_empty_message))
            flyCallback.flyResponse(false, FlyException(getString(R.string.fly_arguments_cannot_be_empty_message), 803), responseMap)
            return
        }

        FlyNetwork.verifyToken(username, token, flyCallback)
    }

    /**
     * A missing jid only produces a log line. Otherwise the job is cancelled and then removed
     * through removeChatSummaryJob.
     */
    fun cancelChatSummaryJob(unReadGroupJid: String) {
        if (chatSummaryJobs.containsKey(unReadGroupJid)) {
            chatSummaryJobs[unReadGroupJid]?.cancel()
            removeChatSummaryJob(unReadGroupJid)
        } else
            LogMessage.d(FLY_CORE, "#chatsummary cancelChatSummaryJob unable to find any job with groupJid:$unReadGroupJid")
    }

    /**
     * Clears the login identity keys and everything clearSavedPreferences resets, then calls
     * deleteAll on the database manager when one exists. Call logs are cleared only when the call
     * SDK was initialized.
     */
    internal fun clearAllLocalDataAndLogoutFromChatSDK() {
        Prefs.save("username", "")
        Prefs.save("sender_user_jid", "")
        Prefs.save("profileSyncedDate", "")
        clearSavedPreferences()
        FlyDatabaseManager.getDatabaseManager()?.deleteAll()
        if(SharedPreferenceManager.instance.getBoolean("call_sdk_initialized")){
            CallLogManager.clearCallLogs()
        }
    }

    /**
     * Lighter than clearAllLocalDataAndLogoutFromChatSDK: no deleteAll runs, private chat status
     * is revoked and stored web logins are removed. Recent chats and groups, along with the
     * pagination cursor, are cleared only when chat history is both available and enabled.
     */
    internal fun clearUserPreferenceFromChatSDK() {
        clearSavedPreferences()
        FlyDatabaseManager.getDatabaseManager()?.privateChatStatusRevoked()
        FlyDatabaseManager.WEBLOGIN_INSTANCE.deleteAllLoginDetails()
        if (ChatManager.validateFeatureAvailability(FeaturesList.CHAT_HISTORY) && ChatManager.chatHistoryEnabled()) {
            Prefs.save("recentChatLastFetchedTimeStamp", "")
            FlyDatabaseManager.getDatabaseManager()
                ?.deleteRecentChatAndGroup()
        }
    }

    /**
     * After the licence check, the tag is written on GlobalScope's IO dispatcher, and the callback
     * runs on that background thread with an empty map either way. On failure the exception is
     * only logged and the callback receives a null error.
     */
    fun createOrUpdateChatTagdata(model: ChatTagModel, callback: FlyCallback) {

        val responseMap = HashMap<String, Any>()

        /* check for license key configuration */
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            responseMap.addMessage(e.message ?: "")
            callback.flyResponse(false, e, responseMap)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                FlyDatabaseManager.CHAT_TAG.insertOrUpdateChatTag(model)
                callback.flyResponse(true, null, HashMap())
            } catch (e: Exception) {
                LogMessage.e(FLY_CORE, e.toString())
                callback.flyResponse(false, null, HashMap())
            }
        }

    }
    /**
     * Keeps the input order; each roster must yield profile details or the !! throws.
     */
    internal fun convertRostersToProfileDetails(rosterList: List<Roster>): ArrayList<ProfileDetails> {
        val profileDetails: ArrayList<ProfileDetails> = java.util.ArrayList<ProfileDetails>()
        for (roster in rosterList) {
            profileDetails.add(roster.getProfileDetail()!!)
        }
        return profileDetails
    }

    /**
     * Writes msg to an export file named from contactName with spaces replaced, so "Team Chat"
     * becomes "Team_Chat". A FileProvider content URI for that file is then added to
     * attachmentUri. Any failure is logged and nothing is added, so the export goes without its
     * text attachment.
     */
    internal fun createTxtFile(contactName : String, msg : String, attachmentUri : java.util.ArrayList<Uri>){
        try {
            val file = MediaUtils.getExportFile(
                MediaUtils.getExportPath(), contactName.replace(" ", "_")
            )
            val fileWriter = FileWriter(file)
            fileWriter.append(msg)
            fileWriter.flush()
            fileWriter.close()
            attachmentUri.add(FileProvider.getUriForFile(ChatManager.applicationContext, ChatManager.fileProviderAuthority, File(file.absolutePath)))
        } catch (e : Exception){
            LogMessage.e(e)
        }
    }

    /**
     * Deletes tags one by one on the calling thread. If one deletion throws, the earlier ones stay
     * deleted and the callback reports failure with a null error.
     */
    fun deleteChatTag(deleteTagIdList: java.util.ArrayList<String>, callback: FlyCallback) {
        val responseMap = HashMap<String, Any>()

        /* check for license key configuration */
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            responseMap.addMessage(e.message ?: "")
            callback.flyResponse(false, e, responseMap)
            return
        }
        try {
            for (i in deleteTagIdList.indices) {
                FlyDatabaseManager.CHAT_TAG.deleteChatTag(deleteTagIdList[i])
            }
            callback.flyResponse(true,null, HashMap())
        } catch (e : Exception) {
            LogMessage.e(FLY_CORE, e.toString())
            callback.flyResponse(false,null, HashMap())
        }
    }




    /**
     * loginWebChatViaQRCode sets this to true at the very start, before any check, so it is true
     * even when the login attempt fails.
     */
    internal var isQrLoginInitiated : Boolean = false

    /**
     * Counts the stored chat tags; a null tag list makes the !! throw.
     */
    fun getChatTagDataSize(): Int {
        return FlyDatabaseManager.CHAT_TAG.getchatTag()!!.size
    }

    /**
     * Builds three fixed suggestions in memory, with ids "0", "1" and "2" for Friends, Family and
     * Personal, empty member lists and the recommended flag set; nothing is stored. The map also
     * gets params from "1" and "isRecommended", and the callback runs on the calling thread.
     */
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
            for (i in 0..2) {
                val tagModel = ChatTagModel()
                var tagName = ""
                when (i) {
                    0 -> tagName = RecommendedChatTagName.Friends.toString()
                    1 -> tagName = RecommendedChatTagName.Family.toString()
                    2 -> tagName = RecommendedChatTagName.Personal.toString()
                }

                tagModel.tagid = "$i"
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
            callback.flyResponse(false, null, data)
        }
    }

    /**
     * Reads all tags on GlobalScope's IO dispatcher and calls back from that thread. A null result
     * becomes an empty list.
     */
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
            val chatTagList = FlyDatabaseManager.CHAT_TAG.getchatTag() ?: ArrayList()
            data.addData(chatTagList)
            callback.flyResponse(true, null, data)
        }
    }

    /**
     * FlyComposer first maps the message ids to media URL ids, then combines them with deleteType,
     * the recipients and clearExceptStarred into one request for FlyNetwork.
     */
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
        val listOfMediaUrlFromMessageIds = FlyComposer.getListOfMediaUrlIdFromMessageIds(listOfMessageIds)
        val deleteMediaRequestData = FlyComposer.buildDeleteMediaRequestData(
            listOfMediaUrlFromMessageIds, deleteType, toUsers, clearExceptStarred
        )
        FlyNetwork.deleteMediaMessage(deleteMediaRequestData, flyCallback)
    }

    /**
     * Acts only when the call SDK was initialized and an audio or video call is ongoing. Logout
     * and account deletion call it before their network requests.
     */
    internal fun disconnectFromCall() {
        LogMessage.v("FlyCore", "#avcall disconnectFromCall")
        if (SharedPreferenceManager.instance.getBoolean("call_sdk_initialized")
            && (GroupCallUtils.isOnGoingAudioCall() || GroupCallUtils.isOnGoingVideoCall())
        ) {
            CallManager.disconnectCall()
        }
    }

    /**
     * Ends any ongoing call first, then closes the call server connection in every case.
     */
    internal fun disconnectFromCallAndCloseServerConnection() {
        LogMessage.d("FlyCore", " #avcall   #callflow  disconnectFromCallAndCloseServerConnection")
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
        // Profiles are looked up for each non-empty mention id, after converting it to a jid. Ids
        // without a local profile are left out of the list given to MentionUtils, and without
        // mention ids the plain body is returned.
        val mentionedProfiles = ArrayList<ProfileDetails>()
        val mentionedUsersIds = messageDetail.mentionedUsersIds
        return if (!mentionedUsersIds.isNullOrEmpty()) {
            for (mentionedUserId in mentionedUsersIds) {
                if (!mentionedUserId.isNullOrEmpty() && !mentionedUserId.equals(emptyString())) {
                    val profileDetails = ContactManager.getProfileDetails(FlyUtils.getJid(mentionedUserId))
                    if (profileDetails != null) {
                        mentionedProfiles.add(profileDetails)
                    }
                }
            }
            MentionUtils().getFormattedMentionText(message.msgBody.message, mentionedProfiles)
        } else {
            SpannableStringBuilder(message.msgBody.message)
        }
    }

    /**
     * Only the licence check runs locally; FlyComposer builds the forward request from the message
     * ids, the target and the chat type.
     */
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

    /**
     * Passes the last synced call log time from the database to FlyNetwork.getCallLogs, together
     * with the caller's callback.
     */
    fun getCallLogs(flyCallback: FlyCallback) {
        val data: HashMap<String, Any> = HashMap()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }
        val lastSyncedCallLogTime = DatabaseUtils.getLastSyncedCallLogTime()
        FlyNetwork.getCallLogs(lastSyncedCallLogTime, flyCallback)
    }

    /**
     * A database error is logged and read as not muted.
     */
    internal fun getChatMuteStatus(jid: String): Boolean {
        return try {
            FlyDatabaseManager.MUTE_STATUS.getMuteStatus(jid)
        } catch (e: Exception) {
            LogMessage.e("FlyCore", "#chat #mute Exception $e #muteStatus ")
            false
        }
    }

    internal fun getMessageIncludingDeletedForId(messageId: String): Message? {
        LogMessage.v("FlyCore", "#chat #group #message getMessageForId messageId => $messageId")
        return FlyDatabaseManager.MESSAGE.getMessageIncludingDeleted(messageId)
    }

    /**
     * A null result from the database becomes an empty list.
     */
    internal fun getRepliedMessageListOfEditedParentMessage(messageId: String): List<Message> {
        return FlyDatabaseManager.MESSAGE.getRefreshNeededRepliedMessages(messageId) ?: emptyList()
    }

    /*
     *   Returns the chat and live contacts of the roster as profile details
     */
    fun getRosterListAsProfileDetailsList(): ArrayList<ProfileDetails> {
        // Only rosters matching "chat" and "live_contact" are included, and each must yield
        // profile details or the !! throws. The whole list is also serialized to JSON and logged
        // on every call.
        LogMessage.v(
            "FlyCore", "#profile #contact #NewContacts getRosterListAsProfileDetailsList "
        )
        val profileDetailsList: ArrayList<ProfileDetails> = ArrayList()
        val rosterList: List<Roster> = returnEmptyListIfNull(
            FlyDatabaseManager.ROSTER.getRosters(
                "chat", "live_contact"
            )
        )
        for (rosterModel in rosterList) {
            val profileDetails = rosterModel.getProfileDetail()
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
        // Counts grapheme clusters with a character BreakIterator: first() sets position 0, and
        // each later boundary marks the end of one cluster. Example: "ab" gives 2, a letter
        // followed by a combining accent gives 1, and "" gives 0 because the first next() already
        // returns DONE.
        var emojiCount: Int
        val characterIterator: BreakIterator = BreakIterator.getCharacterInstance(Locale.ROOT)
        characterIterator.setText(name)
        characterIterator.first()
        // The first boundary after 0 is read before the loop. The loop then counts once per read,
        // including the read that returns DONE, so n clusters give n; for "a" the loop runs once
        // and returns 1.
        var end: Int = characterIterator.next()
        emojiCount = 0
        while (end != BreakIterator.DONE) {
            end = characterIterator.next()
            emojiCount++
        }
        return emojiCount
    }

    /**
     * Returns true only for a group message in a chat that isUserUnArchived reports as archived,
     * meaning archive settings are on and the recent row is archived, whose replyTo points to a
     * stored message sent by the current user. A missing replied message gives false.
     */
    fun isReplyMessageOfSender(message: Message): Boolean {
        if (!isUserUnArchived(message.chatUser) && message.chatType == "groupchat")
        {
            if (!(message.replyTo.isNullOrEmpty())) {
                val messageRepliedTo =
                    FlyDatabaseManager.MESSAGE.getMessage(message.replyTo)
                val repliedSender = messageRepliedTo?.getSenderJid()
                return repliedSender == Prefs.getUserJID()
            }
        }
        return false
    }

    /**
     * The build configuration is checked before registration, so an unconfigured build reports
     * that error even for a registered user. Most callers in this object catch the FlyException
     * and turn it into a failed callback.
     */
    @Throws(FlyException::class)
    fun licenceKeyNotConfiguredAndNotRegisteredException() {
        FlyUtils.validateBuildConfigData()
        FlyUtils.verifyRegisteredData()
    }

    /**
     * Builds a RecentChat from a Recent row, its roster, its vcard and its last message. It
     * returns null when the row has no roster, which is how the list builders drop such rows.
     * Metadata JSON that fails to parse is logged and leaves the metadata list empty.
     */
    fun getRecentModel(recent: Recent): RecentChat? {
        val recentChat = RecentChat()
        recentChat.setJid(recent.getJid())
        val rosterModel = recent.getRoster()
        rosterModel ?: return null
        val vcardModel = rosterModel.getVcard()
        val evaluatedMetaDataList = ArrayList<Pair<String, String>>()
        val messageMetaDataList: MutableList<MessageMetaData> = ArrayList()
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
        recentChat.isGroup = rosterModel.isGroupChat()
        recentChat.isBroadCast = rosterModel.isBroadcast()
        recentChat.setProfileImage(vcardModel?.getImage())
        recentChat.setProfileThumbImage(vcardModel?.getThumbImage())
        recentChat.lastMessageId = recent.getMid() ?: emptyStringFE()
        // An empty last-message id skips the message lookup. A non-empty id with no stored message
        // leaves the last-message fields unset and triggers the time fallback below.
        val message: Message? = if (recentChat.lastMessageId.isNullOrEmpty()) {
            null
        } else {
            FlyDatabaseManager.MESSAGE.getMessage(recentChat.lastMessageId)
        }
        message?.let {
            recentChat.setLastMessageSentByMe(it.isSender)
            recentChat.isLastMessageRecalledByUser = it.recall
            recentChat.setLastMessageTime(it.msgTime.toLong())
            // Messages sent by the current user keep their stored status; received messages always
            // get the fixed status "R".
            recentChat.setLastMessageStatus(
                if (recentChat.isLastMessageSentByMe) it.status else "R"
            )
            recentChat.isLastMessageEdited = it.isEdited
            recentChat.lastMessageType = it.msgType
            // For media the caption becomes the preview text, so a media message without a caption
            // gives an empty preview.
            val msgContent = when {
                it.isMediaMessage() -> it.msgBody?.media?.caption ?: emptyStringFE()
                else -> it.msgBody?.message ?: emptyStringFE()
            }

            recentChat.setLastMessageContent(msgContent)
        }

        if (message == null) {
            // Falls back to the time of the recent entry when the message is not in the database
            try {
                // Example: a msgTime of "0" or "" leaves the time unset. A non-numeric value
                // throws NumberFormatException, which is printed and otherwise ignored.
                if (recent.msgTime.isNotEmpty() && recent.msgTime.toLong() > 0) {
                    recentChat.setLastMessageTime(recent.msgTime.toLong())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        recentChat.setMuted(rosterModel.getIsMute())
        recentChat.setBlocked(rosterModel.isBlocked())
        recentChat.setBlockedMe(rosterModel.isBlockedMe)
        recentChat.setAdminBlocked(rosterModel.getIsAdminBlocked())
        recentChat.setChatPinned(recent.getIsPinned())
        recentChat.setChatArchived(recent.isArchive())
        recentChat.setChatLocked(recent.isChatLocked())
        recentChat.setUnreadMessageCount(recent.getUnReadCount())
        recentChat.isConversationUnRead = recent.isUnread()
        recentChat.setItSavedContact(!rosterModel.isUnknownContact())
        recentChat.setContactType(rosterModel.isActiveType)
        recentChat.topicId = recent.getTopicId()
        recentChat.setMetaData(messageMetaDataList)
        // A group counts as offline when its vcard status equals the localized fly_offline string.
        // For a group without a vcard the status is null and the flag is false.
        if (rosterModel.isGroupChat()) {
            val status = vcardModel?.getStatus()
            recentChat.setGroupInOfflineMode(status == ResourceHelper.getString(R.string.fly_offline))
        }
        return recentChat
    }

    fun getIsProfileBlockedByAdmin(): Boolean {
        return Prefs.getBoolean("adminBlocked")
    }
    /**
     * Checks the network (803) and that a signal server URL is configured (803), disconnects any
     * SocketIOClient that is already connected, then posts LoginWebChatRunnable to the main looper
     * after 500 ms. A URISyntaxException is reported with code 804.
     */
    fun loginWebChatViaQRCode(barcodeResult: String, flyCallback: FlyCallback) {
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
                if (existingClient != null && existingClient.isConnected()) {
                    LogMessage.d("FlyCore", "#qrlogin exisitingClient disconnect!!")
                    existingClient.disconnect()
                }
                // The socket and client are handed over in mutable Ref.ObjectRef holders; the
                // socket is still null at this point, and the client is whatever getInstance
                // returned.
                val finalMyClient = myClient
                val finalSocket = socket
                Handler(Looper.getMainLooper()).postDelayed(LoginWebChatRunnable(
                    kotlin.jvm.internal.Ref.ObjectRef<Socket?>().apply { element = finalSocket },
                    barcodeResult,
                    flyCallback,
                    connection,
                    kotlin.jvm.internal.Ref.ObjectRef<SocketIOClient?>().apply { element = finalMyClient }), 500)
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


    /**
     * Logs out without licence or network checks and without ending calls, passing the network
     * result straight through.
     */
    internal fun logoutInitializedSdk(flyCallback: FlyCallback) {
        LogMessage.v("FlyCore", "#chat logoutInitializedChatSDK")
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
        // Each message becomes one line of the form "dateTime - sender content". Messages whose
        // content ends up empty, such as ones without a body that are not recalled, add nothing.
        for (message in chatHistory) {
            val dateTime =
                ExportChatUtils.getMessageDateTime(ChatManager.applicationContext, message.msgTime.toLong())
            val sender = ExportChatUtils.getMessageSenderName(message)
            var messageContent = emptyString()

            // Recalled messages use a fixed text that depends on whether the current user sent
            // them.
            if (message.isRecalled()) {
                messageContent = if (message.isSender) ChatManager.applicationContext.resources.getString(R.string.single_chat_sender_recall) else ChatManager.applicationContext.resources.getString(R.string.single_chat_receiver_recall)
            } else if (message.msgBody != null) {
                val messageDetail = message.msgBody

                if (message.msgBody.mentionedUsersIds != null)
                    messageDetail.mentionedUsersIds = message.msgBody.mentionedUsersIds

                when {
                    message.isNotificationMessage() -> messageContent =
                        "${message.msgBody.message} ${ChatManager.applicationContext.getString(R.string.fly_notification)}"

                    // prepareMediaContent returns the text and, when available, a URI that is
                    // added to the attachments.
                    message.isMediaMessage() -> {
                        val content = ExportChatUtils.prepareMediaContent(message)
                        messageContent = content.first
                        content.second?.let { attachmentUri.add(it) }
                    }

                    message.isContactMessage() -> {
                        val contact = messageDetail.contact
                        // trim() drops the leading space and newline, so the label is followed
                        // directly by "name - number"; a contact "A" with number "1" gives the
                        // label followed by "A - 1".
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
                        // Text messages get a label appended that marks them as text or as
                        // emoji-only, in edited and unedited variants. Mentions are replaced with
                        // profile names before the emoji check. Example: the body "hello" gives
                        // "hello" followed by the text-message label.
                        var textMessage =
                            " ${ChatManager.applicationContext.getString(if (message.isEdited) R.string.fly_edited_text_message else R.string.fly_text_message)}"
                        val emojiMessage =
                            " ${ChatManager.applicationContext.getString(if (message.isEdited) R.string.fly_edited_emoji else R.string.fly_emoji)}"
                        var data = SpannableStringBuilder(message.msgBody.message)
                        if (message.msgBody.mentionedUsersIds != null && message.msgBody.mentionedUsersIds.size > 0)
                            data = exportMentionFormattedMessageContent(
                                message,
                                messageDetail
                            )
                        val content = data.toString()
                        if (ExportChatUtils.doesStringContainsOnlyEmoji(content)) {
                            textMessage = "$data $emojiMessage"
                        } else
                            textMessage = "$data $textMessage"
                        messageContent = textMessage
                    }
                }
            }

            if (messageContent.isNotEmpty()) {
                emailDataString.append("$dateTime - $sender $messageContent\n")
            }
        }
    }

    /**
     * Does nothing when no start activity class is set on ChatManager.
     */
    fun redirectToStartActivity() {
        if (ChatManager.startActivity != null) {
            val intent = Intent(ChatManager.applicationContext, ChatManager.startActivity)
            // Start the activity in a fresh task, clearing any existing one
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ChatManager.applicationContext.startActivity(intent)
        }
    }

    /**
     * The new order is written on GlobalScope's IO dispatcher, and the callback then runs on the
     * main thread with an empty map.
     */
    fun reorderChatTags(chatTags: List<ChatTagModel>, callback: FlyCallback) {
        val data = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            callback.flyResponse(false, e, data)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // Update tag list with the new order
            FlyDatabaseManager.CHAT_TAG.reorderChatTags(chatTags)

            withContext(Dispatchers.Main) {
                callback.flyResponse(true, null, hashMapOf())
            }
        }
    }

    /**
     * Checks licence, the REPORT feature (403) and network (code 900 here). It then takes up to
     * five messages and sends them to FlyNetwork.reportUserOrGroup as a JSON array string, along
     * with the chat type, the current user and userJid.
     */
    fun reportUserOrMessages(userJid: String, chatType: String, messagesId: String, flyCallback: FlyCallback){
        val map: HashMap<String, Any> = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            map.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, map)
            return
        }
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


            flyCallback.flyResponse(false,
                FlyException(
                    ChatManager.applicationContext.getString(R.string.fly_error_msg_no_internet_connection),
                    900
                ),
                map
            )
            return
        }

        // With a message id, getReportMessages receives that id; without one, the last five
        // messages of the chat are used. If no messages are found, the call fails with a null
        // error and no request is sent.
        val last5Messages :MutableList<Message>? = if(messagesId.isNotEmpty()){
            FlyDatabaseManager.MESSAGE.getReportMessages(userJid,5,messagesId)?.toMutableList()
        }else {
            FlyDatabaseManager.MESSAGE.getLast5Messages(userJid, 5)?.toMutableList()
        }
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
                // Only text, media, meet, location and contact messages get content: location and
                // contact send just their type name, and any other type sends an empty message.
                // Edited messages are prefixed with "Edited - ".
                when(messageType){
                    "text", "auto_text" -> {
                        messageContent = ChatUtils.getSpannedText(it.msgBody.message)
                    }
                    "image", "video", "audio", "file" -> {
                        messageContent = ChatUtils.getSpannedText(it.msgBody?.media?.caption ?: "")
                        fileName = it.msgBody?.media?.fileName ?: ""
                    }
                    "location", "contact" -> {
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
                if (timestamp.length > 13) {
                    timestamp = timestamp.substring(0, 13)
                }
                jsonObject.put("timestamp",timestamp)
                // Group messages use their own sender, one-to-one messages sent by the current
                // user use the current user's jid, and every other message uses userJid.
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


    /**
     * When there is nothing to sync, the call reports success with a message. Otherwise the
     * request built by FlyComposer goes into params and the raw logs into "unSyncedCallLogs", and
     * the map is handed to FlyNetwork.syncCallLogs along with the request.
     */
    fun syncCallLogs(flyCallback: FlyCallback) {
        val map = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            map.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, map)
            return
        }
        val unSyncedCallLogs = DatabaseUtils.getUnSyncedCallLogs()
        if (unSyncedCallLogs.isNullOrEmpty()) {
            map.addMessage(ChatManager.applicationContext.getString(R.string.fly_no_unSynced_call_logs))
            flyCallback.flyResponse(true, null, map)
        }else{
            val callLogRequest = FlyComposer.buildCallLogSyncRequestData(unSyncedCallLogs)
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
        // Uses code 799 and appends the jid to the message, unlike the 803 used by the
        // callback-based jid checks.
        if (!ContactManager.isValidJid(userJid))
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
        // The preference is set even when the text already exists as a stored status. A new row is
        // added only for text not yet stored, so repeated texts do not create duplicate rows.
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
        // Only jids with a roster row are changed; for those, both the roster and its vcard are
        // marked deleted.
        val contact = FlyDatabaseManager.ROSTER.isRosterAvailable(jid)
        if (contact) {
            FlyDatabaseManager.ROSTER.updateDeletedRoster(jid)
            FlyDatabaseManager.VCARD.updateDeletedVCard(jid)
        }

    }

    /**
     * Only the licence check runs locally. The metadata is copied into a mutable list for
     * FlyNetwork, which reports through the caller's callback.
     */
    fun updateMetaData(metaData: List<MetaData>, flyCallback: FlyCallback) {
        val map = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            map.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, map)
            return
        }

        FlyNetwork.updateMetaData(metaData.toMutableList(), flyCallback)
    }
}
