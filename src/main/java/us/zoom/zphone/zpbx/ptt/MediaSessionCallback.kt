/*
 * Turns media button intents into key-down and key-up calls on CmmPttManager, using the KeyEvent
 * carried in the intent's EXTRA_KEY_EVENT extra.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent

import us.zoom.proguard.Logger2

/**
 * Forwards media button key events to CmmPttManager.
 */
class MediaSessionCallback : MediaSessionCompat.Callback() {

    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        // An intent without a KeyEvent is ignored.
        val keyEvent: KeyEvent = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                ?: return false
        Logger2.log("CmmPttManager","--onMediaButtonEvent--:" + keyEvent)
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            CmmPttManager.onKeyDown(keyEvent.keyCode, keyEvent)
        } else if (keyEvent.action == KeyEvent.ACTION_UP) {
            CmmPttManager.onKeyUp(keyEvent.keyCode, keyEvent)
        }
        // False is returned even after an event is forwarded, and key actions other than down and
        // up are dropped.
        return false
    }
}
