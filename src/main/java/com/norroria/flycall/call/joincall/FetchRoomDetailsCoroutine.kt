/*
 * Asks the auth API for a room's details and branches on the HTTP status. On 200 it posts success
 * to the listener, stores the room id and behaviour on the client, subscribes through the signal
 * server if the messaging client is connected, and hands the behaviour to GroupCallUtils. On 400
 * it posts an invalid-link failure, and on any other status a server error. Listener calls go
 * through runOnUiThread, while client fields are set on the calling coroutine.
 */
package com.norroria.flycall.call.joincall

import com.norroria.runOnUiThread
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.JoinCallActionListener
import java.net.HttpURLConnection

internal suspend fun fetchRoomDetailsCoroutine(
    roomId: String,
    client: JoinCallViaLinkClient,
    listener: JoinCallActionListener,
) {
    val response = CallManager.networkComponent.provideAuthApiCalls().getRoomDetails(roomId)
    when (response.status) {
        HttpURLConnection.HTTP_OK -> {
            runOnUiThread(JoinSuccessNotifier(listener))
            client.roomId = response.data?.roomId
            // If data is null, the nullable toString gives the text "null", so callType always
            // holds a non-null string.
            client.callType = response.data?.roomBehavior.toString()
            Logger.d("JoinCallViaLinkClient", " #avcall   #joinCall   api response:200 room: ${client.roomId}")
            Logger.d("JoinCallViaLinkClient", " #avcall   #joinCall   api response:200 roomBehaviour: ${client.callType}")
            val messagingClient = client.messagingClient
            if (messagingClient != null && messagingClient.checkWhetherClientConnected()) {
                client.subscribeRoomWithSignalServer()
            } else {
                Logger.d("JoinCallViaLinkClient", " #avcall   #joinCall   client not connected!!")
                // No subscribe is attempted without a connected messaging client, so the request
                // flag is cleared instead.
                client.subscribeRoomRequestSent = false
            }
            GroupCallUtils.setCallLinkBehaviour(client.callType)
        }

        HttpURLConnection.HTTP_BAD_REQUEST -> {
            Logger.d("JoinCallViaLinkClient", " #avcall  #joinCall  joinCallViaLink api response 400 message: ${response.message}")
            runOnUiThread(InvalidLinkFailureNotifier(listener))
        }

        else -> {
            Logger.e("JoinCallViaLinkClient", " #avcall  #joinCall  joinCallViaLink api response not 200")
            runOnUiThread(ServerErrorFailureNotifier(listener))
        }
    }
}
