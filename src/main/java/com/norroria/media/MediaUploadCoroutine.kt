/*
 * Drives one chunked media upload as a channel producer: a cancelled task or an IOException sends
 * one UploadResult and closes the channel, otherwise the upload runs in a child coroutine while
 * this producer suspends until close.
 */
package com.norroria.media

import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/** Coroutine body: starts the chunk upload unless the task was cancelled, then waits until the channel closes. */
internal suspend fun ProducerScope<UploadResult>.runMediaUpload(
    service: MediaUploadService,
    taskId: String,
    helper: MediaUploadHelper,
    responseModel: MediaUploadResponseModel?,
    file: File?,
    uploadUrl: String?,
) {
    try {
        if (!service.isTaskCancelled(taskId)) {
            launch {
                try {
                    // If any of these is null, no upload runs and nothing is sent here, so the
                    // channel stays open until something else closes it.
                    if (responseModel != null && file != null && uploadUrl != null) {
                        ChunkerUpload.ChunkUpload(service, responseModel, file, taskId, uploadUrl)
                                .run(helper)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    channel.trySend(UploadResult(taskId, "", helper.getFileKey(), true))
                    channel.close()
                }
            }
        } else {
            // A cancelled task reports an empty file key, unlike the IOException paths.
            channel.trySend(UploadResult(taskId, "", "", true))
            channel.close()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        channel.trySend(UploadResult(taskId, "", helper.getFileKey(), true))
        channel.close()
    }
    // Suspends until the channel is closed or the collector cancels, then runs the log call.
    awaitClose { UploadCancelledLogger.log("- Channel not closed -") }
}
