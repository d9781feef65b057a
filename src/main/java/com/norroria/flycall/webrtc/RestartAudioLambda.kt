/*
 * Restarts the shared CallAudioManager, then turns on proximity screen-off only for an outgoing
 * audio call; video and incoming calls skip that step.
 */
package com.norroria.flycall.webrtc

import com.norroria.flycall.call.utils.GroupCallUtils

class RestartAudioLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallAudioManager.getInstance(service).reStart()
        if (GroupCallUtils.getCallType() == "audio" && service.callDirection == "outgoing_call") {
            service.enableProximityScreenOff()
        }
    }
}
