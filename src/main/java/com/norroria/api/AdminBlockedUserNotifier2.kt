/*
 * Passes a JID and its admin-blocked flag to the profile events listener, when one is set.
 */
package com.norroria.api

class AdminBlockedUserNotifier2(
    private val jid: String,
    private val isAdminBlocked: Boolean
) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.onAdminBlockedUser(jid, isAdminBlocked)
    }
}
