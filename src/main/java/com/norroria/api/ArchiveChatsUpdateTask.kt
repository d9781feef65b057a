/*
 * Passes one chat's archive state to the message event listener, when one is set.
 */
package com.norroria.api

class ArchiveChatsUpdateTask(private val jid: String, private val isArchived: Boolean) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.updateArchiveUnArchiveChats(jid, isArchived)
    }
}
