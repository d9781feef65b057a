package com.norroria.xmpp

import com.norroria.shadow.xmpp.smack.packet.ExtensionElement
import com.norroria.shadow.xmpp.smack.packet.Message
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.packet.XmlElement
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnection

/**
 * Both elements are cast to ExtensionElement, so any other type throws before handling runs and
 * before the ack is sent.
 */
fun XMPPController.processCarbonCopyMessage(receivedElement: XmlElement, stanza: Stanza, message: Message, connection: XMPPTCPConnection, sentElement: XmlElement) {
    handleCarbonCopyMessages(
        receivedElement as ExtensionElement,
        stanza,
        message,
        connection,
        sentElement as ExtensionElement
    )
    // The ack uses the id of the outer carbon message, and it is sent only after handling returns
    // normally.
    sendAcknowledgementForMessageStanza(message.stanzaId)
}
