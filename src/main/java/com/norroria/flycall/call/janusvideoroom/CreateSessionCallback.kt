package com.norroria.flycall.call.janusvideoroom

import com.norroria.flycall.webrtc.CallLogger
import org.json.JSONObject
import java.math.BigInteger

/**
 * Answer to "create": stores the new session id, starts the keepalives and attaches the
 * publisher handle to the video room plugin.
 */
internal class CreateSessionCallback(private val client: JanusWebSocketClient) : TransactionCallback {
    override fun onSuccess(jo: JSONObject) {
        client.mSessionId = BigInteger(jo.optJSONObject("data")!!.optString("id"))
        CallLogger.callTestingLog("Janus session created: ${client.mSessionId}")
        client.mHandler.removeCallbacks(client.fireKeepAliveRunnable)
        client.mHandler.post(client.fireKeepAliveRunnable)
        client.createHandleForPublisher()
    }

    override fun onError(jo: JSONObject) {
        client.reportError(jo)
    }
}
