/*
 * Listens for the socket's rejection of a QR login: it clears that login's stored web details,
 * records the reason in the shared map, reports failure on the UI thread and drops the socket.
 */
package com.norroria.api

import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.runOnUiThread
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.jvm.internal.Ref

/**
 * The server did not accept the QR code's session: its stored details go, the login fails.
 */
internal class InvalidSocketIdListener(
    private val loginId: String,
    private val map: HashMap<String, Any>,
    private val socketRef: Ref.ObjectRef<Socket?>,
    private val callback: FlyCallback
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogMessage.d("FlyCore", "#qrlogin invalid socket id")
        FlyCore.removeWebLoginDetails(loginId)
        // With no arguments, or a null first one, a fixed text is used instead.
        map.addMessage(args.firstOrNull()?.toString() ?: "Invalid QR code")
        runOnUiThread { InvalidQrCodeCallback(callback, map) }
        // The socket is read through the shared reference at call time, so it is whatever was
        // stored there after this listener was built.
        FlyCore.disconnectSocket(socketRef.element)
    }
}
