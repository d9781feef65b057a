/*
 * Collects the service's upload-URL check flow for the helper's file and generated request model
 * into an UploadUrlCollector. fileToBeUploaded must be non-null.
 */
package com.norroria.media

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun requestUploadUrl(
    groupMediaUploadService: MediaUploadService,
    taskId: String,
    fileHelper: MediaUploadHelper,
    coroutineScope: ProducerScope<*>
) {
    groupMediaUploadService.checkNeedToGetUploadUrlRequest(
        taskId, fileHelper.fileToBeUploaded!!, fileHelper.generateUploadRequestModel(), fileHelper
    ).collect(UploadUrlCollector(coroutineScope))
}
