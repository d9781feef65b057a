/*
 * Looks up a contact's last activity over XMPP. When a result comes back, it formats the timestamp
 * and hands it to LastSeenAdminBlockJob. When none does, it reports unavailability through
 * LastSeenUnavailableNotifier.
 */
package com.norroria.api.contacts

import com.norroria.api.utils.ChatTimeFormatter
import com.norroria.xmpp.FlyXMPP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastSeenFetchCoroutine(
    private val jid: String,
    private val lastSeenListener: ContactManager.LastSeenListener
) {
    suspend operator fun invoke() {
        val presence = FlyXMPP.getLastActivity(jid)
        // A null presence is the only path to the failure notifier.
        if (presence != null) {
            val lastSeenTimeStamp = ChatTimeFormatter.getLastSeenTimeStamp(presence.lastActivity, false)
            // The follow-up work runs on Main, with ContactManager's exceptionHandler in the
            // context.
            withContext(Dispatchers.Main + ContactManager.exceptionHandler) {
                LastSeenAdminBlockJob(jid, lastSeenListener, lastSeenTimeStamp).invoke()
            }
        } else {
            withContext(Dispatchers.Main + ContactManager.exceptionHandler) {
                LastSeenUnavailableNotifier(lastSeenListener).invoke()
            }
        }
    }
}
