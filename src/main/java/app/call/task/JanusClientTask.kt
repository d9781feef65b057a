/*
 * Runs one of several jobs against a JanusClient, picked by the integer task code fixed at
 * construction. Code 0 steps the slow-link resolution level down by one, sends a new configure
 * request, reports the matching call quality to the listener and schedules the client's reset
 * runnable again. Code 1 reports a reconnection timeout error, and code 2 restarts the connection
 * when the publisher's ICE state is not CONNECTED. Any other code clears the client's
 * isJoinInProgress flag.
 */
package app.call.task

import com.norroria.R

import com.norroria.getString
import com.norroria.getTAG
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.janusvideoroom.JanusConnection
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.ConnectionQuality
import org.webrtc.PeerConnection

/**
 * The task code is set once in init and read only by run, so one instance always performs the same
 * job.
 */
class JanusClientTask(val client: JanusClient, task: Int) : Runnable {

    val task: Int

    init {
        this.task = task
    }

    override fun run() {
        when (task) {
            // Steps the slow-link resolution back up and reports the new call quality
            0 -> {
                // Level 0 is the lowest level, so this guard keeps the decrement from going below
                // zero; for example, level 2 becomes 1 and is reported as AVERAGE.
                if (client.slowLinkResolutionType > 0) {
                    // While the local user's status is "Reconnecting", nothing happens and the
                    // reset runnable is not posted again, so the stepping stops until something
                    // else schedules it.
                    if (GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid()) != "Reconnecting") {
                        client.slowLinkResolutionType = client.slowLinkResolutionType - 1
                        // This call comes after the decrement so the configure request uses the
                        // new level.
                        client.sendConfigureRequestBasedOnCurrentResolution()
                        CallLogger.callLog(client.getTAG()," #callflow  updateCallQualityForIncreasedBitRate currentSlowLinkResolutionType:"+ client.slowLinkResolutionType)
                        Logger.d(client.getTAG()," #avcall   #joinCall  $ #Janus   #reconnection   #callconnectionquality  updateCallQualityForIncreasedBitRate currentSlowLinkResolutionType:" + client.slowLinkResolutionType)
                        val localUserId = client.currentUserJid
                        // Levels 0, 1 and 2 map to GOOD, AVERAGE and POOR; any higher level is
                        // only logged and the listener is not told.
                        when(client.slowLinkResolutionType){
                            0 -> client.listener?.onCallQualityChanged(
                                localUserId,
                                ConnectionQuality.GOOD)
                            1 -> client.listener?.onCallQualityChanged(
                                localUserId,
                                ConnectionQuality.AVERAGE)
                            2 -> client.listener?.onCallQualityChanged(
                                localUserId,
                                ConnectionQuality.POOR)
                            else ->  Logger.d(client.getTAG()," #avcall   #joinCall  $ #Janus   #reconnection   #callconnectionquality  updateCallQualityForIncreasedBitRate currentSlowLinkResolutionType:" + client.slowLinkResolutionType+" increased levels")
                        }
                        CallLogger.callLog(client.getTAG()," #callflow  increasedPublisherBitrate currentSlowLinkResolutionType:"+ client.slowLinkResolutionType)
                        val resetDelay = client.slowLinkResetDelay
                        // Posts client.slowLinkResetRunnable on the client's handler again after
                        // slowLinkResetDelay milliseconds, so another step can follow.
                        client.handler.postDelayed(
                            client.slowLinkResetRunnable,
                            resetDelay
                        )
                    }
                }
            }

            // Reconnection timed out
            1 -> {
                CallLogger.callTestingLog("ReconnectionTimeOutRunnable executed", true)
                Logger.i(client.getTAG()," #avcall   #reconnection   #Janus  ReconnectionTimeOutRunnable executed")
                CallLogger.callLog(client.getTAG()," #callflow   ReconnectionTimeOutRunnable executed!!")
                // Only the listener is told here; this branch closes and restarts nothing itself.
                client.listener?.onError(getString(R.string.fly_error_reconnection_timeout))

            }

            // Restarts the connection when the publisher's ICE connection is not connected
            2 -> {
                CallLogger.callLog(client.getTAG()," #callflow  Publisher Runnable Executed")
                // The publisher's JanusConnection is looked up by its publisher handle id; it is
                // null when there is no peer connection client or no entry, and then the task does
                // nothing.
                val peerConnMapObj = client.peerConnectionClient?.getPeerConnectionMap()?.get(client.janusWebSocketClient.publisherHandleId)
                if (peerConnMapObj == null)
                    return
                else {
                    val janusConnection: JanusConnection = peerConnMapObj
                    val iceConnectionState = janusConnection.currentIceConnectionState
                    // Any state other than CONNECTED, such as NEW or CHECKING, leads to a restart.
                    if (iceConnectionState != PeerConnection.IceConnectionState.CONNECTED) {
                        CallLogger.callLog(client.getTAG()," #callflow  closeConnectionForIceRestart")
                        // The messaging client is closed first, then reconnection starts and the
                        // Socket.IO connection is opened again, in this order.
                        client.messagingClient?.close()
                        client.startReconnection()
                        client.connectToSocketIOServer()
                    }
                }
            }

            else -> client.isJoinInProgress = false
        }
    }
}
