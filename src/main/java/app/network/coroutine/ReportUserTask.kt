/*
 * Submits a report about a user or group and routes the outcome to the callback. When the body's
 * status equals HTTP 200, the server's own message is added to messageMap and a FlyResponseInvoker
 * is handed to executeCodeInMainThread. Other statuses, unsuccessful or empty responses, and
 * exceptions go to apiCallFailure.
 */
package app.network.coroutine

import app.broadcast.delete.FlyResponseInvoker
import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.moderation.ReportUser
import java.net.HttpURLConnection

/**
 * For Reported User and Group
 *
 * @param reportUser The Object of the Report User  and Group
 * @param callback To Send the Success response and the Failure Response
 */
internal suspend fun FlyNetworkSdk.reportUser(reportUser : ReportUser,
                                               messageMap : HashMap<String, Any>, callback : FlyCallback) {
    try {
        val result = apiCalls.reportUserOrGroup(reportUser)
        if (result.isSuccessful && result.body() != null) {
            if (result.body()!!.status != null && HttpURLConnection.HTTP_OK == result.body()!!.status) {
                // The success text comes from the server rather than a local string; a null
                // message throws into the catch, which reports code 500.
                val message = result.body()!!.message!!
                messageMap.addMessage(message)
                executeCodeInMainThread(FlyResponseInvoker(
                    3, callback, messageMap))
            } else {
                LogMessage.d("FLyNetwork", "#apicall reportUser failure response")
                apiCallFailure(
                    messageMap, result.body()!!.status!!,
                    result.body()!!.message!!, callback
                )
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall reportUser response failure")
            // Without a usable body, the HTTP status code and reason phrase describe the failure.
            apiCallFailure(messageMap, result.code(), result.message(), callback)
        }
    } catch (e : Exception) {
        LogMessage.d("FLyNetwork", "#apicall reportUser response Exception")
        apiCallFailure(messageMap, 500, apiExceptionMessage, callback)
    }
}
