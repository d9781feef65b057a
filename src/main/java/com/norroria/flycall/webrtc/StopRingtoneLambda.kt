/*
 * Silences the ring and caller tones and stops the shared CallAudioManager, without playing any
 * disconnect tone.
 */
package com.norroria.flycall.webrtc

class StopRingtoneLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallAudioManager.getInstance(service).stopRingTone()
        CallAudioManager.getInstance(service).stopCallerTone()
        CallAudioManager.getInstance(service).stop()
    }
}
