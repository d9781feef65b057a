/*
 * Tells the profile listener, if set, which JID deleted its profile.
 */
package com.norroria.api

class ProfileDeletedNotifier(private val jid: String) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.userDeletedHisProfile(jid)
    }
}
