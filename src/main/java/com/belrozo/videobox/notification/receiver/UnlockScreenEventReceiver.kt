/*
 * Listens for the user-present broadcast and forwards it to NotificationMgr.onUserPresent on the
 * main thread. The companion keeps one receiver instance: register creates it and registers it
 * through the application context only while none exists, and unregister removes it and empties
 * the slot so a later register can run again.
 */
package com.belrozo.videobox.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.belrozo.videobox.util.NotificationMgr

import us.zoom.proguard.Logger2
import us.zoom.proguard.ReceiverRegistrar

/**
 * 解锁屏幕广播
 */
class UnlockScreenEventReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "UnlockScreenEventReceiver"

        /**
         * Only changed inside the synchronized register and unregister, and a non-null value
         * doubles as the is-registered flag.
         */
        @Volatile
        private var INSTANCE: UnlockScreenEventReceiver? = null

        /**
         *  注册亮屏广播
         */
        @Synchronized
        fun register(context: Context) {
            if (INSTANCE == null) {
                INSTANCE = UnlockScreenEventReceiver()
                val appCtx = context.applicationContext

                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_USER_PRESENT)
                // use app context.
                ReceiverRegistrar.registerReceiver(appCtx, INSTANCE, filter)
            }
        }

        /**
         * 取消亮屏广播
         */
        @Synchronized
        fun unregister(context: Context) {
            if (INSTANCE == null) {
                // 未注册过广播，直接返回
                return
            }
            // A failure to unregister is only logged; the slot is still cleared below so the next
            // register builds a fresh receiver.
            try {
                context.applicationContext.unregisterReceiver(INSTANCE)
            } catch (e: Exception) {
                Logger2.error(TAG, "unRegister failed", e)
            }
            INSTANCE = null
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger2.info(TAG, "onReceive," + " action:${intent?.action}")
        if (Intent.ACTION_USER_PRESENT == intent?.action) {
            // Each broadcast starts a new Main-dispatcher coroutine; onUserPresent gets the
            // application context, or null when context is null.
            CoroutineScope(Dispatchers.Main).launch {
                NotificationMgr.onUserPresent(context?.applicationContext)
            }
        }
    }
}
