package com.norroria.xmpp.call

/**
 * A one-to-one call signal received in a chat message: from whom, on which socket, the call, its
 * type and status, the caller's device, and whether it came live (not from history).
 */
interface CallListener {
    fun onCall(
        fromJid: String,
        socketId: String?,
        callId: String?,
        callType: String?,
        callStatus: String?,
        callerDevice: String?,
        isLive: Boolean
    )
}
