/*
 * Sends a delete-account request built from the mobile number or email and the deletion reason,
 * then routes the outcome to the callback. A body status equal to HTTP 200 adds a localized
 * success text to messageMap and hands a FlyResponseInvoker to executeCodeInMainThread. Any other
 * status, an unsuccessful or empty response, or a thrown exception goes to apiCallFailure with a
 * code and message.
 */
package app.network.coroutine

import app.broadcast.delete.FlyResponseInvoker
import com.norroria.R
import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.deleteaccount.DeleteAccountRequest
import java.net.HttpURLConnection

/**
 * To perform the delete Account API call in the coroutine scope.
 *
 * @param deletionReason The reason for the deletion
 * @param callback callbacks will notify the result.
 */
internal suspend fun FlyNetworkSdk.deleteAccount(mobileNumberOrEmail : String, deletionReason : String,
                                                  messageMap : HashMap<String, Any>, callback : FlyCallback) {
    try {
        val deleteAccountRequest = DeleteAccountRequest(mobileNumberOrEmail, deletionReason)
        val result = apiCalls.deleteAccount(deleteAccountRequest)
        // Both a 2xx result and a non-null body are required; otherwise the HTTP code and reason
        // phrase are reported instead.
        if (result.isSuccessful && result.body() != null) {
            if (result.body()!!.status != null && HttpURLConnection.HTTP_OK == result.body()!!.status
            ) {
                LogMessage.d("FLyNetwork", "#apicall deleteAccount response Success")
                val message = context.getString(R.string.fly_delete_api_success)
                messageMap.addMessage(message)
                executeCodeInMainThread(FlyResponseInvoker(
                    4, callback, messageMap))
            } else {
                LogMessage.d("FLyNetwork", "#apicall deleteAccount failure response")
                // Reports the body's own status and message, e.g. status 400 with the server text;
                // a null status or message makes the !! throw into the catch below.
                apiCallFailure(messageMap, result.body()!!.status!!,
                    result.body()!!.message!!, callback
                )
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall deleteAccount response failure")
            apiCallFailure(messageMap, result.code(), result.message(), callback)
        }
    } catch (e : Exception) {
        LogMessage.d("FLyNetwork", "#apicall deleteAccount response Exception-->$e")
        // Any exception, including one from the request itself, is reported as code 500 with
        // apiExceptionMessage.
        apiCallFailure(messageMap, 500, apiExceptionMessage, callback)
    }
}
