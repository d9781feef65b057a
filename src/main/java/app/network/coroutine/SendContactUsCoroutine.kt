/*
 * Sends a contact-us request and reports the outcome to the callback. HTTP success goes through
 * FlyResponseInvoker on the main thread, HTTP errors go through apiCallFailure, and exceptions go
 * through apiCallException.
 */
package app.network.coroutine

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.contactus.ContactUsRequest
import app.broadcast.delete.FlyResponseInvoker

suspend fun FlyNetworkSdk.sendContactUsCoroutine(
        contactUsRequest: ContactUsRequest,
        params: HashMap<String, Any>,
        callback: FlyCallback
) {
    try {
        // An empty title throws code 803 before any request is made, and the catch below reports
        // it like a network failure.
        if (contactUsRequest.title.isEmpty())
            throw FlyException(context.getString(R.string.fly_arguments_cannot_be_empty_message), 803)

        val response = apiCalls.sendFeedBack(contactUsRequest)
        if (response.isSuccessful) {
            LogMessage.d("FLyNetwork", "#apicall sendContactUsInfo response success")
            // Status 200 comes from the HTTP result, not the body, and a missing body or message
            // leaves an empty message.
            FlyExtensions.addHttpStatusCode(params, 200)
            val message = response.body()?.message?:""
            FlyExtensions.addMessage(params, message)
            executeCodeInMainThread(FlyResponseInvoker(6, callback, params))
        } else {
            LogMessage.d("FLyNetwork", "#apicall sendContactUsInfo response failure")
            apiCallFailure(params, response.code(), response.message(), callback)
        }
    } catch (e: Exception) {
        LogMessage.d("FLyNetwork", "#apicall sendContactUsInfo response Exception")
        apiCallException(e, params, callback)
    }
}
