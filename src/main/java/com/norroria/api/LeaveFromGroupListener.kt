/*
 * Completes a leave-group request. Failures put the server message into data and answer through
 * ErrorResponse. On success the left jid is stored in data. Both participant and roster syncing
 * are then switched off for the group, and the caller gets EmptySuccessResponse on the main
 * dispatcher.
 */
package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.service.GroupOperations
import com.norroria.service.UserOperations
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LeaveFromGroupListener(
    private val data: HashMap<String, Any>,
    private val groupJid: String,
    private val callback: FlyCallback
) : StanzaResponseListener {
    override fun onFailure(message: String) {
        FlyExtensions.addMessage(data, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            ErrorResponse(callback, message, data)
        }
    }

    override fun onSuccess(resultData: Any?) {
        // resultData must be a String.
        val leftGroupJid = resultData as String
        FlyExtensions.addData(data, leftGroupJid)
        // The sync flags are cleared for the constructor's groupJid, while data and the message
        // use the jid returned by the server.
        GroupOperations.disableParticipantsSyncedNeeded(groupJid)
        UserOperations.disableRosterSync(groupJid)
        FlyExtensions.addMessage(data, "Left from group jid => $resultData")
        GlobalScope.launch(Dispatchers.Main.immediate) {
            EmptySuccessResponse(callback, data)
        }
    }
}
