/*
 * Receives video conversion events for one task and continues the upload chain. Completion makes
 * the compressed file the upload source and input path, failure deletes the partial output and
 * uploads the original, and an already compressed file uploads unchanged. Each of these runs
 * checkAndUploadFile in the producer scope, forwards its results and closes the producer, which
 * releases the awaitClose in videoFileCompressAndUploadMedia. Progress is passed to the helper as
 * it arrives.
 */
package com.norroria.media

import android.os.SystemClock
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.media.newfilecompression.VideoConvertorListener
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal class VideoCompressListener(
    private val mediaUploadService: MediaUploadService,
    private val taskId: String,
    private val mediaUploadHelper: MediaUploadHelper,
    private val outputPath: String,
    private val producerScope: ProducerScope<UploadResult>,
    private val startTimeTaskMillis: Long,
    private val fileName: String
) : VideoConvertorListener {
    private var availableSizes: Long = 0

    override fun checkConversionCanceled(): Boolean {
        val videoEditedInfo = mediaUploadService.videoEditedInfo!!

        // Both the shared canceled flag and this task's own cancel state must hold. A cancel of
        // another task also sets the shared flag, but it does not stop this conversion while this
        // task is live.
        return videoEditedInfo.canceled && mediaUploadService.isTaskCancelled(taskId)
    }

    override fun compressCompleted() {
        LogMessage.d(
            " #FileUploadTask ",
            "FileCompression_Completed----" + (SystemClock.uptimeMillis() - startTimeTaskMillis) + "ms"
        )
        CallLogger.speedTestLog(" #FileUploadTask ", "video FileCompression_Completed----")
        mediaUploadHelper.compressionSuccess(outputPath, fileName)
        mediaUploadHelper.fileToBeUploaded = File(outputPath)
        // Updating inputPath lets later name checks see the compressed file.
        mediaUploadService.requestMap?.get(taskId)?.inputPath = outputPath

        producerScope.launch {
            mediaUploadService.checkAndUploadFile(taskId, mediaUploadHelper).collect { producerScope.send(it) }
            producerScope.close()
        }
    }

    override fun compressFailed() {
        LogMessage.e(" #FileUploadTask ", "FileCompression_Failed----")
        CallLogger.speedTestLog(" #FileUploadTask ", "video FileCompression failed----")
        val fileToDelete = File(outputPath)
        mediaUploadService.deleteFile(fileToDelete)
        // Launching in producerScope ties the upload to the waiting flow, since this callback
        // cannot suspend.
        producerScope.launch {
            mediaUploadService.checkAndUploadFile(taskId, mediaUploadHelper).collect { producerScope.send(it) }
            producerScope.close()
        }
    }

    override fun didWriteData(availableSize: Long, progress: Float) {
        availableSizes = availableSize
        mediaUploadHelper.fileCompressProgressChange(progress, availableSizes)
        LogMessage.d(
            " #FileUploadTask ",
            "FileCompression_compressInprogress---available_size---$availableSizes---progres----$progress"
        )
    }

    /**
     * Called when no conversion is needed; the helper's current upload file is used as it is.
     */
    override fun onCompressedFile() {
        LogMessage.d(
            " #FileUploadTask ",
            "Is Already Compressed File---" + (SystemClock.uptimeMillis() - startTimeTaskMillis) + "ms"
        )
        CallLogger.speedTestLog(
            " #FileUploadTask ",
            "Is Already Compressed File---" + (SystemClock.uptimeMillis() - startTimeTaskMillis) + "ms"
        )
        producerScope.launch {
            mediaUploadService.checkAndUploadFile(taskId, mediaUploadHelper).collect { producerScope.send(it) }
            producerScope.close()
        }
    }

}
