/*
 * Builds a recent-chat response for a filtered query. When the server reply is non-empty, filtered
 * recents are read from the database and converted to RecentChat models in a response map. The
 * server entries themselves are only counted, never read. The map is then delivered to the
 * callback on the main thread.
 */
package com.norroria.utils

import com.norroria.addData
import com.norroria.api.FlyCore
import com.norroria.api.models.ChatListParams
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Recent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecentChatFilterTask(
    private val serverResponse: List<*>,
    private val params: ChatListParams?,
    private val callback: FlyCallback
) {

    suspend fun run() {
        val dbResponse: List<Recent>
        // An empty server reply skips the database query, so the callback gets an empty list.
        if (serverResponse.isEmpty()) {
            dbResponse = emptyList()
        } else {
            dbResponse = RecentChatUtils.getFilteredRecentChatFromDB(params)
        }
        val response = HashMap<String, Any>()
        val recentChatList = ArrayList<RecentChat>()
        response.addData(recentChatList)
        if (serverResponse.isNotEmpty()) {
            dbResponse.forEach {
                // Recents for which getRecentModel returns null are left out, so the list can be
                // shorter than dbResponse.
                FlyCore.getRecentModel(it)?.let { recentChat ->
                    recentChatList.add(recentChat)
                }
            }
        }
        // Log the server and DB response sizes
        LogMessage.d(
            "#RecentChatFilter",
            "server_responseSize" + "---" + serverResponse.size + "---" + "DB_responseSize" + "---" + dbResponse.size
        )
        // Main.immediate runs the callback at once when already on the main thread. The success
        // flag is always true, with no error.
        withContext(Dispatchers.Main.immediate) {
            callback.flyResponse(true, null, response)
        }
    }

}
