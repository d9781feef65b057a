/*
 * Uploads the file at a given path as a multipart request. It then passes the server response, the
 * path and the callbacks to feedbackFileUploadResponse. Any exception, including one from the
 * empty-path check, goes to apiCallException.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * upload the feedback file to server.
 */
suspend fun FlyNetworkSdk.uploadFeedbackFile(
    feedBackFilePath: String, resultMap: HashMap<String, Any>, flyCallback: FlyCallback,
    callBackInterface: FlyNetworkCallbackInterface
) {
    try {
        // An empty path throws a FlyException with code 803, which the catch below turns into an
        // apiCallException call.
        if (feedBackFilePath.isEmpty()) {
            throw FlyException(context.getString(R.string.fly_path_cannot_empty), 803)
        }

        val file = File(feedBackFilePath)
        // The body is always typed image/jpeg, whatever the file's extension, and is sent under
        // the form field "file" with the file's own name.
        val reqFile: RequestBody =
            file.asRequestBody("image/jpeg".toMediaTypeOrNull())

        //request body and body.part.
        val requestBody: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            file.name,
            reqFile
        )
        val response =
            apiCalls.uploadFeedbackMedia(requestBody)
        feedbackFileUploadResponse(
            response,
            resultMap,
            feedBackFilePath,
            flyCallback,
            callBackInterface
        )
    } catch (e: Exception) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall uploadFeedBackFile response failure"
        )
        apiCallException(e, resultMap, flyCallback)
    }
}
