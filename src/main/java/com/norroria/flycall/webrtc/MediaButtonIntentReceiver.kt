package com.norroria.flycall.webrtc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.norroria.flycall.call.utils.GroupCallUtils

/**
 * The headset's media button during a call: a press answers a ringing incoming call and hangs
 * up a call in progress.
 */
class MediaButtonIntentReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Returns true when the key event was a call button press this SDK acted on.
         */
        @JvmStatic
        fun handleMediaButton(context: Context, intent: Intent): Boolean {
            if (Intent.ACTION_MEDIA_BUTTON != intent.action) return false
            val event: KeyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
                ?: return false
            if (event.action != KeyEvent.ACTION_DOWN) return false
            if (event.keyCode != KeyEvent.KEYCODE_HEADSETHOOK && event.keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                return false
            }
            if (!GroupCallUtils.isOnGoingAudioCall() && !GroupCallUtils.isOnGoingVideoCall()) return false
            val ringing = GroupCallUtils.getCallDirection() == "incoming_call" && !GroupCallUtils.isCallAttended()
            WebRtcCallService.sendCallAction(context, if (ringing) "ANSWER_CALL" else "LOCAL_HANGUP")
            return true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        handleMediaButton(context, intent)
    }
}
