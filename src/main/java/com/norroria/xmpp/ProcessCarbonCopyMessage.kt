package com.norroria.xmpp

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlElement
import org.jivesoftware.smack.tcp.XMPPTCPConnection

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
