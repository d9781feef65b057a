/*
 * Cancels an ongoing media upload or download for a message and resets its stored transfer state.
 * Both branches zero the progress and bytes transferred, persist the media details, then ask
 * MediaUploadDownloadManager to cancel the operation. An empty id, a message without detail or
 * media, or media in neither checked state leaves everything unchanged.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.media.MediaUploadDownloadManager

class MediaTransferCanceller(private val messageId: String) {

    fun cancel() {
        if (messageId.isNotEmpty()) {
            val messageDetail = FlyDatabaseManager.MESSAGE_DETAIL.getMessageDetail(messageId)
            if (messageDetail?.media != null) {
                val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
                // An upload is cancelled only for messages this user sent whose upload status is
                // 1; that status is reset to 0.
                if (message != null && message.isSender && messageDetail.media.mediaUploadStatus == 1) {
                    messageDetail.media.progressStatus = 0
                    messageDetail.media.mediaUploadStatus = 0
                    messageDetail.media.dataTransferred = 0
                    LogMessage.e(
                        FlyMessenger.TAG,
                        "Media Uploading Cancelled " + messageDetail.media.fileName
                    )
                    // The reset state is saved before cancellation is requested from the manager.
                    FlyDatabaseManager.MESSAGE_DETAIL.updateMediaDetails(messageDetail.media)
                    MediaUploadDownloadManager.cancelMediaOperation(messageId, true)
                } else if (messageDetail.media.mediaDownloadStatus == 3) {
                    messageDetail.media.progressStatus = 0
                    messageDetail.media.mediaDownloadStatus = 5
                    messageDetail.media.dataTransferred = 0
                    LogMessage.e(
                        FlyMessenger.TAG,
                        "Media Downloading Cancelled " + messageDetail.media.fileName
                    )
                    FlyDatabaseManager.MESSAGE_DETAIL.updateMediaDetails(messageDetail.media)
                    MediaUploadDownloadManager.cancelMediaOperation(messageId, true)
                }
            }
        }
    }
}
