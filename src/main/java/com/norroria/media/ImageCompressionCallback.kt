/*
 * Continues an upload after image compression. On success the compressed file replaces the upload
 * source and its path becomes the task's input path. On failure the compression output is deleted
 * and the original file is uploaded. Either way the results of checkAndUploadFile are forwarded
 * into the waiting channelFlow, and closing the producer releases that flow's awaitClose.
 */
package com.norroria.media

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal class ImageCompressionCallback(
    private val mediaUploadHelper: MediaUploadHelper,
    private val fileName: String,
    private val mediaUploadService: MediaUploadService,
    private val producerScope: ProducerScope<UploadResult>,
    private val taskId: String,
    private val filePath: String
) :
    AsynTaskImageCompression.ImageCompressionListener {

    override fun onCompressed(taskID: Int, compressedPath: String) {
        LogMessage.d(" #FileUploadTask ", "Image File Compress Completed..")
        CallLogger.speedTestLog(" #FileUploadTask ", "Image File Compress Completed..")
        mediaUploadHelper.compressionSuccess(compressedPath, fileName)
        mediaUploadHelper.fileToBeUploaded = File(compressedPath)
        // Updating inputPath lets later name checks, such as isEncryptionNeed, see the compressed
        // file's name.
        mediaUploadService.requestMap?.get(taskId)?.inputPath = compressedPath
        producerScope.launch {
            mediaUploadService.checkAndUploadFile(taskId, mediaUploadHelper).collect { producerScope.send(it) }
            producerScope.close()
        }
    }

    override fun onCompressionFailed(taskID: Int) {
        LogMessage.e(" #FileUploadTask ", "Image File Compress Failed..")
        // filePath is the compression output path passed in by the service, not the source file.
        val fileToDelete = File(filePath)
        mediaUploadService.deleteFile(fileToDelete)
        producerScope.launch {
            mediaUploadService.checkAndUploadFile(taskId, mediaUploadHelper).collect { producerScope.send(it) }
            producerScope.close()
        }
    }

}
