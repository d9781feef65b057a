/*
 * Starts an XMPP connection: if FlyXMPP is already initialised it opens the TCP connection
 * directly, otherwise it calls prepareXMPPConnection2 instead.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.xmpp.FlyXMPP

private suspend fun XmppConnectAction() {
    LogMessage.d(ChatConnectionManager.TAG, "connect()")
    CallLogger.speedTestLog("#XMPP","servicescope connect() ", false)
    if (FlyXMPP.isInitialised()) {
        ChatConnectionManager.establishXMPPTCPConnection()
    } else {
        ChatConnectionManager.prepareXMPPConnection2()
    }
}
