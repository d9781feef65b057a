/*
 * Captures a call id and a user JID and sends a mute event for them when invoked.
 */
package com.norroria.flycall.webrtc

import com.norroria.flycall.call.utils.CallEventsManager

class SendMuteEventLambda(private val callId: String, private val userJid: String) : () -> Unit {
    override fun invoke() {
        CallEventsManager.sendMuteEvent(callId, userJid)
    }
}
