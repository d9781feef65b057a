/*
 * Callable that reports only the first update's message id to the message events listener. An
 * empty list makes it throw.
 */
package com.norroria.service

import com.norroria.api.chat.MessageEventsListener
import com.norroria.models.MessageStatusUpdate

class MessageStatusNotifier(
    private val listener: MessageEventsListener,
    private val statusUpdates: List<MessageStatusUpdate>
) : () -> Unit {

    override fun invoke() {
        val messageId = statusUpdates[0].chat.messageId
        listener.onMessageStatusUpdated(messageId!!)
    }
}
