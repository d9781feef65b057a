/*
 * Forwards a jid's typing status as its string form to the typing listener, with an empty second
 * argument.
 */
package com.norroria.api

import com.norroria.flycommons.TypingStatus

@Suppress("unused")
internal class TypingStatusUpdate(
    private val jid: String,
    private val typingStatus: TypingStatus
): () -> Unit {
    override fun invoke() {
        ChatEventsManager.typingEventListener?.setTypingStatus(jid, "", typingStatus.toString())
    }
}
