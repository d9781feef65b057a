/*
 * Pages through recent chats for one topic id, reading from the local database when rows are there
 * and otherwise asking the chat server over XMPP. loadTopicBasedChatList serves the first page and
 * nextSetOfTopicBasedChatList serves later ones. Both share limit, topicId and lastChatTimeStamp.
 * The cursor timestamp is saved in shared preferences, and the next-page call reads it back from
 * there, so it depends on an earlier local load having saved it. Results and errors reach a
 * FlyCallback together with a HashMap of data.
 */
package com.norroria.api

import androidx.annotation.Keep
import com.norroria.AppUtils
import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.ErrorType
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.models.TopicChatListParams
import com.norroria.utils.TopicIdBasedRecentChatUtils
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.models.TopicIdRecentChat

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Each instance holds one params object, and its mutable fields are overwritten at the start of
 * each public load.
 */
@Keep
class TopicChatListBuilder(private val topicChatListParams: TopicChatListParams
) : CoroutineScope {

    /**
     * The defaults here only matter before a load, because each public call replaces them from
     * topicChatListParams.
     */
    private var limit: Int = 40
    private var topicId: String = ""
    /**
     * This is the paging cursor: the msgTime of the first row of the last page read locally.
     */
    private var lastChatTimeStamp: String = ""

    /**
     * Runs the same next-page query as the local fetch only to test whether it returns rows, so a
     * local fetch runs that query twice.
     */
    private fun nextSetOfTopicIdChatAvailable() : Boolean {
        val topicIdRecentChats = FlyDatabaseManager.RECENT_CHAT.getTopicIdRecentChatsNextSetOfLimits(topicId,
            limit, lastChatTimeStamp
        )
        return FlyUtils.isListExist(topicIdRecentChats)
    }

    /**
     * Reads the page after lastChatTimeStamp, moves the cursor, saves it and answers on the main
     * thread. Any exception, including first() on an empty list, is reported as a failure with
     * code 801 on the current dispatcher.
     */
    private suspend fun nextSetOfTopicIdChatFetchFromLocal(data : HashMap<String, Any>, flyCallback: FlyCallback) {
        try {
            val topicIdRecentChats = arrayListOf<RecentChat>()
            val recentChatList = FlyDatabaseManager.RECENT_CHAT.getTopicIdRecentChatsNextSetOfLimits(topicId,
                limit, lastChatTimeStamp
            ) ?: emptyList()
            // The cursor is taken from the first row, so the query's ordering decides which end of
            // the page the next call continues from. A null msgTime resets the cursor to empty.
            lastChatTimeStamp = recentChatList.first().msgTime ?:""
            recentChatList.forEach { recent ->
                FlyCore.getRecentModel(recent)?.let { topicIdRecentChats.add(it) }
            }
            data.addData(topicIdRecentChats)
            saveLastFetchedChatTimeStamp()
            withContext(Dispatchers.Main.immediate) {
                flyCallback.flyResponse(true, null, data)
            }
        } catch (e: Exception) {
            e.message?.let { data.addMessage(it) }
            flyCallback.flyResponse(false, FlyException(
                ChatManager.applicationContext.getString(R.string.fly_exception_occurred_from_db),
                801
            ), data)
        }
    }

    /**
     * Asks the server for the page after the saved cursor. When offline or not authenticated, it
     * only reports the failure and returns.
     */
    private fun nextSetOfTopicIdChatFetchFromServer(data: HashMap<String, Any>, flyCallback: FlyCallback) {
        if (reportIfNotConnected(data, flyCallback)) return

        FlyXMPP.getXMPPController().getRecentChatByTopicId(
            limit, topicId, lastChatTimeStamp, object : StanzaResponseListener {
                override fun onSuccess(data1: Any?) {
                    // data1 must be non-null here, because a null success response throws at this
                    // line.
                    data.addData(data1!!)
                    // Only TopicIdRecentChat elements are kept, and a non-list response becomes an
                    // empty list. For example, two TopicIdRecentChat entries plus one other object
                    // give two entries.
                    val topicRecentChat = if (data1 is List<*>) {
                        data1.mapNotNull { if (it is TopicIdRecentChat) { it } else null }
                    }
                    else {
                        emptyList()
                    }
                    // true marks a next-page update. flyCallback is handed over, and nothing is
                    // sent from this class on success.
                    TopicIdBasedRecentChatUtils.updateTopicIdBasedRecentChats(true, topicChatListParams, topicRecentChat, flyCallback)
                }

                // The server's failure message is returned with no exception object.
                override fun onFailure(message: String) {
                    data.addMessage(message)
                    flyCallback.flyResponse(false, null, data)
                }
            }
        )
    }

    /**
     * Save last fetched chat time stamp in shared preference
     */
    private fun saveLastFetchedChatTimeStamp() {
        // The key is the same for every topic and instance, so the most recently saved cursor is
        // used, whichever topic wrote it.
        SharedPreferenceManager.instance.storeString("topicIdRecentChatLastFetchedTimeStamp", lastChatTimeStamp)
        LogMessage.e("Topic_Id_Recent_Chat", " Topic id builder lastChatTimeStamp------>$lastChatTimeStamp")
    }

    /**
     * Each read creates a fresh Job on the IO dispatcher, so coroutines started from this scope
     * share no parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    /**
     * Load initial topic id chat list
     */
    suspend fun loadTopicBasedChatList(flyCallback: FlyCallback) {
        LogMessage.d(TAG, "#recent  loadMetaRecentChatList" )
        val data = HashMap<String, Any>();
        try {
            // A failed licence or registration check, or a limit of zero or below, is reported
            // with its message. The method then returns before any field changes.
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            if (topicChatListParams.limit <= 0) {
                FlyUtils.flyErrorThrow(ErrorType.INVALID_LIMIT)
            }
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e,data)
            return
        }
        // Fields are set only after validation, so a rejected call leaves the earlier state as it
        // was.
        limit = topicChatListParams.limit
        topicId= topicChatListParams.topicId
        // Local data is used when the utility reports an initial page for this topic and limit;
        // otherwise the server is asked.
        if (TopicIdBasedRecentChatUtils.initialTopicIdBasedRecentChatListAvailable(topicId, limit)){
            LogMessage.e("Topic_Id_Recent_Chat", "Initial message fetch from local DB")
            val initialTopicIdBasedChatList = FlyDatabaseManager.RECENT_CHAT.getInitialTopicIdBasedChatList(topicId, limit)
            // first() throws on an empty list, so this path depends on the availability check
            // above having found rows.
            lastChatTimeStamp = initialTopicIdBasedChatList.first().msgTime ?: ""
            // Save latest date time in shared preference
            saveLastFetchedChatTimeStamp()
            val topicIdRecentChatsList = arrayListOf<RecentChat>()
            initialTopicIdBasedChatList.forEach { recent ->
                FlyCore.getRecentModel(recent)?.let { topicIdRecentChatsList.add(it) }
            }
            data.addData(topicIdRecentChatsList)
            LogMessage.e("Topic_Id_Recent_Chat", "LOCAL_DB TIMESTAMP---$lastChatTimeStamp")
            // Unlike the next-page local path, this answer is sent on the caller's dispatcher.
            flyCallback.flyResponse(true, null, data)
        } else {
            val context = ChatManager.applicationContext
            // A server fetch needs both a network connection and an authenticated XMPP connection.
            if (AppUtils.isNetConnected(context) && FlyXMPP.isConnectedAndAuthenticated()){
                LogMessage.e("Topic_Id_Recent_Chat", "Initial message fetch from MetaDataIQ")
                FlyXMPP.getXMPPController()
                    .getRecentChatByTopicId(
                        limit, topicId,
                        "", object : StanzaResponseListener {
                            override fun onSuccess(data1: Any?) {
                                data.addData(data1!!)
                                val topicRecentChat = if (data1 is List<*>) {
                                    data1.mapNotNull { if (it is TopicIdRecentChat) { it } else null }
                                }
                                else {
                                    emptyList()
                                }
                                // false marks the initial load. This class neither moves nor saves
                                // the cursor on this path.
                                TopicIdBasedRecentChatUtils.updateTopicIdBasedRecentChats(false, topicChatListParams, topicRecentChat, flyCallback)
                            }

                            override fun onFailure(message: String) {
                                data.addMessage(message)
                                flyCallback.flyResponse(false, null, data)
                            }
                        }
                    )
            } else {
                // Offline or with no authenticated connection, flyCallback reports a failure in this
                // branch.
                LogMessage.e(ChatManager.TAG, "xmpp connect: no internet connection")
                // The return value is ignored. The same checks run again, so a failure is normally
                // reported, and 800 is chosen over 900 when both checks fail.
                reportIfNotConnected(data, flyCallback)
            }
        }
    }

    /**
     * With no network (800) or no authenticated chat connection (900), reports the failure to
     * flyCallback and returns true; otherwise returns false.
     */
    private fun reportIfNotConnected(data: HashMap<String, Any>, flyCallback: FlyCallback): Boolean {
        // The network is checked first, so with neither a network nor an XMPP connection only 800
        // is reported.
        val context = ChatManager.applicationContext
        if (!AppUtils.isNetConnected(context)) {
            data.addHttpStatusCode(800)
            data.addMessage(context.getString(R.string.fly_no_internet_toast_message))
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.INTERNET_NOT_AVAILABLE), data)
            return true
        }
        if (!FlyXMPP.isConnectedAndAuthenticated()) {
            data.addHttpStatusCode(900)
            data.addMessage(context.getString(R.string.fly_chat_server_not_connected))
            flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.XMPP_NOT_CONNECTED), data)
            return true
        }
        return false
    }

    /**
     * Load next set of topic id chat list
     */
    suspend fun nextSetOfTopicBasedChatList(flyCallback: FlyCallback) {
        val data = HashMap<String, Any>()

        try {
            // Only the licence check runs here; unlike the initial load, the limit is not
            // validated again.
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e,data)
            return
        }
        limit = topicChatListParams.limit
        topicId= topicChatListParams.topicId
        // The cursor is read back from shared preferences rather than kept in the field, so it
        // holds whatever the last local fetch of any instance saved.
        lastChatTimeStamp = SharedPreferenceManager.instance.getString("topicIdRecentChatLastFetchedTimeStamp")
        // When no local rows follow the cursor, the server is asked with that same cursor.
        if (nextSetOfTopicIdChatAvailable()) {
            LogMessage.e("Topic_Id_Recent_Chat", "nextSetOfMetaRecentChat fetch from local")
            nextSetOfTopicIdChatFetchFromLocal(data, flyCallback)
        } else {
            LogMessage.e("Topic_Id_Recent_Chat", "nextSetOfMetaRecentChat fetch from server")
            nextSetOfTopicIdChatFetchFromServer(data, flyCallback)
        }
    }
}
