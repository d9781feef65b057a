/*
 * Reads the stored recent chats, converts each to a RecentChat model and delivers the list to a
 * callback as a success.
 */
package com.norroria.api

import com.norroria.addData
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flydatabase.FlyDatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object RecentChatsLoader {

    /**
     * Load recent chat list.
     *
     * @param flyCallback the fly callback
     */
    suspend fun load(
        flyCallback: FlyCallback
    ) {
        val data = HashMap<String, Any>()
        val recentChatList = arrayListOf<RecentChat>()
        data.addData(recentChatList)
        (FlyDatabaseManager.RECENT_CHAT.recentChats ?: emptyList()).forEach { recent ->
            FlyCore.getRecentModel(recent)?.let { recentChatList.add(it) }
        }
        // A null stored list gives an empty result. Entries whose conversion returns null are
        // skipped. Main.immediate delivers on the main thread without re-dispatching if it is
        // already there.
        withContext(Dispatchers.Main.immediate) {
            flyCallback.flyResponse(true, null, data)
        }
    }
}
