/*
 * Resumes or restarts one file upload as a callback flow of UploadResult values. A cancelled task
 * gets one error result and the channel is closed. When the helper holds an uploaded URL and a
 * stored upload-URL response, the earlier URL is validated, with a fresh upload to S3 as the
 * fallback. Otherwise a new upload URL is requested and its results are forwarded.
 */
package com.norroria.media

import android.util.Log
import com.norroria.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.model.media.MediaUploadRequestModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File

private fun MediaUploadService.onResumeUploadCoroutine(
    taskId: String,
    helper: MediaUploadHelper,
    file: File,
    requestModel: MediaUploadRequestModel
): Flow<UploadResult> = callbackFlow {
    when {
        // Checked first so a cancelled task sends exactly one error result; close() lets
        // awaitClose below return at once.
        this@onResumeUploadCoroutine.isTaskCancelled(taskId) -> {
            trySend(UploadResult(taskId, "", "", true))
            close()
        }

        // A previous upload URL response exists, so the upload can be resumed with it
        helper.fileUploadedUrl.isNotEmpty() &&
                helper.uploadRequestResponse != null && helper.uploadRequestResponse!!.isNotEmpty() -> {
            Log.d(" #FileUploadTask ", "onResume File Upload started..")
            // Rebuilds the response model from the JSON string kept in the helper; a null model
            // sends control to the request-new-URL branch below.
            val mediaUploadResponse = this@onResumeUploadCoroutine.getMediaUploadResponseModel(
                helper.uploadRequestResponse!!
            )
            if (mediaUploadResponse != null)
                launch {
                    val encryptionKey = this@onResumeUploadCoroutine.generateKey()
                    var responseData: String? = null
                    // The file name picks the call pair: media names use validateURl and
                    // uploadMediaToS3, all others validateDocumentURl and uploadDocumentToS3; the
                    // two branches are otherwise identical.
                    if (isMediaTypeAllowed(helper.mediaFileName)) {
                        // Launching on the producer scope makes this job a child of the
                        // callbackFlow rather than of the enclosing launch.
                        this@callbackFlow.launch {
                            responseData = this@onResumeUploadCoroutine.validateURl(mediaUploadResponse.result?.data?.url!!, file)
                            // If validation returns nothing, the earlier upload cannot be reused,
                            // so the helper's file is uploaded again and that call's return
                            // becomes the response.
                            if (responseData.isNullOrEmpty())
                                responseData =
                                    this@onResumeUploadCoroutine.uploadMediaToS3(
                                        mediaUploadResponse,
                                        helper.fileToBeUploaded!!,
                                        taskId,
                                        this@onResumeUploadCoroutine.getEncryptedFileName(helper),
                                        helper
                                    )
                            else {
                                // A validated URL counts as finished: the helper keeps the URL and
                                // the re-serialized response, and progress is reported as 100 with
                                // no second upload.
                                helper.fileUploadedUrl = responseData!!
                                helper.uploadRequestResponse =
                                    this@onResumeUploadCoroutine.getUploadUrlResponseJsonString(
                                        mediaUploadResponse
                                    )
                                helper.updateProgressCount(100, false)
                            }

                            // Success is sent only when there is response data and the coroutine
                            // is still active; otherwise the message state is set to
                            // MESSAGE_RETRY.
                            if (!responseData.isNullOrEmpty() && isActive)
                                send(UploadResult(taskId, responseData!!, encryptionKey))
                            else chatManager.updateSendMessageState(
                                taskId,
                                RetryFailedManager.MessageState.MESSAGE_RETRY.name
                            )
                        }
                    } else {
                        this@callbackFlow.launch {
                            responseData = this@onResumeUploadCoroutine.validateDocumentURl(mediaUploadResponse.result?.data?.url!!, file)
                            if (responseData.isNullOrEmpty())
                                responseData = this@onResumeUploadCoroutine.uploadDocumentToS3(
                                    mediaUploadResponse,
                                    helper.fileToBeUploaded!!,
                                    taskId,
                                    this@onResumeUploadCoroutine.getEncryptedFileName(helper),
                                    helper
                                )
                            else {
                                helper.fileUploadedUrl = responseData!!
                                helper.uploadRequestResponse =
                                    this@onResumeUploadCoroutine.getUploadUrlResponseJsonString(
                                        mediaUploadResponse
                                    )
                                helper.updateProgressCount(100, false)
                            }

                            if (!responseData.isNullOrEmpty() && isActive)
                                send(UploadResult(taskId, responseData!!, encryptionKey))
                            else chatManager.updateSendMessageState(
                                taskId,
                                RetryFailedManager.MessageState.MESSAGE_RETRY.name
                            )
                        }

                    }
                }
            else {
                // The stored response could not be turned into a model, so a new URL is requested
                // with the helper's file and a request model it generates, not the function's
                // parameters.
                Log.d(" #FileUploadTask ", "File Upload Requested Url getting Process..")
                CallLogger.speedTestLog(" #FileUploadTask ","File Upload Requested Url getting Process..")
                launch {
                    this@onResumeUploadCoroutine.uploadUrlRequestToServer(taskId, helper.fileToBeUploaded!!, helper.generateUploadRequestModel(), helper)
                        .collect {
                            send(it)
                        }
                }
            }
        }

        else -> {
            Log.d(" #FileUploadTask ", "File Upload Requested Url getting Process..")
            // No reusable earlier response exists, so a new upload URL is requested with the given
            // file and request model.
            launch {
                this@onResumeUploadCoroutine.uploadUrlRequestToServer(taskId, file, requestModel, helper).collect {
                    send(it)
                }
            }
        }
    }
    // Only the cancelled branch closes the channel, so apart from failures the flow ends when its
    // collector cancels it.
    awaitClose {
        LogMessage.d(
            TAG,"File Upload onResume Or RequestUrl awaitClose called"
        )
    }
}
