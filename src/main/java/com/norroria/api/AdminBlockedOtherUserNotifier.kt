/*
 * Runs as a callback that tells any registered profile listener an admin blocked or unblocked
 * another user.
 */
package com.norroria.api

class AdminBlockedOtherUserNotifier(
    private val userId: String,
    private val chatType: String?,
    private val isBlocked: Boolean
) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.onAdminBlockedOtherUser(
            userId,
            if (chatType == "group") "groupchat" else chatType!!,
            isBlocked
        )
    }
}
