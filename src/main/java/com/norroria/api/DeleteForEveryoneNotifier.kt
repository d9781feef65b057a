/*
 * Reports one message of chatJid as deleted for everyone, with its id wrapped in a one-item list.
 */
package com.norroria.api

class DeleteForEveryoneNotifier(
    private val chatJid: String,
    private val messageId: String
) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.onMessageDeleted(
            chatJid,
            arrayListOf(messageId),
            MessageDeleteType.DeleteForEveryone
        )
    }
}
