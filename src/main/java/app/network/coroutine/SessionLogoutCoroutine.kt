/*
 * Ends the listed sessions on the server and reports the result to callback through params. The
 * body status and message are copied only when present. A body status of 200 then leads to the
 * data branch, and any other status goes to ApiFailureReporter.
 */
package app.network.coroutine

import app.broadcast.delete.FlyResponseInvoker
import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk

suspend fun sessionLogoutCoroutine(
    networkSdk: FlyNetworkSdk,
    sessionIds: ArrayList<String>,
    params: HashMap<String, Any>,
    callback: FlyCallback
) = try {
    val response = networkSdk.apiCalls.sessionLogout(sessionIds)
    when{
        response.isSuccessful -> {
            LogMessage.d("FLyNetwork", "#apicall #session logout response success")
            // Safe calls skip absent fields, but the later !! still needs a non-null body.
            response.body()?.status?.let { FlyExtensions.addHttpStatusCode(params, it.toInt()) }
            response.body()?.message?.let { FlyExtensions.addMessage(params, it) }
            if (response.body()!!.status != null && response.body()!!.status == 200) {
                FlyExtensions.addData(params, response.body()!!)
                networkSdk.executeCodeInMainThread(
                    FlyResponseInvoker(
                        10,
                        callback,
                        params
                    )
                )
            }else {
                // Needs a non-null message; if it is null, the throw lands in the catch, so the
                // callback gets an exception report instead of the failure reporter.
                FlyExtensions.addMessage(params, response.body()!!.message!!)
                networkSdk.executeCodeInMainThread(
                    ApiFailureReporter(
                        callback, response, params,
                        5
                    )
                )
            }

        }
        else -> {
            LogMessage.d("FLyNetwork", "#apicall #session logout response failure")
            // The HTTP error code and reason phrase are passed on unchanged.
            networkSdk.apiCallFailure(params, response.code(), response.message(), callback)
        }
    }
}catch (e: Exception){
    LogMessage.d("FLyNetwork", "#apicall #session logout response exception")
    networkSdk.apiCallException(e, params, callback)
}
