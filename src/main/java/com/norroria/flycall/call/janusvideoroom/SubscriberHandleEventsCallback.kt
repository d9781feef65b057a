package com.norroria.flycall.call.janusvideoroom

import org.json.JSONObject

/**
 * Events of a handle subscribed to another user's feed: the feed's offer goes to the peer
 * connection, and a leaving feed detaches its handle.
 */
internal class SubscriberHandleEventsCallback(private val client: JanusWebSocketClient) : JanusHandleEvents {
    override fun onJoined(janusHandle: JanusHandle) {
        // A subscriber's join answer carries the feed's offer, handled in onRemoteJsep.
    }

    override fun onRemoteJsep(janusHandle: JanusHandle, jsep: JSONObject) {
        client.listener?.onSubscriberHandleRemoteJsep(janusHandle.handleId, jsep)
    }

    override fun onLeaving(janusHandle: JanusHandle) {
        client.handleSubscriberOnLeaving(janusHandle)
    }
}
