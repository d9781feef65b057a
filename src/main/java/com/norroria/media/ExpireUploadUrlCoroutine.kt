/*
 * Sends the URL-expiry request with the given progress, chunk and expiry counters and forwards
 * each emitted value to the producer scope through UploadUrlExpiredCollector.
 */
package com.norroria.media

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun MediaUploadService.expireUploadUrlCoroutine(
    uploadId: String,
    mediaUploadHelper: MediaUploadHelper,
    uploadedProgress: Int,
    chunkUploading: Int,
    urlExpired: Int,
    producerScope: ProducerScope<UploadResult>
) {
    expireUploadUrlRequest(uploadId, mediaUploadHelper, uploadedProgress, chunkUploading, urlExpired)
        .collect(UploadUrlExpiredCollector(producerScope))
}
