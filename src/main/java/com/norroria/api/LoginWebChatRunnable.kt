/*
 * Opens a Socket.IO connection to the call signal server for web-chat QR login and attaches
 * handlers for the server's login events. The new socket is stored in the shared socketRef before
 * the handlers are built, and each handler gets that same ref so it can reach the socket. Only the
 * login-status handler also receives clientRef.
 */
package com.norroria.api

import com.norroria.flycall.webrtc.SocketIOClient
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.FlyCallback
import io.socket.client.IO
import io.socket.client.Socket
import kotlin.jvm.internal.Ref

class LoginWebChatRunnable(
    private val socketRef: Ref.ObjectRef<Socket?>,
    private val loginId: String,
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>,
    private val clientRef: Ref.ObjectRef<SocketIOClient?>
) : Runnable {

    override fun run() {
        val socket = IO.socket(CallManager.getSignalServerUrl())
        socketRef.element = socket
        socketRef.element!!
            .connect()
            .on("id", QrLoginSuccessListener(socketRef,loginId,callback))
            .on("connect_error", QrLoginErrorListener(socketRef,callback,map)) //Error Listener
            .on("loginStatus", WebLoginSuccessListener(callback, map, loginId, socketRef,clientRef))
            .on("invalidSocketId", InvalidSocketIdListener(loginId,map,socketRef,callback))
            .on("webQRLoginFailed", WebQrLoginFailedListener(loginId,map,socketRef,callback))
    }
}
