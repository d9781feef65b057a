/*
 * Uploads one chunk as a raw octet-stream body to the URL held at chunkIndex in the task's
 * uploadUrls, then records the part on the task. Every path, exceptions included, ends in one
 * callback call, and true is passed only after the part is recorded. HTTP errors also reach the
 * task's listener.
 */
package app.background

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.ApiCalls
import com.norroria.media.fileUpload.FileUploadTask
import com.norroria.shadow.okhttp3.MediaType
import com.norroria.shadow.okhttp3.RequestBody
import ec.m
import java.io.IOException

suspend fun chunkUploadCoroutine(
    chunkBytes: ByteArray, apiCalls: ApiCalls, uploadTask: FileUploadTask,chunkIndex: Int,
    callback: m<Boolean>
): Unit {
    try {

        val binaryRequestBody = RequestBody.create(
            MediaType.parse("application/octet-stream"),
            chunkBytes
        )
        // An out-of-range chunkIndex throws IndexOutOfBoundsException, which the RuntimeException
        // catch below handles.
        val response = apiCalls.uploadBinaryData(
            uploadTask.uploadUrls[chunkIndex],
            binaryRequestBody
        )

        if (!response.isSuccessful) {
            uploadTask.uploadTaskListener.errorCode(response.code())
            LogMessage.d(
                uploadTask.TAG,
                "Failed to upload chunk $chunkIndex error code ${response.code()}"
            )
            CallLogger.speedTestLog(" #FileUploadTask ","Failed to upload chunk $chunkIndex error code ${response.code()}")
            callback.b(false, null)
            return
        }
        // This is checked after the response arrives, so a chunk that finishes after the task was
        // marked failed is never recorded as a part.
        if (uploadTask.uploadFailed) {
            LogMessage.d(uploadTask.TAG, "Cancelled task success response skip..")
            callback.b(false, null)
            return

        }

        uploadTask.addS3FileUploadedPart(response, chunkIndex)
        callback.b(true, null)
    } catch (e: RuntimeException) {
        // Coroutine cancellation throws a CancellationException, which is a RuntimeException, so
        // it also ends here with false.
        e.printStackTrace()
        callback.b(false, null)
    } catch (e: IOException) {
        e.printStackTrace()
        callback.b(false, null)
    }

}
