/*
 * Asks the server for upload URLs for one file and, on a usable answer, stores the file token with
 * the request JSON and starts the upload in a child coroutine. Every failure path sends one
 * failure result carrying the helper's fileKey and closes the channel. The function then suspends
 * in awaitClose until the channel closes.
 */
package com.norroria.media

import android.util.Log
import com.google.gson.Gson
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flynetwork.model.media.MediaUploadRequestModel
import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

suspend fun mediaUploadRequestCoroutine(
    mediaUploadService: MediaUploadService,
    mediaRequestModel: MediaUploadRequestModel, mediaUploadHelper: MediaUploadHelper,
    filePath: String, fileObject: File, channelUpload: ProducerScope<UploadResult>
) {
    try {
        Log.d(" #FileUploadTask ", "File Upload Requested Url sent to Server..")
        CallLogger.speedTestLog(" #FileUploadTask ", "File Upload Requested Url sent to Server..")
        val respone =
            mediaUploadService.apiCalls!!.getMediaUploadRequestUrl(mediaRequestModel)
        // Needs both isSuccessful and a code of exactly 200: a 201 reply, though successful, falls
        // to the failure branch.
        if (respone.isSuccessful && respone.code().toString() == "200") {
            val mediaUploadResponse = respone.body()!! as MediaUploadResponseModel
            val data = mediaUploadResponse.data
            if (data != null && data.uploadUrls!!.size > 0) {
                // The whole response body is serialized to JSON and kept as requestUrl for both
                // setters below and for the upload step.
                val requestUrl = Gson().toJson(respone.body())
                mediaUploadHelper.setFileUplodingToken(
                    data.fileToken!!, requestUrl
                )
                mediaUploadHelper.setUploadedFileTokenAndRequestUrl(
                    data.fileToken!!,
                    requestUrl
                )
                // Launched in the producer scope so it runs alongside, and is cancelled with, this
                // producer while it waits in awaitClose.
                channelUpload.launch {
                    mediaUploadResponseCoroutine(
                        mediaUploadService, respone, fileObject,
                        filePath, requestUrl, mediaUploadHelper, channelUpload
                    )
                }
            } else {
                val uploadResult: UploadResult =
                    UploadResult(filePath, "", mediaUploadHelper.fileKey, true)
                channelUpload.trySend(uploadResult).isClosed
                channelUpload.close()
            }
        } else {
            val uploadResult: UploadResult =
                UploadResult(filePath, "", mediaUploadHelper.fileKey, true)
            channelUpload.trySend(uploadResult).isClosed
            channelUpload.close()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        val uploadResult: UploadResult =
            UploadResult(filePath, "", mediaUploadHelper.fileKey, true)
        channelUpload.trySend(uploadResult).isClosed
        channelUpload.close()
    }
    // Keeps the flow open until the collector closes it
    channelUpload.awaitClose(UploadAwaitCloseCallback)
}
