/*
 * Sends any broadcast that carries a KeyEvent extra to CmmPttManager, mapping ACTION_DOWN to
 * doOnActionDown and ACTION_UP to doOnActionUp, but only while FeatureFlags2.isPttEnabled() is
 * true. The intent action is never checked.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2

class StaticPttButtonReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger2.info(TAG, "onReceive, action:${intent?.action}")
        if (intent == null) {
            return
        }
        // Intents without a KeyEvent extra are logged and nothing else happens.
        val event: KeyEvent? = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
        if (event != null) {
            // This holds the action, not the key code. Repeats are not filtered here, so each
            // repeated ACTION_DOWN calls doOnActionDown again.
            val keyCode: Int = event.action
            Logger2.info(
                TAG, "Receiving key intent:$keyCode,${if (keyCode == KeyEvent.ACTION_DOWN) "down" else "up"}"
            )
            // The flag is read on every broadcast, so turning it off stops forwarding without
            // unregistering this receiver.
            if (FeatureFlags2.isPttEnabled()) {
                when (keyCode) {
                    KeyEvent.ACTION_DOWN -> {
                        CmmPttManager.doOnActionDown()
                    }

                    KeyEvent.ACTION_UP -> {
                        CmmPttManager.doOnActionUp()
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = "StaticPttButtonReceiver"
        fun getTag() : String {
            return TAG
        }
    }
}
