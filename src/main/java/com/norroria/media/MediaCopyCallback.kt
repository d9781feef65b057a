/*
 * Receives the outcome of copying a source file into the upload directory and resumes the upload
 * chain from there. On completion the copied file becomes the task's input and upload source, and
 * the results of checkCompressionAndUploadMedia are forwarded to the producer. On low storage a
 * toast is shown and one failed result ends the task. Both of these clear copyfileJob and close
 * the producer, releasing the awaitClose in copyAndUploadMedia; a cancel only logs.
 */
package com.norroria.media

import com.norroria.R
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.runOnUiThread
import com.norroria.views.CustomToast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal class MediaCopyCallback(
    private val mediaUploadService: MediaUploadService,
    private val requestObject: MediaUploadService.RequestObject,
    private val file: File?,
    private val scope: CoroutineScope,
    private val taskId: String,
    private val producerScope: ProducerScope<UploadResult>
) : MediaCopyOperationLister {
    override fun onCancel() {
        LogMessage.e(" #FileUploadTask ", "File Copy cancel..")
    }

    override fun onCopyCompleted() {
        // Clearing the job first keeps cancelTask from cancelling a copy that has already
        // finished.
        mediaUploadService.copyfileJob=null
        LogMessage.d(" #FileUploadTask ", "File Copy Completed..")
        CallLogger.speedTestLog(" #FileUploadTask ", "File Copy Completed..--->")
        requestObject.mediaUploadHelper.copyMediaFileCompleted(file?.absolutePath)
        requestObject.mediaUploadHelper.fileToBeUploaded = file
        // The copied path becomes inputPath, so isFileNotCopied and the compression name checks
        // see the new location.
        requestObject.inputPath = file?.absolutePath
        scope.launch {
            mediaUploadService.checkCompressionAndUploadMedia(taskId, requestObject)
                .collect { producerScope.send(it) }
            producerScope.close()
        }
    }

    override fun onMemoryError() {
        mediaUploadService.copyfileJob=null
        LogMessage.e(
            " #FileUploadTask ",
            "Not enough storage space on your device. Please free up space in your phone's memory."
        )
        runOnUiThread {
            CustomToast.show(
                mediaUploadService,
                mediaUploadService.getString(R.string.status_low_memory)
            )
        }
        // trySend does not suspend, so this non-suspending callback can call it; the true flag is
        // the one the service uses for failed results.
        producerScope.trySend(UploadResult(taskId, "", "", true))
        producerScope.close()
    }
}
