package com.norroria.api

import java.util.ArrayList

class MessagesClearedNotifier(
    private val chatJid: String?
) : () -> Unit {

    /**
     * Sends an empty id list with chatJid, which may be null.
     */
    override fun invoke() {
        ChatEventsManager.getMessageEventListener()
            ?.onMessagesClearedOrDeleted(ArrayList(), chatJid)
    }
}
