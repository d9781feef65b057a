/*
 * Turns the server's reply to an unfavourite request into a success or failure task run on the UI
 * thread, so the listener is called there.
 */
package com.norroria.api

import com.norroria.runOnUiThread
import com.norroria.xmpp.StanzaResponseListener

class UnfavouriteIqResponseListener internal constructor(private val listener: ChatActionListener) :
    StanzaResponseListener {

    override fun onSuccess(resultData: Any?) {
        runOnUiThread(UnfavouriteSuccessTask(listener))
    }

    override fun onFailure(message: String) {
        runOnUiThread(UnfavouriteFailureTask(listener))
    }
}
