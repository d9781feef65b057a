/*
 * Runs as a callback that tells any registered profile listener whether an admin blocked or
 * unblocked this user.
 */
package com.norroria.api

class AdminBlockedUserNotifier(
    private val userId: String,
    private val isBlocked: Boolean
) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.onAdminBlockedUser(userId, isBlocked)
    }
}
