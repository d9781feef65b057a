/*
 * Checks the feedback inputs, sends them with the device's OS release and manufacturer, and
 * reports the result to callback through the shared params map. Empty arguments are rejected by
 * throwing, and the function's own catch turns that into an apiCallException report, so the error
 * does not escape. A successful HTTP reply counts as success without any check of a body status.
 */
package app.network.coroutine

import android.os.Build
import app.broadcast.delete.FlyResponseInvoker
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk

suspend fun sendFeedbackCoroutine(
    description: String,
    fileToken: String,
    contactInfo: String,
    networkSdk: FlyNetworkSdk,
    params: HashMap<String, Any>,
    callback: FlyCallback,
) =
    try {
        // All three fields must be non-empty; strings of only whitespace pass this check.
        if (description.isEmpty() || fileToken.isEmpty() || contactInfo.isEmpty()) {
            // Code 803 travels with the exception into apiCallException.
            throw FlyException(
                networkSdk.context.getString(R.string.fly_arguments_cannot_be_empty_message),
                803
            )
        } else {
            val response = networkSdk.apiCalls.sendFeedBack(
                "android", Build.VERSION.RELEASE, Build.MANUFACTURER, contactInfo,
                description, fileToken)
            if (response.isSuccessful) {
                LogMessage.d("FLyNetwork", "#apicall sendFeedback response success")
                // The 200 is a fixed value, since the body status is never read here.
                FlyExtensions.addHttpStatusCode(params, 200)
                FlyExtensions.addMessage(params, response.body()!!.message)
                // Sends the submitted description and file token back to the callback.
                FlyExtensions.addParams(params, description, "description")
                FlyExtensions.addParams(params, fileToken, "fileToken")
                networkSdk.executeCodeInMainThread(
                    FlyResponseInvoker(
                        7,
                        callback,
                        params
                    )
                )
            } else {
                LogMessage.d("FLyNetwork", "#apicall sendFeedback response failure")
                networkSdk.apiCallFailure(params, response.code(), response.message(), callback)
            }
        }
    } catch (e: Exception){
        LogMessage.d("FLyNetwork", "#apicall sendFeedback response Exception")
        networkSdk.apiCallException(e, params, callback)
    }
