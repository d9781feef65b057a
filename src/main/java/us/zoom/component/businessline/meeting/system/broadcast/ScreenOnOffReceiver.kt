/*
 * Broadcast receiver that turns the system screen-on and screen-off broadcasts into meeting
 * reactions. register and unregister work on the application context. The registered flag makes
 * repeated calls no-ops, so the receiver is never registered or unregistered twice. When the
 * screen goes off, it notifies ScreenSharePolicy and CameraPolicy and then posts a
 * ScreenStateEvent on the event bus. When the screen comes on, it only posts the event.
 */
package us.zoom.component.businessline.meeting.system.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.proguard.CameraPolicy
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.ScreenSharePolicy

/**
 * 监听亮屏和灭屏广播
 */
class ScreenOnOffReceiver(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventBus
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "ScreenOnOffReceiver"
    }

    /**
     * Tracks whether appCtx currently holds this receiver; it is read and written without locking.
     */
    private var registered = false

    private fun onScreenOff() {
        Logger2.info(TAG, "onScreenOff called")
        ScreenSharePolicy.onScreenStateChanged(false)
        CameraPolicy.onScreenStateChanged(false)
        // Posted last, after both policies have been told that the screen is off.
        eventBus.post(mainScope, CustomEvent.ScreenStateEvent(false))
    }

    private fun onScreenOn() {
        Logger2.info(TAG, "onScreenOn called")
        eventBus.post(mainScope, CustomEvent.ScreenStateEvent(true))
    }

    /**
     * 注册广播
     */
    fun register() {
        if (!registered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            appCtx.registerReceiver(this, intentFilter)
            registered = true
        }
    }

    /**
     * 反注册广播
     */
    fun unregister() {
        if (registered) {
            appCtx.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions and a null intent match no branch and are ignored.
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                onScreenOn()
            }
            Intent.ACTION_SCREEN_OFF -> {
                onScreenOff()
            }
        }
    }

}
