/*
 * Tells the profile event listener, if one is set, that userJid has blocked or unblocked this
 * user.
 */
package com.norroria.api

class UserBlockStatusNotifier(
    private val isBlocked: Boolean,
    private val userJid: String
) : () -> Unit {

    override operator fun invoke() {
        // The isBlocked flag selects which of the two listener methods is called.
        if (isBlocked) {
            ChatEventsManager.profileEventListener?.userBlockedMe(userJid)
        } else {
            ChatEventsManager.profileEventListener?.userUnBlockedMe(userJid)
        }
    }
}
