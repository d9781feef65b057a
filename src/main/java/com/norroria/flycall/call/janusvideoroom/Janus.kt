/*
 * Builds the JSON requests of the Janus gateway core protocol as JSONObject values for the caller
 * to send. These cover session create and claim, plugin attach and detach, keepalive, ICE trickle
 * and hangup. Each builder fills a fresh object with putOpt, so any null value is left out. On a
 * JSONException it logs the error and returns the object as filled so far. Builders that take no
 * transaction id draw a new one from getRandomString, which uses the one shared SecureRandom.
 */
package com.norroria.flycall.call.janusvideoroom

import com.norroria.TAG
import com.norroria.flycall.webrtc.Logger
import java.math.BigInteger
import java.security.SecureRandom
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate

object Janus {
    /**
     * Source of every generated transaction id, reused across calls rather than created per id.
     */
    private val random = SecureRandom()
    @JvmStatic
    fun attachToVideoRoomPlugin(transactionId: String, mSessionId: BigInteger): JSONObject {
        // The attach names the videoroom plugin; the handle id in the server's reply is what later
        // requests pass as handle_id.
        val object0 = JSONObject()
        try {
            object0.putOpt("janus", "attach")
            object0.putOpt("plugin", "janus.plugin.videoroom")
            // Janus echoes the transaction in its reply, so taking the id from the caller lets the
            // caller recognise that reply.
            object0.putOpt("transaction", transactionId)
            object0.putOpt("session_id", mSessionId)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", e , Janus.TAG)
        }
        Logger.i(JanusWebSocketClient.TAG, " #avcall   #joinCall  attachToVideoRoomPlugin")
        return object0
    }

    @JvmStatic
    fun createSession(transactionId: String): JSONObject {
        // No session_id is sent, since the server creates the session and returns its id, which
        // every other builder here needs.
        val msgBody = JSONObject()
        try {
            msgBody.putOpt("janus", "create")
            msgBody.putOpt("transaction", transactionId)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", e , Janus.TAG)
        }
        return msgBody
    }
    @JvmStatic
    fun detach(transactionId: String, sessionId: BigInteger, handleId: BigInteger): JSONObject {
        val msgBody = JSONObject()
        try {
            // Detaching releases the plugin handle within the session, so both ids are required.
            msgBody.putOpt("janus", "detach")
            msgBody.putOpt("transaction", transactionId)
            msgBody.putOpt("session_id", sessionId)
            msgBody.putOpt("handle_id", handleId)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", e , Janus.TAG)
        }
        return msgBody
    }

    /**
     * Builds a 12 character alphanumeric transaction id.
     */
    @JvmStatic
    fun getRandomString(): String {
        // Each of the 12 positions picks from 62 symbols (10 digits, 26 lower, 26 upper);
        // nextInt(62) covers indices 0..61, e.g. 0 gives '0', 10 gives 'a', 36 gives 'A'.
        val randomString = StringBuilder(12)
        for (i in 0 until  12) {
            randomString.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[random.nextInt(62)])
        }
        return randomString.toString()
    }
    @JvmStatic
    fun keepAlive(mSessionId: BigInteger): JSONObject {
        // Only the session is named, since a keepalive refreshes the whole session rather than one
        // handle; its transaction is always freshly generated.
        val jsonObject = JSONObject()
        try {
            jsonObject.putOpt("janus", "keepalive")
            jsonObject.putOpt("session_id", mSessionId)
            jsonObject.putOpt("transaction", getRandomString())
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", e , Janus.TAG)
        }
        return jsonObject
    }

    @JvmStatic
    fun reclaimSession(transactionId: String, sessionId: BigInteger): JSONObject {
        // A claim rebinds an existing session id to the current transport, e.g. after the
        // websocket reconnects.
        val msgJsonBody = JSONObject()
        try {
            msgJsonBody.putOpt("janus", "claim")
            msgJsonBody.putOpt("transaction", transactionId)
            msgJsonBody.putOpt("session_id", sessionId)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", e , Janus.TAG)
        }
        return msgJsonBody
    }

    @JvmStatic
    fun trickleIceCandidate(
        sessionId: BigInteger, handleId: BigInteger,
        iceCandidate: IceCandidate
    ): JSONObject {
        val msgCandidateBody = JSONObject()
        val msgJsonBody = JSONObject()
        try {
            // The candidate fields mirror the IceCandidate members, so sdpMid and sdpMLineIndex
            // tie the candidate to its media line.
            msgCandidateBody.putOpt("candidate", iceCandidate.sdp)
            msgCandidateBody.putOpt("sdpMid", iceCandidate.sdpMid)
            msgCandidateBody.putOpt("sdpMLineIndex", iceCandidate.sdpMLineIndex)
            msgJsonBody.putOpt("janus", "trickle")
            msgJsonBody.putOpt("candidate", msgCandidateBody)
            // Each candidate gets its own fresh transaction, so trickle requests never share an
            // id.
            msgJsonBody.putOpt("transaction", getRandomString())
            msgJsonBody.putOpt("session_id", sessionId)
            msgJsonBody.putOpt("handle_id", handleId)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", e , Janus.TAG)
        }
        return msgJsonBody
    }

    @JvmStatic
    fun trickleIceCandidateComplete(
            sessionId: BigInteger,
            handleId: BigInteger
    ): JSONObject {
        val msgCandidateBody = JSONObject()
        val msgJsonBody = JSONObject()
        try {
            // A candidate object holding only completed=true tells the server no further
            // candidates follow for this handle.
            msgCandidateBody.putOpt("completed", true)
            msgJsonBody.putOpt("janus", "trickle")
            msgJsonBody.putOpt("candidate", msgCandidateBody)
            msgJsonBody.putOpt("transaction", getRandomString())
            msgJsonBody.putOpt("session_id", sessionId)
            msgJsonBody.putOpt("handle_id", handleId)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", e , Janus.TAG)
        }
        return msgJsonBody
    }

    fun sendHangUp(mSessionId: BigInteger, handleId: BigInteger): JSONObject {
        val msgJsonBody = JSONObject()
        try {
            msgJsonBody.putOpt("janus", "hangup")
            msgJsonBody.putOpt("transaction", getRandomString())
            msgJsonBody.putOpt("session_id", mSessionId)
            msgJsonBody.putOpt("handle_id", handleId)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", e , this.TAG)
        }
        return msgJsonBody
    }
}
