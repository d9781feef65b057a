/*
 * Reports the result of removing a member from a group. Both outcomes put a message into data and
 * schedule the response on the main dispatcher. Success uses the server's text as that message.
 */
package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoveMemberFromGroupListener(
    private val data: HashMap<String, Any>,
    private val callback: FlyCallback
) : StanzaResponseListener {

    override fun onFailure(message: String) {
        FlyExtensions.addMessage(data, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            FailureResponse(callback, message, data)
        }
    }

    override fun onSuccess(resultData: Any?) {
        // resultData must be a String. It is stored only as the message, and no data value is
        // added.
        val message = resultData as String
        FlyExtensions.addMessage(data, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            SuccessResponse(callback, data)
        }
    }
}
