/*
 * Performs the commit step for a task. Oracle storage calls the Oracle commit endpoint with
 * commitUrl. Any other storage value sends the prepared S3 commit model through
 * fileUploadAWSCommitRequest. It returns true only on a successful commit; caught exceptions are
 * logged and give false.
 */
package app.background

import com.norroria.flycommons.LogMessage
import com.norroria.media.fileUpload.FileUploadTask
import java.io.IOException

suspend fun FileUploadTask.commitUrlCoroutine(storage: String): Boolean {

    try {
        // This runs before either request, so anything it throws of the caught kinds ends in false
        // without a network call.
        checkCommitProcessCanceled()
        // Any storage value other than exactly "oracle" takes the AWS path.
        if (storage == "oracle") {
            LogMessage.d(TAG, "Commit Url Oracle initiated..")
            val response =
                apiCalls.fileUploadFinalOracleCommitUrl(commitUrl)
            if (response.isSuccessful) {
                LogMessage.d(TAG, "Commit Url Oracle SUCCESS..")
                return true
            } else {

                uploadTaskListener.errorCode(response.code())
                LogMessage.d(TAG, "Commit Url Oracle FAILURE..")
                return false
            }
        } else {
            LogMessage.d(TAG, "Commit Url AWS initiated..")
            // Without a prepared S3 model there is nothing to send, so the commit counts as
            // failed.
            val commitModel = s3FinalCommitRequestModel ?: return false
            return fileUploadAWSCommitRequest(commitModel)
        }
    } catch (e: RuntimeException) {
        e.printStackTrace()
        LogMessage.e(TAG, "Commit Url Exception $e")
    } catch (e: IOException) {
        e.printStackTrace()
        LogMessage.e(TAG, "Commit Url IOException $e")
    }

    return false
}
