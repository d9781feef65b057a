/*
 * A no-argument action that converts its message into a chat message model and asks the registered
 * listener to show, update or cancel its notification.
 */
package com.norroria.service

import com.norroria.api.ChatEventsManager
import com.norroria.api.FlyMessenger
import com.norroria.flydatabase.model.Message

/**
 * Implementing Function0 lets callers run it as a plain () -> Unit.
 */
internal class MessageNotificationAction(private val message: Message)  : Function0<Unit> {
    override fun invoke() {
        // The safe call means nothing happens when no message event listener is registered.
        ChatEventsManager.messageEventListener?.showOrUpdateOrCancelNotification(
            message.chatUser,
            FlyMessenger.convertMessageToChatMessageModel(message))
    }
}
