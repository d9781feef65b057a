/*
 * Collects checkAndUploadFile and sends each UploadResult into the given producer scope,
 * suspending while its channel is full.
 */
package com.norroria.media

import kotlinx.coroutines.channels.ProducerScope

private suspend fun MediaUploadService.checkAndUploadFileObserver(
    taskId: String,
    helper: MediaUploadHelper,
    scope: ProducerScope<UploadResult>
) {
    checkAndUploadFile(taskId, helper)
        .collect {
            scope.send(it)
        }
}
