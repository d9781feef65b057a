/*
 * Loads one page of recent chats of a given type and returns it through a FlyCallback.
 * fetchChatList checks the licence and the limit, then uses the server path only when chat history
 * is enabled, and otherwise reads the local database. The server path still answers from the
 * database when matching rows exist, and asks FlyCore for a server fetch only when none exist and
 * the device is online. Local results are mapped to RecentChat models and delivered on the main
 * dispatcher.
 */
package com.norroria.api

import com.norroria.FlyExtensions

import com.norroria.AppUtils
import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.api.models.ChatListParams
import com.norroria.api.models.ChatListType
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Recent
import com.norroria.utils.ChatUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class ChatListBuilder : CoroutineScope{
    /**
     * Each read creates a new Job, so coroutines started in this scope share no parent that could
     * cancel them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    private suspend fun fetchFilteredRecentChatFromServer(params: ChatListParams, callback: FlyCallback) {
        val responseMap = HashMap<String, Any>()

        // Get filtered chats from local DB
        val filteredRecentChats = getFilteredRecentChats(params)

        // Only an empty local result goes to the server; any matching row is served from the
        // database.
        if (filteredRecentChats.isEmpty()) {

            LogMessage.d(TAG, "#recentFilter  filteredDataNotAvailableInDB So fetchFilteredRecentChatFromServer")
            if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
                // 800 is used as both the response status code and the exception code for the
                // offline case.
                FlyExtensions.addHttpStatusCode(responseMap, 800)
                val message =
                    ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message)
                FlyExtensions.addMessage(responseMap, message)
                // This callback runs on the current dispatcher and is not switched to the main
                // thread as on the local path.
                callback.flyResponse(
                    false,
                    FlyException(
                        ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                        null,
                        800
                    ),
                    responseMap
                )
            } else {
                ChatUtils.sdkVersionChecking()
                FlyCore.getRecentChatHistoryByFilter(params, callback)
            }
        } else {
            fetchFilteredRecentChatFromLocal(params, responseMap, callback)
        }
    }

    private suspend fun fetchFilteredRecentChatFromLocal(
        params: ChatListParams,
        responseMap: HashMap<String, Any>,
        callback: FlyCallback
    ) {
        LogMessage.d(TAG, "#recentFilter  fetchFilteredRecentChatFromLocal")
        val recentChatList = ArrayList<RecentChat>()
        // The query runs again here, so on the server path the database is read twice.
        val filteredRecentChats = getFilteredRecentChats(params)

        for (r in filteredRecentChats) {
            // Recents that getRecentModel maps to null are dropped, so the list can be shorter
            // than the size logged below.
            FlyCore.getRecentModel(r)?.let {
                recentChatList.add(it)
            }
        }

        FlyExtensions.addData(responseMap, recentChatList)
        LogMessage.e(
            "#RecentChatFilter",
            "#recentFilter recentChatFetchFromLocal DB_responseSize---" + filteredRecentChats.size
        )
        withContext(Dispatchers.Main.immediate) {
            callback.flyResponse(true, null, responseMap)
        }
    }

    companion object {
        /**
         * Single and group chats share one query, told apart by the strings chat and groupchat;
         * archived chats have their own query.
         */
        fun getFilteredRecentChats(params: ChatListParams): List<Recent> {
            return when (params.chatListType) {
                ChatListType.SingleChat -> {
                    FlyDatabaseManager.RECENT_CHAT.getFilteredRecentChat(
                        params.limit, "chat", params.lastMessageTime
                    )
                }

                ChatListType.GroupChat -> {
                    FlyDatabaseManager.RECENT_CHAT.getFilteredRecentChat(
                        params.limit, "groupchat", params.lastMessageTime
                    )
                }

                ChatListType.Archived -> {
                    FlyDatabaseManager.RECENT_CHAT.getFilteredArchivedChats(params.limit, params.lastMessageTime)
                }
            }
        }
    }

    suspend fun fetchChatList(
        chatListParams: ChatListParams,
        flyCallback: FlyCallback
    ) {
        LogMessage.d(
            TAG,
            "#recentFilter  fetchFilteredRecentChat"
        )
        val responseMap = HashMap<String, Any>()
        try {
            // A licence or registration failure goes to the callback and ends the fetch before any
            // other check.
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            FlyExtensions.addMessage(responseMap, e.message ?: "")
            flyCallback.flyResponse(false, e, responseMap)
            return
        }

        // A zero or negative limit throws code 799 instead of going through the callback.
        if (chatListParams.limit <= 0) {
            throw FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_limit_is_not_valid),
                799
            )
        }

        LogMessage.d(
            TAG,
            "#recentFilter chatHistoryEnabledStatus::${(ChatManager.availableFeatures.isChatHistoryEnabled && ChatManager.chatHistoryEnabled())}"
        )

        // Both the feature flag and chatHistoryEnabled() must be true for the server path to be
        // used.
        if (ChatManager.availableFeatures.isChatHistoryEnabled && ChatManager.chatHistoryEnabled()) {
            fetchFilteredRecentChatFromServer(chatListParams, flyCallback)
        } else {
            fetchFilteredRecentChatFromLocal(chatListParams, responseMap, flyCallback)
        }
    }

}
