/*
 * Calls the logout endpoint and reports the result through the callback on the main thread. After
 * a successful HTTP reply, the body's status and message are recorded in map. A body status of 200
 * adds the body as data and uses FlyResponseInvoker code 24; any other status goes to
 * ApiFailureReporter case 16. HTTP failures and exceptions are handed to the SDK's shared failure
 * and exception handlers.
 */
package app.network.coroutine

import app.broadcast.delete.FlyResponseInvoker
import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk
import java.util.HashMap

/**
 * Coroutine implementation for logout via the Retrofit service.
 */

internal class LogoutCoroutine(
    private val sdk: FlyNetworkSdk,
    private val map: HashMap<String, Any>,
    private val callback: FlyCallback,
) {
    suspend operator fun invoke() {
        try {
            val response = sdk.apiCalls.logout()
            if (response.isSuccessful) {
                LogMessage.d("FLyNetwork", "#apicall logout response success")
                FlyExtensions.addHttpStatusCode(map, response.body()!!.status!!)
                FlyExtensions.addMessage(map, response.body()!!.message!!)
                if (200 == response.body()!!.status) {
                    FlyExtensions.addData(map, response.body()!!)
                    sdk.executeCodeInMainThread(
                        FlyResponseInvoker(
                            24, callback, map))
                } else {
                    FlyExtensions.addMessage(map, response.body()!!.message!!)
                    // Case 16 reports response.message(), the HTTP status text, with code 801, not
                    // the body message stored just above; the body message reaches the caller only
                    // through map.
                    sdk.executeCodeInMainThread(ApiFailureReporter(callback, response, map, 16))
                }
            } else {
                LogMessage.d("FLyNetwork", "#apicall logout response failure")
                sdk.apiCallFailure(map, response.code(), response.message(), callback)
            }
        } catch (e: Exception) {
            LogMessage.d("FLyNetwork", "#apicall logout response exception")
            sdk.apiCallException(e, map, callback)
        }
    }
}
