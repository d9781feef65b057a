package com.norroria.api

import android.util.Log

import androidx.annotation.NonNull

import com.norroria.AppUtils
import com.norroria.R
import com.norroria.addMessage
import com.norroria.api.chat.FetchMessageListParams
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.BusyStatus
import com.norroria.api.models.ChatListParams
import com.norroria.api.models.ProfileStatus
import com.norroria.api.models.RecentChat
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.Result
import com.norroria.flycommons.SingleLiveEvent
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Recent
import com.norroria.flydatabase.model.Roster
import com.norroria.flydatabase.model.Status
import com.norroria.getProfileDetail
import com.norroria.getTAG
import com.norroria.returnEmptyListIfNull
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jxmpp.jid.util.JidUtil

object FlyCore {
    private var contactSyncRunning = false
    @JvmStatic
    val contactSyncState: SingleLiveEvent<Result<Boolean>> = SingleLiveEvent()
    // Counts of tagged one-to-one chats and tagged group chats, filled by getChatTagSummary
    private var pageSize: Int = 0
    private var retryCount: Int = 0
    /**
     * Shared by every call in this object and never cancelled here, so background work started
     * from it runs on the IO dispatcher and outlives the caller.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    @JvmStatic
    fun getChatTagList(jidList: ArrayList<String>): ArrayList<RecentChat> {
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

    @JvmStatic
    fun getChatTagSummary(jidList: ArrayList<String>): String {
        val listReceived: List<Recent> =
            FlyDatabaseManager.RECENT_CHAT.getRecentChatsWithPrivateChat() ?: emptyList()
        val recentChatList = ArrayList<RecentChat>()
        // Both counters live on the object, so they must be reset here or a second call would add
        // to the first call's totals.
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
                        // A one-to-one chat counts only if it is not admin-blocked and its contact
                        // type is not "deleted_contact".
                        if (jid == jidTag && recentModel.isAdminBlocked.not() && recentModel.contactType != "deleted_contact") {
                            pageSize++
                            break
                        }
                    }
                } else {
                    if (recentModel.isGroup) {
                        for (i in jidList.indices) {
                            val jidTag = jidList[i]
                            // Group chats skip the deleted-contact check and are excluded only
                            // when admin-blocked.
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
            // The separator is written only when a group count follows, so a people-only summary
            // has no trailing slash.
            summary.append("$pageSize People" + if (retryCount > 0) " / " else "")
        if (retryCount > 0)
            summary.append("$retryCount " + if (retryCount > 1) "Groups" else "Group")
        return summary.toString()
    }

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

    @JvmStatic
    fun getBusySettingsStatusFromServer() {
        // When the device is offline or XMPP is not connected, nothing is sent and no error is
        // reported.
        if (AppUtils.isNetConnected(ChatManager.applicationContext)
                && ChatManager.checkXmppConnectivity()) {
            FlyXMPP.getXMPPController().busySettingsStatus(object : StanzaResponseListener {
                override fun onFailure(message: String) {
                    LogMessage.e(getTAG(this),"Busy Settings Status Failed: $message")
                }
                override fun onSuccess(resultData: Any) {
                    // The reply is saved on the IO scope so the listener's thread is not blocked
                    // by database work.
                    scope.launch { saveBusyStatus(resultData) }
                }
            })
        }
    }

    @JvmStatic
    fun getChatHistory(
        @NonNull param: FetchMessageListParams, @NonNull participant: String,
        messageId: String, chatType: String, messageDirection: String,
        @NonNull flyCallback: FlyCallback,
    ) {
        LogMessage.d("FlyCore", "#chat #fetchmsg getChatHistory param:$param ")
        val response = HashMap<String, Any>()
        // A missing licence or registration is reported through the callback on the calling
        // thread. Only the fetch itself runs in the background.
        try {
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception: FlyException) {
            addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return
        }
        scope.launch {
            fetchChatMessageHistory(chatType, participant, messageId, messageDirection, param, flyCallback)
        }
    }

    @JvmStatic
    fun getConfigurationSettings() {
        scope.launch { fetchConfigurationSettings() }
    }

    @JvmStatic
    fun getMetaData(flyCallback: FlyCallback) {
        val response = HashMap<String, Any>()
        try{
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception : FlyException)
        {
            addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return

        }
        FlyNetwork.getMetaData(flyCallback)
    }

    @JvmStatic
    fun getMyBusyStatus(): BusyStatus? {
        LogMessage.v("FlyCore", "#chat #profile getMyBusyStatus")
        // Returns null when no stored status of this type matches the saved text. A match is
        // always marked current.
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

    @JvmStatic
    @Throws(FlyException::class)
    fun getNonChatUsers(): ArrayList<ProfileDetails> {
        // At least one of mobile-number or email login must be enabled, otherwise this throws with
        // code 808.
        if (!ChatManager.isMobileNumberLoginEnabled() && !ChatManager.isEmailLoginEnabled())
            throw FlyException(
                ChatManager.applicationContext.getString(
                    R.string.fly_enable_mobile_or_email_login
                ) + " getNonChatUsers()", 808
            )
        val contacts: List<Roster> = FlyDatabaseManager.ROSTER.getLocalRosters("chat").returnEmptyListIfNull()
        return convertRostersToProfileDetails(contacts)
    }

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
        // Default statuses come first, in the order of the resource array, and any others follow
        // in database order. For example, defaults [A, B] and stored [C, B, A] give [A, B, C].
        try {
            val statusNameList = ChatManager.applicationContext.resources.getStringArray(R.array.fly_default_status_values)
            for (profileStatusName in statusNameList.indices) {
                val profileStatusName = statusNameList[profileStatusName]
                for (status in list) {
                    if (profileStatusName == status.status){
                        statusListReturn.add(status)
                        // Removing from the list being walked is allowed only because the break
                        // leaves the loop right away. Without it the next step would throw
                        // ConcurrentModificationException.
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

    @JvmStatic
    fun getProfilesIBlocked(): List<ProfileDetails> {
        LogMessage.v("FlyCore", "#profile getProfilesIBlocked")
        val blockedProfileList: MutableList<ProfileDetails> = mutableListOf()
        val blockedProfiles = FlyDatabaseManager.ROSTER.blockedRosters().returnEmptyListIfNull()
        // Every blocked roster must yield profile details, or the !! throws a
        // NullPointerException.
        for (i in blockedProfiles.indices) {
            val blockedProfileDetails: ProfileDetails =
                blockedProfiles[i].getProfileDetail()!!
            blockedProfileList.add(blockedProfileDetails)
        }
        return blockedProfileList
    }

    @JvmStatic
    fun getRecentChatHistory(
        limit: Int,
        isNextSetofData: Boolean,
        @NonNull flyCallback: FlyCallback
    ) {
        val response = HashMap<String, Any>()
        LogMessage.d("Recent_Chat_Pagination", "#recent getRecentChatHistory")
        // The licence check runs before the feature check, so an unlicensed caller gets the
        // licence error rather than the 403.
        try{
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception : FlyException)
        {
            addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return
        }

        // When chat history is not an available feature, the call fails with code 403 and nothing
        // is loaded.
        if (!ChatManager.validateFeatureAvailability(FeaturesList.CHAT_HISTORY)) {
            addMessage(response,
                ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            flyCallback.flyResponse(
                false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception),403),
                response
            )
            return
        }

        // The same response map is handed on and filled by the background load.
        scope.launch { loadRecentChatHistory(limit, response, flyCallback, isNextSetofData) }
    }

    @JvmStatic
    internal fun getRecentChatHistoryByFilter(
        chatListParams: ChatListParams,
        @NonNull flyCallback: FlyCallback
    ) {
        val response = HashMap<String, Any>()
        LogMessage.d("Recent_Chat_Pagination", "#recent getRecentChatHistory")
        try{
            // The checks run in the same order as in getRecentChatHistory: licence first, then the
            // feature check.
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception : FlyException)
        {
            addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return
        }

        if (!ChatManager.validateFeatureAvailability(FeaturesList.CHAT_HISTORY)) {
            addMessage(response,
                ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            flyCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception),403),response )
            return
        }
        scope.launch { fetchRecentChatHistoryByFilter(chatListParams, response, flyCallback) }
    }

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

    @JvmStatic
    fun getRecentChatOf(@NonNull jid: String): RecentChat? {
        LogMessage.v("FlyCore", "#chat #group #recent getRecentChatOf")
        // A jid that is not a valid bare JID, or any database error, is logged and turns into
        // null.
        try {
                JidUtil.validateEntityBareJid(jid)
                return FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(jid)?.getRecentModel()
        } catch (exception: Exception) {
            Log.e("FlyCore", exception.message.toString())
        }
        return null
    }

    @JvmStatic
    fun getRoster(@NonNull jid: String): Roster {
        // Throws FlyException with code 807 when no roster is stored for the jid. It never returns
        // null.
        val chatRoster = FlyDatabaseManager.ROSTER.getRoster(jid)
            ?: throw FlyException(ChatManager.applicationContext.getString(R.string.fly_roster_not_available),807)
        return chatRoster
    }

    @JvmStatic
    fun getTopics(topicIds: ArrayList<String>, flyCallback: FlyCallback) {
        val response = HashMap<String, Any>()
        try{
            licenceKeyNotConfiguredAndNotRegisteredException()
        }catch (exception: FlyException)
        {
            addMessage(response, exception.message ?: "")
            flyCallback.flyResponse(false, exception, response)
            return
        }

        FlyNetwork.getTopics(topicIds, flyCallback)
    }

    @JvmStatic
    fun getUnKnownUserProfiles(): List<ProfileDetails> {
        LogMessage.v("FlyCore", "#profile getUnKnownUserProfiles")
        val unKnownProfileList: MutableList<ProfileDetails> = mutableListOf()
        val blockedProfiles = FlyDatabaseManager.ROSTER.getRosters("chat", "unknown_contact")
            .returnEmptyListIfNull()
        // Each roster of type "chat" with contact type "unknown_contact" must yield profile
        // details, or the !! throws.
        for (i in blockedProfiles.indices) {
            val unKnownProfileDetails: ProfileDetails =
                blockedProfiles[i].getProfileDetail()!!
            unKnownProfileList.add(unKnownProfileDetails)
        }
        return unKnownProfileList
    }

}
