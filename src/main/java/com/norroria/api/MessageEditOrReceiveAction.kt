/*
 * Sends a stored message to the message event listener either as an edit or as a new message. An
 * edit with its original present updates the message itself and then each stored reply to it, so
 * quoted text in those replies is refreshed. Every other message, including an edit whose original
 * is missing, is delivered as received.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message

class MessageEditOrReceiveAction(val message: Message) : Function0<Unit> {
    override fun invoke() {
        if (message.isEdited && message.isOriginalMessageAvailable) {
            ChatEventsManager.messageEventListener?.onMessageEdited(
                FlyMessenger.convertMessageToChatMessageModel(
                    message
                )
            )
            // Replies are looked up by editMessageId and passed to the listener without
            // conversion.
            val repliedMessages =
                FlyMessenger.getRepliedMessagesOfEditedParentMessage(
                    message.editMessageId
                )
            if (!repliedMessages.isNullOrEmpty()) {
                for (replied in repliedMessages) {
                    LogMessage.e(
                        ChatEventsManager.TAG,
                        "#group refresh replied message-->"
                    )
                    ChatEventsManager.messageEventListener?.onMessageEdited(
                        replied
                    )
                }
            }
        } else {
            // An edited message whose original is not available also lands here, so the listener
            // sees it as a new message.
            ChatEventsManager.messageEventListener?.onMessageReceived(
                FlyMessenger.convertMessageToChatMessageModel(
                    message
                )
            )
        }
    }
}
