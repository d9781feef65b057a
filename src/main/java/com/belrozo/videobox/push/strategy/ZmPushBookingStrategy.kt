/*
 * Shows a booking notification for a push through NotificationMgr.showBookingNotification. Title
 * and body come from the JSON "notification" entry of the payload data, and the link comes from
 * the "url" field of the "bookingSchedulerInfo" entry. When the plain path yields null, the same
 * fields are read instead from the encryptedPayload JSON, under its "data" object. Exceptions
 * thrown in the body, such as from malformed JSON, are caught and logged instead of reaching the
 * caller.
 */
package com.belrozo.videobox.push.strategy

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.belrozo.videobox.util.NotificationMgr
import org.json.JSONObject
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.Logger2
import us.zoom.proguard.PushPayload

class ZmPushBookingStrategy : ZMPushBaseStrategy() {
    /**
     * The booking strategy group adds this tag to its list, and the dispatcher matches incoming
     * payloads against that list.
     */
    override val serverPushTag: String
        get() = "bookingSchedulerInfo"

    companion object {
        private const val TAG = "ZmPushBookingStrategy"
    }

    override fun execute(
        context: Context,
        messageData: PushPayload,
        remoteMessage: RemoteMessage
    ) {
        kotlin.runCatching {
            Logger2.info(TAG, "ZmPushBookingStrategy.execute start")
            // The elvis fallback runs when the notification entry is missing or when this lambda
            // evaluates to null.
            messageData.data.get("notification")?.let { notificationItem ->
                Logger2.info(TAG, "ZmPushBookingStrategy.execute notification: ${notificationItem}")
                val notificationJsonObject = JSONObject(notificationItem)
                // Title and body may be null here; they are passed on as they are.
                val title = notificationJsonObject.opt("title")?.toString()
                val body = notificationJsonObject.opt("body")?.toString()
                val bookingPayload = messageData.data.get("bookingSchedulerInfo")
                if (bookingPayload == null) {
                    Logger2.warn(TAG, "ZmPushBookingStrategy.execute: payload is null.")
                    // The explicit Unit keeps the lambda result non-null, so a missing booking
                    // entry ends here instead of falling back to the encrypted payload.
                    Unit
                } else {
                    Logger2.info(TAG, "ZmPushBookingStrategy.execute notification: ${bookingPayload}")
                    val bookingJsonObject = JSONObject(bookingPayload)
                    val url = bookingJsonObject.opt("url")?.toString()
                    // a missing url falls through to the encrypted payload
                    url?.let {
                        NotificationMgr.showBookingNotification(AppContextHolder.getContext(), title, body, it)
                    }
                }
            } ?: kotlin.run {
                val encryptedPayload = messageData.encryptedPayload
                // With no encrypted payload either, nothing is shown, but the done line is still
                // logged.
                if (encryptedPayload != null) {
                    val jsonObject = JSONObject(encryptedPayload)
                    // Safe casts turn a missing or non-object value into null instead of throwing.
                    val dataJsonObject = jsonObject.opt("data") as? JSONObject
                    val notification = dataJsonObject?.opt("notification") as? JSONObject
                    val bookingSchedulerInfo = dataJsonObject?.opt("bookingSchedulerInfo") as? JSONObject
                    Logger2.info(TAG, "ZmPushBookingStrategy(encrypt data) execute notification: ${notification}")
                    Logger2.info(
                        TAG,
                        "ZmPushBookingStrategy(encrypt data) execute bookingSchedulerInfo: ${bookingSchedulerInfo}"
                    )

                    val title = notification?.opt("title")?.toString()
                    val body = notification?.opt("body")?.toString()
                    val jumpUrl = bookingSchedulerInfo?.opt("url")?.toString()
                    // This path needs a title as well as a URL; body may still be null.
                    if (title != null && jumpUrl != null) {
                        NotificationMgr.showBookingNotification(AppContextHolder.getContext(), title, body, jumpUrl)
                    } else {
                        Logger2.info(TAG, "title or jump url is empty")
                        // Returning from runCatching skips the final done log.
                        return@runCatching
                    }
                }
            }
            Logger2.info(TAG, "ZmPushBookingStrategy.execute done")
        }.onFailure {
            Logger2.error(TAG, it, "ZmPushBookingStrategy.execute with exception")
        }
    }
}
