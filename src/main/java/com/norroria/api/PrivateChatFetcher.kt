/*
 * Loads private chat users from the local recent-chat table, maps them to RecentChat models and
 * delivers the list to the callback on the main thread. Any exception is logged and reported as a
 * failure with the same map.
 */
package com.norroria.api

import com.norroria.addData
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PrivateChatFetcher(flyCallback: FlyCallback) {
    val responseDetails = HashMap<String, Any>()

    try {
        LogMessage.d("ChatManager", "#privateChat  privateChatFetchFromLocal")

        val privateChatUsers = ArrayList<RecentChat>()
        // A null list counts as empty, and users whose getRecentModel result is null are skipped.
        for (privateChatUser in FlyDatabaseManager.RECENT_CHAT.getPrivateChatUsersList() ?: emptyList()) {
            FlyCore.getRecentModel(privateChatUser)?.let { privateChatUsers.add(it) }
        }

        responseDetails.addData(privateChatUsers)
        withContext(Dispatchers.Main) {
            flyCallback.flyResponse(true, null, responseDetails)
        }
    } catch (e: Exception) {
        LogMessage.e(e)
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            flyCallback.flyResponse(false, e, responseDetails)
        }
    }
}
