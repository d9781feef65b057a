/*
 * Decides how a queued upload proceeds and keeps the producer open until it ends. For a task that
 * is not cancelled, the media_encryption preference picks either the encrypted small-file upload
 * or a direct API upload whose results UploadResultCollector forwards. A cancelled task instead
 * emits one failed UploadResult and closes the channel.
 */
package com.norroria.media

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun MediaUploadService.mediaUploadDispatchCoroutine(
    serviceUploadId: String,
    mediaUploadHelper: MediaUploadHelper,
    producerScope: ProducerScope<UploadResult>,

    ) {
    if (!isTaskCancelled(serviceUploadId)) {
        if (Prefs.getBoolean("media_encryption")) {
            producerScope.launch {
                EncryptSmallFileUploadJob(
                    serviceUploadId,
                    mediaUploadHelper,
                    producerScope
                )
            }
        } else {
            producerScope.launch {
                uploadMediaFileToApi(
                    serviceUploadId, "", mediaUploadHelper
                ).collect(UploadResultCollector(producerScope))
            }
        }
    }else {
        val uploadResult = UploadResult(serviceUploadId, "", "", true)
        // Closing right after the send ends the stream with this single failed result.
        producerScope.channel.trySend(uploadResult).isClosed
        producerScope.close()
    }
    // Keeps this function suspended until a branch or its collector closes the producer.
    producerScope.awaitClose {
        LogMessage.d(
            producerScope.TAG,
            "#chat#group#media #checkAndUploadSmallMediaFile awaitClose called"
        )
    }
}
