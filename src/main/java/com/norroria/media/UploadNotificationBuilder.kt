/*
 * Function object that builds the base notification for uploads on the media upload channel. The
 * notification is silent, ongoing and high priority, with the small app icon, a localized
 * "uploading" ticker and the current time as its timestamp. Each call returns a new builder that
 * callers can extend.
 */
package com.norroria.media

import androidx.core.app.NotificationCompat
import com.norroria.R
import com.norroria.utils.MFTextLocalization

class UploadNotificationBuilder(private val mediaUploadService: MediaUploadService) : () -> NotificationCompat.Builder {
    override fun invoke(): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            mediaUploadService, "com.contusflysdk.MediaUpload_NotificationChannelID"
        )
            .setSound(null)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.mipmap.ic_notification_small)
            .setTicker(
                MFTextLocalization.getString(
                    "fly_info_msg_uploading",
                    mediaUploadService.applicationContext
                )
            )
            .setWhen(System.currentTimeMillis())

    }
}
