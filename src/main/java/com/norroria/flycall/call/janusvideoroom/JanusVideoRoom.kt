/*
 * Builds videoroom plugin requests as JSONObjects for the caller to send: room create and destroy,
 * publisher or subscriber join, configure, start and leave. Each builder fills a plugin body, then
 * createMessage wraps it in a Janus "message" envelope addressed by session and handle id. Offers
 * and answers go in a jsep object placed beside body. A JSONException is logged, and the result is
 * whatever jsonObject held at that point, which is an empty object if the failure came before
 * createMessage returned. Transaction ids come from Janus.getRandomString, except in createRoom
 * and destroyRoom, which take the caller's id.
 */
package com.norroria.flycall.call.janusvideoroom

import com.norroria.TAG
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallManager
import java.math.BigInteger
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.SessionDescription

object JanusVideoRoom {
    /**
     * Wraps a plugin request body in a Janus "message" envelope.
     */
    private fun createMessage(
            transaction: String?,
            session: BigInteger?,
            handle: BigInteger?,
            payLoad: JSONObject?
    ): JSONObject {
        // There is no try/catch here, so a JSONException from putOpt propagates to the calling
        // builder's catch; putOpt skips null arguments, so a null payload yields an envelope
        // without body.
        val msgBody = JSONObject()
        msgBody.putOpt("janus", "message")
        msgBody.putOpt("transaction", transaction)
        msgBody.putOpt("body", payLoad)
        msgBody.putOpt("session_id", session)
        msgBody.putOpt("handle_id", handle)
        return msgBody
    }

    @JvmStatic
    fun configureBitrate(mSessionId: BigInteger, handleId: BigInteger, newBitrate: Int): JSONObject {
        val body = JSONObject()
        var jsonObject = JSONObject()
        try {
            body.putOpt("request", "configure")
            // A configure holding only bitrate changes the publisher's sending cap with no jsep,
            // so no media renegotiation is requested.
            body.putOpt("bitrate", newBitrate)
            val transaction = Janus.getRandomString()
            jsonObject = createMessage(transaction, mSessionId, handleId, body)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  configureBitrate exception:  " ,  e , this.TAG)
        }
        Logger.i(JanusWebSocketClient.TAG, " #avcall   #joinCall   #websocket  configureBitrate msg: $jsonObject")
        return jsonObject
    }

    @JvmStatic
    fun createAnswerForSubscriber(
        sessionId: BigInteger,
        handleId: BigInteger,
        sdp: SessionDescription
    ): JSONObject {
        val object0 = JSONObject()
        val jsep = JSONObject()
        var jsonObject = JSONObject()
        try {
            // start answers the offer the server sent after a subscriber join; the local answer
            // travels in jsep.
            object0.putOpt("request", "start")
            jsep.putOpt("type", sdp.type)
            jsep.putOpt("sdp", sdp.description)
            val transaction = Janus.getRandomString()
            jsonObject = createMessage(transaction, sessionId, handleId, object0)
            // jsep sits on the envelope, not inside body, because that is where Janus reads it; if
            // this put fails the envelope is returned without it.
            jsonObject.putOpt("jsep", jsep)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  createAnswerForSubscriber: " , e , this.TAG)
        }
        Logger.i(JanusWebSocketClient.TAG , " #avcall   #joinCall   #websocket  createAnswerForSubscriber msg: $jsonObject")
        return jsonObject
    }

    @JvmStatic
    fun createRoom(
        transactionId: String,
        sessionId: BigInteger,
        handleId: BigInteger,
        roomId: String?,
        roomName : String?
    ): JSONObject {
        val payLoad = JSONObject()
        var jsonObject = JSONObject()
        try {
            payLoad.putOpt("request", "create")
            // Publisher slots are four times the call's user limit, e.g. a limit of 8 allows 32
            // publishers.
            payLoad.putOpt("publishers", CallManager.getMaxCallUsersCount() * 4)
            payLoad.putOpt("bitrate", CallManager.getMaxVideoBitrate())
            // bitrate_cap true makes the room bitrate a hard limit that a publisher's own
            // configure cannot raise.
            payLoad.putOpt("bitrate_cap", true)
            // Audio level extension and events are enabled so the server reports talking activity;
            // the two thresholds below are sent as fixed values.
            payLoad.putOpt("audiolevel_ext", true)
            payLoad.putOpt("audiolevel_event", true)
            payLoad.putOpt("audio_active_packets", 1)
            payLoad.putOpt("audio_level_average", 60)
            payLoad.putOpt("description", "Android call room")
            // Without a roomId, no room, behaviour or roomLink key is sent, leaving the id to the
            // server; with one, a null roomName still makes putOpt omit roomLink.
            if (roomId != null) {
                payLoad.putOpt("room", roomId)
                payLoad.putOpt("behaviour","meet")
                payLoad.putOpt("roomLink",roomName)
            }
            jsonObject = createMessage(transactionId, sessionId, handleId, payLoad)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  createRoom msg with exception: " , e ,this.TAG)
        }
        Logger.i(JanusWebSocketClient.TAG , " #avcall   #joinCall   #websocket  createRoom msg: $jsonObject")
        return jsonObject
    }

