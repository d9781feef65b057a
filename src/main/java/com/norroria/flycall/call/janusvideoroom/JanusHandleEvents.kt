package com.norroria.flycall.call.janusvideoroom

import org.json.JSONObject

/**
 * Video room events for one plugin handle (the publisher's or a subscriber's).
 */
interface JanusHandleEvents {
    fun onJoined(janusHandle: JanusHandle)

    fun onRemoteJsep(janusHandle: JanusHandle, jsep: JSONObject)

    fun onLeaving(janusHandle: JanusHandle)
}
