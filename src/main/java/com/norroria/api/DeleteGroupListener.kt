/*
 * Handles the server's answer to a delete-group request. On success it removes the group's local
 * traces: its users, its messages, its recent-chat entry and its roster row. It then reports the
 * group jid both in data and as a response parameter. A failure only puts the server message into
 * data and answers through FailureResponse.
 */
package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeleteGroupListener(
    private val data: HashMap<String, Any>,
    private val callback: FlyCallback
) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        val groupJid = resultData as String
        // All four deletions use the jid from resultData. They run on the calling thread before
        // the callback is scheduled, so the local database is already cleared when the caller is
        // told.
        FlyDatabaseManager.GROUP_USER.deleteGroupUsers(groupJid)
        FlyDatabaseManager.MESSAGE.deleteMessagesOfUser(groupJid)
        FlyDatabaseManager.RECENT_CHAT.deleteRecentChat(groupJid)
        FlyDatabaseManager.ROSTER.deleteRosterFromDB(groupJid)
        FlyExtensions.addData(data, groupJid)
        FlyExtensions.addMessage(
            data,
            "${ChatManager.applicationContext.getString(R.string.fly_group_deleted_jid)} => $groupJid"
        )
        GlobalScope.launch(Dispatchers.Main.immediate) {
            SuccessWithParamsResponse(callback, data, groupJid)
        }
    }

    override fun onFailure(message: String) {
        FlyExtensions.addMessage(data, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            FailureResponse(callback, message, data)
        }
    }
}
