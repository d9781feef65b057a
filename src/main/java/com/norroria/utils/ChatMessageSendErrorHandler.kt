/*
 * Error handler for sending a chat message that ignores the thrown error itself and launches
 * handleApiError on MessageChatUtils.coroutineScope with the members, request model and callback.
 */
package com.norroria.utils

import com.norroria.flycommons.FlyCallback
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel
import com.norroria.xmpp.chat.models.Participant
import kotlinx.coroutines.launch

class ChatMessageSendErrorHandler(
    private val members: List<Participant>,
    private val model: ChatMessageRequestModel,
    private val callback: FlyCallback
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        MessageChatUtils.coroutineScope.launch {
            handleApiError(members, model, callback)
        }
    }
}
