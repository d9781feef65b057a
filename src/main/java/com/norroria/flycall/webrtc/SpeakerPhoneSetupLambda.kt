package com.norroria.flycall.webrtc

import com.norroria.FlyExtensions

/**
 * Makes speaker phone the default audio device during call setup.
 */
class SpeakerPhoneSetupLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(FlyExtensions.getTAG(service), " #callflow   #callaudiodevice  setupCall setDefaultAudioDevice SPEAKER_PHONE")
        CallAudioManager.getInstance(service).setDefaultAudioDevice("Speaker Phone")
    }
}
