/*
 * Reacts to ringer-mode broadcasts while an incoming call is still ringing. It switches the shared
 * CallAudioManager between vibrating and ringtone audio mode.
 */
package com.norroria.flycall.webrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.norroria.flycall.webrtc.api.CallManager;

public final class RingerModeReceiver extends BroadcastReceiver {
    public final CallAudioManager callAudioManager;

    public RingerModeReceiver(CallAudioManager callAudioManager) {
        this.callAudioManager = callAudioManager;
    }

    @Override
    public final void onReceive(Context c, Intent i) {
        Logger.d(CallAudioManager.TAG, " #avcall  #audio  #callaudiodevice  RingerModeChangeReceiver.onReceive");
        // Once a call is connected the ringer mode no longer affects alerting, so the broadcast is
        // ignored.
        if (CallManager.isCallConnected()) return;
        if (callAudioManager.callDirections.equals("incoming_call")) {
            // Vibrate mode restarts vibration for the incoming direction; otherwise vibration
            // stops and audio returns to ringtone mode.
            if (callAudioManager.getDeviceVibrateMode()) {
                callAudioManager.vibrateStart(callAudioManager.callDirections);
            } else {
                callAudioManager.vibrationStop();
                callAudioManager.audioManager.setMode(AudioManager.MODE_RINGTONE);
            }
        }
    }
}
