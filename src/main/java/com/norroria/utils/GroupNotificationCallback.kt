/*
 * Deferred action that converts a stored group message to a chat message model for the group
 * events listener, and does nothing when no listener is set.
 */
package com.norroria.utils

import com.norroria.api.ChatEventsManager
import com.norroria.api.FlyMessenger
import com.norroria.flydatabase.model.Message

class GroupNotificationCallback(
    private val message: Message
) : () -> Unit {

    override fun invoke() {
        ChatEventsManager.groupEventsListener?.onGroupNotificationMessage(
            FlyMessenger.convertMessageToChatMessageModel(message)
        )
    }
}
