/*
 * Suspends for 1500 ms without blocking the thread, then starts the call service in the foreground
 * with the given intent.
 */
package com.norroria.flycall.webrtc

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.delay

suspend fun startForegroundServiceCoroutine(context: Context, intent: Intent) {
    delay(1500)
    WebRtcCallService.startForegroundServiceProcess(context, intent)
}
