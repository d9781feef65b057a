/*
 * Collects the check-and-upload flow for one task into an UploadStartCollector tied to the
 * caller's producer scope, and suspends until that flow ends.
 */
package com.norroria.media

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun checkAndUploadFileCoroutine(
    mediaUploadService: MediaUploadService,
    taskId: String, fileHelper: MediaUploadHelper,
    coroutineScope: ProducerScope<*>
) {
    mediaUploadService.checkAndUploadFile(taskId, fileHelper).collect(
        UploadStartCollector(
            coroutineScope
        )
    )
}
