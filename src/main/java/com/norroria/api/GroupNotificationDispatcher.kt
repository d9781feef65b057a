/*
 * Forwards a stored message, converted to a chat message model, to the group listener if set.
 */
package com.norroria.api

import com.norroria.flydatabase.model.Message

private fun GroupNotificationDispatcher(chatMessage: Message) {
    ChatEventsManager.groupEventListener?.onGroupNotificationMessage(FlyMessenger.convertMessageToChatMessageModel(chatMessage))
}
