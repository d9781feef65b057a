/*
 * Deletes either the listed call logs or all of them, depending on whether callIds is empty, and
 * passes the raw reply to sdk.updateDeleteCallLogResponse. callbackParams gains delete_all so the
 * callback can tell which case ran.
 */
package app.network.coroutine

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import kotlinx.coroutines.CoroutineScope

class DeleteCallLogCoroutine(
    private val callIds: List<String>,
    private val callbackParams: HashMap<String, Any>,
    private val sdk: FlyNetworkSdk,
    private val callback: FlyCallback,
    private val networkCallback: FlyNetworkCallbackInterface
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val apiParams = HashMap<String, Any>()
        try {
            // An empty list means delete all: an empty list is sent with no status key. For ids
            // ["a","b"], a JSON array of both ids is sent with status "delete", and delete_all is
            // false.
            if(callIds.isEmpty()){
                apiParams["callId "] = emptyList<Any>()
                callbackParams["delete_all"] = true
            }else{
                apiParams["callId "] = FlyUtils.buildJsonArray(callIds)
                apiParams["status"] = "delete"
                callbackParams["delete_all"] = false
            }
            val apiCall = sdk.apiCalls.deleteCalls(apiParams)
            sdk.updateDeleteCallLogResponse(apiCall, callbackParams, apiParams, callback, networkCallback)
        } catch (e: Exception) {
            LogMessage.d("FLyNetwork", "#apicall deleteACallLog response Exception")
            // Also catches failures from buildJsonArray and updateDeleteCallLogResponse.
            sdk.apiCallException(e, callbackParams, callback)
        }
    }
}
