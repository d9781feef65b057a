/*
 * Posts call logs through sdk.apiCalls.syncCallLogs and sends the outcome to the callback on the
 * main thread. After a successful HTTP reply, the body's status and message are recorded in map,
 * and the path then splits on whether that body status is 200. A failed HTTP reply goes to
 * sdk.apiCallFailure, and any thrown exception goes to sdk.apiCallException.
 */
package app.network.coroutine

import app.broadcast.delete.FlyResponseInvoker
import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.calllog.CallLogsPostRequest
import java.util.HashMap

/**
 * Coroutine implementation for call-log postRequest via the Retrofit service.
 */

internal class CallLogPostCoroutine(
    private val sdk: FlyNetworkSdk,
    private val request: CallLogsPostRequest,
    private val map: HashMap<String, Any>,
    private val callback: FlyCallback,
    private val networkCallback: FlyNetworkCallbackInterface,
) {
    suspend operator fun invoke() {
        try {
            val response = sdk.apiCalls.syncCallLogs(request)
            if (response.isSuccessful) {
                LogMessage.d("FLyNetwork", "#apicall callLogPostRequest callLogsPostRequest response success")
                // Status and message go into map before the 200 check, so both branches carry
                // them. A null body, status or message throws here and ends in the catch block.
                FlyExtensions.addHttpStatusCode(map, response.body()!!.status!!)
                FlyExtensions.addMessage(map, response.body()!!.message!!)
                // The HTTP call can succeed while the body reports a status other than 200; that
                // case takes the FlyResponseInvoker path with code 26 and adds no data to map.
                if (200 == response.body()!!.status!!) {
                    FlyExtensions.addData(map, response.body()!!)
                    sdk.executeCodeInMainThread(
                        CallLogSuccessCallback(
                            networkCallback, map, callback, 5))
                } else {
                    sdk.executeCodeInMainThread(FlyResponseInvoker(26, callback, map))
                }
            } else {
                LogMessage.d("FLyNetwork", "#apicall callLogPostRequest callLogsPostRequest response failure")
                sdk.apiCallFailure(map, response.code(), response.message(), callback)
            }
        } catch (e: Exception) {
            LogMessage.d("FLyNetwork", "#apicall callLogPostRequest callLogsPostRequest response Exception")
            sdk.apiCallException(e, map, callback)
        }
    }
}
