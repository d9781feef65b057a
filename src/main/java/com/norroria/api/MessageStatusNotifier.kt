/*
 * Tells the message listener, if set, that this message ID's status changed.
 */
package com.norroria.api

class MessageStatusNotifier(private val id: String) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.onMessageStatusUpdated(id)
    }
}
