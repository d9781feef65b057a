/*
 * When invoked, logs the user id, then tells any profile listener that this user updated their
 * profile.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage

class RecentChatProfileNotifier(
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        LogMessage.d(ChatEventsManager.TAG, "#userprofile onRecentChatProfileFetched: $userId")
        ChatEventsManager.profileEventsListener?.userUpdatedHisProfile(userId)
    }
}
