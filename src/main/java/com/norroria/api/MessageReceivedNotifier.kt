/*
 * Dispatches an incoming message to the message listener. An edit whose original is stored becomes
 * an edited event, both for that message and for every message that replies to it. Anything else
 * is sent as a received event.
 */
package com.norroria.api

import com.norroria.api.models.ChatMessage
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message

class MessageReceivedNotifier(private val message: Message) : () -> Unit {
    override fun invoke() {
        // An edit whose original is missing falls through to the received path.
        if (message.isEdited() && message.isOriginalMessageAvailable()) {
            ChatEventsManager.messageEventListener?.onMessageEdited(
                FlyMessenger.convertMessageToChatMessageModel(message)
            )

            // Replies are found by the edit id, and each one is re-sent as an edited event.
            val messageId = message.getEditMessageId()
            val repliedMessagesOfParentMessage: List<ChatMessage>? =
                FlyMessenger.getRepliedMessagesOfEditedParentMessage(messageId)
            if (!repliedMessagesOfParentMessage.isNullOrEmpty()) {
                for (chatMessage in repliedMessagesOfParentMessage) {
                    LogMessage.e(ChatEventsManager.TAG, "#chat refresh replied message-->")
                    ChatEventsManager.messageEventListener?.onMessageEdited(chatMessage)
                }

            }
        } else
            ChatEventsManager.messageEventListener?.onMessageReceived(
                FlyMessenger.convertMessageToChatMessageModel(message)
            )
    }
}
