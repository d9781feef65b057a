/*
 * Fetches a contact's last activity over XMPP. When one is present, it formats it with
 * ChatTimeFormatter.getLastSeenTime and passes the result to LastSeenAdminBlockCheckJob on the
 * main dispatcher. A null result instead goes to LastSeenNotAvailableCallback.
 */
package com.norroria.api.contacts

import com.norroria.api.ChatManager
import com.norroria.api.utils.ChatTimeFormatter
import com.norroria.xmpp.FlyXMPP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastSeenTimeFetchCoroutine(
    private val jid: String,
    private val lastSeenListener: ContactManager.LastSeenListener
) {
    suspend operator fun invoke() {
        val presence = FlyXMPP.getLastActivity(jid)
        if (presence != null) {
            // Unlike getLastSeenTimeStamp, this formatter needs ChatManager.applicationContext, so
            // that context must be available before invoke runs.
            val timeStamp = ChatTimeFormatter.getLastSeenTime(
                ChatManager.applicationContext,
                presence.lastActivity,
                false
            )
            withContext(Dispatchers.Main + ContactManager.exceptionHandler) {
                LastSeenAdminBlockCheckJob(jid, lastSeenListener, timeStamp).invoke()
            }
        } else {
            withContext(Dispatchers.Main + ContactManager.exceptionHandler) {
                LastSeenNotAvailableCallback(lastSeenListener).invoke()
            }
        }
    }
}
