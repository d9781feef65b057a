package app.network.coroutine

import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk

suspend fun FlyNetworkSdk.createMeetLinkCoroutine(
        params: HashMap<String, Any>,
        callback: FlyCallback
) {

    try {
        val call = apiCalls.createMeetLink()

        val response = call
        // A body whose status is not 200 takes the failure branch even on HTTP success. A null
        // body on HTTP success throws here and is reported by the catch.
        if (response.isSuccessful && response.body()!!.status == 200) {
            LogMessage.d("FLyNetwork", "#apicall createMeetLink response success")
            FlyExtensions.addMessage(params, response.body()!!.message)
                 // The room link is added only when meetLinkDetailsData is present. Otherwise
                 // success is reported without data.
                 response.body()?.meetLinkDetailsData?.apply {
                    FlyExtensions.addData(params, roomLink)
                }
            executeCodeInMainThread(CallbackInvoker(0, callback, params))
        } else {
            LogMessage.d("FLyNetwork", "#apicall createMeetLink response failure")
            response.body()?.let { FlyExtensions.addMessage(params, it.message) }
            // An error response has no body, so its HTTP message and code are reported (case 15).
            executeCodeInMainThread(ApiFailureReporter(callback, response, params, if (response.body() == null) 15 else 19))
        }
    } catch (e: Exception) {
        LogMessage.d("FLyNetwork", "#apicall createMeetLink response Exception")
        apiCallException(e, params, callback)
    }
}
