/*
 * Builds the call notifications and creates their channels, but never posts them: the caller shows
 * or cancels them by the ids the getters return. Channels must exist before a notification on them
 * is shown on Android 8 and later, so createNotificationChannels has to run first. Action buttons
 * are PendingIntents to WebRtcCallService carrying an "extra_action" string. Tapping the
 * notification opens the call activity from CallManager, when one is set. The object keeps one
 * piece of shared state, the call UI listener, which stays until removeCallUiListener clears it.
 */
package com.norroria.flycall.call.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.norroria.R
import com.norroria.flycall.webrtc.WebRtcCallService
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.CallUiListener

/**
 * Builds the call notifications the call service shows: a ringing incoming call with answer and
 * decline actions, an ongoing call with its duration and a hang-up action, and the short
 * "checking the call" notification shown while an incoming call message is validated.
 */
object CallNotificationHelper {

    /**
     * Android ties a user's channel settings to the channel id, so renaming an id creates a fresh
     * channel and leaves the old one behind.
     */
    private const val INCOMING_CALL_CHANNEL_ID = "fly_incoming_call"
    private const val ONGOING_CALL_CHANNEL_ID = "fly_ongoing_call"
    /**
     * The three ids differ so the notifications can coexist; posting again under the same id
     * replaces the earlier notification.
     */
    private const val INCOMING_CALL_NOTIFICATION_ID = 3001
    private const val ONGOING_CALL_NOTIFICATION_ID = 3002
    private const val CALL_VALIDATION_NOTIFICATION_ID = 3003

    /**
     * When this is null, a full-screen incoming call with no call activity shows no call UI.
     */
    private var callUiListener: CallUiListener? = null

    @JvmStatic
    fun getIncomingCallNotificationId(): Int = INCOMING_CALL_NOTIFICATION_ID

    @JvmStatic
    fun getOngoingCallNotificationId(): Int = ONGOING_CALL_NOTIFICATION_ID

    @JvmStatic
    fun getCallValidationNotificationId(): Int = CALL_VALIDATION_NOTIFICATION_ID

    fun setupCallUiListener(listener: CallUiListener) {
        callUiListener = listener
    }

    fun removeCallUiListener() {
        callUiListener = null
    }

    /**
     * Ringing calls go to a high-importance channel, the ongoing call to a silent one.
     */
    fun createNotificationChannels(notificationManager: NotificationManager) {
        // Creating a channel whose id already exists is allowed; Android keeps the existing
        // channel's importance and the user's changes.
        val incoming = NotificationChannel(
            INCOMING_CALL_CHANNEL_ID,
            CallManager.applicationContext.getString(R.string.fly_info_incoming),
            NotificationManager.IMPORTANCE_HIGH
        )
        val ongoing = NotificationChannel(
            ONGOING_CALL_CHANNEL_ID,
            CallManager.applicationContext.getString(R.string.fly_info_ongoing),
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(incoming)
        notificationManager.createNotificationChannel(ongoing)
    }

    /**
     * The call screen opens from the notification when the host registered a call activity.
     * Without one, a full-screen request is handed to the call UI listener instead.
     */
    fun getIncomingCallNotification(
        context: Context,
        callType: String,
        isFullScreenIntent: Boolean,
        callUsers: List<String>?
    ): Notification {
        // setOngoing stops the user from swiping the ringing call away. Decline and accept use
        // request codes 1 and 2 so their PendingIntents stay separate.
        val builder = NotificationCompat.Builder(context, INCOMING_CALL_CHANNEL_ID)
            .setSmallIcon(R.drawable.fly_ic_notification_small)
            .setContentTitle(callTitle(callUsers))
            .setContentText(context.getString(R.string.fly_info_incoming) + " " + callType)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .addAction(0, context.getString(R.string.fly_info_call_notification_decline),
                serviceAction(context, "DENY_CALL", 1))
            .addAction(0, context.getString(R.string.fly_info_call_notification_accept),
                serviceAction(context, "ANSWER_CALL", 2))
        // This is null when the host set no call activity.
        val callScreen = callScreenIntent(context)
        if (callScreen != null) {
            builder.setContentIntent(callScreen)
            // The full-screen intent is added only when the caller asks for it; otherwise the
            // activity opens only on tap.
            if (isFullScreenIntent) builder.setFullScreenIntent(callScreen, true)
        } else if (isFullScreenIntent) {
            // This fallback needs a registered listener and does not depend on the returned
            // notification.
            callUiListener?.onShowCallUi("INCOMING_CALL")
        }
        return builder.build()
    }

    fun getOngoingCallNotification(
        context: Context,
        callType: String,
        callDirection: String,
        callMode: String?,
        callDuration: String,
        callUsers: List<String>?
    ): Notification {
        // setOnlyAlertOnce means that reposting this notification, for example with a new duration
        // text, alerts only the first time.
        val builder = NotificationCompat.Builder(context, ONGOING_CALL_CHANNEL_ID)
            .setSmallIcon(R.drawable.fly_ic_notification_small)
            .setContentTitle(callTitle(callUsers))
            .setContentText(context.getString(R.string.fly_info_ongoing) + " " + callType + " " + callDuration)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(0, context.getString(R.string.fly_info_call_notification_hangup),
                serviceAction(context, "LOCAL_HANGUP", 3))
        callScreenIntent(context)?.let { builder.setContentIntent(it) }
        return builder.build()
    }

    fun getCallValidationNotification(context: Context, callType: String?): Notification {
        // This uses the high-importance incoming channel but sets setSilent, so it makes no sound.
        // A null callType gives the text "<incoming string> " with a trailing space.
        return NotificationCompat.Builder(context, INCOMING_CALL_CHANNEL_ID)
            .setSmallIcon(R.drawable.fly_ic_notification_small)
            .setContentTitle(context.getString(R.string.fly_info_call))
            .setContentText(context.getString(R.string.fly_info_incoming) + " " + (callType ?: ""))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setSilent(true)
            .build()
    }

    /**
     * The display names of the call's users, as the host app's name helper gives them.
     */
    private fun callTitle(callUsers: List<String>?): String {
        // When the names come back empty, the title falls back to the generic call string.
        val names = GroupCallUtils.getConferenceUsers(null, callUsers)
        return names.ifEmpty { CallManager.applicationContext.getString(R.string.fly_info_call) }
    }

    private fun serviceAction(context: Context, action: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, WebRtcCallService::class.java).putExtra("extra_action", action)
        // Android matches PendingIntents on the intent without its extras. If two actions shared a
        // request code, FLAG_UPDATE_CURRENT would overwrite the first action's extra, and both
        // buttons would send the same action.
        return PendingIntent.getService(context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun callScreenIntent(context: Context): PendingIntent? {
        // Returns null when no call activity is registered, and each caller then leaves out the
        // content intent.
        val activity = CallManager.getCallActivityClass() ?: return null
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an activity.
        val intent = Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Both the incoming and ongoing notifications use request code 0 and the same intent, so
        // they share one PendingIntent.
        return PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
