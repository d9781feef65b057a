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

object FlyCore {

    const val TAG = "FlyCore"
    lateinit var chatSDK: ChatSDK
    val chatSummaryLiveEvent : SingleLiveEvent<Any?> = SingleLiveEvent()
    val cachedValues = hashMapOf<String,Any>()
    var pageSize = 0
    var retryCount = 0
    var contactSyncRunning = false
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope or its other
     * children.
     */
    val job: Job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    val chatSummaryJobs: HashMap<String,Job> = HashMap()

    @JvmStatic
    @ya.a
    fun getFriendsList(fetchFromServer: Boolean, flyCallback: FlyCallback) {
        LogMessage.v(TAG, "#profile getFriendsList")
        val result = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
            if (fetchFromServer) {
                val mChatManager = ChatManager
                if (!AppUtils.isNetConnected(mChatManager.applicationContext)) {
                    // This is thrown inside the try so the catch below turns it into a failed
                    // callback. Codes 800 and 900 tell a missing network apart from a disconnected
                    // chat server.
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
                // This runs on GlobalScope rather than scope, so cancelling job does not stop it.
                GlobalScope.launch(
                    Dispatchers.IO,
                    block = GetRosterCall(
                        result, flyCallback
                    )
                )
            } else {
                // The list is served from the local roster, with no connectivity checks. The
                // callback runs synchronously on the calling thread.
                FlyExtensions.addData(result, getRosterListAsProfileDetailsList())
                flyCallback.flyResponse(true, null, result)
            }
        } catch (e: FlyException) {
            // A null exception message is reported as an empty string.
            FlyExtensions.addMessage(result, e.message ?: "")
            flyCallback.flyResponse(false, e, result)
        }
    }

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
        // Only the licence check runs on the caller's thread. Loading happens on the IO dispatcher
        // of scope.
        scope.launch(block = RecentChatsLoader(flyCallback))
    }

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
                // The network and XMPP checks above must both pass before the server fetch starts.
                GlobalScope.launch(
                    Dispatchers.IO,
                    block = RegisteredUsersFetcher(
                        result, flyCallback
                    )
                )
            }
        } else {
            // The list comes from the local roster, with no network or XMPP checks.
            FlyExtensions.addData(result, getRosterListAsProfileDetailsList())
            flyCallback.flyResponse(true, null, result)
        }
    }

    @JvmStatic
    fun getUserList(pageNumber: Int, perPageResultSize: Int, flyCallback: FlyCallback) {
        getUserList(pageNumber, perPageResultSize, metaData = MetaDataUserList(), searchName = "", flyCallback = flyCallback)
    }

    @JvmStatic
    fun getUsersIBlocked(serverCall : Boolean, flyCallback: FlyCallback) {
        LogMessage.v(TAG, "#profile getUsersIBlocked serverCall => $serverCall")
        val result = HashMap<String, Any>()
        val blockedUsersList = ArrayList<BlockedUserDetails>()
        // The list is attached to the result before any check, so even a failure response carries
        // an empty list. The coroutines below are handed this same list instance.
        FlyExtensions.addData(result, blockedUsersList)
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
            if (!ChatManager.validateFeatureAvailability(FeaturesList.BLOCK)) {
                // A disabled BLOCK feature is reported as 403.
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
                // No-internet is reported here as 803, while getFriendsList and getRegisteredUsers
                // use 800 for the same message.
                flyCallback.flyResponse(false, FlyException(mChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                    803), result)

            } else if (!mChatManager.checkXmppConnectivity()) {
                FlyExtensions.addMessage(result, mChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                flyCallback.flyResponse(false, FlyException(mChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                    900), result)
            } else {
                FlyXMPP.getXMPPController().blockedList(object : StanzaResponseListener {
                    override fun onSuccess(resultData: Any?) {

                        // The response is processed in a coroutine on scope, which uses the IO
                        // dispatcher.
                        scope.launch(block = BlockedContactsUpdateCoroutine(resultData, blockedUsersList, flyCallback, result))
                    }

                    override fun onFailure(message: String) {
                        // Server-side failures use code 799 and carry the server's message.
                        flyCallback.flyResponse(false, FlyException(message, 799), result)
                    }
                })
            }
        } else {
            scope.launch(block = LoadBlockedUsersCoroutine(blockedUsersList, flyCallback, result))
        }
    }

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
        // Data is attached only after the licence check. A licence failure here returns a message
        // but no list, unlike getUsersIBlocked.
        val blockedUsersList = ArrayList<BlockedUserDetails>()
        FlyExtensions.addData(result, blockedUsersList)
        if (serverCall) {
                val mChatManager = ChatManager
                if (!AppUtils.isNetConnected(mChatManager.applicationContext)) {
                    flyCallback.flyResponse(false, FlyException(mChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                        803), result)
                } else {
                    FlyXMPP.getXMPPController().blockedMeList(object : StanzaResponseListener {
                        override fun onSuccess(resultData: Any?) {

                            scope.launch(block = UpdateBlockingUsersCoroutine(resultData, blockedUsersList, flyCallback, result))
                        }

                        override fun onFailure(message: String) {
                            flyCallback.flyResponse(false, FlyException(message,
                                799), result)
                        }
                    })
                }

        }else{
            scope.launch(block = BlockedUsersLoader(blockedUsersList, flyCallback, result))
        }
    }

    @JvmStatic
    fun registerUser(userIdentifier: String, flyCallback: FlyCallback) {
        registerUser(userIdentifier, firebaseToken = null, isRegistered = false, userType = null, metaData = null, flyCallback = flyCallback)
    }

    @JvmStatic
    fun syncContacts(isFirstTime : Boolean) {
        // This passes no callback, so failures from the checks in the other overload are not
        // reported.
        syncContacts(isFirstTime,null)
    }

    fun getChatSummaryForGroupJid(conversationMsgList: List<String>, unReadGroupJid: String) {
        val job = scope.launch(block = ChatSummaryFetcher(conversationMsgList,unReadGroupJid,))
        // Jobs are keyed by group jid, so a later call for the same group overwrites the stored
        // Job reference.
        chatSummaryJobs[unReadGroupJid] = job
    }

    @JvmStatic
    fun getUserList(pageNumber: Int, perPageResultSize: Int, searchName: String, flyCallback: FlyCallback) {
        getUserList(pageNumber, perPageResultSize, metaData = MetaDataUserList(), searchName = searchName, flyCallback = flyCallback)
    }

    @JvmStatic
    fun registerUser(userIdentifier: String, firebaseToken: String, flyCallback: FlyCallback) {
        registerUser(userIdentifier, firebaseToken, isRegistered = false, userType = null, metaData = null, flyCallback = flyCallback)
    }

    @JvmStatic
    fun syncContacts(isFirstTime : Boolean, flyCallback: FlyCallback? = null) {
        LogMessage.v(TAG,"#contact syncContacts isFirstTime => $isFirstTime")
        val result = HashMap<String, Any>()
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
            // Contact sync needs mobile-number or email login enabled. With neither, it fails with
            // 808.
            if(!ChatManager.isMobileNumberLoginEnabled() && !ChatManager.isEmailLoginEnabled()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_contact_sync_will_be_enabled), 808)
            }
            startContactSync(isFirstTime,flyCallback)
        } catch (e: FlyException) {
            FlyExtensions.addMessage(result, e.message ?: "")
            // With a null callback, failures here go unreported.
            flyCallback?.flyResponse(false, e, result)
        }
    }

    @JvmStatic
    fun getUserList(pageNumber: Int, flyCallback: FlyCallback) {
        getUserList(pageNumber, -1, metaData = MetaDataUserList(), searchName = "", flyCallback = flyCallback)
    }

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

    fun getChatSummaryForGroupJid(groupJid : String): String {
        LogMessage.d(TAG, "#chatsummary getChatSummaryForGroupJid groupJid:$groupJid")
        // The cached summary is returned only once. The entry is removed after reading, so a
        // repeat call gives an empty string until a new value is cached. A missing key also gives
        // an empty string.
        var chatSummary = ""
        if(cachedValues.containsKey(groupJid)){
            chatSummary = cachedValues[groupJid].toString()
            cachedValues.remove(groupJid)
        }
        // This runs whether or not a summary was cached for this group.
        cancelChatSummaryJob(groupJid)
        LogMessage.d(TAG, "#chatsummary getChatSummaryForGroupJid chatSummary:$chatSummary")
        return chatSummary
    }

    @JvmStatic
    fun getUserList(flyCallback: FlyCallback) {
        getUserList(-1, -1, metaData = MetaDataUserList(), searchName = "", flyCallback = flyCallback)
    }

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
            // Both pageNumber and perPageResultSize must be at least 1. If either check fails, the
            // callback gets code 799 and the request never reaches FlyNetwork.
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

}
