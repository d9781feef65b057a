/*
 * Socket listener for the web login response. It passes the raw event args and the shared state to
 * WebLoginResponseTask and runs that task on the UI thread, where the reply is parsed.
 */
package com.norroria.api

import com.norroria.flycall.webrtc.SocketIOClient
import com.norroria.flycommons.FlyCallback
import com.norroria.runOnUiThread
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.jvm.internal.Ref

class WebLoginSuccessListener(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>,
    private val loginId: String,
    private val socketRef: Ref.ObjectRef<Socket?>,
    private val clientRef: Ref.ObjectRef<SocketIOClient?>
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        runOnUiThread(
            WebLoginResponseTask(args, callback, map, loginId, socketRef, clientRef)
        )
    }
}
