/*
 * Notifies the message and group listeners that the chat with userJid was cleared; any unset
 * listener is skipped.
 */
package com.norroria.api

class ChatClearedNotifier(private val userJid: String) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.onMessagesClearedOrDeleted(arrayListOf(), userJid)
        ChatEventsManager.messageEventListener?.onChatCleared(userJid, ChatClearType.ClearChat)
        ChatEventsManager.groupEventListener?.onGroupProfileUpdated(userJid)
    }
}
