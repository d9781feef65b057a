/*
 * Notifies the profile event listener, if one is set, of a fetched profile, passing its jid and
 * the details that UserOperations builds from it.
 */
package com.norroria.api

import com.norroria.service.UserOperations
import com.norroria.xmpp.chat.models.Profile

internal class UserProfileFetchedNotifier(private val profile: Profile) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventListener?.userProfileFetched(
            profile.jid, UserOperations.createUpdatedProfileDetails(profile)
        )
    }
}
