/*
 * Fetches recent chats newer than a stored timestamp and reports the result by one of three
 * routes. The timestamp comes from shared preferences and goes to the server with the limit. A
 * body status of 200 fills resultMap and calls callbackInterface; any other status goes to
 * apiCallFailure with the HTTP code and message. Any exception ends in flyCallback with false on
 * the main dispatcher.
 */
package app.network.coroutine

import com.norroria.addData
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.listener.RecentChatListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gets the recent chats list from the server.
 */
internal suspend fun FlyNetworkSdk.fetchRecentChats(
    limit: Int,
    resultMap : HashMap<String, Any>,
    callbackInterface: FlyNetworkCallbackInterface,
    recentChatListener: RecentChatListener,
    isNetworkOnMainThread: Boolean,
    flyCallback: FlyCallback
) {
    try {
        val timeStampPref =
            SharedPreferenceManager.instance.getString("recentChatLastFetchedTimeStamp")
        // A missing, empty or "0" preference gives 0L. Any other value is parsed, so "12345"
        // becomes 12345L, and a non-numeric value throws into the catch block.
        val timeStampValue = if (timeStampPref != null && timeStampPref.isNotEmpty() && timeStampPref != "0") {
            timeStampPref.toLong()
        } else {
            0L
        }
        val timestamp = timeStampValue
        LogMessage.d(" #recentChatHistory ", "#chat #fetchRecentchat server timestamp $timestamp")
        val response =
            apiCalls.getRecentChatList(
                timestamp,
                limit
            )
        // This reads the status inside the body, not the HTTP code. When body() is null the !!
        // throws, so the catch block answers rather than the else branch.
        if (response.body()!!.status == "200".toInt()) {
            LogMessage.d(
                " #recentChatHistory ",
                "#chat #fetchRecentchat #apicall checkAndFetchRecentChatFromServer Success!"
            )

            response.body()!!.status?.apply {
                resultMap.addHttpStatusCode(this)
            }
            response.body()!!.message?.apply {
                resultMap.addMessage(this)
            }
            // The whole body object is stored as data after the optional status and message, so
            // the success callback gets all three in one map.
            resultMap.addData(
                response.body()!!
            )
            LogMessage.logLongErrorMessage(
                "LOADRECENTCHATS",
                "recent chat fetch from server response: " + response.body()
            )
            callbackInterface.getRecentChatListSuccess(
                recentChatListener,
                resultMap,
                isNetworkOnMainThread,
                flyCallback
            )
        } else {
            LogMessage.d(
                " #recentChatHistory ",
                "#chat #fetchRecentchat #apicall checkAndFetchRecentChatFromServer Failure!"
            )
            apiCallFailure(
                resultMap,
                response.code(),
                response.message(),
                flyCallback
            )
        }
    } catch (e: Exception) {
        LogMessage.e(" #recentChatHistory ", e.toString())
        LogMessage.e(" #recentChatHistory ", "API EXCEPTION----$e")
        // Main.immediate runs the callback on the main thread and skips the re-dispatch when it is
        // already there.
        withContext(Dispatchers.Main.immediate) {
            flyCallback.flyResponse(false, e, resultMap)
        }
    }
}
