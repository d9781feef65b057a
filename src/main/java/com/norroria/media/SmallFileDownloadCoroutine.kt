/*
 * Downloads a message's small media file in one request: on HTTP 200 the body write is launched on
 * IO in the given scope, otherwise the listener is told of a cancel with code 5, the tracked task
 * is marked cancelled and handleDownloadError runs.
 */
package com.norroria.media

import com.norroria.api.getMessageDetail
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun smallFileDownloadCoroutine(
    mediaDownloadService: MediaDownloadService, runnable: MediaDownloadRunnable,
    smallDownloadChannel: CoroutineScope
) {
    try {
        LogMessage.d(" #FileDownloadTask ", "Small file Download API called...")
        // If apiCalls is null this yields null, response!! then throws, and the catch below takes
        // the failure path.
        val response = mediaDownloadService.apiCalls?.downloadMediaCall(
            runnable.message.msgBody.media.fileUrl)
        if(response!!.isSuccessful){
            // A successful code other than 200, such as 204, is handled like a failure.
            if(response.code() == 200){

                // launch returns at once, so errors in the write never reach this try block.
                smallDownloadChannel.launch(Dispatchers.IO) {
                    // Writes the body to the media file; completion or failure is reported from there.
                    mediaDownloadService.downloadFile(runnable.taskId, response.body(), runnable.message)
                }
            }else{
                LogMessage.e(" #FileDownloadTask ", "Small file download Server Response Failure code " + response.code())
                mediaDownloadService.mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                    runnable.message, runnable.message.getMessageDetail(),
                    5
                )
                // An unknown taskId skips the flag; downloadTasks itself must not be null.
                mediaDownloadService.downloadTasks!!.get(runnable.taskId)?.let {
                    it.isCancelled = true
                }
                mediaDownloadService.handleDownloadError(runnable.message, runnable.taskId, 0)
            }
        }else{
            LogMessage.e(
                " #FileDownloadTask ",
                "media download onResponse: ${response.code()}")
            CallLogger.speedTestLog(" #FileDownloadTask ", "media download onResponse: " + response.code())
            mediaDownloadService.mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                runnable.message, runnable.message.getMessageDetail(),
                5
            )
            mediaDownloadService.downloadTasks!!.get(runnable.taskId)?.let {
                it.isCancelled = true
            }
            mediaDownloadService.handleDownloadError(runnable.message, runnable.taskId, 0)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        mediaDownloadService.mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
            runnable.message, runnable.message.getMessageDetail(),
            5)
        mediaDownloadService.handleDownloadError(runnable.message, runnable.taskId, 0)
    }
}
