package com.norroria.api

import java.util.ArrayList

class MessagesClearedNotifier(
    private val chatJid: String
) : () -> Unit {

    /**
     * Sends an empty id list with chatJid.
     */
    override fun invoke() {
        ChatEventsManager.messageEventListener
            ?.onMessagesClearedOrDeleted(ArrayList(), chatJid)
    }
}
