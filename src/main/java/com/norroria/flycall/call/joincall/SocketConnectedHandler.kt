/*
 * When the socket connects, this subscribes the room at once if a join listener is attached.
 * Otherwise, while CallManager still reports a join via link, it runs the same check again on the
 * main looper after 500 ms. This repeats until a listener appears or that state ends, and if
 * neither condition holds, nothing happens.
 */
package com.norroria.flycall.call.joincall

import android.os.Handler
import android.os.Looper
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallManager

internal class SocketConnectedHandler(
    private val client: JoinCallViaLinkClient
) : () -> Unit {

    override fun invoke() {
        handleSocketConnected()
    }

    private fun handleSocketConnected() {
        if (client.joinCallListener != null) {
            Logger.v("JoinCallViaLinkClient", " #joinCall  handleSocketConnectedToSignalServer subscribeRoomWithSignalServer")
            client.subscribeRoomWithSignalServer()
        } else if (CallManager.isOnJoinCallViaLink()) {
            // No listener attached yet, so try again shortly on the main thread
            Logger.v("JoinCallViaLinkClient", " #joinCall  send with delay handleSocketConnectedToSignalServer ")
            // The method reference re-enters handleSocketConnected, so the retries have no count
            // limit.
            Handler(Looper.getMainLooper()).postDelayed(::onSocketConnected, 500)
        }
    }

    private fun onSocketConnected() {
        handleSocketConnected()
    }
}
