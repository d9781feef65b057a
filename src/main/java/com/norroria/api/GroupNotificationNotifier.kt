/*
 * Converts the stored Message to a chat message model for the group listener; with no listener
 * set, the conversion is skipped.
 */
package com.norroria.api

import com.norroria.flydatabase.model.Message

class GroupNotificationNotifier(private val message: Message) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.groupEventsListener?.onGroupNotificationMessage(FlyMessenger.convertMessageToChatMessageModel(message))
    }
}
