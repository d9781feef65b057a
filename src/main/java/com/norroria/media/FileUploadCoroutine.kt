/*
 * Runs one file upload through FileUploadTask and reports its outcome on the producer channel.
 * Before uploading it installs a cancel listener built from three zeroed counters and updates the
 * service's uploading status and progress. Success sends one UploadResult and closes the channel.
 * A false result hands off to the URL-expiry request in a new coroutine of the same scope and
 * leaves the channel open. Any exception sends an error result and closes it. Every path clears
 * largeFilecancelListener and job.
 */
package com.norroria.media

import android.util.Log
import com.norroria.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import com.norroria.media.fileUpload.FileUploadTask
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal suspend fun MediaUploadService.fileUploadCoroutine(
    scope: CoroutineScope,
    mediaUploadHelper: MediaUploadHelper,
    uploadRequestModel: MediaUploadResponseModel,
    uploadId: String,
    fileToBeUploaded: File,
    producerScope: ProducerScope<UploadResult>,
    mediaType: String
) {
    try {
        // All three counters start at zero and nothing here changes them; they go to the cancel
        // listener and, on failure, to the expiry request.
        var uploadedProgress = 0
        var chunkUploading = 0
        var urlExpired = 0

        // Set the cancel listeners for http request
        largeFilecancelListener = uploadChunkFileToServerListener(uploadedProgress, chunkUploading, urlExpired, uploadId)
        CallLogger.speedTestLog(" #FileUploadTask ", "Media file url ${mediaUploadHelper.fileUploadedUrl}")
        Log.d(" #FileUploadTask ", "Media file url ${mediaUploadHelper.fileUploadedUrl}")
        Log.d(" #FileUploadTask ", "File Upload started type ${uploadRequestModel.data!!.storage}..")
        setServerUploadingStatus(uploadId)
        getUploadProcessTotalProgressvalue(uploadId)
        // apiCalls and largeFilecancelListener are forced non-null here; a null apiCalls throws
        // and lands in the generic catch branch below.
        val isSuccessFileUploaded = FileUploadTask(
            apiCalls!!, fileToBeUploaded, uploadRequestModel, mediaUploadHelper, largeFilecancelListener!!, uploadId
        ).uploadFile()
        if(isSuccessFileUploaded){
            Log.d(" #FileUploadTask ", "File Upload Completed..")
            CallLogger.speedTestLog(" #FileUploadTask ", "File Upload Completed..")
            largeFilecancelListener = null
            job = null
            // The last UploadResult argument is false here and true in both catch branches; the
            // result of trySend is not checked.
            producerScope.trySend(UploadResult(uploadId, mediaType, mediaUploadHelper.fileKey, false))
            producerScope.close()
        } else {
            largeFilecancelListener = null
            job = null
            // Launched as a new coroutine in the caller's scope, so this function returns while
            // the expiry request and its collector take over the still-open channel.
            scope.launch {
                expireUploadUrlCoroutine(uploadId, mediaUploadHelper, uploadedProgress, chunkUploading, urlExpired, producerScope)
            }
        }
    } catch (e: CancellationException) {
        // This CancellationException is the one kotlinx coroutines uses on the JVM, so cancelling
        // the job lands here; it is not rethrown, and the channel still gets an error result and
        // is closed.
        Log.e(" #FileUploadTask ", "File Upload Exception...$e")
        CallLogger.speedTestLog(" #FileUploadTask ", "File Upload Exception...$e")
        LogMessage.e(scope.TAG, e.toString())
        largeFilecancelListener = null
        job = null
        producerScope.trySend(UploadResult(uploadId, "", mediaUploadHelper.fileKey, true))
        producerScope.close()
    } catch (e: Exception) {
        Log.e(" #FileUploadTask ", "File Upload Exception...$e")
        CallLogger.speedTestLog(" #FileUploadTask ", "File Upload Exception...$e")
        LogMessage.e(scope.TAG, e.toString())
        largeFilecancelListener = null
        job = null
        producerScope.trySend(UploadResult(uploadId, "", mediaUploadHelper.fileKey, true))
        producerScope.close()
    }
}
