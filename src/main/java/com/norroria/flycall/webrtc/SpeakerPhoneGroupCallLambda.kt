package com.norroria.flycall.webrtc

import com.norroria.FlyExtensions

/**
 * Makes speaker phone the default audio device, logged under the group call video mute flow.
 */
class SpeakerPhoneGroupCallLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(FlyExtensions.getTAG(service), " #callflow   #callaudiodevice  handleGroupCallVideoMuteActions setDefaultAudioDevice SPEAKER_PHONE")
        CallAudioManager.getInstance(service).setDefaultAudioDevice("Speaker Phone")
    }
}
