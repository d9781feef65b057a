/*
 * Builds the callback payload for a recent-chat history request from locally stored recents. Only
 * when the server list has entries does it read recents from the database and convert each one
 * through FlyCore.getRecentModel, skipping nulls. It then logs both sizes and calls the callback
 * on the main dispatcher with success true. That callback happens even when the server list is
 * empty or the conversion yields nothing.
 */
package com.norroria.utils

import com.norroria.FlyExtensions
import com.norroria.api.FlyCore
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.model.Recent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.HashMap

suspend fun fetchRecentChatHistory(
    serverRecentChatList: List<*>,
    isEmptyRecentChatResponse: Boolean,
    callback: FlyCallback
) {
    var dbResponseSize = 0
    var recentChat: List<Recent> = emptyList()
    val response: HashMap<String, Any> = hashMapOf()
    val recentChatList = ArrayList<RecentChat>()
    // The list is handed to addData while still empty. Items are added to that same list object
    // afterwards.
    FlyExtensions.addData(response, recentChatList)
    if (serverRecentChatList.isNotEmpty()) {
        recentChat = RecentChatUtils.getRecentChatFromDB(isEmptyRecentChatResponse)
        LogMessage.d(" #recentChatHistory ","Recent_Chat_Pagination---SERVER_TIMESTAMP---"+SharedPreferenceManager.instance.getString(
            "recentChatLastFetchedTimeStamp"))

        for (recent in recentChat) {
            val recentChatModel = FlyCore.getRecentModel(recent)
            recentChatModel?.let { recentChatList.add(it) }
        }
        // Counts database rows read, not converted models. With 5 rows of which 1 maps to null,
        // this logs 5 while the list holds 4.
        dbResponseSize = recentChat.size
    }
    LogMessage.d(" #recentChatHistory ","server_responseSize---"+serverRecentChatList.size+"---DB_responseSize---"+dbResponseSize)
    withContext(Dispatchers.Main.immediate) {
        callback.flyResponse(true, null, response)
    }
}
