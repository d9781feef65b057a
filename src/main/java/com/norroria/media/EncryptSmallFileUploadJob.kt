/*
 * Encrypts and uploads a small file through the service. Each emitted value goes to a collector
 * bound to the producer scope.
 */
package com.norroria.media

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun encryptSmallFileUploadJob(
    scope: ProducerScope<UploadResult>,
    service: MediaUploadService,
    filePath: String,
    filePathUtils: MediaUploadHelper
) {
    // There is no awaitClose here, so this returns once the service flow completes.
    service.encryptSmallFileAndUploadMedia(filePath, filePathUtils).collect(
        EncryptedUploadCollector(scope)
    )
}
