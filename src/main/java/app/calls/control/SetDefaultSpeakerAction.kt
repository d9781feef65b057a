/*
 * Singleton function object that logs a call-flow audio-device message, then uses the call audio
 * manager for the application context to make "Speaker Phone" the default audio device.
 */
package app.calls.control

import com.norroria.TAG

import com.norroria.flycall.webrtc.CallAudioManager
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.api.CallManager

object SetDefaultSpeakerAction : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(
            CallManager.TAG,
            " #callflow  " + " #callaudiodevice " + " acceptVideoCallSwitchRequest setDefaultAudioDevice EARPIECE"
        )
        CallAudioManager.getInstance(CallManager.applicationContext)
            .setDefaultAudioDevice("Speaker Phone")
    }
}
