/*
 * Forwards a presence change to the profile event listener as online or offline, skipping the
 * current user's own jid.
 */
package com.norroria.api

import com.norroria.flycommons.Prefs
import org.jivesoftware.smack.packet.Presence

class UserPresenceChangeTask(private val userJid: String, private val presence: Presence) : () -> Unit {
    override fun invoke() {
        userJid.apply {
            if (this != Prefs.getUserJID()) {
                // Any presence that is not available is reported as offline.
                if (presence.isAvailable) {
                    ChatEventsManager.profileEventListener?.userCameOnline(userJid)
                } else {
                    ChatEventsManager.profileEventListener?.userWentOffline(userJid)
                }
            }
        }
    }
}
