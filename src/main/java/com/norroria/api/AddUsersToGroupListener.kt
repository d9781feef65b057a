/*
 * Relays the server's answer to an add-members-to-group request back to the caller's FlyCallback.
 * On either outcome a message is first written into the shared data map, and then a response is
 * built on the main dispatcher with that map and the callback.
 */
package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddUsersToGroupListener(
    private val data: HashMap<String, Any>, private val callback: FlyCallback
) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        // On success, resultData is cast to a String and recorded as the message in data before
        // the callback runs.
        val createdGroupJid = resultData as String
        FlyExtensions.addMessage(data, createdGroupJid)
        // Main.immediate runs the block at once if this is already the main thread, and otherwise
        // posts it there.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            SuccessResponse(
                callback, data
            )
        }
    }

    override fun onFailure(message: String) {
        FlyExtensions.addMessage(data, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            FailureResponse(
                callback, message, data
            )
        }
    }
}
