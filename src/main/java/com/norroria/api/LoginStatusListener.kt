package com.norroria.api

import com.norroria.addData
import com.norroria.addMessage
import com.norroria.flycall.webrtc.SocketIOClient
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.runOnUiThread
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.jvm.internal.Ref

/**
 * The web client reported the QR login's outcome: the session counts as logged in (web chat
 * login flag set), the temporary socket closes and the call signalling client comes back.
 */
internal class LoginStatusListener(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any?>,
    private val loginId: String,
    private val socketRef: Ref.ObjectRef<Socket?>,
    private val clientRef: Ref.ObjectRef<Any?>
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogMessage.d("FlyCore", "#qrlogin login status ${args.firstOrNull()}")
        @Suppress("UNCHECKED_CAST")
        val response = map as HashMap<String, Any>
        response.addMessage("Web login success")
        response.addData(loginId)
        Prefs.save("web_chat_login", true)
        runOnUiThread { callback.flyResponse(true, null, response) }
        FlyCore.disconnectSocket(socketRef.element)
        (clientRef.element as? SocketIOClient)?.connectAfterWebLogin()
    }
}
