/*
 * Sends a stored group notification message to the global group events listener. With no listener,
 * the message is never converted to a chat message model.
 */
package com.norroria.service

import com.norroria.api.ChatEventsManager
import com.norroria.api.FlyMessenger
import com.norroria.flydatabase.model.Message

class GroupNotificationNotifier(
    private val message: Message
) {
    fun notifyMessage() {
        ChatEventsManager.groupEventsListener?.onGroupNotificationMessage(
            FlyMessenger.convertMessageToChatMessageModel(message)
        )
    }
}
