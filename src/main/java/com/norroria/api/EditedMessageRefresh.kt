/*
 * Reports a message edit to the message listener when ChatEventsManager accepts it as a valid
 * edit, then re-reports each stored reply to that parent.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message

@Suppress("unused")
internal class EditedMessageRefresh(private val message: Message): () -> Unit {
    override fun invoke() {
        if (ChatEventsManager.isValidEditMessage(message)) {
            ChatEventsManager.messageEventListener?.onMessageEdited(
                FlyMessenger.convertMessageToChatMessageModel(
                    message
                )
            )
            // Replies are found by editMessageId, and a null or empty result skips the loop.
            FlyMessenger.getRepliedMessagesOfEditedParentMessage(message.editMessageId)
                ?.takeIf { it.isNotEmpty() }
                ?.forEach { replyMessage ->
                    LogMessage.d(ChatEventsManager.TAG, "#chat onCarbonMessage refresh replied message-->")
                    ChatEventsManager.messageEventListener?.onMessageEdited(replyMessage)
                }
        }
    }
}
