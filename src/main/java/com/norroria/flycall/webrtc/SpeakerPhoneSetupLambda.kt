/*
 * The call-setup counterpart of the earpiece step: it logs, then sets "Speaker Phone" as
 * CallAudioManager's default audio device.
 */
package com.norroria.flycall.webrtc

import com.norroria.getTAG

class SpeakerPhoneSetupLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(service.getTAG(), " #callflow   #callaudiodevice  setupCall setDefaultAudioDevice SPEAKER_PHONE")
        CallAudioManager.getInstance(service).setDefaultAudioDevice("Speaker Phone")
    }
}
