/*
 * Logs a conversion-accept message, then sets "Speaker Phone" as the default device on the
 * service's shared CallAudioManager instance.
 */
package com.norroria.flycall.webrtc

import com.norroria.getTAG

class SpeakerPhoneConversionLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(service.getTAG(), " #callflow   #callaudiodevice  onCallConversionAcceptResponse setDefaultAudioDevice SPEAKER_PHONE")
        CallAudioManager.getInstance(service).setDefaultAudioDevice("Speaker Phone")
    }
}
