/*
 * Decides how a failed upload continues inside a producer scope. On 403 or 404 it logs the
 * progress made so far, clears uploaded data, and launches a coroutine that regenerates the url
 * and collects the new flow. Any other code sends a result marked true and closes the channel.
 * Either way it then suspends in awaitClose until the channel closes.
 */
package com.norroria.media

import android.util.Log
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun uploadFailureHandler(
    scope: ProducerScope<UploadResult>,
    errorCode: Int,
    transferredBytes: Long,
    partsCountFlushed: Int,
    service: MediaUploadService,
    filePathUtils: MediaUploadHelper,
    filePath: String
) {
    // 403 / 404 mean the upload url has expired: clear partial data and request a new url
    if (errorCode == 403 || errorCode == 404) {
        Log.d(" #FileUploadTask ", "Upload Url Expired errorCode $errorCode..")
        Log.d(" #FileUploadTask ", "Before Expire Transfer Data..  $transferredBytes PartCount $partsCountFlushed")
        CallLogger.speedTestLog(" #FileUploadTask ", "Before Expire Transfer Data..  $transferredBytes PartCount $partsCountFlushed")
        // This runs and returns before the regenerate request below is launched.
        service.clearUploadedData(filePathUtils)
        scope.launch {
            service.regenerateUploadUrlRequest(filePath, filePathUtils).collect(
                UploadUrlRegenerateCollector(scope)
            )
        }
    } else {
        Log.d(" #FileUploadTask ", "File Upload Failure..")
        CallLogger.speedTestLog(" #FileUploadTask ", "File Upload Failure..")
        // For example, errorCode 500 lands here and sends (filePath, "", file key, true). This
        // result carries the helper's file key, unlike the cancelled-task result.
        scope.trySend(UploadResult(filePath, "", filePathUtils.getFileKey(), true))
        scope.close()
    }
    scope.awaitClose {
        LogMessage.d(" #FileUploadTask ", "FileUpload Expired awaitClose called")
    }
}
