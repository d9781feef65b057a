/*
 * Wraps the service's proximity screen-off call as a no-argument function that can run later.
 */
package com.norroria.flycall.webrtc

class EnableProximityLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        service.enableProximityScreenOff()
    }
}
