/*
 * A deferred call-setup step that logs, then sets the earpiece as the default audio device on the
 * shared CallAudioManager.
 */
package com.norroria.flycall.webrtc

import com.norroria.getTAG

class EarpieceSetupLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(service.getTAG(), " #callflow   #callaudiodevice  setupCall setDefaultAudioDevice EARPIECE")
        CallAudioManager.getInstance(service).setDefaultAudioDevice("Earpiece")
    }
}
