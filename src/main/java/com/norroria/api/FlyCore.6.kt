package com.norroria.api

import android.net.Uri
import androidx.core.content.FileProvider
import com.norroria.AppUtils
import com.norroria.R
import com.norroria.addData
import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.getString
import com.norroria.runOnUiThread
import com.norroria.getProfileDetail
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.network.FlyNetwork
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.SingleLiveEvent
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.dao.RecentDao
import com.norroria.flydatabase.model.ChatTagModel
import com.norroria.flydatabase.model.Recent
import com.norroria.flydatabase.model.Roster
import com.norroria.service.UserOperations
import com.norroria.utils.MediaUtils
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.greendao.query.QueryBuilder
import java.io.File
import java.io.FileWriter

object FlyCore {

    private const val FLY_CORE = "FlyCore"
    @JvmField
    var pageSize: Int = 0
    @JvmField
    val chatSummaryLiveEvent = SingleLiveEvent<HashMap<String, Any>?>()

    @JvmField
    val cachedValues: HashMap<String, Any> = HashMap()
    @JvmField
    val chatSummaryJobs = HashMap<String, Job?>()


    /**
     * APi to set user profile status
     */
    @JvmStatic
    fun setMyProfileStatus(statusText: String, flyCallback: FlyCallback) {
        LogMessage.v(FLY_CORE, "#chat #profile setMyProfileStatus")
        val isCompleted = false
        val responseMap = HashMap<String, Any>()

        /* check for license key configuration */
        try {
            // Every API here checks the licence first and reports a failure through the callback
            // rather than throwing.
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

        // The 140 limit is measured with getLengthWithEmoji, not String.length.
        if (statusText.isEmpty() || getLengthWithEmoji(statusText) > 140) {
            val message: String = ChatManager.applicationContext.getString(R.string.fly_status_text_cannot_be_longer)
            responseMap.addMessage(message)
            val e: FlyException = FlyException(message, 799)
            flyCallback.flyResponse(isCompleted, e, responseMap)
            return
        }

        // Reached only after the licence, network and length checks pass, so resubmitting the
        // current status still fails when offline. A match with the cached value reports success
        // without contacting the server.
        if (statusText == Prefs.getString("user_status")) {
            responseMap.addMessage(ChatManager.applicationContext.getString(R.string.fly_status_updated))
            flyCallback.flyResponse(true, null, responseMap)
            return
        }
        val profile = ContactManager.getMyProfileFromPreference()
        profile.status = statusText
        // The cached "user_status" is written only after the server accepts the update. After a
        // failed update the same text is sent again rather than short-circuited at the equality
        // check.
        ContactManager.updateMyProfileStatus(profile, FlyCallback { isSuccess, throwable, data ->
            if (isSuccess) Prefs.save("user_status", statusText)
            flyCallback.flyResponse(isSuccess, throwable, data)
        })
    }

    @JvmStatic
    internal fun startProfileAndParticipantsSync() {
        LogMessage.v("FlyCore", "#chat #group #profile startProfileAndParticipantsSync")
        val list: List<Roster>? = FlyDatabaseManager.ROSTER.getAllRosters()
        // A null roster list throws here. The profile and participant fetches below are
        // fire-and-forget, and their results are ignored.
        for (roster in list!!) {
            LogMessage.d("FlyCore", "roster item jid=> " + roster.jid + "----chatType:" + roster.rosterType)
            if (roster.isSyncNeeded) {
                if (roster.isGroupChat) {
                    GroupManager.getGroupProfile(roster.jid!!, true,
                        FlyCallback { _, _, _ -> }
                    )
                } else ContactManager.getUserProfile(
                    roster.jid!!,
                    true,
                    FlyCallback { _, _, _ -> }
                )
            }
            // This is independent of the profile sync above, so a group may trigger both a profile
            // fetch and a member-list fetch.
            if (roster.isGroupChat && roster.isParticipantsSyncNeeded) {
                GroupManager.getGroupMembersList(true, roster.jid!!,
                    FlyCallback { _, _, _ -> }
                )
            }
        }
    }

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
        // From here on, every error response carries the jid. The licence failure above does not.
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
        if (rosterData != null && (rosterData.isGroupChat || rosterData.isBroadcast)) {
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
                // The caller hears of success on the UI thread before the follow-up unarchive
                // runs. That unarchive's outcome is ignored.
                runOnUiThread { callback.flyResponse(true, null, responseMap) }
                // When the archive setting is off, unblocking a user who has a recent chat also
                // unarchives that chat.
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
        // Network reachability is checked before the XMPP connection, so offline callers get the
        // no-internet response.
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
                // Failure is reported with a null exception, and the server message only appears
                // in the response map.
                runOnUiThread { callback.flyResponse(false, null, responseMap) }
            }

            override fun onSuccess(resultData: Any?) {
               // Archiving always clears the pin and its time, so an archived chat is never left
               // pinned. Unarchiving does not restore a previous pin.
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
        if (ContactManager.isValidJid(jid) || GroupManager.isValidGroupJid(jid)) {
            FlyDatabaseManager.ROSTER.updateUserMuteOption(jid, muteStatus)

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
        val recentChatQueryBuilder: QueryBuilder<Recent> =
            FlyDatabase.getDaoSession().queryBuilder(Recent::class.java)
        recentChatQueryBuilder.where(RecentDao.Properties.Jid.eq(jid))
        val recentChats = recentChatQueryBuilder.list()
        // Only pinning is limited. This throws once the pinned count reaches the maximum, and it
        // runs before the row is checked, so it throws even when no recent chat exists for the
        // jid.
        if (pinRecentChat && FlyDatabaseManager.RECENT_CHAT.getPinnedCount() >= ChatManager.getMaximumRecentPinChatCount()) {
            throw FlyException(
                ChatManager.applicationContext.getString(R.string.fly_max_pinning_recent_chat),
                808
            )
        }
        // A jid with no recent row is a silent no-op. Only the first matching row is updated.
        if(recentChats.isNotEmpty())
        {
            val recent = recentChats[0]
            recent.isPinned = pinRecentChat
            // Unpinning clears pinnedTime, so only pinned rows carry a pin time.
            recent.pinnedTime = if (pinRecentChat) FlyUtils.getCurrentTime() else null
            FlyDatabase.getDaoSession().update(recent)
        }
    }

    @JvmStatic
    fun verifyToken(username: String, token: String, flyCallback: FlyCallback) {
        LogMessage.d("FlyCore","#apicall verifytoken  uniqueId =>  $username")

        val responseMap = HashMap<String, Any>()

        // Only the token is checked for emptiness. The username is passed to the network call
        // unchecked.
        if (token.isEmpty()) {
            responseMap.addMessage(getString(R.string.fly_arguments_cannot_be_empty_message))
            flyCallback.flyResponse(false, FlyException(getString(R.string.fly_arguments_cannot_be_empty_message), 803), responseMap)
            return
        }

        FlyNetwork.verifyToken(username, token, flyCallback)
    }

    fun cancelChatSummaryJob(unReadGroupJid: String) {
        // An entry may hold a null Job. It is still removed, so a later cancel for the same jid
        // only logs.
        if (chatSummaryJobs.containsKey(unReadGroupJid)) {
            chatSummaryJobs[unReadGroupJid]?.cancel()
            removeChatSummaryJob(unReadGroupJid)
        } else
            LogMessage.d(FLY_CORE, "#chatsummary cancelChatSummaryJob unable to find any job with groupJid:$unReadGroupJid")
    }

    internal fun clearAllLocalDataAndLogoutFromChatSDK() {
        // Logout clears the identity preferences before the database is wiped.
        Prefs.save("username", "")
        Prefs.save("sender_user_jid", "")
        Prefs.save("profileSyncedDate", "")
        clearSavedPreferences()
        FlyDatabaseManager.getDatabaseManager()?.deleteAll()
        // Call logs are cleared only when the call SDK was initialized.
        if(SharedPreferenceManager.instance.getBoolean("call_sdk_initialized")){
            CallLogManager.clearCallLogs()
        }
    }

    /**
     * Unlike the full logout, this keeps the database. Only private-chat status, web login details
     * and, when chat history is both available and enabled, recent chats and groups are removed.
     */
    internal fun clearUserPreferenceFromChatSDK() {
        clearSavedPreferences()
        FlyDatabaseManager.getDatabaseManager()?.privateChatStatusRevoked()
        FlyDatabaseManager.WEBLOGIN_INSTANCE.deleteAllLoginDetails()
        if (ChatManager.validateFeatureAvailability(FeaturesList.CHAT_HISTORY) && ChatManager.chatHistoryEnabled()) {
            // This is reset together with the recent chats it refers to.
            Prefs.save("recentChatLastFetchedTimeStamp", "")
            FlyDatabaseManager.getDatabaseManager()
                ?.deleteRecentChatAndGroup()
        }
    }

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
        // The insert runs on the IO dispatcher, so the callback arrives on a background thread. A
        // failure is reported with a null exception, and the error is only logged.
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
     * Each roster must yield a profile detail. A null throws and aborts the whole conversion.
     */
    internal fun convertRostersToProfileDetails(rosterList: List<Roster>): ArrayList<ProfileDetails> {
        val profileDetails: ArrayList<ProfileDetails> = java.util.ArrayList<ProfileDetails>()
        for (roster in rosterList) {
            profileDetails.add(roster.getProfileDetail()!!)
        }
        return profileDetails
    }

    /**
     * Spaces in the contact name become underscores in the file name, for example "Team A" gives
     * "Team_A". The URI is appended only after the text is written. Any exception is logged and
     * leaves attachmentUri unchanged.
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
            // Tags are deleted one at a time on the calling thread. If one fails, earlier
            // deletions stay, and the callback gets false with a null exception.
            for (i in deleteTagIdList.indices) {
                FlyDatabaseManager.CHAT_TAG.deleteChatTag(deleteTagIdList[i])
            }
            callback.flyResponse(true,null, HashMap())
        } catch (e : Exception) {
            LogMessage.e(FLY_CORE, e.toString())
            callback.flyResponse(false,null, HashMap())
        }
    }
}
