/*
 * Adds the users this account has blocked to the caller's list, then reports success on the main
 * thread.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("RedundantSuspendModifier")
internal suspend fun CoroutineScope.loadBlockedUsersCoroutine(
    blockedUsers: ArrayList<String>, callback: FlyCallback, params: HashMap<*, *>
) {
    // Appends rather than replaces, so entries already in the list are kept.
    blockedUsers.addAll(FlyCore.getUsersIBlocked())
    withContext(Dispatchers.Main) {
        SuccessResponder(callback, params)
    }
}
