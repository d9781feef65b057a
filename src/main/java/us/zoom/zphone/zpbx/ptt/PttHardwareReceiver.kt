/*
 * Receives PTT button broadcasts from several device families and turns each one into onPttPressed
 * or onPttReleased on a single PttListener. The companion keeps one shared receiver instance and a
 * registered flag. register builds an IntentFilter from every action in PTT_ACTIONS and registers
 * the instance through ReceiverRegistrar, with a permission name built from the package name.
 * unregister removes the receiver and resets both fields. onReceive chooses a handler by intent
 * action, and each handler reads its own extras and ignores events it does not recognise.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent

import us.zoom.proguard.Logger2
import us.zoom.proguard.ReceiverRegistrar

class PttHardwareReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "PttHardwareReceiver"
        private const val ACTION_APOLLO_BASE = "com.apollo.intent.action"
        private const val ACTION_APOLLO_PTT = "com.apollo.intent.action.PTT_BUTTON"
        private const val KEY_PRESS = "keypress"
        private const val KEY_RELEASE = "keyrelease"
        private const val ACTION_SYMBOL_L2 = "com.symbol.button.L2"
        private const val ACTION_SYMBOL_R2 = "com.symbol.button.R2"
        private const val ACTION_GS_PTT = "com.gs.intent.action.PTT_BUTTON"
        private const val ACTION_KNOX_HARD_KEY = "com.samsung.android.knox.intent.action.HARD_KEY_REPORT"
        private const val KNOX_PTT_KEY_CODE = 1015

        private val PTT_ACTIONS = arrayOf(
            ACTION_SYMBOL_L2,
            ACTION_SYMBOL_R2,
            ACTION_GS_PTT,
            ACTION_KNOX_HARD_KEY,
            ACTION_APOLLO_PTT
        )

        /**
         * Process-wide state shared by register and unregister; register does nothing while this
         * is true.
         */
        private var registered = false
        private var instance: PttHardwareReceiver? = null

        fun isRegistered(): Boolean {
            return registered
        }

        /**
         * 注册接收者接收ptt事件
         *
         * @param context 上下文
         * @param listener PttListener回调类
         */
        @JvmStatic
        fun register(context: Context, listener: PttListener?) {
            // A second register call returns here, so the listener passed to it is not installed;
            // call unregister first to change the listener.
            if (registered) {
                return
            }
            if (instance == null) {
                instance = PttHardwareReceiver()
            }
            val intentFilter = IntentFilter()
            PTT_ACTIONS.forEach { intentFilter.addAction(it) }
            // Only senders that hold "<packageName>.permission.PTT_HARDWARE_DETECT" reach this
            // receiver; for package com.example that is
            // com.example.permission.PTT_HARDWARE_DETECT.
            ReceiverRegistrar.registerReceiver(context, instance, intentFilter, "${context.packageName}.permission.PTT_HARDWARE_DETECT", null)
            registered = true
            instance?.listener = listener
            Logger2.info(TAG, "registerZebraPttReceiver")
        }

        fun unregister(context: Context) {
            if (registered) {
                instance?.let { pttHardwareReceiver ->
                    context.unregisterReceiver(pttHardwareReceiver)
                    // Dropping the instance means the next register creates a fresh receiver.
                    instance = null
                    registered = false
                    Logger2.info(TAG, "unRegisterZebraPttReceiver")
                }
                instance?.listener = null
            }
        }
    }

    private var listener: PttListener? = null

    private fun handleKnoxIntent(intent: Intent) {
        // Missing extras read as -1, which matches neither the key code nor a report type, so the
        // intent is ignored.
        val keyCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_CODE", -1)
        val keyReportType =
            intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE", -1)
        Logger2.info(TAG,"keyCode:$keyCode,keyReportType:$keyReportType")
        // Report type 1 is treated as a press and 2 as a release, and only for key code 1015;
        // other keys sent with this action are dropped.
        if (keyCode == KNOX_PTT_KEY_CODE && keyReportType == 1) {
            listener?.onPttPressed()
            return
        }

        if (keyCode == KNOX_PTT_KEY_CODE && keyReportType == 2) {
            listener?.onPttReleased()
            return
        }
    }

    private fun handleSpectralinkIntent(intent: Intent) {
        // getStringExtra gives null when the extra is absent; null equals neither string, so
        // nothing fires.
        val keyCode = intent.getStringExtra(Intent.EXTRA_TEXT)
        Logger2.info(TAG, "handleSpectralinkDevice, keyCode:$keyCode")
        if (keyCode == KEY_PRESS) {
            listener?.onPttPressed()
            return
        }
        if (keyCode == KEY_RELEASE) {
            listener?.onPttReleased()
            return
        }
    }

    private fun handleGrandStreamIntent(intent: Intent) {
        val down = intent?.getBooleanExtra("down", false)
        val up = intent?.getBooleanExtra("up", false)
        val longPress = intent?.getBooleanExtra("long_press", false)
        Logger2.info(TAG, "GrandStream,down:$down,up:$up,longpress:$longPress")

        // Only long-press events are acted on; if both down and up are true, down wins because it
        // is checked first.
        if (intent.getBooleanExtra("long_press", false)) {
            if (intent.getBooleanExtra("down", false)) {
                listener?.onPttPressed()
                return
            }

            if (intent.getBooleanExtra("up", false)) {
                listener?.onPttReleased()
                return
            }
        }
    }

    private fun handleZebraKeyIntent(intent: Intent) {
        val event: KeyEvent? = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
        if (event != null) {
            // This holds the event's action (ACTION_DOWN or ACTION_UP), not a key code; any other
            // action falls through the when.
            val keyCode: Int = event.action
            // Auto-repeat events have repeatCount above 0, so holding the button yields one press
            // and not a stream of presses.
            if (event.repeatCount == 0) {
                Logger2.info(
                    TAG, "Receiving key intent:${keyCode},${if (keyCode == KeyEvent.ACTION_DOWN) "down" else "up"}"
                )
                when (keyCode) {
                    KeyEvent.ACTION_DOWN -> {
                        listener?.onPttPressed()
                        return
                    }

                    KeyEvent.ACTION_UP -> {
                        listener?.onPttReleased()
                        return
                    }
                }
            }
        }
    }

    /**
     * Synchronized on the receiver, so overlapping calls run one at a time; any exception from a
     * handler or from the listener is caught and only logged.
     */
    @Synchronized override fun onReceive(context: Context?, intent: Intent?) {
        Logger2.info(TAG, "onReceive,action:${intent?.action}")
        try {
            if (intent == null) {
                return
            }
            when (intent.action) {
                ACTION_SYMBOL_L2, ACTION_SYMBOL_R2 -> {
                    handleZebraKeyIntent(intent)
                    return
                }

                ACTION_KNOX_HARD_KEY -> {
                    handleKnoxIntent(intent)
                    return
                }

                ACTION_GS_PTT -> {
                    handleGrandStreamIntent(intent)
                    return
                }

                ACTION_APOLLO_PTT -> {
                    handleSpectralinkIntent(intent)
                    return
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "zebraPttReceiver error:$e")
        }
    }

    interface PttListener {
        fun onPttPressed()

        fun onPttReleased()
    }
}
