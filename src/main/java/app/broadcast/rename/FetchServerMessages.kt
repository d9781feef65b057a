/*
 * Requests one page of chat history for a jid from the server, bounded by fromDate, toDate and
 * lastMessageId, but only when the device is online. When offline, it puts the no-internet text
 * into a map and posts a NoInternetResponse to the UI thread, which fails the callback. When
 * online, FlyCore.getChatHistory receives a ConfDocsUIProxy holding the query, limit, last message
 * id and callback to handle the reply.
 */
package app.broadcast.rename

import com.norroria.AppUtils
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.api.chat.FetchMessageListQuery
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage

class FetchServerMessages(
    private val query: FetchMessageListQuery,
    private val jid: String,
    private val lastMessageId: String,
    private val fromDate: String,
    private val toDate: String,
    private val callback: FlyCallback,
    private val limit: Int
) {
    operator fun invoke() {
        LogMessage.d(
            "TAG",
            "#chat #fetchmsg checkAndFetchMessagesFromServer isInitialMessage Not Available so calling Api",
        )
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            LogMessage.d(
                "TAG",
                "#chat #fetchmsg checkAndFetchMessagesFromServer isInitialMessage Not Available so calling Api but no internet return to ui as empty conversations",
                )
            val arrayList = HashMap<String, Any>()
            FlyExtensions.addMessage(arrayList, ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
            FlyExtensions.runOnUiThread(NoInternetResponse(callback, arrayList))
            // Returning here means getChatHistory is not called while offline, so the callback
            // only sees the no-internet failure.
            return
        }
        FlyCore.getChatHistory(
            query.fetchMessageListParams,
            jid,
            lastMessageId,
            fromDate,
            toDate,
            ConfDocsUIProxy(
                query,
                limit,
                lastMessageId,
                callback
            )
        )
    }
}
