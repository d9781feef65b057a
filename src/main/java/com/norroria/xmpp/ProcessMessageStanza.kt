/*
 * Handles an incoming message and then acknowledges its stanza id; if handleMessages throws, the
 * acknowledgement is skipped.
 */
package com.norroria.xmpp

import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection

fun XMPPController.processMessageStanza(message: Message, connection: XMPPTCPConnection, stanza: Stanza) {
    handleMessages(message, connection, stanza)
    sendAcknowledgementForMessageStanza(message.stanzaId)
}
