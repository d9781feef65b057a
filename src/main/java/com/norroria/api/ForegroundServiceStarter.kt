/*
 * Starts the chat foreground service, first waiting 1.5 seconds if a call is still disconnecting;
 * the call state is not checked again after the wait.
 */
package com.norroria.api

import android.content.Intent
import com.norroria.flycall.webrtc.api.CallManager
import kotlinx.coroutines.delay

internal class ForegroundServiceStarter(private val intent: Intent) {
    suspend operator fun invoke() {
        if (CallManager.isCallDisconnectingInProgress()) {
            delay(1500L)
        }
        ChatEventsManager.startForegroundServiceProcess(intent)
    }
}
