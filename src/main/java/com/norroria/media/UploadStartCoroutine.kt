/*
 * Launches compressAndUploadCoroutine as a child of the producer scope, so cancelling the producer
 * cancels that work. It then suspends in awaitClose until the channel closes.
 */
package com.norroria.media

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun MediaUploadService.uploadStartCoroutine(
    uploadId: String,
    requestObject: MediaUploadService.RequestObject,
    producerScope: ProducerScope<UploadResult>
) {
    producerScope.launch {
        compressAndUploadCoroutine(requestObject, uploadId, producerScope)
    }
    producerScope.awaitClose(CompressAndUploadAwaitCloseLogger(producerScope))
}
