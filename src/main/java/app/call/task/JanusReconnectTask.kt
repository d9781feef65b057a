/*
 * Runs either a Janus reconnection attempt (task code 0) or a keep-alive through
 * KeepAliveRunnableFactory (any other code) for a JanusWebSocketClient. Once at least one retry
 * has happened and no call is ongoing, the attempt cancels the pending reconnectionRunnable on
 * mHandler and stops. In every other case it reconnects to Janus only when the signal server is
 * not connected, clearing the reconnecting flag first.
 */
package app.call.task

import com.norroria.getTAG
import com.norroria.flycall.call.janusvideoroom.JanusWebSocketClient
import com.norroria.flycall.call.janusvideoroom.KeepAliveRunnableFactory
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallManager

class JanusReconnectTask(val client: JanusWebSocketClient, val task: Int) : Runnable {

    override fun run() {
        when (task) {
            // Janus reconnection attempt
            0 -> {
                Logger.v(client.getTAG()," #avcall  Janus Reconnection executed")
                CallLogger.callLog(client.getTAG()," #callflow  Janus Reconnection  getIsCurrentUserConnectedToSignalServer:${GroupCallUtils.getIsCurrentUserConnectedToSignalServer()}!!")
                CallLogger.callLog(client.getTAG()," #callflow   checkAndHandleJanusConnection retryCount:${client.retryCount}")
                // With retryCount 0 the code always goes on to the connection check; with retries
                // during an ongoing call it only logs and also goes on.
                if (client.retryCount >= 1) {
                    if (CallManager.isOnGoingCall())
                        CallLogger.callLog(client.getTAG()," #callflow   looks like reconnection during ongoing call")
                    else{
                        // Removing reconnectionRunnable cancels any queued retry, and the return
                        // happens whether or not the call was joined by link; that check only
                        // decides whether an extra line is logged.
                        if(!CallManager.isOnGoingCall()){
                            CallLogger.callLog(client.getTAG()," #callflow   janus server connection problem without call")
                            client.mHandler.removeCallbacks(client.reconnectionRunnable)
                            if(!CallManager.isOnJoinCallViaLink()){
                                CallLogger.callLog(client.getTAG()," #callflow  Janus  closing Reconnection!!")
                            }
                            return
                        }
                    }
                }
                CallLogger.callLog(client.getTAG()," #callflow  signal server:${GroupCallUtils.getIsCurrentUserConnectedToSignalServer()} JanusSocket:${GroupCallUtils.getIsCurrentUserConnectedToJanusServer()}")
                // If the signal server is still connected, this run does nothing further.
                if(!GroupCallUtils.getIsCurrentUserConnectedToSignalServer()){
                    CallLogger.callLog(client.getTAG()," #callflow  signal server not connected start reconnection to janus!!")
                    // The flag is cleared before checkAndStartReconnectionToJanus runs, so the
                    // check starts from a not-reconnecting state.
                    client.reconnecting.set(false)
                    client.checkAndStartReconnectionToJanus()
                }
            }
            else -> KeepAliveRunnableFactory.sendKeepAlive(client)
        }
    }

}
