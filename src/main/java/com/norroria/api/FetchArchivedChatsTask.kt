/*
 * Reads all archived recents from the database, maps each one to a RecentChat, and returns the
 * list as a success on the main thread.
 */
package com.norroria.api

import com.norroria.FlyExtensions

import com.norroria.addData
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flydatabase.FlyDatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchArchivedChats(callback: FlyCallback) {
    val responseMap = HashMap<String, Any>()
    // A null query result becomes an empty list, so the callback still reports success with no
    // chats.
    val archiveChat = FlyDatabaseManager.RECENT_CHAT.getArchiveChats()?: emptyList()
    val recentChatList = ArrayList<RecentChat>()
    FlyExtensions.addData(responseMap, recentChatList)
    for (r in archiveChat) {
        FlyCore.getRecentModel(r)?.let {
            recentChatList.add(it)
        }
    }
    withContext(Dispatchers.Main.immediate) {
        callback.flyResponse(true, null, responseMap)
    }
}
