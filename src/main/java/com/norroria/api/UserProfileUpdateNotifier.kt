/*
 * Routes a profile update to the profile events listener based on whose profile changed. For
 * another user the listener hears of the update and then gets rebuilt profile details; for the
 * current user it only hears that its own profile updated successfully.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.Contact
import com.norroria.service.UserOperations

class UserProfileUpdateNotifier(
    private val from: String,
    private val currentUser: String,
    private val profile: Contact
) : () -> Unit {
    override fun invoke() {
        // Plain string inequality, so any difference, even in letter case, is treated as another
        // user.
        if (from != currentUser) {
            LogMessage.v(
                ChatEventsManager.TAG,
                "#userprofile  onProfileUpdated for another user UpdatedHisProfile: ${profile.jid}"
            )
            ChatEventsManager.profileEventsListener?.userUpdatedHisProfile(profile.jid)
            // Details are rebuilt from the Contact by UserOperations, and only when a listener is
            // set.
            ChatEventsManager.profileEventsListener?.userProfileFetched(
                profile.jid,
                UserOperations.createUpdatedProfileDetails(profile)
            )
        } else {
            LogMessage.v(
                ChatEventsManager.TAG,
                "#userprofile  onProfileUpdated for currentUser UpdatedHisProfile: ${profile.jid}"
            )
            ChatEventsManager.profileEventsListener?.myProfileUpdated(true)
        }
    }
}
