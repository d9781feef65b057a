package com.norroria.flynetwork.listener

import com.norroria.flycommons.FlyCallback
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel
import com.norroria.flynetwork.model.messageChat.MessageListData

/**
 * One page of a conversation's history as the chat history API returned it.
 */
interface ChatMessageListener {
    fun onChatMessageListFetched(
        recentChats: List<MessageListData>,
        totalRecord: Int,
        model: ChatMessageRequestModel,
        flyCallback: FlyCallback
    )
}
