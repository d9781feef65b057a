package com.norroria.flycall.webrtc.api

import com.google.gson.Gson
import com.norroria.TAG
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.SocketIOClient
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.FlyDatabaseManager
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.PeerConnection

/**
 * Call helpers that need no running call service: the ICE servers from the stored server
 * settings, and ENGAGED payloads for a signal socket that is not connected.
 */
object WebRtcUtils {

    private const val ENGAGE_ACTION = "com.contus.call.engage"

    /**
     * Builds the ICE server list from the "stuns" (urls) and "turns" ({turn, username, password})
     * arrays the server settings stored. Missing or broken settings give an empty list.
     */
    @JvmStatic
    fun getIceServers(): List<PeerConnection.IceServer> {
        val iceServers = ArrayList<PeerConnection.IceServer>()
        try {
            val stuns = Prefs.getString(SharedPreferenceManager.STUNS)
            if (stuns.isNotEmpty()) {
                val stunArray = JSONArray(stuns)
                for (i in 0 until stunArray.length()) {
                    iceServers.add(PeerConnection.IceServer.builder(stunArray.getString(i)).createIceServer())
                }
            }
            val turns = Prefs.getString(SharedPreferenceManager.TURNS)
            if (turns.isNotEmpty()) {
                val turnArray = JSONArray(turns)
                for (i in 0 until turnArray.length()) {
                    val turn = Gson().fromJson(turnArray.getJSONObject(i).toString(), Turn::class.java)
                    iceServers.add(
                        PeerConnection.IceServer.builder(turn.turnServer)
                            .setUsername(turn.turnUserName)
                            .setPassword(turn.turnPassword)
                            .createIceServer()
                    )
                }
            }
        } catch (e: Exception) {
            CallLogger.callLog(TAG, " #callflow  getIceServers: invalid server settings $e")
        }
        return iceServers
    }

    /**
     * Keeps an ENGAGED status for a room as an offline payload and connects the signal socket; the
     * socket sends the stored payloads once it is connected. [message] is a whole signal message
     * (room, payload) when it comes from the socket itself.
     */
    @JvmStatic
    @JvmOverloads
    fun sendEngagedPayload(roomId: String?, userJid: String?, callType: String?,
                           fromSocket: Boolean = false, message: JSONObject? = null) {
        var room = roomId
        var jid = userJid
        var type = callType
        if (fromSocket && message != null) {
            room = message.optString("room")
            val payload = message.optJSONObject("payload")
            jid = payload?.optString("userJid")
            type = payload?.optString("callType")
        }
        if (room.isNullOrEmpty() || jid.isNullOrEmpty() || type.isNullOrEmpty()) {
            CallLogger.callLog(TAG, " #callsametime  sendEngagedPayload without room, user or call type")
            return
        }
        val queued = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType(ENGAGE_ACTION)
        if (queued.none { it.getJSONObjectData("room_id", String::class.java) == room }) {
            FlyDatabaseManager.OFFLINE_ACTION.insertOfflineCallPayload(
                GroupCallUtils.getLocalUserSocketId(), room, type, jid, ENGAGE_ACTION
            )
        }
        val signalServerUrl = CallManager.getSignalServerUrl()
        if (signalServerUrl.isNotEmpty()) {
            val socket = SocketIOClient.getInstance(signalServerUrl)
            if (!socket.isConnected()) socket.connect()
        }
    }
}
