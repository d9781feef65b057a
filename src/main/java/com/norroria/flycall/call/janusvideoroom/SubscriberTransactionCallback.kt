package com.norroria.flycall.call.janusvideoroom

import com.norroria.flycall.webrtc.CallLogger
import org.json.JSONObject
import java.math.BigInteger
import kotlin.jvm.internal.Ref

/**
 * Answer to attaching a handle for another user's feed: registers the handle under the feed id
 * and joins the room as a subscriber of that feed.
 */
internal class SubscriberTransactionCallback(
    private val feedId: String,
    private val display: Ref.ObjectRef<String>,
    private val client: JanusWebSocketClient
) : TransactionCallback {
    override fun onSuccess(jo: JSONObject) {
        val janusHandle = JanusHandle()
        janusHandle.handleId = BigInteger(jo.optJSONObject("data")!!.optString("id"))
        janusHandle.feedId = feedId
        janusHandle.display = display.element
        janusHandle.handleEvents = SubscriberHandleEventsCallback(client)
        client.handles[janusHandle.handleId] = janusHandle
        client.subscriberHandles[feedId] = janusHandle
        CallLogger.callTestingLog("Subscriber handle ${janusHandle.handleId} attached for ${display.element}")
        client.sendJoinRoomAsSubscriber(janusHandle)
    }

    override fun onError(jo: JSONObject) {
        client.reportError(jo)
    }
}
