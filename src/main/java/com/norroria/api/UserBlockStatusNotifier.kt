package com.norroria.api

/**
 * Invoked as a () -> Unit; does nothing when no profile event listener is registered.
 */
class UserBlockStatusNotifier(
    private val isBlocked: Boolean,
    private val userJid: String
) : () -> Unit {

    override operator fun invoke() {
        if (isBlocked) {
            ChatEventsManager.getProfileEventListener()?.userBlockedMe(userJid)
        } else {
            ChatEventsManager.getProfileEventListener()?.userUnBlockedMe(userJid)
        }
    }
}
