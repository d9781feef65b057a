/*
 * Records the server's blocked-contact list locally and reports it to the callback on the main
 * thread. A failure at any step reports false to the callback instead.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback
import com.norroria.flydatabase.FlyDatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BlockedContactsUpdateCoroutine(
    result: Any,
    mFxCntx: ArrayList<*>,
    cb2: FlyCallback,
    success: HashMap<String, Any>
) {
    try {
        // Anything that is not a list gives an empty list, and entries that are not strings are
        // dropped.
        val blockedListResult = (result as? List<*>)?.filterIsInstance<String>() ?: emptyList()
        blockedListResult.forEach { blockedJid ->
            FlyCore.handleBlockedListItem(blockedJid, mFxCntx)
        }
        FlyDatabaseManager.ROSTER.updateBlockedContactList(blockedListResult)
        withContext(Dispatchers.Main) {
            BlockedUsersFetched(cb2, success, blockedListResult)
        }
    } catch (exception: Exception) {
        cb2.flyResponse(false, null, success)
    }
}
