/*
 * Forwards each video room event of the local publisher handle to the client's listener, tagged
 * with that handle's id. When no listener is set, the event is dropped.
 */
package com.norroria.flycall.call.janusvideoroom

import org.json.JSONObject

/**
 * Events of the local user's publisher handle.
 */
internal class PublisherHandleEventsCallback(private val client: JanusWebSocketClient) : JanusHandleEvents {
    override fun onJoined(janusHandle: JanusHandle) {
        client.listener?.onPublisherJoined(janusHandle.handleId)
    }

    override fun onRemoteJsep(janusHandle: JanusHandle, jsep: JSONObject) {
        client.listener?.onPublisherRemoteJsep(janusHandle.handleId, jsep)
    }

    override fun onLeaving(janusHandle: JanusHandle) {
        client.listener?.onLeaving(janusHandle.handleId)
    }
}
