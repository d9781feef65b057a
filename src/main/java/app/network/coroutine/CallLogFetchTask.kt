/*
 * Fetches call logs newer than a given sync time and reports the result on the main thread. The
 * server's body status picks the path. A status of 200 runs CallLogSuccessCallback, 204 reports an
 * empty result through FlyResponseInvoker, and any other status goes to ApiFailureReporter. HTTP
 * errors and thrown exceptions go to the SDK's apiCallFailure and apiCallException. params is
 * filled before branching, so every callback sees the status, the message and the sync time.
 */
package app.network.coroutine

import app.broadcast.delete.FlyResponseInvoker
import com.norroria.R
import com.norroria.addData
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import java.util.HashMap

suspend fun callLogFetchTask(
    flyNetworkSdk: FlyNetworkSdk,
    lastSyncedTime: Long,
    params: HashMap<String, Any>,
    flyCallback: FlyCallback,
    flyNetworkCallback: FlyNetworkCallbackInterface
){
    try {
        val response = flyNetworkSdk.apiCalls.getCallLog(lastSyncedTime)
        if(response.isSuccessful){
            LogMessage.d("FLyNetwork", "#apicall getCallLogs response success")
            // The body status, not the HTTP code, drives the branch below. A missing body makes
            // the !! throw, and the catch block handles it.
            val code = response.body()!!.status.toInt()
            params.addHttpStatusCode(code)
            params.addMessage(response.body()!!.message)
            // The sync time is stored under the key lastSyncedTime, so callbacks know which window
            // was fetched.
            params.addParams(lastSyncedTime,"lastSyncedTime")
            when(code){
                200 -> {
                    params.addData(response.body()!!)
                    val successTask = CallLogSuccessCallback(
                        flyNetworkCallback,
                        params,
                        flyCallback,
                        3
                    )
                    flyNetworkSdk.executeCodeInMainThread(successTask)
                }
                // 204: the server has no call logs to return
                204 -> {
                    // This localized text is added after the server message, so it is the later of
                    // the two message writes into params.
                    val message = flyNetworkSdk.context.getString(R.string.fly_no_records_found)
                    params.addMessage(message)
                    flyNetworkSdk.executeCodeInMainThread(
                        FlyResponseInvoker(
                            13,
                            flyCallback,
                            params
                        )
                    )
                }
                else -> {
                    flyNetworkSdk.executeCodeInMainThread(
                        ApiFailureReporter(
                            flyCallback,
                            response,
                            params,
                            9
                        )
                    )
                }
            }

        }else{
            LogMessage.d("FLyNetwork", "#apicall getCallLogs response failure")
            // The HTTP code and reason phrase are passed on here, and the body is not read.
            flyNetworkSdk.apiCallFailure(
                params,
                response.code(),
                response.message(),
                flyCallback
            )
        }
    }catch (e:Exception){
        LogMessage.d("FLyNetwork", "#apicall getCallLogs response Exception")
        flyNetworkSdk.apiCallException(
            e,
            params,
            flyCallback
        )
    }
}
