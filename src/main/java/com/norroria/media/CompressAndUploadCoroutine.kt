/*
 * Chooses between compressing the input and uploading it as it is, then forwards the chosen flow's
 * results into the given producer scope. When isCompressionNeeded is true, an output path is
 * derived from the input path and recorded on the upload helper before the matching
 * compress-and-upload flow runs. Otherwise the input file itself is set as the file to upload.
 * Each branch suspends in collect until its flow completes, and a null inputPath throws at the
 * first !!.
 */
package com.norroria.media

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.utils.MediaUtils
import java.io.File
import kotlinx.coroutines.channels.ProducerScope

/**
 * Coroutine body for the compression/upload decision.
 */
internal suspend fun MediaUploadService.compressAndUploadCoroutine(
    requestObject: MediaUploadService.RequestObject,
    uploadId: String,
    producerScope: ProducerScope<UploadResult>
) {
    if (isCompressionNeeded(requestObject)) {
        LogMessage.d(" #FileUploadTask ", "Compression Needed input Path ${requestObject.inputPath}")
        CallLogger.speedTestLog(" #FileUploadTask ", "Compression Needed input Path ${requestObject.inputPath}")
        // Only the exact string "image" takes the image route; every other mediaType, including
        // null, goes through video compression.
        if (requestObject.mediaType == "image") {
            requestObject.outputPath = MediaUtils.getImageFilePath(requestObject.inputPath!!, this@compressAndUploadCoroutine)
            // The derived path is stored both on the request and as the helper's
            // fileCompressedToBeSaved, so both hold the same target before compression starts.
            requestObject.mediaUploadHelper.fileCompressedToBeSaved = requestObject.outputPath
            compressImageAndUploadMedia(
                uploadId, requestObject.inputPath!!,
                requestObject.outputPath!!,
                requestObject.mediaUploadHelper
            ).collect(ImageCompressCollector(producerScope))
        } else {
            requestObject.outputPath = MediaUtils.getVideoFilePath(requestObject.inputPath!!, this@compressAndUploadCoroutine)
            requestObject.mediaUploadHelper.fileCompressedToBeSaved = requestObject.outputPath
            videoFileCompressAndUploadMedia(
                uploadId, requestObject.inputPath!!,
                requestObject.outputPath!!,
                requestObject.mediaUploadHelper
            ).collect(VideoCompressCollector(producerScope))
        }
    } else {
        LogMessage.d(" #FileUploadTask ", "No need compression input Path ${requestObject.inputPath}")
        CallLogger.speedTestLog(" #FileUploadTask ", "No need compression input Path ${requestObject.inputPath}")
        // Without compression the original file is what gets uploaded, so it is set on the helper
        // that uploadMedia receives.
        requestObject.mediaUploadHelper.fileToBeUploaded = File(requestObject.inputPath!!)
        uploadMedia(uploadId, requestObject.mediaUploadHelper)
            .collect(DirectUploadCollector(producerScope))
    }
}
