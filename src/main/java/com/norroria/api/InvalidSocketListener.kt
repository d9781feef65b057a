/*
 * Handles the invalid-socket event of a QR web login. It drops the stored login details, copies
 * the server's message into the map, reports failure on the UI thread and then disconnects the
 * socket held in socketRef.
 */
package com.norroria.api

import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.runOnUiThread
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class InvalidSocketListener(
    private val loginId: String,
    private val map: HashMap<String, Any>,
    private val socketRef: Ref.ObjectRef<Socket?>,
    private val callback: FlyCallback
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogMessage.d("FlyCore", "#qrlogin invalid socket id")
        FlyCore.removeWebLoginDetails(loginId)
        val response = JSONObject(args[0].toString())
        // A missing message key yields an empty string.
        val errorMessage = response.optString("message")
        map.addMessage(errorMessage)
        runOnUiThread(FlyFailureResponseTask(callback, map))
        FlyCore.disconnectSocket(socketRef.element)
    }
}
