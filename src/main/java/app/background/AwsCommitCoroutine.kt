/*
 * Sends the final AWS commit request for an upload task and turns the outcome into a Boolean. It
 * returns true only when the HTTP call succeeds and the body's status reads as 200; every other
 * outcome, thrown exceptions included, gives false.
 */
package app.background

import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.model.DefaultResponse
import com.norroria.flynetwork.model.media.AwsFileCommitRequestModel
import com.norroria.media.fileUpload.FileUploadTask

suspend fun FileUploadTask.awsCommitCoroutine(commitModel: AwsFileCommitRequestModel): Boolean {
    try {
        val response = apiCalls.fileUploadFinalAWSCommitUrl(commitModel)
        if (response.isSuccessful) {
            // The cast throws on a null or differently typed body, and the catch below turns that
            // into false.
            val responseModel = response.body() as DefaultResponse
            // The status is compared as text, so a numeric 200 and the string "200" both pass.
            if (responseModel.status.toString().equals("200")) {
                LogMessage.d(TAG, "Commit Url AWS SUCCESS..")
                return true
            } else {
                LogMessage.d(TAG, "Commit Url AWS FAILURE..")
                return false

            }
        } else {
            // Only an HTTP-level failure passes its code to the listener; an HTTP success whose
            // body status is not 200 does not.
            uploadTaskListener.errorCode(response.code())
            LogMessage.d(TAG, "Commit Url AWS FAILURE..")
            return false
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LogMessage.e(TAG, "Commit Url AWS IOException $e")
        return false
    }
}
