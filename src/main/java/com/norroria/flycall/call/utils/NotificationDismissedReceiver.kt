/*
 * Handles a broadcast by forwarding its extra_action string to WebRtcCallService, but only when no
 * call is connected. A null intent ends the method with nothing done. A null context with a
 * non-null intent throws at the !! operator.
 */
package com.norroria.flycall.call.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.WebRtcCallService
import com.norroria.flycall.webrtc.api.CallManager

class NotificationDismissedReceiver:BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        CallLogger.callTestingLog("#NotificationDismissedReceiver Received", true)
        intent?.run {
            val action = getStringExtra("extra_action")
            CallLogger.callTestingLog("#NotificationDismissedReceiver Received Action : $action", true)
            // This local val shadows the received intent; from here on, intent means the service
            // intent.
            val intent = Intent(context!!, WebRtcCallService::class.java)
            // A background service start may be refused; fall back to a foreground service start.
            try {
                // When a call is connected nothing is started and the action is not forwarded. The
                // IllegalStateException path reuses the service intent built above.
                if(!CallManager.isCallConnected()) {
                    intent.putExtra("extra_action", action)
                    context.startService(intent)
                }
            } catch (e: IllegalStateException) {
                ContextCompat.startForegroundService(context, intent)
            } catch (e: Exception) {
                CallLogger.callTestingLog("#NotificationDismissedReceiver #Exception $e", true)
            }
        }
    }
}
