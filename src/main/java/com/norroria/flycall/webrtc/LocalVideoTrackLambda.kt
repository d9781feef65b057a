/*
 * Attaches the given local video track to the shared local proxy sink and reports the addition to
 * CallEventsManager.
 */
package com.norroria.flycall.webrtc

import com.norroria.flycall.call.utils.CallEventsManager
import com.norroria.flycall.webrtc.api.CallManager
import org.webrtc.VideoTrack

class LocalVideoTrackLambda(private val videoTrack: VideoTrack) : () -> Unit {
    override fun invoke() {
        // With no proxy sink set, the track gets no sink and no event is sent.
        if (CallManager.getLocalProxyVideoSink() != null) {
            CallLogger.callTestingLog(" #callflow  #localstream setting " + " localStream LocalProxyVideoSink")
            videoTrack.addSink(CallManager.getLocalProxyVideoSink())
            CallEventsManager.onLocalVideoTrackAdded()
        }
    }
}
