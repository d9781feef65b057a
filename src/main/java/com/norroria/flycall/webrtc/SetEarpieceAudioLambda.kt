/*
 * Logs a change-to-audio-call message, then sets the earpiece as the default device on the shared
 * CallAudioManager.
 */
package com.norroria.flycall.webrtc

import com.norroria.getTAG

class SetEarpieceAudioLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(service.getTAG(), " #callflow   #callaudiodevice  changeToAudioCall setDefaultAudioDevice EARPIECE")
        CallAudioManager.getInstance(service).setDefaultAudioDevice("Earpiece")
    }
}
