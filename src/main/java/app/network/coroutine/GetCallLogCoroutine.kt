/*
 * Requests one page of call-log records changed since lastSyncedTime and reports the result to
 * callback by filling the caller's params map and queuing a handler through
 * networkSdk.executeCodeInMainThread. When the HTTP reply succeeds, the branch is chosen by the
 * status field inside the body, not by the HTTP code, so a 200 reply can still end in the
 * no-records or failure branch. HTTP errors go to apiCallFailure and thrown exceptions go to
 * apiCallException, so no error leaves this function.
 */
package app.network.coroutine

import app.broadcast.delete.FlyResponseInvoker
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk
import java.net.HttpURLConnection

suspend fun getCallLogCoroutine(
    networkSdk: FlyNetworkSdk,
    lastSyncedTime: Long,
    pageIndex: Int,
    pageSize: Int,
    params: HashMap<String, Any>,
    callback: FlyCallback,
) =
    try {
        val response =
            networkSdk.apiCalls.getCallLog(lastSyncedTime, pageIndex, pageSize)
        if (response.isSuccessful) {
            LogMessage.d("FLyNetwork", "#apicall getCallLogs response success")
            // The body status drives the branch below; a missing body makes the !! throw, and the
            // catch turns that into an exception report.
            val statusCode = response.body()!!.status.toInt()
            FlyExtensions.addHttpStatusCode(params, statusCode)
            FlyExtensions.addMessage(params, response.body()!!.message)
            FlyExtensions.addParams(params, lastSyncedTime, "lastSyncedTime")
            // For example, a body status of 204 takes the no-records branch, while a body status
            // of 500 inside an HTTP 200 reply goes to ApiFailureReporter.
            when (statusCode) {
                HttpURLConnection.HTTP_OK -> {
                    FlyExtensions.addData(params, response.body()!!)
                    networkSdk.executeCodeInMainThread(
                        FlyResponseInvoker(
                            8,
                            callback,
                            params
                        )
                    )
                }
                HttpURLConnection.HTTP_NO_CONTENT -> {
                    val message =
                        networkSdk.context.getString(R.string.fly_no_records_found)
                    // Empty results are reported with a localized no-records text rather than the
                    // server's own message.
                    FlyExtensions.addMessage(params, message)
                    networkSdk.executeCodeInMainThread(
                        FlyResponseInvoker(
                            9,
                            callback,
                            params
                        )
                    )
                }
                else -> {
                    networkSdk.executeCodeInMainThread(
                        ApiFailureReporter(
                            callback,
                            response,
                            params,
                            4
                        )
                    )
                }
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall getCallLogs response failure")
            // Non-2xx replies pass on the HTTP code and reason phrase, not any status from the
            // body.
            networkSdk.apiCallFailure(params, response.code(), response.message(), callback)
        }
    } catch (e: Exception) {
        LogMessage.d("FLyNetwork", "#apicall getCallLogs response Exception")
        networkSdk.apiCallException(e, params, callback)
    }
