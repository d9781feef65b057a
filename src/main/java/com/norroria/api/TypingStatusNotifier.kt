/*
 * When invoked, passes the typing status of one user in a chat, as a string, to the current typing
 * event listener, and does nothing if no listener is set.
 */
package com.norroria.api

import com.norroria.api.chat.TypingEventListener
import com.norroria.flycommons.TypingStatus

class TypingStatusNotifier(
    private val chatId: String,
    private val userId: String,
    private val status: TypingStatus
) : () -> Unit {
    override fun invoke() {
        val listener: TypingEventListener? = ChatEventsManager.typingEventListener
        listener?.setTypingStatus(chatId, userId, status.toString())
    }
}
