/*
 * Forwards a message's media status change to the message listener as a chat message model.
 */
package com.norroria.api

import com.norroria.flydatabase.model.Message

class MediaStatusNotifier(private val message: Message) : () -> Unit {

    override fun invoke() {
        ChatEventsManager.messageEventListener?.onMediaStatusUpdated(FlyMessenger.convertMessageToChatMessageModel(message))
    }
}
