/*
 * Runs the service's upload flow for the parsed response and file, relaying each emitted value
 * into channelUpload via UploadResponseCollector.
 */
package com.norroria.media

import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import com.norroria.shadow.retrofit2.Response
import kotlinx.coroutines.channels.ProducerScope
import java.io.File

suspend fun mediaUploadResponseCoroutine(
    mediaUploadService: MediaUploadService, response: Response<*>,
    fileObject: File, filePath: String, requestUrl: String,
    mediaUploadHelper: MediaUploadHelper,
    channelUpload: ProducerScope<UploadResult>
) {
    // body()!! throws if the body is null; the caller only gets here after a 200 reply.
    mediaUploadService.uploadStartbeforeFileCancelledChecked(
        response.body()!! as MediaUploadResponseModel, fileObject, filePath, requestUrl,
        mediaUploadHelper
    ).collect(UploadResponseCollector(channelUpload))
}
