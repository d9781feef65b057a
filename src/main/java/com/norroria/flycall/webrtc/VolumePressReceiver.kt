package com.norroria.flycall.webrtc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norroria.flycall.call.utils.GroupCallUtils

/**
 * A volume key or the power key (screen off) silences a ringing incoming call, as on the phone's
 * own dialler. The call keeps ringing on screen.
 */
class VolumePressReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (GroupCallUtils.getCallDirection() == "incoming_call" && !GroupCallUtils.isCallAttended()) {
            val callAudioManager = CallAudioManager.getInstance(context)
            callAudioManager.handleVolumeChange(intent.action == "android.media.VOLUME_CHANGED_ACTION")
            callAudioManager.vibrationStop()
        }
    }
}
