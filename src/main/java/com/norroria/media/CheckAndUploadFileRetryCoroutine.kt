/*
 * Runs the same check-and-upload flow as the start path, but sends what it emits to an
 * UploadRetryCollector on the caller's producer scope.
 */
package com.norroria.media

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun checkAndUploadFileRetry(mediaUploadService:MediaUploadService,taskId: String, fileHelper: MediaUploadHelper,coroutineScope: ProducerScope<*>) {
    mediaUploadService.checkAndUploadFile(taskId, fileHelper).collect(
            UploadRetryCollector(coroutineScope)
    )
}
