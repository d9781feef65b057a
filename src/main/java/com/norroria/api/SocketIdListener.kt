package com.norroria.api

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.jvm.internal.Ref

/**
 * The signal server gave the web-login socket its id: the QR login request goes out on it.
 */
internal class SocketIdListener(
    private val socketRef: Ref.ObjectRef<Socket?>,
    private val loginId: String,
    private val callback: FlyCallback
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogMessage.d("FlyCore", "#qrlogin socket id received")
        val socket = socketRef.element ?: return
        FlyCore.handleSocketConnectionSuccess(socket, loginId, callback)
    }
}
