package com.norroria.flycall.call.janusvideoroom

import com.norroria.flycall.webrtc.CallLogger
import org.json.JSONObject

/**
 * Answer to "create" on the video room plugin. The new room id goes to the call, and the
 * publisher handle then joins it. A refusal (an error reply, or an error_code in the plugin data)
 * takes the create-room error path.
 */
internal class CreateRoomCallback(
    private val janusHandle: JanusHandle,
    private val client: JanusWebSocketClient,
    private val sendCallActionResponse: Boolean,
    private val createRoomErrorCode: Int
) : TransactionCallback {
    override fun onSuccess(jo: JSONObject) {
        val data = jo.optJSONObject("plugindata")?.optJSONObject("data")
        if (data == null || data.has("error_code")) {
            onError(jo)
            return
        }
        val roomId = data.opt("room").toString()
        CallLogger.callTestingLog("Janus room created: $roomId")
        client.roomId = roomId
        client.listener?.onRoomCreated(roomId, janusHandle.handleId)
        client.sendJoinRoomAsPublisher(janusHandle.handleId)
    }

    override fun onError(jo: JSONObject) {
        client.reportError(jo)
        client.handleErrorSendCreateRoom(janusHandle, sendCallActionResponse, createRoomErrorCode)
    }
}
