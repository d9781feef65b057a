package com.norroria.flycall.webrtc

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat

/**
 * Media button events the call's media session receives go to the same handling as the media
 * button receiver.
 */
class MediaSessionCallback(private val context: Context) : MediaSessionCompat.Callback() {
    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        return MediaButtonIntentReceiver.handleMediaButton(context, mediaButtonEvent)
                || super.onMediaButtonEvent(mediaButtonEvent)
    }
}
