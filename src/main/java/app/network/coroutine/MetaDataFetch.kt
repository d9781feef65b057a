/*
 * Requests metadata from the server, parses the body as JSON and hands it to the SDK's conversion
 * step. Non-success responses and exceptions are reported to the callback as failures with the
 * given params.
 */
package app.network.coroutine

import com.norroria.TAG
import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Fetches metadata from the server.
 *
 * Makes API call to retrieve SDK metadata configuration and handles the response.
 *
 */
internal suspend fun metaDataFetch(scope: CoroutineScope, flyNetworkSdk: FlyNetworkSdk, callback: FlyCallback, params: HashMap<String, Any>) {

    val metaDataResponse = flyNetworkSdk.apiCalls?.getMetaData()

    try {
        // Only a success response with code 200 is parsed. Other success codes and HTTP errors
        // both send a FlyException built from the response message and code.
        if (metaDataResponse!!.isSuccessful) {
            if (metaDataResponse.code() == 200) {
                val jsonResponse = JSONObject(flyNetworkSdk.getStringFromRetrofitResponse(metaDataResponse.body()))

                flyNetworkSdk.responseJsonConversion(jsonResponse, callback, metaDataResponse.code(), params)
            } else {
                LogMessage.e(scope.TAG, metaDataResponse.message().toString())
                callback.flyResponse(false, FlyException(metaDataResponse.message(), metaDataResponse.code()), params)
            }
        } else {
            LogMessage.e(scope.TAG, metaDataResponse.message().toString())
            callback.flyResponse(false, FlyException(metaDataResponse.message(), metaDataResponse.code()), params)
        }
    } catch (exception: Exception) {
        // Exceptions, such as those from JSON parsing, are logged and passed to the callback
        // unchanged.
        LogMessage.e(scope.TAG, exception.toString())
        callback.flyResponse(false, exception, params)
    }
}
