/*
 * Asks the network layer for a conversation's message history. The jids, message id, chat type and
 * the limit and topic from FetchMessageListParams are packed into a ChatMessageRequestModel. That
 * model goes to FlyNetwork with the shared chat message listener and the caller's callback.
 */
package com.norroria.api

import com.norroria.api.chat.FetchMessageListParams
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.FlyCallback
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel

internal suspend fun fetchChatMessageHistoryCoroutine(
    fromUserJid: String,
    toUserJid: String,
    messageId: String,
    chatType: String,
    fetchChatMessages: FetchMessageListParams,
    flyCallback: FlyCallback
) {
    // topicId is passed by name, so any request parameters between limit and topicId keep their
    // default values.
    val chatMessageRequestModel = ChatMessageRequestModel(
        fromUserJid,
        toUserJid,
        messageId,
        chatType,
        fetchChatMessages.limit,
        topicId = fetchChatMessages.topicId
    )
    FlyNetwork.getChatMessageHistory(
        chatMessageRequestModel,
        ChatEventsManager.chatMessageListener,
        flyCallback
    )
}
