package com.norroria.flycall.webrtc

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Handler that passes queued intents on to the call service
 */
class WebRtcServiceHandler(private val service: WebRtcCallService, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // msg.obj must be a non-null Intent; anything else throws on this cast.
        service.handleIntent(msg.obj as Intent)
    }
}
