/*
 * Serves recent chats page by page. It picks the local database or the server depending on whether
 * chat history is enabled, both as an available feature and in ChatManager's setting.
 * loadRecentChatList should run first, because on the local path it sets lastChatTimeStamp, the
 * cursor that nextSetOfData then advances through nextSetOfDataFetchFromLocal. When history is
 * enabled, a timestamp stored in shared preferences by an earlier local load sends the first load
 * to the database instead of the server. Results go to the FlyCallback with the chat list added to
 * a data map.
 */
package com.norroria.api

import androidx.annotation.Keep
import com.norroria.AppUtils
import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.api.models.ChatListType
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Recent
import com.norroria.models.RecentChatListParams
import com.norroria.utils.ChatUtils
import com.norroria.utils.Utils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * RecentChatListBuilder class used for fetch recent chat list data from local and server
 */
@Keep
class RecentChatListBuilder(private val recentChatListParams: RecentChatListParams) : CoroutineScope {

    /**
     * Cursor for local paging. It holds the msgTime of the last row from the most recent local
     * query, or is empty when that query returned no rows. It is kept per instance and never
     * persisted by this field.
     */
    private var lastChatTimeStamp: String = ""
    val SDK_DATA = "data"

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    /**
     * Checks if remote data is available or not
     */
    fun hasNextRecentChat(): Boolean {
        // Only reads the nextRecentDataAvailable preference; nothing in this class sets it.
        return SharedPreferenceManager.instance.getBoolean("nextRecentDataAvailable")
    }

    private fun hasNextRecentChat(chatListType: ChatListType): Boolean {
        // Each list type has its own preference flag. Because when is used as an expression here,
        // any new ChatListType value must get a branch.
        return when (chatListType) {
            ChatListType.SingleChat -> {
                SharedPreferenceManager.instance.getBoolean("nextSingleRecentDataAvailable")
            }
            ChatListType.GroupChat -> {
                SharedPreferenceManager.instance.getBoolean("nextGroupRecentDataAvailable")
            }
            ChatListType.Archived -> {
                SharedPreferenceManager.instance.getBoolean("nextArchivedRecentDataAvailable")
            }
        }
    }

    /**
     * Next set of data fetch from local
     * @param data HashMap having data to be returned to user
     * @param flyCallback Callback will responds failure or success
     */
    suspend fun nextSetOfDataFetchFromLocal(
        data: HashMap<String, Any>,
        flyCallback: FlyCallback
    ) {
        try {
            LogMessage.d(" #recentChatHistory ", "#recent nextSetOfDataFetchFromLocal")
            val recentChatList = arrayListOf<RecentChat>()
            /*Fetching set of data from local using timestamp*/
            val recentChats: List<Recent> =
                FlyDatabaseManager.RECENT_CHAT.getRecentChatsNextSetOfLimits(recentChatListParams.limit, lastChatTimeStamp)
                    ?: listOf()
            // The cursor moves to the last row's msgTime, so the next call continues after it. For
            // example, a page of 20 rows makes the following call query from the 20th row's
            // msgTime. An empty page resets the cursor to empty.
            lastChatTimeStamp =
                if (recentChats.isNotEmpty()) recentChats.last().msgTime else {
                    ""
                }
            // Rows for which FlyCore.getRecentModel returns null are dropped, so a page can hold
            // fewer chats than the limit.
            for (recent in recentChats) {
                FlyCore.getRecentModel(recent)?.let { recentChat ->
                    recentChatList.add(recentChat)
                }
            }
            data.addData(recentChatList)
            /* Handle callback as success */
            withContext(Dispatchers.Main.immediate) {
                flyCallback.flyResponse(true, null, data)
            }
        } catch (e: java.lang.Exception) {
            // Any exception from the query or the conversion is reported as failure with code 801,
            // with the exception message, if there is one, placed in data.
            e.message?.let { data.addMessage(it) }
            /* Handle callback as failure */
            flyCallback.flyResponse(
                false,
                FlyException(
                    ChatManager.applicationContext.getString(R.string.fly_exception_occurred_from_db),
                    801
                ), data
            )
        }

    }

    /**
     * Next set of data fetch from Server
     * @param flyCallback Callback will responds failure or success
     */
    private fun nextSetOfDataFetchFromServer(flyCallback: FlyCallback) {
        LogMessage.d(" #recentChatHistory ", "#recent nextSetOfDataFetchFromServer")
        LogMessage.d("LOADRECENTCHATS", "nextSetOfDataFetchFromServer--->")
        // Paging is left to FlyCore and the builder's own cursor is not used. This call passes
        // true, where the first server load passes false.
        FlyCore.getRecentChatHistory(recentChatListParams.limit, true, flyCallback)
    }

