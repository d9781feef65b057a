/*
 * Reports an edited message to the message listener, then re-reports each message that replies to
 * it so their quoted content can refresh. Nothing is sent unless the message is marked edited and
 * its original is still available.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message

class EditedMessageNotifier(
    private val message: Message
) : () -> Unit {

    override fun invoke() {

        if (message.isEdited && message.isOriginalMessageAvailable()) {

            ChatEventsManager.messageEventListener
                ?.onMessageEdited(FlyMessenger.convertMessageToChatMessageModel(message))

            // Replies are looked up by the edit message id, not by the message's own id.
            val repliedMessages = FlyMessenger.getRepliedMessagesOfEditedParentMessage(message.getEditMessageId())

            if (!repliedMessages.isNullOrEmpty()) {
                repliedMessages.forEach {
                    LogMessage.e(ChatEventsManager.TAG, "#chat onCarbonGroupMessageReceived refresh replied message-->")
                    ChatEventsManager.messageEventListener?.onMessageEdited(it)
                }
            }
        }
    }
}
