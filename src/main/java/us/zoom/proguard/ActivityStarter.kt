package us.zoom.proguard

import android.content.Context
import android.content.Intent
import com.belrozo.videobox.notification.receiver.UnlockScreenEventReceiver
import us.zoom.uicommon.activity.ZMActivity

/** Starts the app's screens from any context (a non-activity context gets FLAG_ACTIVITY_NEW_TASK). */
object ActivityStarter {
    private const val TAG = "ActivityStarter"

    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean = ActivityLauncher.startActivity(context, intent)

    /**
     * An incoming meeting call: with the app on screen its call screen opens at once; in the
     * background Android only lets a full-screen notification open it, which NotificationMgr posts;
     * the unlock receiver then opens the call screen when the user unlocks the device.
     */
    @JvmStatic
    fun startIncomingCall(context: Context, intent: Intent, callBody: String?, caption: String?) {
        val front = ZMActivity.getFrontActivity()
        if (front != null && front.isActive) {
            ActivityLauncher.startActivity(context, intent)
        } else {
            Logger2.info(TAG, "startIncomingCall in background: $caption")
            UnlockScreenEventReceiver.register(context)
            com.belrozo.videobox.util.NotificationMgr.showIncomingCallNotification(context, intent, callBody, caption)
        }
    }
}
