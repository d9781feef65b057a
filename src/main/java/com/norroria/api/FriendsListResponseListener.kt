/*
 * Relays the outcome of a friends-list stanza request to a FlyCallback on the main thread and
 * passes back the caller's params unchanged. Success ignores the result data, while failure logs
 * and wraps the message in a Throwable.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FriendsListResponseListener (
    private val params: HashMap<String, Any>,
    private val callback: FlyCallback,
) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        // Main.immediate runs the callback at once when already on the main thread, otherwise
        // posts it there.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            callback.flyResponse(true, null, params)
        }
    }

    override fun onFailure(message: String) {
        LogMessage.v("FlyCore", "#profile getFriendsList failed")
        GlobalScope.launch(Dispatchers.Main.immediate) {
            callback.flyResponse(false, Throwable(message), params)
        }
    }

}
