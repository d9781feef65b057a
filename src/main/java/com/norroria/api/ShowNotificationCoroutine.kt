/*
 * Passes a message, converted to the chat model, to the listener's notification handler for the
 * given jid.
 */
package com.norroria.api

import com.norroria.flydatabase.model.Message
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showNotificationCoroutine(
    groupJid: String,
    message: Message?
) {
    // A null message throws here through the !! operator.
    ChatEventsManager.messageEventListener?.showOrUpdateOrCancelNotification(groupJid,
        FlyMessenger.convertMessageToChatMessageModel(message!!))
}
