package com.norroria.flycall.call.janusvideoroom

import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.api.CallManager
import java.math.BigInteger
import org.json.JSONObject

/**
 * Answer to Janus "create": keeps the new session id, starts the keep-alive and, when a call is
 * under way (a new call, an answered call, a link join, or a reconnection during a call), attaches
 * the publisher handle to the video room plugin. A connection opened ahead of any call
 * (ACTION_MAKE_SERVER_CONNECTION) only keeps its session: the call that follows attaches its
 * handle through sendCreateOrJoinJanusVideoRoom, once the call's media is set up.
 */
internal class CreateSessionCallback(private val client: JanusWebSocketClient) : TransactionCallback {
    override fun onSuccess(jo: JSONObject) {
        client.mSessionId = BigInteger(jo.optJSONObject("data")!!.optString("id"))
        CallLogger.callTestingLog("Janus session created: ${client.mSessionId}")
        client.mHandler.removeCallbacks(client.fireKeepAliveRunnable)
        client.mHandler.post(client.fireKeepAliveRunnable)
        // An answered incoming call is under way before the signal server's reply marks it ongoing.
        if (CallManager.isOnGoingCall() || GroupCallUtils.isCallAttended()) {
            client.createHandleForPublisher()
        } else {
            CallLogger.callTestingLog("Janus session kept for a later call")
        }
    }

    override fun onError(jo: JSONObject) {
        client.reportError(jo)
    }
}
