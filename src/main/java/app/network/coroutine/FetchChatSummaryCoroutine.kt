/*
 * Fetches a chat summary through apiCalls and reports the outcome through the callback, using the
 * caller's map as the payload. A response counts as a success only when it is HTTP-successful and
 * its body status is 200. On success, the body's message and data are copied into the map and a
 * FlyResponseInvoker built with code 15 is handed to executeCodeInMainThread. On failure, any body
 * message is copied and an ApiFailureReporter is passed the same way. Exceptions go to
 * apiCallException. The map is mutated in place, so the caller's map holds the added entries.
 */
package app.network.coroutine

import com.norroria.FlyExtensions

import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.chatsummary.ChatSummaryRequestModel
import com.norroria.flynetwork.model.chatsummary.ChatSummaryResponse
import retrofit2.Response

import app.broadcast.delete.FlyResponseInvoker

import java.util.HashMap

suspend fun FlyNetworkSdk.fetchChatSummaryCoroutine(
    chatSummaryRequestModel: ChatSummaryRequestModel, map: HashMap<String, Any>,
    callback: FlyCallback
) {
    try {
        val response: Response<ChatSummaryResponse> =
            apiCalls.fetchChatSummary(chatSummaryRequestModel)
        // The && short-circuits, so body() is dereferenced only after isSuccessful. A successful
        // response with a null body makes !! throw, and the catch below handles it.
        if (response.isSuccessful && response.body()!!.status == 200) {
            LogMessage.d(
                "FLyNetwork",
                "#apicall #chatsummary getChatSummaryForGroupChat response success"
            )
            LogMessage.d(
                "FLyNetwork",
                "#apicall #chatsummary getChatSummaryForGroupChat response success ${response.body()?.data}"
            )
            response.body()!!.message?.let { FlyExtensions.addMessage(map, it) }
            // Message is added before data, and each only when non-null. Data goes under the
            // "CHAT_SUMMARY" key.
            response.body()?.data?.let { FlyExtensions.addParams(map, it, "CHAT_SUMMARY") }
            executeCodeInMainThread(
                FlyResponseInvoker(
                    15,
                    callback,
                    map
                )
            )
        } else {
            LogMessage.d(
                "FLyNetwork", "#apicall #chatsummary getChatSummaryForGroupChat response failure"
            )
            // Error responses usually carry no parsed body, so safe calls are used here instead of
            // !!.
            response.body()?.message?.let { FlyExtensions.addMessage(map, it) }
            // An error response has no body, so its HTTP message and code are reported (case 15).
            executeCodeInMainThread(
                ApiFailureReporter(
                    callback,
                    response,
                    map,
                    if (response.body() == null) 15 else 12
                )
            )
        }
    } catch (e: Exception) {
        LogMessage.d(
            "FLyNetwork", "#apicall #chatsummary getChatSummaryForGroupChat response Exception"
        )
        // Any exception from the request or from the !! dereference ends here, with the same map
        // and callback.
        apiCallException(e, map, callback);
    }
}
