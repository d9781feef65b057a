/*
 * Compresses a video from filePath into compressedPath and, on success, uploads the compressed
 * file through fileUploadCoroutine2 into this same producer channel. A CompressionListener2 object
 * turns compressor callbacks into service calls: progress updates, failure reporting to the failed
 * queue and live data, and a total recalculation on cancel. After starting the compressor, the
 * producer suspends in awaitClose until the channel closes.
 */
package com.norroria.media

import android.os.SystemClock
import android.util.Log
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.media.newfilecompression.controller.MediaController
import com.norroria.media.newfilecompression.helper.VideoEditedInfo
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun ProducerScope<UploadResult>.videoCompressCoroutine(service: MediaUploadService,filePath: String,compressedPath: String,uploadId: String,uploadHelper: MediaUploadHelper){
    try {
        // Uptime at the start, so that each log line can report the milliseconds elapsed since
        // this point.
        val start = SystemClock.uptimeMillis()
        val compressListener = object : VideoCompressor.CompressionListener2 {
            // Only percentages below 100 are logged and published to the service.
            override fun onProgress(percent: Float) {
                //Update UI
                if (percent < 100) {
                    CallLogger.speedTestLog(" #FileUploadTask ", "EndTime - percent $percent" + " ${SystemClock.uptimeMillis() - start} " + File(filePath).name)
                    service.getLiveDataProgress(uploadId, uploadHelper.getAdapterPosition(), percent)
                }
            }

            override fun onStart() {
                //Compression start
            }

            // This filePath is the callback's argument and shadows the outer parameter, so the
            // deletion and the log lines refer to the path the compressor reports.
            override fun onSuccess(filePath: String) {
                val file = File(filePath)
                if (file.exists()) {
                    service.deleteCompressedVideoFileInBackground(file)
                }
                uploadHelper.compressedPath = compressedPath
                Log.e(" #FileUploadTask ", "EndTime - " + (SystemClock.uptimeMillis() - start) + " ${File(filePath).name}")
                CallLogger.speedTestLog(" #FileUploadTask ", "EndTime success - " + (SystemClock.uptimeMillis() - start) + " ${File(filePath).name}")

                fileCompressSuccess(service, uploadId)
                // Launched on the producer scope so that the upload results arrive on the same
                // channel.
                this@videoCompressCoroutine.launch { fileUploadCoroutine2(service, compressedPath, uploadHelper, this@videoCompressCoroutine) }

            }

            override fun onFailure(message: String) {
                uploadHelper.isFileUploadedToServer = false
                service.uploadProcessTotalValueRecalculate(uploadId)
                service.updateUploadFailedQueue(uploadId,uploadHelper)
                service.getLiveDataProgress(uploadId, -1,-1.0f)
                service.getLiveDataApiResults(uploadId, uploadHelper,false, 0, "",false)
            }

            override fun onCancelled() {
                service.uploadProcessTotalValueRecalculate(uploadId)
            }
        }

        // This throws if videoEditedInfo is null; the catch below logs the exception and
        // awaitClose still runs afterwards.
        val videoEditedInfo: VideoEditedInfo = service.videoEditedInfo!!
        videoEditedInfo.canceled = false
        MediaController(filePath, compressedPath, compressListener, service.videoEditedInfo).processVideo()
    } catch (e: Exception) {
        Log.e(" #FileUploadTask ", "Compress Exception $e")
    }
    awaitClose(VideoCompressionAwaitClose(this))
}
