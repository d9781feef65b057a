/*
 * Supplies the download service's notification: each call returns a new silent, ongoing,
 * high-priority builder stamped with the current time and a localized ticker.
 */
package com.norroria.media

import androidx.core.app.NotificationCompat
import com.norroria.R
import com.norroria.utils.MFTextLocalization

class DownloadNotificationBuilder(private val downloadService: MediaDownloadService):() -> NotificationCompat.Builder {

    override fun invoke(): NotificationCompat.Builder {
        return NotificationCompat.Builder(downloadService, "com.contusflysdk.MediaDownload_NotificationChannelID")
            .setSound(null)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.mipmap.ic_notification_small)
            .setTicker(
                MFTextLocalization.getString(
                "fly_info_msg_uploading", downloadService.applicationContext))
            .setWhen(System.currentTimeMillis())
    }
}
