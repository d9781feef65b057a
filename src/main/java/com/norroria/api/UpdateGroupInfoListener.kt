/*
 * Turns a group-info update reply into a boolean result for an optional ChatActionListener, on the
 * UI thread.
 */
package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.xmpp.StanzaResponseListener

class UpdateGroupInfoListener(private val listener: ChatActionListener?) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        FlyExtensions.runOnUiThread(Runnable {
            // A null listener means the result is dropped.
            if (listener != null) listener.onResponse(true, "")
        })
    }

    override fun onFailure(message: String) {
        FlyExtensions.runOnUiThread(Runnable {
            // The server's failure message is not passed on.
            if (listener != null) listener.onResponse(false, "flyFailure")
        })
    }
}
