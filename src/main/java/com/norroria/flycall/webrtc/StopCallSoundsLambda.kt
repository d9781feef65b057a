/*
 * Stops the caller and ring tones, plays the disconnected tone unless the call is being placed
 * again, then stops the shared CallAudioManager.
 */
package com.norroria.flycall.webrtc

import com.norroria.flycall.call.utils.GroupCallUtils

class StopCallSoundsLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallAudioManager.getInstance(service).stopCallerTone()
        CallAudioManager.getInstance(service).stopRingTone()
        if (!GroupCallUtils.getIsCallAgain()) CallAudioManager.getInstance(service).playDisconnectedTone()
        CallAudioManager.getInstance(service).stop()
    }
}
