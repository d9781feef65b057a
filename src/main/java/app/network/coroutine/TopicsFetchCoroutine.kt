/*
 * Fetches the given topics through the SDK's API calls and reports the outcome to a FlyCallback. A
 * 200 response body is read as a string, parsed into a JSONObject and handed to the SDK's
 * topic-response handler. Any other status is logged and reported as a failure with the HTTP
 * message and code. Exceptions are handled on two levels. Those raised while handling the response
 * go to the callback with the caller's map. Those raised by the call itself go through
 * handleFailure.
 */
package app.network.coroutine

import com.norroria.TAG
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class TopicsFetchCoroutine(
    private val sdk: FlyNetworkSdk,
    private val callback: FlyCallback,
    private val topics: ArrayList<String>,
    private val map: HashMap<String, Any>,
) {
    /**
     * Switches to Dispatchers.Main.immediate, so the callback runs directly if the caller is
     * already on the main thread. The failure is reported with an empty map rather than the
     * caller's map.
     */
    private suspend fun handleFailure(e: Exception) {
        LogMessage.e("CREATE_TOPIC", "EXCEPTION----" + e.toString())
        withContext(Dispatchers.Main.immediate) {
            callback.flyResponse(false, e, HashMap())
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val response: Response<out Any?>? = sdk.apiCalls?.getTopics(topics)
            try {
                if (response!!.isSuccessful) {
                    // A successful response with a different status, for example 204, still takes
                    // the else branch and is reported as FlyException(message, 204) without
                    // parsing the body.
                    if (response!!.code() == 200) { // Check for success status code
                        val jsonString: String? = sdk.getStringFromRetrofitResponse(response!!.body() as ResponseBody)
                        val jsonObject = JSONObject(jsonString)
                        sdk.topicResponseCallBack(jsonObject, callback, map, response.code())
                    } else {
                        LogMessage.e(scope.TAG, response!!.message().toString())
                        callback.flyResponse(false, FlyException(response!!.message(), response!!.code()), map)
                        // Returns early so that nothing after this branch runs once the failure
                        // has been reported.
                        return
                    }
                } else {
                    LogMessage.e(scope.TAG, response.message().toString())
                    callback.flyResponse(false, FlyException(response.message(), response.code()), map)
                }
            } catch (e: Exception) {
                LogMessage.e(scope.TAG, e.toString())
                callback.flyResponse(false, e, map)
            }
        } catch (e: Exception) {
            // Reached only for exceptions thrown outside the inner try, which catches everything
            // raised while handling the response.
            handleFailure(e)
        }
    }
}
