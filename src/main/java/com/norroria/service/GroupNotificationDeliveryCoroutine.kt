package com.norroria.service

import com.norroria.api.ChatEventsManager
import com.norroria.api.FlyMessenger
import com.norroria.flydatabase.model.Message

// Passes a group notification message to the registered group listener
internal suspend fun deliverGroupNotification(message: Message) {
    // With no group listener, nothing is delivered and the conversion is skipped.
    ChatEventsManager.groupEventsListener?.onGroupNotificationMessage(FlyMessenger.convertMessageToChatMessageModel(message))
}
