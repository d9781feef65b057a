package com.norroria.api

import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.runOnUiThread
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.jvm.internal.Ref

/**
 * The web-login socket could not reach the signal server: the login fails and the socket closes.
 */
internal class ConnectErrorListener(
    private val socketRef: Ref.ObjectRef<Socket?>,
    private val callback: FlyCallback,
    private val map: HashMap<String, Any?>
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogMessage.d("FlyCore", "#qrlogin socket connect error ${args.firstOrNull()}")
        @Suppress("UNCHECKED_CAST")
        val response = map as HashMap<String, Any>
        response.addMessage(args.firstOrNull()?.toString() ?: "connect error")
        runOnUiThread(FlyFailureCallbackTask(callback, response))
        FlyCore.disconnectSocket(socketRef.element)
    }
}
