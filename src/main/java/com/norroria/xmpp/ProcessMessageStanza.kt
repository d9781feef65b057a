package com.norroria.xmpp

import com.norroria.shadow.xmpp.smack.packet.Message
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnection

fun XMPPController.processMessageStanza(message: Message, connection: XMPPTCPConnection, stanza: Stanza) {
    // If handling throws, the ack below is not sent.
    handleMessages(message, connection, stanza)
    sendAcknowledgementForMessageStanza(message.stanzaId)
}
