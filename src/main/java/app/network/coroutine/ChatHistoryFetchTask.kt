/*
 * Loads a page of chat messages from the server and reports the outcome to the caller. A single
 * chat with a topic id uses the topic-based endpoint, and every other request passes its fields to
 * the plain list endpoint. An HTTP error goes to apiCallFailure. A body status other than 200 runs
 * MessageActionTask on the main thread. On success, params is filled and getChatMessageListSuccess
 * is called. Exceptions become a failed flyResponse carrying a FlyException.
 */
package app.network.coroutine

import com.norroria.flycommons.exception.FlyException
import app.broadcast.rename.MessageActionTask
import com.norroria.addData
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.listener.ChatMessageListener
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

suspend fun chatHistoryFetchTask(
    chatMessageRequestModel: ChatMessageRequestModel,
    flyNetworkSdk: FlyNetworkSdk,
    params: HashMap<String, Any>,
    flyNetworkCallback: FlyNetworkCallbackInterface,
    chatMessageListener: ChatMessageListener,
    flyCallback: FlyCallback
) {
    LogMessage.d(" #messageChatHistory ", "Server Api Initiate...")
    try {
        // Single chats with a topic are fetched through the topic based endpoint
        val response = if (chatMessageRequestModel.topicId.isNotEmpty() && flyNetworkSdk.isSingleChat(
                chatMessageRequestModel.chatType
            )
        ) {
            val queryMap = flyNetworkSdk.passTopicParamsAsQueryMap(chatMessageRequestModel)
            // toMutableMap gives the endpoint a new mutable copy of the topic query map.
            flyNetworkSdk.apiCalls.getChatMessageListBasedOnTopicId(queryMap.toMutableMap())
        } else {
            flyNetworkSdk.apiCalls.getChatMessageList(
                chatMessageRequestModel.chatType,
                chatMessageRequestModel.participant,
                chatMessageRequestModel.messageId,
                chatMessageRequestModel.direction, chatMessageRequestModel.skipDeleted,
                chatMessageRequestModel.limit
            )
        }

        // An error response has no body: its HTTP code and message are reported.
        if (!response.isSuccessful) {
            flyNetworkSdk.apiCallFailure(params, response.code(), response.message(), flyCallback)
            return
        }
        val status1 = response.body()!!.status
        // This compares the body status with 200. Any other value counts as a failure even though
        // the HTTP call succeeded.
        if (status1 != 200.toString().toInt()) {
            LogMessage.d(
                "CHATHISTORYMESSAGE",
                "#chat #fetchmsg #apicall " +
                        "checkAndFetchMessagesFromServer " +
                        "getChatHistory STATUS_CODE_FAILURE!! "
            )

            // Main.immediate runs the block at once when already on the main thread. Otherwise it
            // dispatches there and suspends until the block finishes.
            withContext(Dispatchers.Main.immediate) {
                // Any task type other than 0 or 1 reports the failed response (code 807).
                MessageActionTask(2, response, flyCallback).run()
            }
            return
        }

        LogMessage.d(" #messageChatHistory ", "Server Api Success...")
        LogMessage.d(
            "FLyNetwork",
            "#chat #fetchmsg #apicall " +
                    "checkAndFetchMessagesFromServer " +
                    "getChatHistory STATUS_CODE_SUCCESS!! "
        )

        // Status and message are added before the body, so the success handler finds all three in
        // params.
        status1?.let { params.addHttpStatusCode(it) }
        response.body()?.message?.let { params.addMessage(it) }
        params.addData(response.body()!!)

        flyNetworkSdk.printChatMessageResponse(response.body())
        // Unlike the failure paths, this success callback runs on the caller's current dispatcher
        // and is not switched to the main thread.
        flyNetworkCallback.getChatMessageListSuccess(
            chatMessageListener,
            params,
            chatMessageRequestModel,
            flyCallback
        )
    } catch (e: Exception) {
        LogMessage.e(
            "FLyNetwork",
            "#chat #fetchmsg #apicall " +
                    "checkAndFetchMessagesFromServer EXCEPTION----$e"
        )
        withContext(Dispatchers.Main.immediate) {
            // The failure uses code 0 and a fresh empty map, so nothing gathered in params reaches
            // the callback here.
            flyCallback.flyResponse(false, FlyException(e.message ?: e.toString(), e, 0), HashMap())
        }
    }
}
