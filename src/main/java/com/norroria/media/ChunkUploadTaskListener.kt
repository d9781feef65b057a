/*
 * Bridges chunked-upload callbacks to MediaUploadService. Progress and error codes are written
 * into the Ref holders the service created, so the service can read them after the upload returns.
 * Cancel checks and job cancellation are handed to the service.
 */
package com.norroria.media

import kotlin.jvm.internal.Ref

internal class ChunkUploadTaskListener(
    private val errorCodeRef: Ref.IntRef,
    private val transferedDataRef: Ref.LongRef,
    private val partCountRef: Ref.IntRef,
    private val mediaUploadService: MediaUploadService,
    private val taskId: String
) : MediaUploadService.MediaUploadTaskListener {

    override fun uploadTaskCancel(taskId: String): Boolean =
        mediaUploadService.isTaskCancelled(taskId)

    override fun fileTransferedData(transferedData: Long, uploadedPartCount: Int) {
        transferedDataRef.element = transferedData
        partCountRef.element = uploadedPartCount
    }

    override fun errorCode(errorCode: Int) {
        errorCodeRef.element = errorCode
    }

    override fun cancelJob() {
        // Cancels the service's current upload job only when this listener's own task is
        // cancelled.
        if (mediaUploadService.job != null && mediaUploadService.isTaskCancelled(taskId)) {
            mediaUploadService.job?.cancel()
        }
    }

}
