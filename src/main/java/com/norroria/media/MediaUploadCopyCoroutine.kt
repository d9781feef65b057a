/*
 * Starts the copy-then-upload step for one file unless the service reports it cancelled; then a
 * failure result is sent and the stream closed.
 */
package com.norroria.media

import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun mediaUploadCopyCoroutine(
    mediaUploadService: MediaUploadService, filePath: String,
    uploadObject: MediaUploadService.RequestObject, channelUpload: ProducerScope<UploadResult>
) {
    if (!mediaUploadService.isTaskCancelled(filePath)) {
        mediaUploadService.setCopyfileJob(
            CoroutineScope(Dispatchers.IO).launch {
                copyAndUploadMediaCoroutine(
                    uploadObject, mediaUploadService, channelUpload, filePath
                )
            })
    } else {
        LogMessage.e(" #FileUploadTask ", "File Cancelled try to copy..")
        val uploadResult = UploadResult(filePath, "", "", true)
        // Its result is ignored; close lets awaitClose return at once.
        channelUpload.trySend(uploadResult).isClosed
        channelUpload.close()
    }
    // Keeps the flow open until the collector closes it
    channelUpload.awaitClose(FileUploadAwaitClose)
}
