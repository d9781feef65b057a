/*
 * Handles the server's reply to a QR web login on the UI thread. The JSON statusCode picks the
 * outcome. A 500 removes the saved login details and reports failure with the server's message. A
 * 200 or any other code can report success. Every path then disconnects the socket and asks the
 * client held in clientRef to connect again after web login.
 */
package com.norroria.api

import com.norroria.addMessage
import com.norroria.flycall.webrtc.SocketIOClient
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import io.socket.client.Socket
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WebLoginResponseTask(
    private val args: Array<out Any?>?,
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>,
    private val loginId: String,
    private val socketRef: Ref.ObjectRef<Socket?>,
    private val clientRef: Ref.ObjectRef<SocketIOClient?>
) : Function0<Unit> {
    override fun invoke() {
        LogMessage.d("FlyCore", "#qrlogin Web Connection Response${args.contentToString()}")
        // The first argument must be JSON text; getInt throws if statusCode is absent.
        val response = JSONObject(args?.get(0).toString())
        val statusCode = response.getInt("statusCode")
        // For 200 and any code other than 500, the callback fires only while isQrLoginInitiated is
        // set. Clearing the flag stops a second reply from firing it again.
        if (statusCode == 200) {
            if (FlyCore.isQrLoginInitiated) {
                FlyCore.isQrLoginInitiated = false
                callback.flyResponse(true, null, map)
            }
        } else if (statusCode == 500) {
            FlyCore.removeWebLoginDetails(loginId)
            // Cleared here without a check, so a later 200 reply no longer fires the callback.
            FlyCore.isQrLoginInitiated = false
            val errorMessage = response.optString("message")
            map.addMessage(errorMessage)
            callback.flyResponse(false, null, map)
        } else {
            if (FlyCore.isQrLoginInitiated) {
                FlyCore.isQrLoginInitiated = false
                // Only this branch also clears the web login data; a 401 reply, for example, lands
                // here.
                WebLoginDataManager.webLoginDetailsCleared()
                callback.flyResponse(true, null, map)
            }
        }
        // Runs for every status, even when the flag check skipped the callback.
        FlyCore.disconnectSocket(socketRef.element)
        clientRef.element?.connectAfterWebLogin()
    }
}
