/*
 * Captures a call id and a connection quality, so that reporting the quality to CallEventsManager
 * can run later as a plain function.
 */
package com.norroria.flycall.webrtc

import com.norroria.flycall.call.utils.CallEventsManager
import com.norroria.flycall.webrtc.api.ConnectionQuality

class ConnectionQualityLambda(private val callId: String, private val quality: ConnectionQuality) : () -> Unit {
    override fun invoke() {
        CallEventsManager.sendCallConnectionQualityStatus(callId, quality)
    }
}
