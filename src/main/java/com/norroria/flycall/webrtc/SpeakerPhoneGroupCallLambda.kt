/*
 * Logs a group video-mute message, then makes "Speaker Phone" the default device on the service's
 * shared CallAudioManager.
 */
package com.norroria.flycall.webrtc

import com.norroria.getTAG

class SpeakerPhoneGroupCallLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(service.getTAG(), " #callflow   #callaudiodevice  handleGroupCallVideoMuteActions setDefaultAudioDevice SPEAKER_PHONE")
        CallAudioManager.getInstance(service).setDefaultAudioDevice("Speaker Phone")
    }
}
