/*
 * Requests a download URL for a message's media file and acts on the result. If the HTTP call
 * fails, or the body has a bad status or no data, it reports a cancel to the completion listener,
 * releases the task slot and asks the service to check whether it should stop. Otherwise it passes
 * the body, serialized to JSON, to the listener and starts the large-file download.
 */
package com.norroria.media

import com.google.gson.Gson
import com.norroria.api.getMessageDetail
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message

suspend fun MediaDownloadService.fetchDownloadUrl(message: Message, filePath: String) {
    val apiResponse = apiCalls!!.getMediaDownloadUrlRequest(message.msgBody.media.fileUrl)
    when {
        // Both the success flag and the string form of the HTTP code must match "200". If either
        // fails, the body checks below are skipped.
        !apiResponse.isSuccessful || apiResponse.code().toString() != "200" -> {
            LogMessage.e(
                " #FileDownloadTask ",
                "File Download Url getting Error due to api was not success..."
            )
            mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                message, message.getMessageDetail(),
                5
            )
            // The count drops before checkAndStopService runs, so that check no longer counts this
            // task.
            this@fetchDownloadUrl.activeTaskCount!!.decrementAndGet()
            checkAndStopService()
        }

        // This branch is reached only after a successful HTTP response. The body's own status is
        // compared with the integer 200, and a null data field is also treated as failure.
        apiResponse.body()!!.status != "200".toInt() || apiResponse.body()!!.data == null -> {
            CallLogger.speedTestLog(
                " #FileDownloadTask ",
                "File Download Url getting Error...status code " + apiResponse.body()!!.status
            )
            LogMessage.e(
                " #FileDownloadTask ",
                "File Download Url getting Error..."
            )
            mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                message, message.getMessageDetail(),
                5
            )
            this@fetchDownloadUrl.activeTaskCount!!.decrementAndGet()
            checkAndStopService()
        }

        else -> {
            LogMessage.d(
                " #FileDownloadTask ",
                "File Download Url getting Success..."
            )
            CallLogger.speedTestLog(
                " #FileDownloadTask ",
                "File Download Url getting Success..."
            )
            // The whole response body is serialized for the listener, not just its data field.
            val mediaString = Gson().toJson(apiResponse.body())
            mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadUrlResponse(
                message, mediaString
            )
            downloadLargeFile(message, filePath, apiResponse.body()!!.data!!)
        }
    }
}
