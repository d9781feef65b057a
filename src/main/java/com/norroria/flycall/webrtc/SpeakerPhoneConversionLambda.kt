package com.norroria.flycall.webrtc

import com.norroria.FlyExtensions

/**
 * Makes speaker phone the default audio device when a call conversion accept response is handled.
 */
class SpeakerPhoneConversionLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(FlyExtensions.getTAG(service), " #callflow   #callaudiodevice  onCallConversionAcceptResponse setDefaultAudioDevice SPEAKER_PHONE")
        CallAudioManager.getInstance(service).setDefaultAudioDevice("Speaker Phone")
    }
}
