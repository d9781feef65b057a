package com.norroria.media

import com.norroria.media.newfilecompression.VideoConvertorListener
import com.norroria.media.newfilecompression.controller.CompressMediaController
import com.norroria.media.newfilecompression.helper.VideoEditedInfo

/**
 * Starts a video conversion for an upload task on a background thread; the listener drives the
 * rest of the upload.
 */
internal object VideoCompressionHelper {
    fun startVideoConversion(
        inputPath: String,
        outputPath: String,
        mimeType: String?,
        listener: VideoConvertorListener,
        requestObject: MediaUploadService.RequestObject,
    ) {
        val info = VideoEditedInfo()
        val controller = CompressMediaController(inputPath, outputPath, listener, info)
        Thread({
            controller.processVideo()
        }, "video-conversion").start()
        requestObject.outputPath = outputPath
    }
}
