package com.norroria.xmpp

import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Stanza

/**
 * Accepts the server's acknowledgement of one receipt sent for a message: mode 0 delivered,
 * 1 recall, 2 seen.
 */
class Notification2(private val messageId: String, private val mode: Int) : StanzaFilter {

    override fun accept(stanza: Stanza): Boolean = when (mode) {
        0 -> XMPPController.isDeliveredReceiptFor(messageId, stanza)
        1 -> XMPPController.isRecallStatusFor(messageId, stanza)
        else -> XMPPController.isReadReceiptFor(messageId, stanza)
    }
}
