/*
 * Delivers a fetched profile. It first sends a success response carrying profileMap to the
 * callback. Then, only when details exist and a listener is registered, it raises
 * userProfileFetched keyed by the profile's jid.
 */
package com.norroria.api.contacts

import com.norroria.api.ChatEventsManager
import com.norroria.flycommons.FlyCallback

class ProfileFetchedCoroutine(
    private val callback: FlyCallback,
    private val profileMap: HashMap<String, Any>,
    private val userProfileDetails: ProfileDetails?
) {
    suspend operator fun invoke() {
        callback.flyResponse(true, null, profileMap)
        userProfileDetails?.let { profile ->
            ChatEventsManager.profileEventsListener?.userProfileFetched(profile.jid, profile)
        }
    }
}
