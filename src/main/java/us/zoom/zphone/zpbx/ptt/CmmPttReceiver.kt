/*
 * Listens for a single disconnect broadcast and, when one arrives, makes CmmPttManager leave a
 * channel. The companion object holds one receiver instance and a registered flag that are shared
 * across calls. registerReceiver must run before unregisterReceiver has any effect, and repeated
 * registration is skipped until an unregister resets both fields.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import us.zoom.proguard.Logger2
import us.zoom.proguard.ReceiverRegistrar
import us.zoom.proguard.StringUtils

class CmmPttReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_PTT_DISCONNECT = "us.zoom.videomeetings.intent.action.PTT_DISCONNECT"
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val TAG: String = "CmmPttReceiver"
        private var mInstance: CmmPttReceiver? = null

        /**
         * Guards against registering the same receiver twice; it is set only after the
         * registration call returns.
         */
        private var mRegistered = false

        fun registerReceiver(context: Context) {

            if (mRegistered) {
                return
            }
            if (mInstance == null) {
                mInstance = CmmPttReceiver()
            }
            val filter = IntentFilter(ACTION_PTT_DISCONNECT)
            // The permission name is built from the app's own package, so a package com.example
            // gives com.example.permission.PTT_DISCONNECT, which is passed to the registrar with
            // the filter.
            val permission = context.getPackageName() + ".permission.PTT_DISCONNECT"

            ReceiverRegistrar.registerReceiver(context, mInstance, filter, permission, null)
            mRegistered = true
            Logger2.log(TAG, "registerCmmPttReceiver")

        }

        fun unregisterReceiver(context: Context) {
            if (mRegistered) {
                val receiver = mInstance ?: return
                context.unregisterReceiver(receiver)
                // Clearing the instance means the next registerReceiver creates a fresh receiver.
                mInstance = null
                mRegistered = false
                Logger2.log(TAG, "unRegisterCmmPttReceiver")
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action: String? = intent?.getAction()
        if (action == null) return

        when (action) {
            ACTION_PTT_DISCONNECT -> {
                val channelId = intent?.getStringExtra(EXTRA_CHANNEL_ID)
                Logger2.log(
                    TAG,
                    "onReceive , zoom_ptt_disconnect_action,channelId:" + channelId
                )

                var channelIdCurrent: String? = CmmPttManager.getJoinedChannelIdFromSdk()
                // The channel id in the extra takes priority. If StringUtils.isEmpty treats it as
                // empty, the channel that CmmPttManager reports as joined is left instead, and if
                // both are empty nothing happens.
                if (!StringUtils.isEmpty(channelId)) {
                    CmmPttManager.leaveChannel(channelId!!, true)
                } else if (!StringUtils.isEmpty(channelIdCurrent)) {
                    CmmPttManager.leaveChannel(channelIdCurrent!!, true)
                }
            }
        }
    }


}
