/*
 * Sends a message-deletion request and reports the outcome to the callback on the main thread or
 * through the shared failure helpers. On HTTP success, params gets the body's status, message and
 * the request. The body status then chooses between FlyResponseInvoker and ApiFailureReporter.
 */
package app.network.coroutine

import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.DeleteRequest
import app.broadcast.delete.FlyResponseInvoker

suspend fun FlyNetworkSdk.deleteMessagesCoroutine(
        deleteRequest: DeleteRequest,
        params: HashMap<String, Any>,
        callback: FlyCallback
) {
    try {
        val call = apiCalls.deleteMessages(deleteRequest)

            val response = call
            if (response.isSuccessful) {
                LogMessage.d("FLyNetwork", "#apicall deleteMediaMessage response success")
                // A null body, status or message on HTTP success throws at these assertions and is
                // reported through the catch rather than either branch.
                val inResponse = response.body()!!
                FlyExtensions.addHttpStatusCode(params, inResponse.status!!)
                FlyExtensions.addMessage(params, response.body()!!.message!!)
                FlyExtensions.addParams(params,deleteRequest)
                if (response.body()!!.status!! == 200) {
                    FlyExtensions.addData(params, response.body()!!)
                        executeCodeInMainThread(FlyResponseInvoker(5, callback, params))
                } else {
                    FlyExtensions.addMessage(params, response.body()!!.message!!)
                        executeCodeInMainThread(ApiFailureReporter(callback, response, params,2))
                }
            } else {
                LogMessage.d("FLyNetwork", "#apicall deleteMediaMessage response failure")
                // HTTP errors skip the body and pass on only the response code and message.
                apiCallFailure(params, response.code(), response.message(), callback)
            }
    } catch (e: Exception) {
        LogMessage.d("FLyNetwork", "#apicall deleteMediaMessage response Exception")
        apiCallException(e, params, callback)
    }
}
