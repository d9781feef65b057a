/*
 * Handles wired headset plug broadcasts on the shared CallAudioManager. It logs the reported state
 * and records whether a headset is present. When plugged in, the headset becomes the user's
 * selected device, and the manager is then asked to recompute audio routing.
 */
package com.norroria.flycall.webrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class WiredHeadsetReceiver extends BroadcastReceiver {
    public final CallAudioManager callAudioManager;

    public WiredHeadsetReceiver(CallAudioManager callAudioManager) {
        this.callAudioManager = callAudioManager;
    }

    @Override
    public final void onReceive(Context c, Intent i) {
        // Missing extras default to 0, which reads as unplugged with no microphone.
        int state = i.getIntExtra("state", 0);
        int microphone = i.getIntExtra("microphone", 0);
        String name = i.getStringExtra("name");
        StringBuilder b = new StringBuilder();
        b.append(" #avcall  #audio  #callaudiodevice ");
        b.append(" WiredHeadsetReceiver.onReceive").append(" a=").append(i.getAction());
        b.append(", s=").append(state == 0 ? "unplugged" : "plugged").append(", m=");
        b.append(microphone == 1 ? "mic" : "no mic").append(", n=").append(name);
        b.append(", sb=").append(isInitialStickyBroadcast());
        Logger.d(CallAudioManager.TAG, b.toString());

        // Only state 1 counts as plugged; unplugging leaves the earlier user selection as it was,
        // and updateAudioDeviceState decides the route.
        callAudioManager.hasWiredHeadset = state == 1;
        Logger.d(CallAudioManager.TAG, " #avcall  #audio  #callaudiodevice  isHeadsetPluggedIn -> " + callAudioManager.hasWiredHeadset);
        if (callAudioManager.hasWiredHeadset) {
            callAudioManager.userSelectedAudioDevice = "Wired Headset";
        }
        callAudioManager.updateAudioDeviceState();
    }
}
