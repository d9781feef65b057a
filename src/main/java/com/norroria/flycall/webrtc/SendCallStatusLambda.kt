/*
 * Captures a call id and a status and forwards them to CallEventsManager when invoked.
 */
package com.norroria.flycall.webrtc

import com.norroria.flycall.call.utils.CallEventsManager

class SendCallStatusLambda(private val callId: String, private val status: String) : () -> Unit {
    override fun invoke() {
        CallEventsManager.sendCallStatus(callId, status)
    }
}
