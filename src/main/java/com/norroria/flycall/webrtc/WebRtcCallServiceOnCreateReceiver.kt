/*
 * A BroadcastReceiver with no state, whose onReceive returns without reading the context or the
 * intent.
 */
package com.norroria.flycall.webrtc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WebRtcCallServiceOnCreateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
