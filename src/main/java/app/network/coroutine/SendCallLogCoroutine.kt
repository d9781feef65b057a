/*
 * Reports a call log entry to the server: builds an 11-field request from the call details and the
 * stored user JID, sends it with sendCallLog, and records status, message, request params and data
 * into paramMap. A status of 200 then hands CallLogSuccessCallback with code 0 to
 * executeCodeInMainThread, so createCallLogSuccess receives the result; other statuses hand
 * ApiFailureReporter to it instead, while HTTP errors and exceptions go straight to the SDK
 * failure handlers.
 */
package app.network.coroutine

import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk

class SendCallLogCoroutine(private val callId: String,
                                    private val callStatus: String,
                                    private val callType: String,
                                    private val socketId: String,
                                    private val toUser: String,
                                    private val flySdk: FlyNetworkSdk,
                                    private val paramMap: HashMap<String, Any>,
                                    private val callback: FlyCallback,
                                    private val networkCallback: FlyNetworkCallbackInterface) {

    suspend operator fun invoke() {


        try {
            val params = HashMap<String, String?>()
            params["callAttendStatus"] = "0"
            params["callId"] = callId
            params["callStatus"] = callStatus
            params["callTime"] = "0"
            params["callType"] = callType
            params["callerDevice"] = "android"
            params["endTime"] = "0"
            params["fromUser"] = Prefs.getUserJID()
            params["socketId"] = socketId
            params["startTime"] = "0"
            params["toUser"] = toUser

            // Null values are dropped before sending, so if getUserJID yields null the request
            // carries 10 keys rather than 11.
            val response = flySdk.apiCalls.sendCallLog(HashMap<String, Any>(params.filterValues { it != null }.mapValues { it.value!! }))
            if (response.isSuccessful) {
                LogMessage.d(
                    "FLyNetwork",
                    "#apicall sendCallLog response success"
                )
                // Status and message are added before the 200 check so both the success and
                // failure paths see them; addParams gets the unfiltered map.
                FlyExtensions.addHttpStatusCode(paramMap,
                    response.body()!!.status!!
                )
                FlyExtensions.addMessage(paramMap, response.body()!!.message!!)
                FlyExtensions.addParams(paramMap, params)
                if (200 == response.body()!!.status) {
                    FlyExtensions.addData(paramMap, response.body()!!)
                    val successCallback = CallLogSuccessCallback(networkCallback,
                        paramMap,
                        callback,
                        0
                    )
                    // The callback is not invoked here but handed to
                    // flySdk.executeCodeInMainThread to run.
                    flySdk.executeCodeInMainThread(successCallback)
                } else {
                    val failureReporter =
                        ApiFailureReporter(
                            callback,
                            response,
                            paramMap,
                            1
                        )
                    flySdk.executeCodeInMainThread(failureReporter)
                }
            } else {
                LogMessage.d("FLyNetwork", "#apicall sendCallLog response failure")
                // Unlike the 200 and non-200 paths above, a non-2xx HTTP reply is reported
                // directly, without executeCodeInMainThread.
                flySdk.apiCallFailure(paramMap, response.code(), response.message(), callback)
            }
        } catch (e: Exception) {
            LogMessage.d(
                "FLyNetwork",
                "#apicall sendCallLog response Exception"
            )
            flySdk.apiCallException(e, paramMap, callback)
        }


    }
}
