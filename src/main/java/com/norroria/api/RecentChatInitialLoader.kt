/*
 * Loads the first page of recent chats. It prefers rows already in the local database and falls
 * back to server pagination only when the database returns none. The limit is checked before
 * either path. On the local path the same dataMap is filled and returned. On the server path the
 * map is handed on to FlyCore.recentChatPagination, which then answers the callback.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecentChatInitialLoader(
    private val limit: Int,
    private val dataMap: HashMap<String, Any>,
    private val callback: FlyCallback,
    private val includeArchived: Boolean
) {

    /**
     * The scope is used only to get a log tag. The database read runs in the caller's coroutine
     * context.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        if (limit <= 0) {
            ResourceMessageHelper.addMessageFromResource(
                ChatManager.applicationContext,
                R.string.fly_error_limit_is_not_valid,
                "ChatManager.applicationC…error_limit_is_not_valid)",
                dataMap
            )
            callback.flyResponse(
                false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_error_limit_is_not_valid), 799),
                dataMap
            )
            return
        }

        val initialDBChatList = FlyCore.getRecentChatFromDB(limit, includeArchived)
        if (initialDBChatList.isNotEmpty()) {
            // The stored timestamp is read only for the log line below and does not change which
            // path is taken.
            val timeStamp = SharedPreferenceManager.instance.getString("recentChatLastFetchedTimeStamp")
            dataMap.addData(FlyCore.addRecentChatModelIntoRecentChatList(initialDBChatList))
            LogMessage.d(" #recentChatHistory ", "#recent get from LOCAL DB TIMESTAMP---$timeStamp")
            LogMessage.d(
                " #recentChatHistory ",
                "#recent get from LOCAL DB DB_responseSize---${initialDBChatList.size}"
            )
            // JSON logging of the whole list is wrapped in a try block, so a serialization error
            // is only logged and the success callback still runs.
            try {
                LogMessage.logLongErrorMessage(
                    "LOADRECENTCHATS",
                    "initialDBChatList is not empty.fetch from local db:Recent chats from db-->${Utils.getGSONInstance().toJson(initialDBChatList)}"
                )
            } catch (e: Exception) {
                LogMessage.e(scope.TAG, "Error while logging recent chats from db: ${e.message}")
            }
            // Success is delivered on the main dispatcher, and Main.immediate runs the callback at
            // once if the code is already on the main thread.
            withContext(Dispatchers.Main.immediate) { callback.flyResponse(true, null, dataMap) }
        } else {
            LogMessage.d(" #recentChatHistory ", "#recent chat fetching from SERVER as db response is empty")
            // Example: an empty database with limit 20 leads here, and the server pagination is
            // then responsible for answering the callback.
            FlyCore.recentChatPagination(dataMap, limit, includeArchived, callback)
        }
    }
}
