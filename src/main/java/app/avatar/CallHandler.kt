package app.avatar

import com.norroria.flycall.webrtc.api.CallManager

object CallHandler {
    /** Whether the user's call status is "Ringing". */
    @JvmStatic
    fun isRing(userJid: String): Boolean = CallManager.getCallStatus(userJid) == "Ringing"
}
