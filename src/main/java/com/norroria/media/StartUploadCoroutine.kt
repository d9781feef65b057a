/*
 * Starts the file upload on a fresh IO scope and stores that launch in job, then keeps the
 * producer open until the channel closes. The launched coroutine is not a child of the producer
 * scope.
 */
package com.norroria.media

import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun MediaUploadService.startUploadCoroutine(
    mediaUploadHelper: MediaUploadHelper,
    uploadRequestModel: MediaUploadResponseModel,
    uploadId: String,
    fileToBeUploaded: File,
    producerScope: ProducerScope<UploadResult>,
    mediaType: String
) {
    this.job = CoroutineScope(Dispatchers.IO).launch {
        fileUploadCoroutine(
            this, mediaUploadHelper, uploadRequestModel, uploadId, fileToBeUploaded, producerScope, mediaType
        )
    }
    // Suspends until the channel is closed by fileUploadCoroutine or by the consumer, then logs
    // through FileUploadAwaitCloseLogger.
    producerScope.awaitClose(FileUploadAwaitCloseLogger)
}
