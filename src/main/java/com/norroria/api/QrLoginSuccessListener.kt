/*
 * Socket listener for a successful QR login connection. It passes the socket from the shared
 * reference, the login token and the callback to FlyCore.handleSocketConnectionSuccess, and
 * returns early if the reference is null.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.jvm.internal.Ref

class QrLoginSuccessListener(
    private val socket: Ref.ObjectRef<Socket?>,
    private val loginToken: String,
    private val callback: FlyCallback,
) : Emitter.Listener {
    override fun call(vararg args: Any) {
        LogMessage.d("FlyCore", "#qrlogin socket connection success")
        FlyCore.handleSocketConnectionSuccess(socket.element ?: return, loginToken, callback)
    }
}
