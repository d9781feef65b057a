/*
 * Runs the multipart upload on an IO coroutine stored in the service's job and reports exactly one
 * UploadResult through the producer channel. Only a 200 response yields a non-failed result
 * carrying the body text. Other responses, cancellation and exceptions all yield a failed result
 * with empty content. Each path closes the producer, which releases the awaitClose at the end.
 */
package com.norroria.media

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.model.media.MediaUploadModel
import com.norroria.shadow.okhttp3.ResponseBody
import com.norroria.shadow.retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

suspend fun MediaUploadService.mediaUploadLaunchCoroutine(
    serviceUploadId: String,
    mediaUploadModel: MediaUploadModel,
    fileKey: String,
    producerScope: ProducerScope<UploadResult>,
) {
    // Launched in a standalone IO scope rather than producerScope, so cancelling the collector
    // does not cancel this work; the service reaches it only through job.
    job = CoroutineScope(Dispatchers.IO).launch {
        LogMessage.d(" #FileUploadTask ", "uploadMediaFile Job Started..")
        setServerUploadingStatus(serviceUploadId)
        try {
            getUploadProcessTotalProgressvalue(serviceUploadId)
            val response: Response<ResponseBody> = apiCalls!!.uploadMediaCallForService(mediaUploadModel.file,
                mediaUploadModel.groupId, mediaUploadModel.toUser, mediaUploadModel.msgId, mediaUploadModel.type)
            if (response.isSuccessful) {
                // isSuccessful accepts any 2xx code, but only exactly 200 counts here, so a 201 or
                // 204 falls through to the failure result below.
                if (response.code().toString() == "200") {
                    // The listener and job reference are cleared on success and on a generic
                    // exception, not on cancellation.
                    setUploadTaskCancelListener(null)
                    job = null
                    LogMessage.d(" #FileUploadTask ", "file upload server response received..")
                    // A 200 with a null body throws on !!, which the generic catch turns into a
                    // failed result.
                    val uploadResult = UploadResult(serviceUploadId, response.body()!!.string() ?: "", fileKey, false)
                    producerScope.channel.trySend(uploadResult).isClosed
                    producerScope.close()
                    return@launch
                }
                LogMessage.d(" #FileUploadTask ", "File Upload Failure..")
                val uploadResult = UploadResult(serviceUploadId, "", fileKey, true)
                producerScope.channel.trySend(uploadResult).isClosed
                producerScope.close()
                return@launch
            }
            LogMessage.d(" #FileUploadTask ", "File Upload Failure..")
            val uploadResult = UploadResult(serviceUploadId, "", fileKey, true)
            producerScope.channel.trySend(uploadResult).isClosed
            producerScope.close()
        }catch (e: CancellationException) {
            LogMessage.e(" #FileUploadTask ", "Upload Job Cancelled..")
            e.printStackTrace()
            val uploadResult = UploadResult(serviceUploadId, "", fileKey, true)
            producerScope.channel.trySend(uploadResult).isClosed
            producerScope.close()
        } catch (e: Exception) {
            setUploadTaskCancelListener(null)
            job = null
            LogMessage.e(" #FileUploadTask ", "Upload Cancelled With Exception..")
            e.printStackTrace()
            val uploadResult = UploadResult(serviceUploadId, "", fileKey, true)
            producerScope.channel.trySend(uploadResult).isClosed
            producerScope.close()
        }
    }
    producerScope.awaitClose {
        LogMessage.d(producerScope.TAG, "MediaUpload API called")
    }
}
