/*
 * Tells the message event listener, if one is set, that all messages were unstarred.
 */
package com.norroria.api

internal object UnStarAllMessagesNotifier : () -> Unit {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.onUpdateUnStarAllMessages()
    }
}
