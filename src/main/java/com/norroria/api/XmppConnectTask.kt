/*
 * Connects to the XMPP server unless the user has logged out or is already connected; in those
 * cases it resets the request with a reason. Connection exceptions are logged and passed to
 * checkAndRetry.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.xmpp.FlyXMPP

private suspend fun XmppConnectTask() {

    if (SharedPreferenceManager.instance.getBoolean("is_logout")) {
        ChatConnectionManager.resetXmppConnect("Skipping connection request, since user logged out")
        return
    }

    if (FlyXMPP.isConnected()) {
        ChatConnectionManager.resetXmppConnect("Skipping connection request, since already in connected state")
        return
    }

    try {
        CallLogger.speedTestLog("#XMPP","Flxmpp.connect()--->", false)
        FlyXMPP.connect()

    } catch (e: Exception) {
        CallLogger.speedTestLog("#XMPP","connectToXMPPServer exception--$e", false)
        LogMessage.e(ChatConnectionManager.TAG, e)
        ChatConnectionManager.checkAndRetry(e)
    }finally {
        // Runs after success or failure, so both in-progress flags end false; the early returns
        // above skip this block.
        ChatConnectionManager.connectInProgress.set(false)
        ChatConnectionManager.preparationInProgress.set(false)
    }
}
