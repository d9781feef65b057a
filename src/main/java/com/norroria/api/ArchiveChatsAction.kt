/*
 * Passes one chat's archive flag to the message event listener, when one is registered.
 */
package com.norroria.api

class ArchiveChatsAction(
    private val chatJid: String,
    private val archived: Boolean
) : Function0<Unit> {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.updateArchiveUnArchiveChats(chatJid, archived)
    }
}