    @JvmStatic
    fun destroyRoom(transactionId: String, sessionId: BigInteger, handleId: BigInteger, roomId: String): JSONObject {
        val body = JSONObject()
        var jsonObject = JSONObject()
        try {
            body.putOpt("request", "destroy")
            body.putOpt("room", roomId)
            // permanent true asks the server to also drop the room from its saved configuration,
            // not just the running instance.
            body.putOpt("permanent", true)
            jsonObject = createMessage(transactionId, sessionId, handleId, body)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  destroyRoom exception: " , e , this.TAG)
        }
        catch (e : NumberFormatException){
            Logger.e(this.TAG," #avcall   #joinCall   #websocket  destroyRoom exception: $e")
        } catch (e: Exception) {
            Logger.e(this.TAG," #avcall   #joinCall   #websocket  destroyRoom exception: $e")
        }
        Logger.i(JanusWebSocketClient.TAG , " #avcall   #joinCall   #websocket  destroyRoom msg: $jsonObject")
        return jsonObject
    }

    @JvmStatic
    fun joinRoomAsPublisher(
            sessionId: BigInteger,
            handleId: BigInteger,
            roomId: String,
            display : String
    ): JSONObject {
        val body = JSONObject()
        var jsonObject = JSONObject()
        try {
            // The join offers no media; publishMediaToRoom later sends the offer in a configure on
            // the same handle.
            body.putOpt("request", "join")
            body.putOpt("ptype", "publisher")
            body.putOpt("room", roomId)
            body.putOpt("display", display)
            val transaction = Janus.getRandomString()
            jsonObject = createMessage(transaction, sessionId, handleId, body)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket : Exception while framing joinRoomAsPublisher exception " , e , this.TAG)
        }
        Logger.i(JanusWebSocketClient.TAG , " #avcall   #joinCall   #websocket  joinRoomAsPublisher msg: $jsonObject")
        return jsonObject
    }

    @JvmStatic
    fun joinRoomAsSubscriber(
            sessionId: BigInteger, handleId: BigInteger,
            roomId: String, feedId: String
    ): JSONObject {
        val body = JSONObject()
        var jsonObject = JSONObject()
        try {
            body.putOpt("request", "join")
            body.putOpt("room", roomId)
            body.putOpt("ptype", "subscriber")
            // feed picks which publisher to receive; the server replies with an offer that
            // createAnswerForSubscriber answers.
            body.putOpt("feed", feedId)
            val transaction = Janus.getRandomString()
            jsonObject = createMessage(transaction, sessionId, handleId, body)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  joinRoomAsSubscriber msg exception: " , e , this.TAG)
        }
        Logger.i(JanusWebSocketClient.TAG , " #avcall   #joinCall   #websocket  joinRoomAsSubscriber msg: $jsonObject")
        return jsonObject
    }

    @JvmStatic
    fun leaveFromRoom(mSessionId: BigInteger, handleId: BigInteger): JSONObject {
        val body = JSONObject()
        var jsonObject = JSONObject()
        try {
            // leave carries no room, because the handle already identifies the room it joined.
            body.putOpt("request", "leave")
            val transaction = Janus.getRandomString()
            jsonObject = createMessage(transaction, mSessionId, handleId, body)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  leaveFromRoom exception: " , e , this.TAG)
        }
        Logger.i(JanusWebSocketClient.TAG , " #avcall   #joinCall   #websocket  leaveFromRoom msg: $jsonObject")
        return jsonObject
    }

    @JvmStatic
    fun publishMediaToRoom(
            mSessionId: BigInteger,
            handleId: BigInteger, sdp: SessionDescription
    ): JSONObject {
        val payLoad = JSONObject()
        val jsep = JSONObject()
        var jsonObject = JSONObject()
        try {
            // configure with audio and video true plus the local offer in jsep starts publishing
            // both kinds of media on this handle.
            payLoad.putOpt("request", "configure")
            payLoad.putOpt("audio", true)
            payLoad.putOpt("video", true)
            jsep.putOpt("type", sdp.type)
            jsep.putOpt("sdp", sdp.description)
            val transaction = Janus.getRandomString()
            jsonObject = createMessage(transaction, mSessionId, handleId, payLoad)
            jsonObject.putOpt("jsep", jsep)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  publishMediaToRoom exception: " , e , this.TAG)
        }
        Logger.i(JanusWebSocketClient.TAG , " #avcall   #joinCall   #websocket  publishMediaToRoom msg: $jsonObject")
        return jsonObject
    }

}
