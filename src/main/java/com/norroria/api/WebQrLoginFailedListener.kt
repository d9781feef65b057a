/*
 * Handles a failed web QR login socket event: it drops the stored login details for the key, puts
 * the failure message into responseMap, runs the failure callback on the UI thread and disconnects
 * the socket.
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

internal class WebQrLoginFailedListener(
    private val webLoginKey: String,
    private val responseMap: HashMap<String, Any>,
    private val socketRef: Ref.ObjectRef<Socket?>,
    private val callback: FlyCallback
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogMessage.d("FlyCore", "#qrlogin web qr login failed")
        LogMessage.d("FlyCore", "#qrlogin web qr login failed")
        FlyCore.removeWebLoginDetails(webLoginKey)
        // The first event argument must be a JSON object string; its "message" field becomes the
        // response message.
        val snackBarData = args[0].toString()
        val failedJsonObject = JSONObject(snackBarData)
        responseMap.addMessage(failedJsonObject.optString("message"))
        runOnUiThread(FlyFailureCallbackTask(callback, responseMap))
        // The socket is read from the shared Ref when the event fires, so a socket assigned after
        // this listener was built is the one disconnected.
        FlyCore.disconnectSocket(socketRef.element)
    }
}
