/*
 * Appends the users returned by FlyCore.getUsersWhoBlockedMe to the caller's list, then reports
 * success with the given map on the main thread.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun BlockedUsersLoader(chatList: ArrayList<Any>, flyCallback: FlyCallback, returnMap: HashMap<String, Any>) {
    chatList.addAll(FlyCore.getUsersWhoBlockedMe())
    withContext(Dispatchers.Main){
        flyCallback.flyResponse(true, null, returnMap)
    }
}
