/*
 * Cancels an upload or download in progress for one message. It first resets the stored media
 * progress, then saves it, then asks MediaUploadDownloadManager to stop the transfer. Outgoing and
 * incoming messages reset different status fields.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.media.MediaUploadDownloadManager

internal suspend fun cancelMediaOperationCoroutine(messageId: String) {
    val messageDetailsTable = FlyDatabaseManager.MESSAGE_DETAIL
    val messageDetail = messageDetailsTable.getMessageDetail(messageId)
    // Only messages that have a detail row with media attached are handled; any other id just logs
    // a failure and changes nothing.
    if (messageDetail != null && messageDetail.media != null) {
        val messageTable = FlyDatabaseManager.MESSAGE
        val message = messageTable.getMessage(messageId)
        // A missing message row is treated like an incoming message and goes to the download
        // branch.
        if (message != null && message.isSender) {
            val mediaDetailTable = messageDetail.media
            mediaDetailTable!!.progressStatus = 0L
            // For a sent message whose upload status is 2, the download status is set to 5
            // instead; for any other upload status, the upload status is reset to 0.
            if (mediaDetailTable.mediaUploadStatus == 2) {
                mediaDetailTable.mediaDownloadStatus = 5
            } else {
                mediaDetailTable.mediaUploadStatus = 0
            }
            mediaDetailTable.dataTransferred = 0L
        } else {
            val mediaDetailTable = messageDetail.media
            mediaDetailTable!!.progressStatus = 0L
            mediaDetailTable.mediaDownloadStatus = 5
            mediaDetailTable.dataTransferred = 0L
        }
        // The reset progress is saved before the transfer is cancelled.
        messageDetailsTable.updateMediaDetails(messageDetail.media)
        MediaUploadDownloadManager.cancelMediaOperation(messageId, false)
    } else {
        LogMessage.e(
            FlyMessenger.TAG,
            "cancelMediaUploadOrDownload: failure"
        )
    }

}
