package com.norroria.flycall.call.janusvideoroom

import org.json.JSONObject
import java.math.BigInteger

/**
 * What the Janus gateway connection reports to the call: room and handle events, remote SDP and
 * ICE candidates, speaking levels and users leaving.
 */
interface JanusRTCEventsListener {
    fun onRoomCreated(roomId: String, handleId: BigInteger)

    fun onPublisherJoined(handleId: BigInteger)

    fun onPublisherRemoteJsep(handleId: BigInteger, jsep: JSONObject)

    fun onSubscriberHandleRemoteJsep(handleId: BigInteger, jsep: JSONObject)

    fun onSubscriberReceived(feedId: String, display: String)

    fun onRemoteIceCandidateReceived(sender: BigInteger, candidate: JSONObject)

    fun onLeaving(handleId: BigInteger)

    fun onUserLeft(userJid: String, status: Int)

    fun onSlowLink(sender: BigInteger, currentBitrate: Int)

    fun onSpeaking(userJid: String, audioLevel: Double)

    fun onStoppedSpeaking(userJid: String, audioLevel: Double)

    fun onVideoRoomError(message: String)
}
