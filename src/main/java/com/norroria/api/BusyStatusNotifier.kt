/*
 * Reports a busy-status change for a jid only when the message listener also implements
 * ChatEvents; otherwise invoking it does nothing.
 */
package com.norroria.api

class BusyStatusNotifier(
    private val isBusy: Boolean,
    private val jid: String

) : () -> Unit {
    override fun invoke() {
        (ChatEventsManager.messageEventListener as? com.norroria.api.chat.ChatEvents)
            ?.onUpdateBusyStatus(isBusy, jid)
    }
}
