package com.norroria

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Screen events: the screen going off counts as the device being locked, so the PIN is asked for
 * when the user comes back (SdkLifecycleListener's resume check); unlocking while the app is in
 * front asks for it at once.
 */
class Channel : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> SdkLifecycleListener.setDeviceLock(true)
            Intent.ACTION_USER_PRESENT -> {
                if (SdkLifecycleListener.isDeviceLock() && SdkLifecycleListener.isForeground()) {
                    SdkLifecycleListener.presentPinActivity("Channel")
                    SdkLifecycleListener.setDeviceLock(false)
                }
            }
        }
    }
}
