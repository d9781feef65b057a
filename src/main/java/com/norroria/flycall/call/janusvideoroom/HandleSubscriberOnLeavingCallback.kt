package com.norroria.flycall.call.janusvideoroom

import org.json.JSONObject

/**
 * Answer to detaching the handle of a feed that left: the handle is dropped and the call is told
 * the feed left.
 */
internal class HandleSubscriberOnLeavingCallback(
    private val janusHandle: JanusHandle,
    private val client: JanusWebSocketClient
) : TransactionCallback {
    override fun onSuccess(jo: JSONObject) {
        client.listener?.onLeaving(janusHandle.handleId)
        janusHandle.feedId?.let { client.subscriberHandles.remove(it) }
        client.removeJanusHandle(janusHandle.handleId)
    }

    override fun onError(jo: JSONObject) {
        client.reportError(jo)
    }
}
