/*
 * Socket listener for a failed QR login connection. It logs the error and reports failure, with
 * responseData, to the callback on the UI thread. It then disconnects the socket held in the
 * shared reference.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.runOnUiThread
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.jvm.internal.Ref
import java.util.HashMap

class QrLoginErrorListener(
    private val socket: Ref.ObjectRef<Socket?>,
    private val callback: FlyCallback,
    private val responseData: HashMap<String, Any>,
) : Emitter.Listener {
    override fun call(vararg args: Any) {
        LogMessage.d("FlyCore", "#qrlogin socket connection error")
        runOnUiThread {
            callback.flyResponse(false, null, responseData)
        }
        FlyCore.disconnectSocket(socket.element)
    }
}
