package com.norroria.flycall.webrtc

import com.norroria.FlyExtensions

/**
 * Makes the earpiece the default audio device during call setup.
 */
class EarpieceSetupLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(FlyExtensions.getTAG(service), " #callflow   #callaudiodevice  setupCall setDefaultAudioDevice EARPIECE")
        CallAudioManager.getInstance(service).setDefaultAudioDevice("Earpiece")
    }
}
