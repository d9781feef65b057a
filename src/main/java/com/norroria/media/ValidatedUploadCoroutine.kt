/*
 * Begins the upload through uploadStartbeforeFileCancelledChecked, passing both the helper and its
 * uploadRequestResponse. It forwards every emitted value to the producer scope through
 * UploadStartCollector and returns when that flow completes.
 */
package com.norroria.media

import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import java.io.File
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun MediaUploadService.validatedUploadCoroutine(
    uploadRequestModel: MediaUploadResponseModel,
    fileToBeUploaded: File,
    uploadId: String,
    mediaUploadHelper: MediaUploadHelper,
    producerScope: ProducerScope<UploadResult>
) {
    uploadStartbeforeFileCancelledChecked(
        uploadRequestModel,
        fileToBeUploaded,
        uploadId,
        mediaUploadHelper.uploadRequestResponse,
        mediaUploadHelper
    ).collect(UploadStartCollector(producerScope))
}