    /**
     * Fetch recent chat data from the local database
     * @param data HashMap having data to be returned to user
     * @param flyCallback Callback will responds failure or success
     */
    private suspend fun recentChatFetchFromLocal(
        data: HashMap<String, Any>,
        flyCallback: FlyCallback
    ) {
        LogMessage.d(this@RecentChatListBuilder.TAG, "#recent  recentChatFetchFromLocal")
        val recentChatList = arrayListOf<RecentChat>()

        // This archive-inclusive query is used only to set the cursor. The chats returned to the
        // caller come from the separate query below.
        val withArchive: List<Recent> =
            FlyDatabaseManager.RECENT_CHAT.getRecentChatsWithArchive(recentChatListParams.limit)
                ?: listOf()
        lastChatTimeStamp =
            if (withArchive.isNotEmpty()) withArchive.last().msgTime else {
                ""
            }
        // The cursor is persisted only when history is enabled. In that case a non-empty stored
        // value makes the next recentChatFetchFromServer call read locally. When no rows were
        // found, an empty value is stored, so that next call goes to the server again.
        if (ChatManager.availableFeatures.isChatHistoryEnabled && ChatManager.chatHistoryEnabled()) {
            SharedPreferenceManager.instance.storeString(
                "recentChatLastFetchedTimeStamp",
                lastChatTimeStamp
            )
        }
        val recentChatsDb: List<Recent> =
            FlyDatabaseManager.RECENT_CHAT.getRecentChatsWithLimits(recentChatListParams.limit)
                ?: listOf()
        for (recent in recentChatsDb) {
            FlyCore.getRecentModel(recent)?.let { recentChat ->
                recentChatList.add(recentChat)
            }
        }
        data.addData(recentChatList)
        // A logging failure is caught so that the success callback below still fires.
        try {
            LogMessage.logLongErrorMessage(
                "LOADRECENTCHATS",
                "lastChatTimeStamp is not empty fetch from local-->${
                    Utils.getGSONInstance().toJson(recentChatList)
                }"
            )
        } catch (e: Exception) {
            LogMessage.e(
                this@RecentChatListBuilder.TAG,
                "recentChatFetchFromLocal Exception--->${e.message}"
            )
        }
        LogMessage.e(
            " #recentChatHistory ",
            "recentChatFetchFromLocal TIMESTAMP---$lastChatTimeStamp"
        )
        LogMessage.e(
            " #recentChatHistory ",
            "recentChatFetchFromLocal DB_responseSize---${recentChatsDb.size}"
        )
        withContext(Dispatchers.Main.immediate) {
            flyCallback.flyResponse(true, null, data)
        }
    }

    /**
     * Fetch recent chat data from server, or from local when a last fetched timestamp is stored
     * @param limit Number of recent chats to fetch
     * @param flyCallback Callback will responds failure or success
     */
    private suspend fun recentChatFetchFromServer(
        limit: Int = 40,
        flyCallback: FlyCallback
    ) {
        LogMessage.d(this@RecentChatListBuilder.TAG, "#recent  recentChatFetchFromServer")
        // A fresh map is used here, so the map built in loadRecentChatList is not passed on.
        val data = hashMapOf<String, Any>()
        val timeStamp = SharedPreferenceManager.instance.getString("recentChatLastFetchedTimeStamp")
        LogMessage.d(" #recentChatHistory ", "#recent lastChatTimeStamp---$timeStamp")
        if (timeStamp.isEmpty()) {
            LogMessage.d(
                "LOADRECENTCHATS",
                "lastChatTimeStamp is empty-->fetch from server"
            )
            // Without a network connection the callback gets failure code 800, with the
            // no-internet message in both the exception and data, and no request is made.
            if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
                data.addHttpStatusCode(800)
                data.addMessage(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
                flyCallback.flyResponse(
                    false,
                    FlyException(
                        ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                        null,
                        800
                    ), data
                )
                return
            }
            // The version check runs before the history request on every server load.
            ChatUtils.sdkVersionChecking()
            FlyCore.getRecentChatHistory(limit, false, flyCallback)
        } else {
            LogMessage.d(
                "LOADRECENTCHATS",
                "lastChatTimeStamp is not empty: $timeStamp"
            )
            recentChatFetchFromLocal(data, flyCallback)
        }
    }

    /**
     * Load the recent chat list data from local or server based on history enable
     * @param flyCallback Callback will response failure or success
     */
    suspend fun loadRecentChatList(flyCallback: FlyCallback) {
        LogMessage.d(TAG, "#recent  loadRecentChatList")
        val data = hashMapOf<String, Any>()
        try {
            // The licence and registration check comes first. Its FlyException goes to the
            // callback instead of being thrown.
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }
        // A limit of zero or below is thrown to the caller as FlyException 799 rather than
        // reported through the callback.
        if (!(recentChatListParams.limit > 0)) {
            throw FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_limit_is_not_valid),
                799
            )
        }
        val chatHistoryEnabledStatus =
            ChatManager.availableFeatures.isChatHistoryEnabled && ChatManager.chatHistoryEnabled()
        LogMessage.d(TAG, "#recent chatHistoryEnabledStatus::$chatHistoryEnabledStatus")
        // Example: with history enabled, no stored timestamp and the network up, the load goes to
        // the server. With history enabled and a stored timestamp, or with history disabled, the
        // load reads the database.
        if (chatHistoryEnabledStatus) {
            recentChatFetchFromServer(recentChatListParams.limit, flyCallback)
        } else {
            recentChatFetchFromLocal(data, flyCallback)
        }
    }

    /**
     * Fetch Next Set Of Data Based On History Enable
     * @param flyCallback Callback will responds failure or success
     */
    suspend fun nextSetOfData(flyCallback: FlyCallback) {
        val data = hashMapOf<String, Any>()
        try {
            // This is the same licence check as in the first load, so a failure here also ends at
            // the callback.
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            data.addMessage(e.message ?: "")
            flyCallback.flyResponse(false, e, data)
            return
        }
        LogMessage.d(" #recentChatHistory ", "#recent nextSetOfData")
        val chatHistoryEnabledStatus =
            ChatManager.availableFeatures.isChatHistoryEnabled && ChatManager.chatHistoryEnabled()
        // The limit is not checked again here. With history enabled, paging goes through FlyCore;
        // otherwise the local cursor in lastChatTimeStamp is used.
        if (chatHistoryEnabledStatus) {
            nextSetOfDataFetchFromServer(flyCallback)
        } else {
            nextSetOfDataFetchFromLocal(data, flyCallback)
        }
    }
}
