/*
 * Takes the response listing users who have blocked this account and keeps only its string
 * entries. It updates the roster with that list and appends each user's profile details to the
 * caller's list. It then reports the filtered ids through ProfileGetFetched on the main thread.
 */
package com.norroria.api

import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.FlyCallback
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("RedundantSuspendModifier")
internal suspend fun CoroutineScope.updateBlockingUsersCoroutine(
    blockingUserArray: Any?, profileDetailsList: ArrayList<ProfileDetails>, callback: FlyCallback, params: HashMap<*, *>
) {
    // A null or non-list value gives an empty list, and entries that are not strings are dropped;
    // for example, ["a", 5, null] becomes ["a"].
    val whImBlockedBy: List<String> =
        (blockingUserArray as? List<*>)?.filterIsInstance<String>() ?: emptyList<String>()

    FlyDatabaseManager.ROSTER.updateBlockingUsersContactList(whImBlockedBy)
    whImBlockedBy.forEach { id ->
        val convertedJid = CommonUtils.getJidFromUser(id)
        val profileDetails = ContactManager.getProfileDetails(convertedJid)
        // Requires a known profile for every id; a null lookup throws at the assertion, before the
        // callback runs.
        profileDetailsList.add(profileDetails!!)
    }
    withContext(Dispatchers.Main) {
        ProfileGetFetched(callback, params, whImBlockedBy)
    }
}
